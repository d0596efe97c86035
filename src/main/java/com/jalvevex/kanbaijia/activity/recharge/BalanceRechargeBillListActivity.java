/*
 * Shows a paged list of balance withdrawal or recharge bills for the stored user. The intent extra
 * picks the title and the request filter. onCreate wires the views, listeners and adapters, reads
 * the intent, then calls refresh. Both refresh and loadMore call getBillListApi with the page, the
 * size, the label filter billType and mBillType. Responses arrive in getResult, which ends the
 * refresh or load-more animation according to isRefresh and, for type 201, appends the parsed rows
 * and stores the total. Tapping a row opens BillDetailActivity for that row.
 */
package com.jalvevex.kanbaijia.activity.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.bill_center.BillDetailActivity;
import com.jalvevex.kanbaijia.activity.interfaces.ItemClickListener;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.adpter.BillLableAdapter;
import com.jalvevex.kanbaijia.adpter.BillListAdapter;
import com.jalvevex.kanbaijia.bean.BillLableBean;
import com.jalvevex.kanbaijia.bean.BillListBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BalanceRechargeBillListActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout; //刷新布局

    /**
     * Read from SharePreferenceUtils in initView; refresh and loadMore dereference it for id and
     * token, so initView must run before the first request.
     */
    private User mUser;
    private String mBillType;
    /**
     * Page numbers start at 1; refresh resets it to 1 and loadMore increments it.
     */
    private int mPage = 1;
    /**
     * The initial 1000 is never sent, because refresh sets the size to 10 before the first
     * request.
     */
    private int mSize = 1000;
    /**
     * Total row count from the latest bill-list response; loadMore compares the adapter's count
     * against it to decide whether another page exists.
     */
    private int mTotalRecord = 0;
    private String level = "1";

    private BillListAdapter mAdapter = null;
    /**
     * The same list instance is handed to BillListAdapter, whose addAll and clearAll change the
     * rows shown.
     */
    private List<BillListBean.DataBean.DatasBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_balance_bill);
        ButterKnife.bind(this);
        initBaseView();
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        initView();
        initBillTypeData();
        initLisener();
        initAdapter();
        // loadIntent must run before refresh so that mBillType is already set when the first
        // request is built.
        loadIntent();

        // initAdapter has already run at this point, which refresh needs because it clears
        // mAdapter.
        refresh();
    }

    private void loadIntent() {
        mBillType = getIntent().getStringExtra(Constant.CONFIG_INTENT_BILL_TYPE);
        String title = "";
        // A missing or unrecognised bill type leaves the title empty and is still passed to the
        // API as the filter.
        if ("applyBill".equals(mBillType)) {
            title = getResources().getText(R.string.balance_withdraw_bill).toString();
        } else if("rechargeBill".equals(mBillType)) {
            title = getResources().getText(R.string.balance_recharge_bill).toString();
        }
        setBaseTitle("" + title, 0);
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        //设置 Header 为 炫酷效果
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mUser = SharePreferenceUtils.getInstance(this).getUser();

    }


    private void initLisener() {
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
                // The flag is set after the request is issued; getResult reads it when the
                // response comes back to choose between finishRefresh and finishLoadmore.
                isRefresh = true;
            }
        });
        //加载
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Set before loadMore so that the response closes the footer rather than the
                // header.
                isRefresh = false;
                loadMore();
            }
        });

    }

    private void initAdapter () {
        // Backed by lableBeans, which initBillTypeData leaves empty in this class.
        lableAdapter = new BillLableAdapter(this, lableBeans);
        lableAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks the tapped label as selected and redraws all labels so that only that one
                // appears highlighted.
                lableAdapter.setSelection(position);
                lableAdapter.notifyDataSetChanged();
                BillLableBean.DataEntity mEntity = (BillLableBean.DataEntity) lableAdapter
                        .getItem(position);
                // The label's name becomes the billType filter, and refresh then reloads the list
                // from page one with it.
                billType = mEntity.getName();

                refresh();
                pop.dismiss();//隐藏
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemSubViewClick(View view, int position) {

            }
        });

        //账单列表
        mAdapter = new BillListAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Takes the clicked row's bean from the adapter and passes it to
                // BillDetailActivity as an extra.
                BillListBean.DataBean.DatasBean bean = (BillListBean.DataBean.DatasBean) mAdapter.getItem(position);
                Intent intent = new Intent(BalanceRechargeBillListActivity.this, BillDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_BILL_DETAIL_DATA, bean);
                // The detail screen is started for a result with request code 146.
                startActivityForResult(intent, 146);
            }

            @Override
            public void onItemSubViewClick(int parentPosition, int subPosition) {

            }
        });
    }

    private void refresh(){
        mPage = 1;
        mSize = 10;
        // The rows are cleared before the request, so the response replaces the list instead of
        // adding to it.
        mAdapter.clearAll();
        getBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, billType, mBillType);
    }

    private void loadMore(){
        // loadMore does nothing at all unless checkLogin succeeds.
        if(checkLogin(this)){
            // Example: with 10 rows shown and a total of 25, the page goes from 1 to 2 and the
            // next 10 rows are requested. With 25 of 25 shown, a toast appears instead and the
            // footer closes after 2000 ms.
            if (mAdapter.getCount() < mTotalRecord){
                mPage ++;
                getBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, billType, mBillType);
            }else{
                ToastUtil.DisplayToast(this, "无更多数据!");
                mRefreshLayout.finishLoadmore(2000);
            }
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        LogsUtil.normal("LevelAFragment " + ".Type=" + type + ",Result=" + result);
        // The indicator is finished for every result type, before the result is parsed.
        if (isRefresh) {// 下拉刷新
            mRefreshLayout.finishRefresh(10);
            LogsUtil.normal("刷下结束");
        } else {//加载更多
            LogsUtil.normal("加载更多结束");
            mRefreshLayout.finishLoadmore(10);
        }

        // 账单列表结果
        if(type == 201){
            try{
                // Any exception, including one from a missing data object, is caught and printed,
                // and the list stays as it was.
                BillListBean mInfoBean = new Gson().fromJson(result, BillListBean.class);
                if (mInfoBean != null){
                    mTotalRecord = mInfoBean.getData().getTotalRecord();
                    // New rows are appended, so after a refresh (which cleared the list) this
                    // fills page one, and after loadMore it adds the next page.
                    mAdapter.addAll(mInfoBean.getData().getDatas());

                }else{
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ==============================账单筛选器============================
    private PopupWindow pop;
    GridView goods_classify_gv;
    /**
     * Default label filter, sent with every request until a label is tapped.
     */
    String billType= "提现";

    private BillLableAdapter lableAdapter;
    boolean isRefresh = false;
    private List<BillLableBean.DataEntity> lableBeans = new ArrayList<BillLableBean.DataEntity>();
    private void initBillTypeData(){
    }


    public void onEventMainThread(EventBean eventBean) {
    }

}
