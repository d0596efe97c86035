/*
 * createView makes the page's single ImageView, and UpdateUI then fills and wires it. The tap
 * reads the shared photo list only when it happens, so a list set later by the detail screen is
 * still seen.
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
import com.jalvevex.kanbaijia.selfview.photepicker.PhotoPagerActivity;

import java.util.ArrayList;

/**
 * Goods detail banner page: shows one goods picture; a tap opens all the goods pictures
 * (Constant.goodPhotos, set by GoodsDetailActivity) full screen at this one.
 */
public class GoodsImageHolderView implements Holder<String> {
    /**
     * One holder serves one banner page, so UpdateUI always fills the view made by this holder's
     * createView.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    @Override
    public void UpdateUI(final Context context, final int position, String data) {
        Glide.with(context).load(data).placeholder(R.drawable.icon_defualt_null)
                .error(R.drawable.icon_defualt_null).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.goodPhotos == null) {
                    return;
                }
                Intent intent = new Intent(context, PhotoPagerActivity.class);
                // The banner position becomes the pager's start index, so the banner pictures must
                // be in the same order as Constant.goodPhotos.
                intent.putExtra("current_item", position);
                intent.putExtra("photos", new ArrayList<>(Constant.goodPhotos));
                intent.putExtra("editable", false);
                context.startActivity(intent);
            }
        });
    }
}
