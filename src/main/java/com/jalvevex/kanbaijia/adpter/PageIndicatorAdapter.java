/*
 * Supplies the pages of a guide ViewPager from a list of ready-made views passed to setData. When
 * the last page is created, its start button gets a click handler that stores isFirstIn as false
 * in the first_pref preferences, opens MainActivity and finishes the current activity. Pages are
 * added to and removed from the pager as it asks, and a page matches its key object only when both
 * are the same view.
 */
package com.jalvevex.kanbaijia.adpter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 引导界面，最后一个页面会有一个按钮用于点击进入主界面。
 */
public class PageIndicatorAdapter extends PagerAdapter {
    private Activity activity;
    private static final String SHAREDPREFERENCES_NAME = "first_pref";

    public PageIndicatorAdapter(Activity activity) {
        this.activity = activity;
    }

    private List<View> viewList = new ArrayList<View>();

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // The view itself serves as the page's key object, which isViewFromObject compares by
        // identity.
        View v = viewList.get(position);
        collection.addView(v);
        if (position == viewList.size() - 1) {
            // The search runs over the whole pager after the page has been added, so the handler
            // goes to the first view with this id inside the pager.
            TextView goHome = (TextView) collection.findViewById(R.id.iv_start_weibo);
            goHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setGuided();
                    goHome();
                }
            });
        }
        return viewList.get(position);
    }

    /**
     * method desc：设置已经引导
     */
    private void setGuided()
    {
        // The value is stored as isFirstIn in private preferences named first_pref, and commit
        // writes it synchronously, before goHome switches screens.
        SharedPreferences preferences = activity.getSharedPreferences(SHAREDPREFERENCES_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        //存入数据
        editor.putBoolean("isFirstIn", false);
        //提交修改
        editor.commit();
    }

    /**
     * method desc：跳转到主界面
     */
    private void goHome()
    {
        // 跳转
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Finishing removes the guide from the back stack, so pressing Back on the main screen
        // does not return here.
        activity.finish();
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object o) {
        collection.removeView((View) o);
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    public void setData(@Nullable List<View> listViews) {
        // A null list empties the pages, while a non-null list is appended after any pages already
        // present rather than replacing them.
        if (listViews == null) {
            viewList.clear();
        } else {
            viewList.addAll(listViews);
        }

        notifyDataSetChanged();
    }

    @NonNull
    public List<View> getData() {
        if (viewList == null) {
            viewList = new ArrayList<>();
        }

        return viewList;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
