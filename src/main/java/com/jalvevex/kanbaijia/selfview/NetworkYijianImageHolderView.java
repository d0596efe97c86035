package com.jalvevex.kanbaijia.selfview;

import com.jalvevex.kanbaijia.activity.base.Constant;

/**
 * One-click-buy banner page: like the home banner, with the descriptions that YijianBuyActivity
 * stored under CONFIG_PREFERENCE_YIJIAN_BANNER.
 */
public class NetworkYijianImageHolderView extends NetworkImageHolderView {

    public NetworkYijianImageHolderView() {
        // Only the preference key differs; display and tap work as on the home banner.
        super(Constant.CONFIG_PREFERENCE_YIJIAN_BANNER);
    }
}
