/*
 * Shows the subcategories of one goods category in a three-column grid with pull-to-refresh and
 * load-more, and opens NewGoodsListActivity when an item is tapped. onCreate binds the views,
 * builds the adapter, attaches the refresh listeners, then reads the category id from the intent
 * and starts the first load. refresh and loadMore set mPage and isRefresh, show a progress dialog
 * and send the request for mCategory_id. getResult closes the dialog, finishes the matching
 * indicator and appends the parsed entries to the adapter. An EventBean with action
 * EVENT_JUMP_TO_SHOPCART closes the screen.
 */
package com.jalvevex.kanbaijia.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.adpter.GoodsCategorySectionGvAdapter;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.GoodsCategoryListBean;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public  class GoodsFiltrationListActivity extends BaseActivity  {

    private GoodsCategorySectionGvAdapter mGoodsCategorySectionGvAdapter;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    private List<GoodsCategoryListBean.DataEntity> goodsCategoryBeans = new ArrayList<>();
    private int mCategory_id;

    /**
     * mPage is the page to request; refresh resets it to 1 and loadMore raises it by one per
     * request.
     */
    private int mPage = 1;
    private int mSize = 10;
    private int mTotalRecord = 0;
    /**
     * Set true by refresh and false by loadMore before each request; getResult reads it to know
     * which indicator to stop.
     */
    boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_filtration_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        // initAdapter must come before loadIntent, because loadIntent calls refresh, which clears
        // the adapter.
        initAdapter();
        initLisener();
        loadIntent();

    }

    private void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Lets the pull-down header push the grid content down with it while refreshing.
        mRefreshLayout.setEnableHeaderTranslationContent(true);
    }

    private void loadIntent() {

        initBaseView();
        initBackButton(R.id.top_back_iv);
        // Appending "" turns a missing name into the text null rather than passing null.
        setBaseTitle(getIntent().getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME) + "", 0);

        // Defaults to 0 when the intent carries no id.
        mCategory_id = getIntent().getIntExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, 0);

        refresh();
    }

    private void initLisener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
    }

    private void refresh() {
        mPage = 1;
        mSize = 10;
        // The grid is emptied before the request and getResult only appends, so after a refresh
        // the list holds just the new first page.
        mGoodsCategorySectionGvAdapter.clearAll();
        isRefresh = true;
        showProcessDialog();
        getIndexGoodsCategoryListApi(mCategory_id + "");
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Requests another page only while the adapter holds fewer items than mTotalRecord; for
        // example, with 10 shown and a total of 25, mPage goes from 1 to 2.
        if (mGoodsCategorySectionGvAdapter.getCount() < mTotalRecord) {
            mPage++;
            isRefresh = false;
            showProcessDialog();
            getIndexGoodsCategoryListApi(mCategory_id + "");
        } else {
            ToastUtil.DisplayToast(this, "无更多数据!");
            // Ends the load-more animation after 2000 ms, so the indicator closes even though
            // nothing is fetched.
            mRefreshLayout.finishLoadmore(2000);
        }
    }

    private void initAdapter() {
        mGoodsCategorySectionGvAdapter = new GoodsCategorySectionGvAdapter(this, goodsCategoryBeans);
        mRecyclerView.setAdapter(mGoodsCategorySectionGvAdapter);


        mGoodsCategorySectionGvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View parent, int posotion) {
                // The tapped entry's id is sent as the subcategory id and this screen's id as the
                // first-level id, both as strings.
                GoodsCategoryListBean.DataEntity entity = mGoodsCategorySectionGvAdapter.getItem(posotion);
                Intent intent = new Intent(GoodsFiltrationListActivity.this, NewGoodsListActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_FIRST_GOOGS_CATEGORY_ID, mCategory_id + "");
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, entity.getId() + "");
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME, entity.getName());
                startActivity(intent);
            }
            @Override
            public void onItemSubViewClick(int posotion, int postionn) {

            }
        });
    }


    /**
     * EventBus calls this on the main thread for each posted EventBean while the activity is
     * registered, from onCreate to onDestroy.
     */
    public void onEventMainThread(EventBean bean) {
        if (bean.getAction().equals("EVENT_JUMP_TO_SHOPCART")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void getResult(String result, int callFuncName) {
        super.getResult(result, callFuncName);
        closeProcessDialog();
        // A response carries no sign of which action caused it, so isRefresh decides whether the
        // refresh or the load-more indicator is finished.
        if (isRefresh) {
            mRefreshLayout.finishRefresh(10);
            LogsUtil.normal("刷下结束");
        }else {
            LogsUtil.normal("加载更多结束");
            mRefreshLayout.finishLoadmore(10);
        }
        // Every empty JSON object becomes an empty string before parsing; for example, {"data":{}}
        // becomes {"data":""}.
        result = result.replace("{}", "\"\"");
        LogsUtil.normal("result" + result);
        Gson gson = new Gson();
        // category list response
        if (callFuncName == 232) {
            try {
                // Malformed JSON throws JsonSyntaxException, which is caught below with a debug
                // toast, and the grid keeps what it already shows.
                GoodsCategoryListBean categoryListBean = gson.fromJson(result, GoodsCategoryListBean.class);
                if (categoryListBean != null && categoryListBean.getData() != null) {
                    mGoodsCategorySectionGvAdapter.addAll(categoryListBean.getData());
                    LogsUtil.normal("resultw33322"+result);
                    // getData() has been checked for null above, so it is safe to use here.
                    if (categoryListBean.getData().size() == 0) {
                        ToastUtil.DisplayToast(this, "当前分类为空!");
                    }
                }
            } catch (JsonSyntaxException e) {
                ToastUtil.DisplayToastDebug(this, "错误的返回内容!\n" + e.getMessage());
                e.printStackTrace();
            }
        }

    }

}
