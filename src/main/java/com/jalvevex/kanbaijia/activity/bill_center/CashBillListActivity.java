/*
 * Loads the user's balance bills from the server page by page into a RecyclerView, with
 * pull-to-refresh and load-more. A label adapter selects the billType sent with every request. A
 * tapped row opens BillDetailActivity with that row's bean. The page, size and total record fields
 * are shared between refresh, loadMore and getResult. isRefresh tells getResult which indicator to
 * close.
 */
package com.jalvevex.kanbaijia.activity.bill_center;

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

public class CashBillListActivity extends BaseActivity
{

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    /**
     * One-based page: refresh resets it to 1 and loadMore increments it.
     */
    private int mPage = 1;
    /**
     * Refresh sets this to 10 before every first-page request, and loadMore reuses that size.
     */
    private int mSize = 1000;
    /**
     * Server-reported total, updated from each reply and compared with the adapter's count to stop
     * paging.
     */
    private int mTotalRecord = 0;

    private BillListAdapter mAdapter = null;
    private List<BillListBean.DataBean.DatasBean> mList = new ArrayList<BillListBean.DataBean.DatasBean>();
    private User mUser;
    /**
     * Starts as "全部"; a label tap replaces it with the label's name.
     */
    String billType = "全部";
    /**
     * Tells getResult whether to close the refresh header or the load-more footer.
     */
    boolean isRefresh = false;
    private List<BillLableBean.DataEntity> lableBeans=new ArrayList<>();

    private PopupWindow pop;
    private int goodsType=0;
    private BillLableAdapter lableAdapter;
    GridView goods_classify_gv;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_balance_bill);
        ButterKnife.bind(this);
        String title = getResources().getText(R.string.cash_balance_bill).toString();
        initBaseView();
        setBaseTitle("" + title, 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        initView();
        initLisener();
        initAdapter();
        // Must come last: refresh uses mAdapter from initAdapter and mUser from initView.
        refresh();
    }


    private void initView()
    {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Content slides down together with the header while pulling.
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        // Must be set before refresh, which reads the id and token from it.
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void initLisener()
    {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                refresh();
                isRefresh = true;
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener()
        {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout)
            {
                // Cleared before the request so its reply closes the load-more footer.
                isRefresh = false;
                loadMore();
            }
        });
    }

    private void initAdapter()
    {
        lableAdapter = new BillLableAdapter(this,lableBeans);
        lableAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks the chosen label and redraws the grid. The label's name then becomes
                // billType, the list reloads from page 1, and the popup closes.
                lableAdapter.setSelection(position);
                lableAdapter.notifyDataSetChanged();
                BillLableBean.DataEntity item = (BillLableBean.DataEntity) lableAdapter.getItem(position);
                goodsType=1;
                billType=item.getName();
                refresh();
                pop.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemSubViewClick(View view, int position) {

            }
        });

        mAdapter = new BillListAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new ItemMultClickListener()
        {
            @Override
            public void onItemClick(View view, int pos)
            {
                // The row bean goes under the key that BillDetailActivity reads, and the detail
                // screen is started with request code 146.
                BillListBean.DataBean.DatasBean bean = (BillListBean.DataBean.DatasBean) mAdapter.getItem(pos);
                Intent intent = new Intent(CashBillListActivity.this, BillDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_BILL_DETAIL_DATA, bean);
                startActivityForResult(intent, 146);
            }

            @Override
            public void onItemSubViewClick(int pos, int id)
            {
            }
        });
    }


    private void refresh()
    {
        // Resets to page 1 with size 10 and empties the adapter before the request, so the reply
        // replaces the old rows instead of being appended.
        mPage = 1;
        mSize = 10;
        mAdapter.clearAll();
        getBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize,billType,"balanceBill");
    }


    private void loadMore()
    {
        // Returns without any request when checkLogin(this) is false.
        if (!checkLogin(this))
        {
            return;
        }
        // For example, with mTotalRecord 25 and size 10, pages 2 and 3 are requested while the
        // count is 10 and then 20. At a count of 25, the toast shows instead.
        if (mAdapter.getCount() < mTotalRecord)
        {
            mPage++;
            getBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize,billType,"balanceBill");
        } else
        {
            ToastUtil.DisplayToast(this, "无更多数据!");
            // Closes the footer after a 2000 ms delay.
            mRefreshLayout.finishLoadmore(2000);
        }
    }


    @Override
    public void getResult(String result, int type)
    {
        super.getResult(result, type);
        LogsUtil.normal("LevelAFragment .Type=" + type + ",Result=" + result);
        // The indicator closes 10 ms later for every reply type, before parsing.
        if (isRefresh)
        {
            mRefreshLayout.finishRefresh(10);
            LogsUtil.normal("刷下结束");
        } else
        {
            LogsUtil.normal("加载更多结束");
            mRefreshLayout.finishLoadmore(10);
        }
        // Only type 201 is parsed; its rows are appended and the total is refreshed, and parse
        // errors are printed and swallowed.
        if (type == 201)
        {
            try
            {
                Gson gson = new Gson();
                BillListBean bean = gson.fromJson(result, BillListBean.class);
                // Gson yields null for an empty reply, which shows the parse-error toast.
                if (bean != null)
                {
                    mTotalRecord = bean.getData().getTotalRecord();
                    mAdapter.addAll(bean.getData().getDatas());
                } else
                {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }

            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }


    public void onEventMainThread(EventBean eventBean)
    {

    }

}
