/*
 * Fills a banner page with a picture and, on tap, opens the news detail screen with the text
 * stored for that page's position. The constructor fixes the description key for each holder. The
 * stored string is read and split on every tap, so it always reflects the latest save.
 */
package com.jalvevex.kanbaijia.selfview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.news.CompanyInfoDetailActivity;
import com.jalvevex.kanbaijia.util.PreferenceUtil;

/**
 * Home page banner page: shows the picture at the url; a tap opens the banner's description,
 * which IndexFragment stored in preferences under CONFIG_PREFERENCE_BANNER as "#"-separated
 * texts in banner order.
 */
public class NetworkImageHolderView implements Holder<String> {
    private final String mDescriptionKey;
    private ImageView imageView;

    public NetworkImageHolderView() {
        this(Constant.CONFIG_PREFERENCE_BANNER);
    }

    /**
     * Protected so that a subclass can point the holder at another preference key.
     */
    protected NetworkImageHolderView(String descriptionKey) {
        mDescriptionKey = descriptionKey;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(final Context context, final int position, String data) {
        Glide.with(context).load(data).placeholder(R.drawable.icon_defualt_null)
                .error(R.drawable.icon_defualt_null).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.split drops trailing empty texts: "a#b#" gives two entries, so a tap on
                // page 2 does nothing.
                String[] descriptions = PreferenceUtil.getSharePreference(context, mDescriptionKey).split("#");
                // "a##c" gives an empty entry at 1, and a page whose text is empty or blank is
                // skipped the same way.
                if (position >= descriptions.length || descriptions[position].trim().isEmpty()) {
                    return;
                }
                Intent intent = new Intent(context, CompanyInfoDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_COMPANY_NEWS_DETAIL, descriptions[position].trim());
                context.startActivity(intent);
            }
        });
    }
}
