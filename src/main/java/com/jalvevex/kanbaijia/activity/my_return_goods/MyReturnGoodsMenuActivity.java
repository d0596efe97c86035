/*
 * Shows a two-page swipeable screen whose pages are an RAFrag and an RBFrag, with a tab strip
 * attached to the pager that shows the TOP_TAB titles. onCreate sets the layout, binds the views,
 * sets up the top bar and title, and then builds the pager. onCurrentposition only stores and logs
 * the cid it receives.
 */
package com.jalvevex.kanbaijia.activity.my_return_goods;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseFragmentActivity;
import com.jalvevex.kanbaijia.activity.interfaces.FragmentChangeListener;
import com.jalvevex.kanbaijia.selfview.PagerSlidingTabStrip;
import com.jalvevex.kanbaijia.util.LogsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货菜单
 */
public class MyReturnGoodsMenuActivity extends BaseFragmentActivity implements FragmentChangeListener {
    /**
     * Its length sets the adapter's page count, so it must stay equal to the size of mChild. Each
     * entry is the title of the page at the same index.
     */
    private String[] TOP_TAB = {"退货/退款", "售后"};
    /**
     * Holds the page fragments in display order; getItem looks one up by pager position.
     */
    private List<Fragment> mChild;
    private RAFrag afrag;
    private RBFrag bfrag;
    private int cid = 0;
    private String category = "";

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;

    /**
     * Index of the page shown first; 0 opens the first tab.
     */
    private int cur_select=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_goods_list);
        // Binding has to happen before initView, which uses pager and tabs.
        ButterKnife.bind(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setBaseTitle("退货/售后",0);
        loadIntent();
        initView();
    }

    private void initView() {
        afrag = new RAFrag();
        bfrag = new RBFrag();
        mChild = new ArrayList<>();
        if(mChild!=null){
            mChild.clear();
        }
        mChild.add(afrag);
        mChild.add(bfrag);
        // The page count comes from TOP_TAB and the fragments come from mChild. With two of each,
        // position 0 maps to afrag and position 1 maps to bfrag.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mChild.get(position);
            }

            @Override
            public int getCount() {
                return TOP_TAB.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TOP_TAB[position];
            }
        });
        // A limit of 1 keeps one page on each side of the current page alive, so with only two
        // pages both stay created.
        pager.setOffscreenPageLimit(1);
        pager.setCurrentItem(cur_select);
        tabs.setViewPager(pager);
    }

    @Override
    public void onCurrentposition(int cid, int position) {
        // Only the cid is stored; the position argument is ignored.
        this.cid = cid;
        LogsUtil.normal("cur_cid=" + this.cid);
    }

    @Override
    public void getResult(String result, int code) {
        super.getResult(result, code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadIntent() {
    }
}
