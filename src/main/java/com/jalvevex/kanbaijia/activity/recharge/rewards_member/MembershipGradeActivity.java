/*
 * Shows the logged-in user's account screen, with balance figures at the top and a paged list of
 * bill records below, plus links to the withdrawal, recharge, bill detail, reward and team
 * screens. On start-up it binds the views and registers on the EventBus. loadData then requests
 * the user's base info, and that reply (request code 224 in getResult) calls refresh, which clears
 * the list and requests page 1 of bills (reply code 201). Pull-to-refresh and load-more send the
 * same bill request and share the state in mPage, mSize, isRefresh and mTotalRecord. isRefresh
 * decides which spinner the reply closes. Coming back from the cash bill list sets isBackRefresh,
 * so leaving this screen then reports result 145 to its caller.
 */
package com.jalvevex.kanbaijia.activity.recharge.rewards_member;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseFragmentActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.bill_center.BillDetailActivity;
import com.jalvevex.kanbaijia.activity.bill_center.CashBillListActivity;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.activity.recharge.RechargeWithPayActivity;
import com.jalvevex.kanbaijia.activity.recharge.recommend_number.RecommendMemberMenuActivity;
import com.jalvevex.kanbaijia.adpter.BillListAdapter;
import com.jalvevex.kanbaijia.bean.BillListBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.bean.UserInfo;
import com.jalvevex.kanbaijia.selfview.PagerSlidingTabStrip;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MembershipGradeActivity extends BaseFragmentActivity {

    @BindView(R.id.account_my_balance)
    TextView account_my_balance;
    @BindView(R.id.account_balance)
    TextView account_balance;

    @BindView(R.id.mine_recommend_balance)
    TextView mine_recommend_balance;

    @BindView(R.id.mine_point_balance)
    TextView mine_yue_balance;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    /**
     * Single tab title. Its length is the page count of the pager built in initPagerSlide, so it
     * must not exceed the number of fragments put in mChild.
     */
    private String[] TOP_TAB = {"奖励明细"};
    private List<Fragment> mChild;
    private LevelAFragment afrag;
    private LevelBFragment bfrag;
    private LevelCFragment cfrag;
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    /**
     * Logged-in user read from shared preferences in initView. While it is null, loadData and
     * refresh send no requests.
     */
    private User mUser;
    /**
     * Passed unchanged to the recharge screen as the amount extra. Nothing here assigns it, so it
     * stays the empty string.
     */
    private String money = "";

    String awards;
    /**
     * Set after returning from the cash bill list (request 133). It makes the back button and the
     * back key finish with result 145.
     */
    boolean isBackRefresh = false;

    double myRemainRecommend = 0;
    /**
     * Parsed from the user info reply. jumpToYue opens the withdrawal screen only when this is
     * above zero.
     */
    double myYueBalance = 0;

    /**
     * Paging state shared by refresh, loadMore and the 201 reply. mSize starts at 10000, but
     * refresh sets it to 10 before sending its request, so pages fetched after that hold ten
     * records.
     */
    private int mPage = 1;
    private int mSize = 10000;
    boolean isRefresh = false;
    /**
     * Total from the latest bill reply. loadMore compares the adapter's row count against it to
     * decide whether another page exists.
     */
    private int mTotalRecord = 0;

    /**
     * Both bill filters are fixed and sent with every bill list request.
     */
    String billType = "提现";
    private String mBillType = "pointBill";

    private BillListAdapter mAdapter = null;
    private List<BillListBean.DataBean.DatasBean> mList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_account);
        // Views must be bound before initView and the listeners touch them. The EventBus
        // registration here is paired with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        setBaseTitle("我的账户", 0);
        initView();
        initLisener();
        initAdapter();
        // loadData runs last because it needs mUser, which initView sets, and the adapter, which
        // the reply's refresh clears.
        loadData();
    }

    private void initView() {
        //初始化recyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void initLisener() {
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
                // Tells the 201 reply branch to close the refresh header rather than the load-more
                // footer.
                isRefresh = true;
            }
        });

        //加载更多
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isRefresh = false;
                loadMore();
            }
        });
    }

    private void initAdapter() {
        mAdapter = new BillListAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View v, int childPosition) {
                // The clicked row is read back from the adapter by position and sent whole as an
                // extra to the detail screen.
                BillListBean.DataBean.DatasBean data = (BillListBean.DataBean.DatasBean) mAdapter.getItem(childPosition);

                Intent intent = new Intent(MembershipGradeActivity.this, BillDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_BILL_DETAIL_DATA, data);
                // Request code 146 is not checked in onActivityResult, so returning from the
                // detail screen reloads nothing.
                startActivityForResult(intent, 146);
            }

            @Override
            public void onItemSubViewClick(int groupPosition, int childPosition) {

            }
        });
    }

    private void refresh() {
        // Without a user, the header closes after 10 ms and no request is sent.
        if (mUser == null) {
            mRefreshLayout.finishRefresh(10);
            return;
        }
        mPage = 1;
        mSize = 10;
        // Rows are cleared before page 1 is requested, so the reply's addAll replaces the list
        // instead of appending to it.
        mAdapter.clearAll();
        getBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, billType, mBillType);
    }

    private void loadMore() {
        if (checkLogin(MembershipGradeActivity.this)) {
            // Example: with ten-record pages and mTotalRecord 25, after pages 1 and 2 the adapter
            // holds 20, which is below 25, so page 3 is requested. At 25 rows the toast shows and
            // the footer closes after 2000 ms.
            if (mAdapter.getCount() < mTotalRecord) {
                mPage++;
                getBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, billType, mBillType);
            } else {
                ToastUtil.DisplayToast(MembershipGradeActivity.this, "无更多数据!");
                mRefreshLayout.finishLoadmore(2000);
            }
        }
    }

    private void loadData() {
        // Only user info is fetched here. The bill list follows from refresh when that reply
        // arrives.
        if (mUser != null) {
            getUserBaseInfoApi(mUser.getmId(), mUser.getmToken());
        }
    }

    private void initPagerSlide() {

        tabs = (PagerSlidingTabStrip) findViewById(R.id.myrecommend_tabs);
        pager = (ViewPager) findViewById(R.id.myrecommend_pager);

        afrag = new LevelAFragment();

        // mChild is rebuilt holding only afrag, and getItem indexes it by position, so TOP_TAB
        // must have no more entries than mChild.
        mChild = new ArrayList<>();
        if (mChild != null) {
            mChild.clear();
        }
        mChild.add(afrag);

        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return TOP_TAB.length;
            }

            @Override
            public Fragment getItem(int position) {
                Fragment f = mChild.get(position);
                return f;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TOP_TAB[position];
            }

        });

        pager.setOffscreenPageLimit(2);
        pager.setCurrentItem(0);

        tabs.setViewPager(pager);
    }

    @OnClick(R.id.account_balance)
    public void jumpToBalanceClick() {
        if (checkLogin(MembershipGradeActivity.this)) {
            startActivityForResult(new Intent(MembershipGradeActivity.this, CashBillListActivity.class), 133);
        }
    }

    @OnClick(R.id.account_my_balance)
    public void jumpToYue() {
        // Both a login and a positive balance are needed. In every other case the
        // insufficient-balance toast is shown.
        if (checkLogin(MembershipGradeActivity.this) && myYueBalance > 0) {
            startActivityForResult(new Intent(MembershipGradeActivity.this, WithDrawYueActivity.class), 134);
        } else {
            ToastUtil.DisplayToast(MembershipGradeActivity.this, "余额不足，无法提现");
        }
    }


    @OnClick(R.id.recharge_balance)
    public void jumpToRechargeClick() {
        if (checkLogin(MembershipGradeActivity.this)) {
            Intent intent = new Intent(MembershipGradeActivity.this, RechargeWithPayActivity.class);
            intent.putExtra(Constant.CONFIG_INTENT_USER_RECHARGE_MONEY, money);
            startActivityForResult(intent, 134);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Withdrawal and recharge both use code 134, so returning from either reloads user info
        // and, through its reply, the bill list.
        if (requestCode == 134) {
            loadData();
        }

        if (requestCode == 133) {
            // Code 133 also marks isBackRefresh before reloading.
            isBackRefresh = true;
            loadData();
        }
    }

    @OnClick(R.id.back_top_btn)
    public void topBack() {
        // Result 145 is set only when isBackRefresh is true. Otherwise the screen closes with the
        // default result.
        if (isBackRefresh) {
            setResult(145);
            finish();
        }
        finish();
    }

    @OnClick(R.id.account_awards_panel)
    public void jumpToJLMX(){
        startActivity(new Intent(this, BonusDetailActivity.class));
    }

    @OnClick(R.id.account_balance_panel)
    public void jumpToTeamPerson(){
        startActivity(new Intent(this, RecommendMemberMenuActivity.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false after finishing skips the default back handling. Without the flag, the
        // default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isBackRefresh) {
            setResult(145);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onEventMainThread(EventBean event) {
        // Shows the sum carried by the awards event as the recommendation reward amount, with the
        // 元 suffix.
        if (event.getAction().equals("EVENT_GET_AWARDS_DETAIL_INFO")) {
            awards = String.valueOf(event.getAwardsBean().getSum());
            mine_recommend_balance.setText(awards + "元");
        }
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        // Every "{}" becomes "" before parsing, so an empty JSON object is read as an empty
        // string. For example, {"data":{}} becomes {"data":""}.
        String value = result.replace("{}", "\"\"");

        // Bill list reply. The spinner is closed after the try block, so it also closes when
        // parsing throws.
        if (requestCode == 201) {
            try {
                Gson gson = new Gson();

                BillListBean bean = gson.fromJson(value, BillListBean.class);
                if (bean != null) {
                    mTotalRecord = bean.getData().getTotalRecord();
                    mAdapter.addAll(bean.getData().getDatas());
                } else {
                    ToastUtil.DisplayToast(MembershipGradeActivity.this, "数据解析异常!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isRefresh) {
                mRefreshLayout.finishRefresh(10);
            } else {
                mRefreshLayout.finishLoadmore(10);
            }
        }

        // User info reply. refresh starts the bill reload, then the balances are updated. A parse
        // error, or a money value that Double.parseDouble rejects, lands in the catch and shows
        // the content-error toast.
        if (requestCode == 224) {
            try {
                Gson gson = new Gson();
                UserInfo bean = gson.fromJson(value, UserInfo.class);
                if (bean != null) {
                    refresh();
                    updateView(bean.getData());
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }

        if (requestCode == 405) {
            if (value != null) {
                try {
                    JSONObject json = new JSONObject(value);
                    // getString throws JSONException when there is no "data" key, and then the
                    // withdrawal screen is not opened.
                    String data = json.getString("data");

                    // Opened without a request code, so returning from it does not reload
                    // anything.
                    startActivity(new Intent(MembershipGradeActivity.this, WithDrawYueActivity.class));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(MembershipGradeActivity.this, "数据解析异常!");
            }
        }
    }

    private void updateView(UserInfo.DataEntity data) {
        data.getMoney();
        // Stored from the reply but not displayed by this method. The recommendation text is set
        // only by the awards event.
        myRemainRecommend = data.getSpread_awards();
        myYueBalance = Double.parseDouble(data.getMoney());
        // The balance is shown as the parsed double followed by 元, so a money value of "12.5"
        // displays as 12.5元.
        mine_yue_balance.setText(myYueBalance + "元");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
