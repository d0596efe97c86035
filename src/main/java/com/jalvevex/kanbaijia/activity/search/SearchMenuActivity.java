/*
 * Shows a search screen with four tab layouts above a paging container, and keeps the highlighted
 * tab and the current page in step. A tab tap goes through onClick to setTabSelection, which jumps
 * the pager without animation. A swipe reports onPageSelected back to that same method, so both
 * paths share one highlight routine. setTabSelection resets all four tabs to white through
 * initBottomBtn and then paints only the chosen one. ButterKnife must bind the view fields before
 * initView and the pager setup use them.
 */
package com.jalvevex.kanbaijia.activity.search;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseFragmentActivity;
import com.jalvevex.kanbaijia.selfview.CustomViewPager;
import com.jalvevex.kanbaijia.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchMenuActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Pages of the pager; the adapter reads this list on every getCount and getItem call, so its
     * size decides how many pages exist.
     */
    public List<android.support.v4.app.Fragment> mFragments = new ArrayList<android.support.v4.app.Fragment>();
    public FragmentPagerAdapter mAdapter;
    @BindView(R.id.container)
    CustomViewPager mViewPager;
    @BindView(R.id.sort_first_rl)
    RelativeLayout sort_first_rl;
    @BindView(R.id.sort_second_rl)
    RelativeLayout sort_second_rl;
    @BindView(R.id.sort_third_rl)
    RelativeLayout sort_third_rl;
    @BindView(R.id.sort_fourth_rl)
    RelativeLayout sort_fourth_rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must follow setContentView and precede initView, because binding looks up the tab and
        // pager views in the inflated layout; otherwise those fields would still be null.
        ButterKnife.bind(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.basic_search), 0);
        initBackButton(R.id.top_back_iv);
        initView();
        // Count and items come straight from mFragments, so the pager shows whatever fragments
        // that list holds at the time it asks.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public android.support.v4.app.Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };

        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // A swipe lands here, so the tab highlight follows the page the user dragged to.
            @Override
            public void onPageSelected(int position) {
                setTabSelection(position);
            }
        });
        // Keeps up to three pages on each side of the current one alive; with four tabs, that lets
        // every page stay loaded while another is shown.
        mViewPager.setOffscreenPageLimit(3);//左右预加达到流畅的效果
        mViewPager.setPagingEnabled(true);
        // Starting state: page 0 is shown and the first tab is highlighted.
        setTabSelection(0);
    }

    /**
     * Reached through the binding class's debounced listener, not through onClick below.
     */
    @OnClick(R.id.top_share_rl)
    public void share() {
        ToastUtil.DisplayToast(this, "分享什么...");
    }

    @OnClick(R.id.top_collect_rl)
    public void collect() {
        ToastUtil.DisplayToast(this, "收藏什么...");
    }

    /**
     * Handles only the four tab layouts registered in initView, mapping each view id to tab index
     * 0 to 3; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sort_first_rl:
                setTabSelection(0);
                break;
            case R.id.sort_second_rl:
                setTabSelection(1);
                break;
            case R.id.sort_third_rl:
                setTabSelection(2);
                break;
            case R.id.sort_fourth_rl:
                setTabSelection(3);
                break;
            default:
                break;
        }
    }

    /**
     * For index 2, the pager jumps to page 2 without scroll animation, all tabs are reset to
     * white, and then the third tab is painted search_select. An index outside 0 to 3 falls to
     * default and changes neither the page nor any colour.
     */
    private void setTabSelection(int index) {
        switch (index) {
            case 0:
                mViewPager.setCurrentItem(0, false);
                // The reset must come before painting, or the previously selected tab would stay
                // highlighted as well.
                initBottomBtn();
                sort_first_rl.setBackgroundColor(getResources().getColor(R.color.search_select));
                break;
            case 1:
                mViewPager.setCurrentItem(1, false);
                initBottomBtn();
                sort_second_rl.setBackgroundColor(getResources().getColor(R.color.search_select));
                break;
            case 2:
                mViewPager.setCurrentItem(2, false);
                initBottomBtn();
                sort_third_rl.setBackgroundColor(getResources().getColor(R.color.search_select));
                break;
            case 3:
                mViewPager.setCurrentItem(3, false);
                initBottomBtn();
                sort_fourth_rl.setBackgroundColor(getResources().getColor(R.color.search_select));
                break;
            default:
                break;
        }
    }

    private void initBottomBtn() {
        sort_first_rl.setBackgroundColor(getResources().getColor(R.color.white));
        sort_second_rl.setBackgroundColor(getResources().getColor(R.color.white));
        sort_third_rl.setBackgroundColor(getResources().getColor(R.color.white));
        sort_fourth_rl.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Routes tab taps to this activity's onClick; share and collect are wired separately through
     * their annotations.
     */
    private void initView() {
        sort_first_rl.setOnClickListener(this);
        sort_second_rl.setOnClickListener(this);
        sort_third_rl.setOnClickListener(this);
        sort_fourth_rl.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
