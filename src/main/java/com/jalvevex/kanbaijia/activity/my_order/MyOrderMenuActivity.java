/*
 * Shows the user's orders as five swipeable tabs. onCreate sets the layout, binds views, registers
 * with the default EventBus, sets up the title bar, reads the starting tab from the intent and
 * then builds the pager. This order matters: initView needs the bound pager and the cur_select
 * value that loadIntent reads. While isBackRefresh is true, both the title-bar back button and the
 * hardware back key leave with result code 145. The EventBus registration made in onCreate is
 * released in onDestroy.
 */
package com.jalvevex.kanbaijia.activity.my_order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseFragmentActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.FragmentChangeListener;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.selfview.PagerSlidingTabStrip;
import com.jalvevex.kanbaijia.util.LogsUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyOrderMenuActivity extends BaseFragmentActivity implements FragmentChangeListener {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;

    private String[] TOP_TAB;
    private OAFrag afrag;
    private OAFrag01 afrag01;
    private OBFrag bfrag;
    private OCFrag cfrag;
    private ODFrag dfrag;
    /**
     * Last id reported through onCurrentposition; starts at 0.
     */
    private int cid = 0;
    private String category = "";
    private int cur_select = 0; // 当前子菜单的位置


    private Boolean isBackRefresh = true; // 返回时，刷新上层页面

    private List<Fragment> mChild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.mine_my_orders), 0);
        loadIntent();
        initView();
    }

    private void loadIntent() {
        // When the extra is missing, the first tab is used. The value becomes a page index, so it
        // should be within 0 to 4.
        cur_select = getIntent().getIntExtra(Constant.CONFIG_INENT_MENU_CUR_SELECT, 0);

    }

    private void initView() {
        //获取预设值
        TOP_TAB = new String[] {
                getString(R.string.mine_order_menu_status_lable1),
                getString(R.string.mine_order_menu_status_lable2),
                getString(R.string.mine_order_menu_status_lable2_1),
                getString(R.string.mine_order_menu_status_lable3),
                getString(R.string.mine_order_menu_status_lable4)};
        // A new set of fragments is created on each call; their order in mChild must match the
        // order of the TOP_TAB labels.
        afrag = new OAFrag();
        afrag01 = new OAFrag01();
        bfrag = new OBFrag();
        cfrag = new OCFrag();
        dfrag = new ODFrag();

        // Reusing the list keeps a second call from appending another five fragments.
        if (mChild == null) {
            mChild = new ArrayList<Fragment>();
        } else {
            mChild.clear();
        }
        mChild.add(afrag);
        mChild.add(afrag01);
        mChild.add(bfrag);
        mChild.add(cfrag);
        mChild.add(dfrag);

        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mChild.get(position);
            }
            @Override
            public int getCount() {
                // The page count comes from the label array, so mChild must hold at least as many
                // fragments, or getItem goes out of bounds.
                return TOP_TAB.length;
            }
            @Override
            public CharSequence getPageTitle(int position) {
                return TOP_TAB[position];
            }
        });
        // Opens the tab passed in the intent; for example, an extra of 2 shows bfrag under the
        // third label.
        pager.setCurrentItem(cur_select);
        tabs.setViewPager(pager);
    }

    @Override
    public void onCurrentposition(int cid, int mCurPisition) {
        // Stores the id passed through the FragmentChangeListener callback and logs it.
        this.cid = cid;
        LogsUtil.normal("cur_cid=" + this.cid);
    }


    /**
     * While registered, EventBus delivers EventBean posts here on the main thread; only the action
     * is logged.
     */
    public void onEventMainThread(EventBean bean) {
        Log.i("TTSS", "onEventMainThread,Main,action=" + bean.getAction());
    }

    @OnClick(R.id.top_back_iv)
    public void topBack() {
        // While true, result 145 is set before finishing so the caller can tell it should refresh.
        if (isBackRefresh) {
            // 执行刷新
            setResult(145);
            finish();
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isBackRefresh) {
                LogsUtil.normal("onKeyDown.isBackRefresh");
                // 执行刷新
                setResult(145);
                finish();
                // Returning without calling super keeps the default back handling from also
                // running, since the activity is already finishing.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getResult(String result, int flag) {
        // Only delegates to the base class.
        super.getResult(result, flag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
