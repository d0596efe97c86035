package com.jalvevex.kanbaijia.activity.tools;

import com.jalvevex.kanbaijia.network.AppClient;

/**
 * 拼团页面: the same WebView screen as HtmlSecondKillActivity, showing the server's group-buy page.
 */
public class HtmlAppGroupBuyActivity extends HtmlSecondKillActivity {

    @Override
    protected String pageUrl() {
        // Only the URL differs. The title extra, the progress dialog and the back handling come
        // from the parent.
        return AppClient.BASE_URL + "activity/groupBuy";
    }
}
