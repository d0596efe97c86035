/*
 * Shows the goods of one category in a two-column grid, with pull-to-refresh and load-more paging.
 * The category id is the first entry of a category list that is stored as JSON in preferences.
 * refresh() requests page 1 and sets isRefresh. loadMore() raises mPage while fewer items are
 * shown than the server total. Each response reaches getResult through the base fragment.
 * getResult closes the matching refresh or load-more animation, then parses type 233 responses and
 * appends their items, first clearing the adapter when isRefresh is set. Tapping an item opens
 * GoodsDetailActivity with that item's id and image.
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
import com.jalvevex.kanbaijia.bean.IndexGoodsCategoryBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.fragment.BaseFragment;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.PreferenceUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class Fragment_f extends BaseFragment {
    private View view;
    private Context mContext;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    private GoodsListShopCategoryAdapter adapter;
    /**
     * One-based page number: refresh resets it to 1 and loadMore increments it before each
     * request.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Starts at 0, so before any type 233 response arrives loadMore sees 0 < 0 as false and only
     * shows the no-more-data toast.
     */
    private int mTotalRecord = 0;
    private User mUser = null;
    List<String> bannerList = new ArrayList<>();
    /**
     * List handed to the adapter when it is created; the fragment then changes the content through
     * adapter.addAll and adapter.clearAll.
     */
    private List<GoodsCategoryBean.DataEntity.DatasEntity> goodsCategoryBeans = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife must bind before initAdapter and initView, because both use mRecyclerView
        // and mRefreshLayout.
        view = inflater.inflate(R.layout.fragment_a, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        initAdapter();
        initLisener();
        initView();
        return view;
    }

    private void initView() {


        // Two columns, so items fill the grid left to right, two per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
        String goodsCategoryPreference = PreferenceUtil.getGoodsCategoryPreference(mContext, Constant.CONFIG_PREFERENCE_GOODS_CATEGORY);
        IndexGoodsCategoryBean mIndexGoodsCategoryBean;
        // Gson returns null for a null or empty string, so a missing preference takes the toast
        // branch and category_id stays null.
        mIndexGoodsCategoryBean = new Gson().fromJson(goodsCategoryPreference, IndexGoodsCategoryBean.class);
        if (mIndexGoodsCategoryBean != null) {
            // The id is turned into a string because the request method takes the category as a
            // string.
            category_id = mIndexGoodsCategoryBean.getData().get(0).getId() + "";
        } else {
            ToastUtil.DisplayToast(mContext, "数据解析异常!");
        }
    }

    private Boolean isVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            refresh();
        } else {
            isVisible = false;
        }
    }

    private void initAdapter() {
        adapter = new GoodsListShopCategoryAdapter(mContext, goodsCategoryBeans);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // getItem returns a general type, so the item is cast to the element type of the
                // adapter's list.
                GoodsCategoryBean.DataEntity.DatasEntity item = (GoodsCategoryBean.DataEntity.DatasEntity) adapter.getItem(position);
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The id is sent as a string extra, and the image URL is sent with it so the
                // detail screen has both.
                intent.putExtra(Constant.CONFIG_INTENT_ID, item.getId() + "");
                intent.putExtra(Constant.CONFIG_INTENT_IMG, item.getImg());//传递图片url
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int pos, int subPos) {

            }
        });
    }


    private void initLisener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Clearing the flag makes getResult append the next page and finish the load-more
                // footer instead of clearing the list.
                isRefresh = false;
                loadMore();
            }
        });
    }

    private void loadMore() {
        // Requests another page only while fewer items are shown than mTotalRecord, the server's
        // total that getResult stores.
        if (adapter.getCount() < mTotalRecord) {
            // For example, with a page size of 10 and a total of 25: 10 shown requests page 2, 20
            // shown requests page 3, and 25 shown gives the toast.
            mPage++;
            getGoodsCategoryListApi(mPage, mSize, category_id, "feifanxian");
        } else {
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            // The argument delays closing the load-more footer by 2000 ms, so the footer stays in
            // view while the toast shows.
            mRefreshLayout.finishLoadmore(2000);

        }

    }

    private void loadData() {

    }

    String category_id;

    private void refresh() {
        mPage = 1;
        // mSize is also reset to 10, so each refresh asks for a first page of 10 items.
        mSize = 10;
        isRefresh = true;
        // The progress dialog opened here is closed in getResult once the response arrives.
        showProcessDialog();
        getGoodsCategoryListApi(mPage, mSize, category_id, "feifanxian");
    }


    boolean isRefresh = false;

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        LogsUtil.normal("LevelAFragment .Type=" + type + ",Result=" + result);
        // The flag set by refresh or loadMore decides both whether old items are dropped and which
        // animation is finished.
        if (isRefresh) {
            adapter.clearAll();
            mRefreshLayout.finishRefresh(10);
            LogsUtil.normal("刷下结束");
        } else {
            LogsUtil.normal("加载更多结束");
            mRefreshLayout.finishLoadmore(10);
        }
        Gson gson = new Gson();
        // Every "{}" in the text becomes "", so an empty object such as "img":{} is parsed as
        // "img":"" and fits a string field.
        result = result.replace("{}", "\"\"");
        closeProcessDialog();
        switch (type) {

            // Only response type 233 is parsed; other types only finish the animation and close
            // the dialog.
            case 233:
                closeProcessDialog();
                GoodsCategoryBean mGoodsCategoryBean = gson.fromJson(result, GoodsCategoryBean.class);
                if (mGoodsCategoryBean != null) {
                    adapter.addAll(mGoodsCategoryBean.getData().getDatas());
                    // The total is refreshed with every page, so the limit in loadMore follows the
                    // latest server count.
                    mTotalRecord = mGoodsCategoryBean.getData().getTotalRecord();
                    if (mGoodsCategoryBean.getData().getDatas().size() == 0) {
                        ToastUtil.DisplayToast(mContext, "当前分类为空!");
                    }

                }
                break;

        }
    }
}
