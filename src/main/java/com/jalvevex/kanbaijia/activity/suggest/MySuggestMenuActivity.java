/*
 * Hosts a two-tab feedback screen: a ViewPager holds a SuggestFragment and a ComplaintFragment,
 * and a tab strip shows the titles from TOP_TAB. onCreate binds the views, registers with EventBus
 * and builds the pager, and onDestroy unregisters. Incoming events and position reports are only
 * logged or stored.
 */
package com.jalvevex.kanbaijia.activity.suggest;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseFragmentActivity;
import com.jalvevex.kanbaijia.activity.interfaces.FragmentChangeListener;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.selfview.PagerSlidingTabStrip;
import com.jalvevex.kanbaijia.util.LogsUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MySuggestMenuActivity extends BaseFragmentActivity implements FragmentChangeListener {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    FragmentPagerAdapter fragmentPagerAdapter;

    /**
     * Tab titles by page index; the length of this array is also the page count, so it must match
     * the number of fragments in mChild.
     */
    private String[] TOP_TAB = { "意见", "投诉" };
    private int cid=0;
    private String category = "";
    private List<Fragment> mChild;  //界面列表
    private SuggestFragment afrag;
    private ComplaintFragment bfrag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_voucher_list);
        // Binding looks up views in the window, so it must come after setContentView.
        ButterKnife.bind(this);
        // Registered here and removed in onDestroy; EventBus finds onEventMainThread by its name
        // and runs it on the main thread.
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        // 加载base_top_bar
        initBaseView();
        // 给返回按钮添加点击事件
        initBackButton(R.id.top_back_iv);
        setBaseTitle(getResources().getString(R.string.mine_feedback), 0);
        initView();
    }
    private void initView() {

        // 设置标签按钮
        afrag = new SuggestFragment();
        bfrag = new ComplaintFragment();

        mChild = new ArrayList<Fragment>();
        if (mChild != null) {
            mChild.clear();
        }
        mChild.add(afrag);
        mChild.add(bfrag);
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The fragment manager calls this only when it holds no fragment for that position
                // yet; after that it reuses the stored one.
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
        };
        pager.setAdapter(fragmentPagerAdapter);
        // With two pages, a limit of 2 keeps both fragments alive, so neither page is torn down
        // while the other is shown.
        pager.setOffscreenPageLimit(2);
        pager.setCurrentItem(0);
        // The tab strip reads its titles from the pager's adapter, so the adapter has to be set
        // first.
        tabs.setViewPager(pager);
    }


    @Override
    public void onCurrentposition(int cur_cid, int position) {
        // Keeps the latest id reported through FragmentChangeListener and logs it.
        this.cid = cur_cid;
        LogsUtil.normal("cur_cid=" + cid);
    }

    //EventBus回调函数
    public void onEventMainThread(EventBean event) {
        String action = event.getAction();
        Log.i("TTSS", "onEventMainThread,Main,action=" + action);
    }

    @Override
    public void getResult(String result, int type) {
        // Passes the result to the base class unchanged.
        super.getResult(result, type);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
