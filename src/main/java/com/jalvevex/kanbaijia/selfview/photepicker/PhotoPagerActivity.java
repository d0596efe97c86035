/*
 * Takes the photo list and start page from the launching intent, then builds the screen in code: a
 * black FrameLayout with a full-size ViewPager under a centred counter. The adapter makes one
 * ImageView per page and loads its path with Glide. The page-change listener keeps the counter in
 * step with the pager, and one direct call sets it the first time.
 */
package com.jalvevex.kanbaijia.selfview.photepicker;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvevex.kanbaijia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows photos full screen, one per page, with "n/total" at the top. Extras: "photos" (the list
 * of urls or file paths), "current_item" (the page shown first) and "editable" (false everywhere
 * the app opens it, so nothing can be removed here). A tap on a photo closes the screen.
 */
public class PhotoPagerActivity extends Activity {
    private static final String EXTRA_CURRENT_ITEM = "current_item";
    private static final String EXTRA_PHOTOS = "photos";

    /**
     * Starts empty so the adapter and counter still work if the "photos" extra is missing; the
     * pager then has zero pages and the counter stays blank.
     */
    private List<String> photos = new ArrayList<>();
    private TextView indexTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        @SuppressWarnings("unchecked")
        List<String> paths = (List<String>) getIntent().getSerializableExtra(EXTRA_PHOTOS);
        if (paths != null) {
            photos = paths;
        }
        // A missing extra falls back to 0, the first page.
        int current = getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexTv = new TextView(this);
        indexTv.setTextColor(Color.WHITE);
        indexTv.setPadding(0, 24, 0, 24);
        root.addView(indexTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView that instantiateItem returns, so plain
                // identity matches a view to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PhotoPagerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The same drawable shows while loading and on failure, so a path that cannot be
                // loaded still shows a picture instead of a black page.
                Glide.with(PhotoPagerActivity.this).load(photos.get(position))
                        .placeholder(R.drawable.def_photo).error(R.drawable.def_photo).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page view the pager no longer needs, so views do not pile up in the
                // container while swiping.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // An out-of-range start index is ignored and the pager stays on page 0; for example,
        // current 5 with 3 photos opens the first photo.
        if (current >= 0 && current < photos.size()) {
            pager.setCurrentItem(current, false);
        }
        // Called directly so the counter is filled even when no page change event fires, such as
        // when the start page is 0.
        showIndex(pager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Position is zero-based, so position 0 of 3 photos reads "1/3".
        indexTv.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
    }
}
