/*
 * Hosts two pages in a swipeable pager under a tab strip: a CAFrag first and the shop list CBFrag
 * second. The starting page index comes from an intent extra, read before the pager is built and
 * defaulting to 0. The tab titles, page count and fragment list are kept in matching order.
 */
package com.jalvevex.kanbaijia.activity.mine.my_collection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseFragmentActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.selfview.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionMenuActivity extends BaseFragmentActivity {

    private String[] TOP_TAB = {"商品", "店铺"};
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private CAFrag afrag;

    private CBFrag bfrag;
    private List<Fragment> mChild;

    /**
     * Index of the page shown first; 0 unless the launching intent supplies another value.
     */
    private int cur_select = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_menu);
        ButterKnife.bind(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.mine_collect), 0);
        initBackButton(R.id.top_back_iv);
        // Must run before initView, which selects cur_select as the pager's starting page.
        loadIntent();
        initView();
    }

    private void initView() {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        afrag = new CAFrag();
        bfrag = new CBFrag();
        mChild = new ArrayList<Fragment>();
        if (mChild != null) {
            mChild.clear();
        }
        mChild.add(afrag);
        mChild.add(bfrag);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // The page count follows the tab titles, so TOP_TAB and mChild must have the same
                // length and order; with two of each, indexes 0 and 1 map to afrag and bfrag.
                return TOP_TAB.length;
            }

            @Override
            public Fragment getItem(int index) {
                // Returns the instances created in initView instead of new ones, so each page
                // keeps the same fragment object.
                return mChild.get(index);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TOP_TAB[position];
            }
        });
        pager.setCurrentItem(cur_select);// 先滑动到指定的碎片
        tabs.setViewPager(pager);// 再将碎片与标题绑定
    }

    private void loadIntent() {
        cur_select = getIntent().getIntExtra(Constant.CONFIG_INENT_MENU_CUR_SELECT, 0);
    }
}
