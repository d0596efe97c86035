/*
 * Shows one category's goods in a two-column grid, requested with the "全部" label, with
 * pull-to-refresh and paged load-more. onCreateView wires the adapter, listeners and views, then
 * calls refresh() at once to request page 1. loadMore() asks for the next page while the adapter
 * holds fewer items than mTotalRecord. Each request goes through the inherited
 * getGoodsCategoryListApi, and the reply arrives in the overridden getResult, which ends the
 * animation chosen by isRefresh and appends the parsed items. Tapping an item opens
 * GoodsDetailActivity with its id and image.
 */
package com.jalvevex.kanbaijia.activity.goods.index_menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.goods.GoodsDetailActivity;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.adpter.GoodsListShopCategoryAdapter;
import com.jalvevex.kanbaijia.bean.GoodsCategoryBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.fragment.BaseFragment;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.PreferenceUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合（排序方式）
 */
public class Fragment_a extends BaseFragment {
    private View view;

    /**
     * Filled by ButterKnife.bind in onCreateView through Fragment_a_ViewBinding, which assigns
     * these fields directly, so they cannot be private.
     */
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private Context mContext;
    /**
     * One-based page index; refresh() resets it to 1 and each loadMore that passes the count check
     * adds one before requesting.
     */
    private int mPage = 1;
    /**
     * Page size sent with every request; only refresh() writes it, always back to 10.
     */
    private int mSize = 10;
    /**
     * Total taken from the last parsed response; while it is still 0, loadMore requests nothing.
     */
    private int mTotalRecord = 0; // 总记录数
    private GoodsListShopCategoryAdapter adapter;

    List<String> bannerList = new ArrayList<>();
    /**
     * Passed to the adapter at construction; this class changes the shown items only through
     * adapter.addAll and adapter.clearAll.
     */
    private List<GoodsCategoryBean.DataEntity.DatasEntity> goodsCategoryBeans = new ArrayList<>();

    /**
     * Chooses which animation getResult ends: true ends the pull-down refresh, false ends
     * load-more. It starts false and refresh() leaves it alone, so the reply to the first load
     * from onCreateView takes the load-more branch.
     */
    boolean isRefresh = false;
    private User mUser = null;
    /**
     * category_id is filled from the arguments in initView; goods_list_title "全部" is sent with
     * every request from this fragment.
     */
    String category_id, goods_list_title = "全部";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_a, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        // initAdapter must follow ButterKnife.bind because it sets the adapter on mRecyclerView,
        // and initView must precede refresh() because it sets category_id, which every request
        // sends.
        initAdapter();
        initLisener();
        initView();
        refresh();
        return view;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Two cells per row; the vertical divider decoration draws lines between rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        //设置item增加和删除时的动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置刷新属性
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
        PreferenceUtil.getGoodsCategoryPreference(mContext, Constant.CONFIG_PREFERENCE_GOODS_CATEGORY);
        // getArguments() must be non-null, so the fragment has to be created with a Bundle; if the
        // key is absent, getString returns null and that null is sent with each request.
        category_id = getArguments().getString(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        adapter = new GoodsListShopCategoryAdapter(mContext, goodsCategoryBeans);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // pos is the adapter position. The id is turned into a String by concatenation,
                // e.g. 42 becomes "42".
                GoodsCategoryBean.DataEntity.DatasEntity item = (GoodsCategoryBean.DataEntity.DatasEntity) adapter.getItem(pos);
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, "" + item.getId());
                intent.putExtra(Constant.CONFIG_INTENT_IMG, item.getImg());
                startActivity(intent);
            }

            // Clicks on views inside an item are ignored.
            @Override
            public void onItemSubViewClick(int viewType, int pos) {

            }
        });
    }

    /**
     * 初始化监听器
     */
    private void initLisener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The flag is set only after refresh() has issued the request; getResult reads it
                // when the reply arrives.
                refresh();
                isRefresh = true;
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Cleared first so the reply, or the immediate finish in loadMore, takes the
                // load-more branch.
                isRefresh = false;
                loadMore();
            }
        });
    }

    private void loadMore() {
        // Example with 10 per page: after two pages the adapter holds 20, so if mTotalRecord is
        // 25, page 3 is requested. Once that page adds the last 5 items, 25 < 25 fails and the
        // toast shows instead.
        if (adapter.getCount() < mTotalRecord) {
            mPage++;
            getGoodsCategoryListApi(mPage, mSize, category_id, goods_list_title);
        } else {
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            // No request goes out here, so the load-more footer is closed directly, after 2000 ms,
            // rather than by getResult.
            mRefreshLayout.finishLoadmore(2000);
        }
    }

    private void refresh() {
        mPage = 1;
        mSize = 10;
        // The grid is emptied before the request is sent, so it stays blank until page 1 arrives.
        adapter.clearAll();
        showProcessDialog();
        getGoodsCategoryListApi(mPage, mSize, category_id, goods_list_title);
    }


    /**
     * 解析数据
     */
    @Override
    public void getResult(String routename, int type) {
        super.getResult(routename, type);
        LogsUtil.normal("LevelAFragment .Type=" + type + ",Result=" + routename);
        // Both animations end after 10 ms, whatever the response type or content.
        if (isRefresh) {
            mRefreshLayout.finishRefresh(10);
            LogsUtil.normal("刷下结束");
        } else {
            LogsUtil.normal("加载更多结束");
            mRefreshLayout.finishLoadmore(10);
        }
        Gson gson = new Gson();
        // Every "{}" in the raw text becomes an empty string literal before parsing, so empty JSON
        // objects reach Gson as "".
        routename = routename.replace("{}", "\"\"");
        // Runs for every response type, so the dialog shown by refresh() is always closed.
        closeProcessDialog();
        switch (type) {
            // Only type 233 is parsed; any other type ends the animation and dialog and leaves the
            // list untouched.
            case 233:
                closeProcessDialog();
                GoodsCategoryBean categoryBean = gson.fromJson(routename, GoodsCategoryBean.class);
                if (categoryBean != null) {
                    // Items are appended: after refresh() cleared the list they form page 1, and
                    // after load-more they extend it. mTotalRecord is overwritten by each
                    // response's total.
                    adapter.addAll(categoryBean.getData().getDatas());
                    mTotalRecord = categoryBean.getData().getTotalRecord();
                    // Any response with no items shows the empty-category toast, including an
                    // empty later page.
                    if (categoryBean.getData().getDatas().size() == 0) {
                        ToastUtil.DisplayToast(mContext, "当前分类为空!");
                    }
                }
                break;
            default:
                break;
        }
    }

    private void loadData() {
    }

}
