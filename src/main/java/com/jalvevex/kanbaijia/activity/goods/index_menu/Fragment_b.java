/*
 * Shows one category's goods in a two-column grid, requested with the "销量" label, and loads only
 * once the fragment is visible to the user. refresh() marks isRefresh and asks for page 1.
 * loadMore() asks for the next page while the adapter holds fewer items than mTotalRecord.
 * getResult empties the list when a refresh reply arrives, then appends the parsed items. Tapping
 * an item opens GoodsDetailActivity with its id and image.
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
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合（销售量）
 */
public class Fragment_b extends BaseFragment {

    private View view;

    /**
     * Assigned directly by Fragment_b_ViewBinding during ButterKnife.bind, so these fields are
     * package-visible rather than private.
     */
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private Context mContext;
    /**
     * One-based page index: refresh() sets it to 1 and loadMore increments it before each later
     * request.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Total from the last parsed response; loadMore stops requesting once the adapter count
     * reaches it, and requests nothing while it is 0.
     */
    private int mTotalRecord = 0; // 总记录数

    private GoodsListShopCategoryAdapter adapter;
    private User mUser = null;

    List<String> bannerList = new ArrayList<>();
    /**
     * Handed to the adapter at construction; items change only through adapter.addAll and
     * adapter.clearAll.
     */
    private List<GoodsCategoryBean.DataEntity.DatasEntity> goodsCategoryBeans = new ArrayList<>();

    /**
     * Set by refresh() and cleared by load-more. While true, getResult ends the refresh animation
     * and clears the adapter before adding the reply's items.
     */
    boolean isRefresh = false;
    /**
     * Records the latest visibility hint; onCreateView uses it to start a refresh that arrived early.
     */
    private Boolean isVisible = false;
    /**
     * goods_list_title "销量" is passed with each request to choose sales ordering; category_id
     * comes from the fragment's arguments in initView.
     */
    String category_id, goods_list_title = "销量";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same fragment_a layout as the other tabs, so that layout must hold the
        // recyclerview and refreshLayout ids that the binding requires.
        view = inflater.inflate(R.layout.fragment_a, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        // initAdapter needs the bound mRecyclerView, and initView must set category_id before any
        // refresh() sends it.
        initAdapter();
        initLisener();
        initView();
        // The first page is requested here only if setUserVisibleHint(true) arrived before the view
        // existed.
        if (isVisible) {
            refresh();
        }
        return view;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Two cells per row, with divider lines between rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        //设置item增加和删除时的动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置刷新属性
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
        // Needs a non-null arguments Bundle; a missing key gives a null category_id, which is then
        // sent with each request.
        category_id = getArguments().getString(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID);
    }

    /**
     * fragment对用户的可见状态改变时回调
     *
     * @param isVisibleToUser 当前界面是否显示
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            // This can be called before onCreateView, when adapter and mRefreshLayout are still
            // null, so refresh waits until the view has been built.
            if (view != null) {
                // Runs each time the tab becomes visible again, so every return to it reloads page
                // 1.
                refresh();
            }
        } else {
            isVisible = false;
        }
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
                // The id goes to the detail screen as a String, e.g. 42 becomes "42".
                GoodsCategoryBean.DataEntity.DatasEntity item = (GoodsCategoryBean.DataEntity.DatasEntity) adapter.getItem(pos);
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, "" + item.getId());
                intent.putExtra(Constant.CONFIG_INTENT_IMG, item.getImg());
                startActivity(intent);
            }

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
                // refresh() sets isRefresh itself, so this listener needs no flag of its own.
                refresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Cleared before loadMore so the reply is handled as an appended page.
                isRefresh = false;
                loadMore();
            }
        });
    }

    private void loadMore() {
        // Example: with mTotalRecord 25 and 20 items shown, page 3 is requested; with 25 shown,
        // only the toast appears.
        if (adapter.getCount() < mTotalRecord) {
            mPage++;
            getGoodsCategoryListApi(mPage, mSize, category_id, goods_list_title);
        } else {
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            // No request is sent, so the footer is closed here after 2000 ms rather than in
            // getResult.
            mRefreshLayout.finishLoadmore(2000);
        }
    }

    private void refresh() {
        mPage = 1;
        mSize = 10;
        // Every page-1 request, whether from visibility or a pull-down, is therefore handled as a
        // refresh in getResult.
        isRefresh = true;
        showProcessDialog();
        // The current items stay on screen until the reply arrives; getResult clears them then.
        getGoodsCategoryListApi(mPage, mSize, category_id, goods_list_title);
    }


    /**
     * 解析数据
     */
    @Override
    public void getResult(String routename, int type) {
        super.getResult(routename, type);
        LogsUtil.normal("LevelAFragment .Type=" + type + ",Result=" + routename);
        // While isRefresh is true, the list is cleared before the response type is checked, so old
        // items are replaced when new ones arrive.
        if (isRefresh) {
            mRefreshLayout.finishRefresh(10);
            adapter.clearAll();
            LogsUtil.normal("刷下结束");
        } else {
            LogsUtil.normal("加载更多结束");
            mRefreshLayout.finishLoadmore(10);
        }
        Gson gson = new Gson();
        // Each "{}" becomes "" before Gson parses the text.
        routename = routename.replace("{}", "\"\"");
        closeProcessDialog();
        switch (type) {
            // Only type 233 carries the goods list; other types just end the animation and dialog.
            case 233:
                closeProcessDialog();
                GoodsCategoryBean goodsCategoryBean = gson.fromJson(routename, GoodsCategoryBean.class);
                if (goodsCategoryBean != null) {
                    // Appends the page and overwrites mTotalRecord with the response's total,
                    // which the next loadMore compares against.
                    adapter.addAll(goodsCategoryBean.getData().getDatas());
                    mTotalRecord = goodsCategoryBean.getData().getTotalRecord();
                    // An empty item list shows the empty-category toast, whether it came from a
                    // refresh or a later page.
                    if (goodsCategoryBean.getData().getDatas().size() == 0) {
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
