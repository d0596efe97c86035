/*
 * Lists a shop's goods from the fourth entry of its stored category list in a two-column grid that
 * pages by pull-to-refresh and load-more. onCreateView binds views, sets up the adapter and
 * listeners, then reads the shop id and category from preferences, and loads page 1 right away if
 * the fragment is already visible. Later pulls and visibility changes go through refresh or
 * loadMore, and both issue the same paged request. getResult then clears or appends items
 * according to the shared isRefresh flag, and records the server total that bounds further paging.
 */
package com.jalvevex.kanbaijia.activity.shop.shop_home;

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
import com.jalvevex.kanbaijia.bean.ShopGoodsCategoryListBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.fragment.BaseFragment;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.PreferenceUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SHOP_HOMEEFrag extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    private View view;
    private Context mContext;
    /**
     * Page number sent with each request, starting at 1; loadMore increments it and refresh puts
     * it back to 1.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Total item count reported by the latest parsed response; while still 0, any load-more pull
     * ends immediately with the no-more-data toast.
     */
    private int mTotalRecord = 0;
    private User mUser = null;
    List<String> bannerList = new ArrayList<>();

    private GoodsListShopCategoryAdapter adapter;
    /**
     * List given to the adapter when it is built; items change only through the adapter's addAll
     * and clearAll.
     */
    private List<GoodsCategoryBean.DataEntity.DatasEntity> goodsCategoryBeans = new ArrayList<>();

    /**
     * Tells getResult whether the pending response answers a refresh (clear, then add) or a
     * load-more pull (add only).
     */
    boolean isRefresh = false;
    /**
     * Starts as the raw category-list JSON from preferences; initView overwrites it with the
     * selected category's id.
     */
    String category_id;
    String mShopId;
    /**
     * Remembers visibility set before onCreateView, so the first load can happen as soon as the
     * view is built.
     */
    private Boolean isVisible = false;
    String goods_list_title = "销量";
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_a, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        // initAdapter and initLisener touch the views bound just above, and refresh relies on the
        // category_id and mShopId that initView fills in, so this order must hold.
        initAdapter();
        initLisener();
        initView();
        if (isVisible) {
            refresh();
        }
        return view;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
        mShopId=PreferenceUtil.getShopIDPreference(mContext, Constant.CONFIG_PREFERENCE_SHOP_ID);
        category_id=PreferenceUtil.getShopDetailDesPreference(mContext,Constant.CONFIG_PREFERENCE_SHOP_CATEGORY_ID);
        // A null or empty preference string parses to null here and leads to the toast branch.
        ShopGoodsCategoryListBean bean=new Gson().fromJson(category_id,ShopGoodsCategoryListBean.class);
        if(bean!=null && bean.getData().getDatas().size() > 3){
            // Index 3 needs at least four stored categories; with fewer the toast below shows.
            category_id=bean.getData().getDatas().get(3).getId()+"";
        }else{
            ToastUtil.DisplayToast(mContext,"数据解析异常!");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads page 1 once onCreateView has bound the views.
        if (isVisibleToUser) {//fragment可见
            isVisible = true;
            if (view != null) {
                refresh();
            }
        } else {
            isVisible = false;
        }
    }

    private void initAdapter() {
        adapter = new GoodsListShopCategoryAdapter(mContext, goodsCategoryBeans);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                    // Fetches the tapped item from the adapter and starts the goods detail screen
                    // with its id, as a string, and its image.
                    GoodsCategoryBean.DataEntity.DatasEntity item= (GoodsCategoryBean.DataEntity.DatasEntity) adapter.getItem(position);
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra(Constant.CONFIG_INTENT_ID, "" + item.getId());
                    intent.putExtra(Constant.CONFIG_INTENT_IMG, item.getImg());
                    startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int position, int subViewId) {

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
                // Must be false before the request so that the response extends the list rather
                // than replacing it.
                isRefresh = false;
                loadMore();
            }
        });

    }

    private void loadMore() {
        // mTotalRecord is set in getResult to the server's total; once every item is loaded this
        // shows the no-more-data toast.
        if (adapter.getCount() < mTotalRecord) {
            // For example, with 10 per page and a total of 23, the count goes 10, 20, 23 over
            // pages 1 to 3, and the next pull stops because 23 is not below 23.
            mPage++;
            getShopCategoryGoodsListApi("uid", "token", category_id, mPage, mSize,mShopId);
        } else {
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            // Nothing is requested on this branch, so the footer would stay open; this closes it
            // after 2000 ms.
            mRefreshLayout.finishLoadmore(2000);
        }
    }

    private void refresh() {
        mPage = 1;
        mSize = 10;
        isRefresh = true;
        // getResult closes this progress dialog.
        showProcessDialog();
        getShopCategoryGoodsListApi("uid", "token", category_id, mPage, mSize,mShopId);
    }

    @Override
    public void getResult(String result, int id) {
        super.getResult(result, id);
        LogsUtil.normal("LevelAFragment .Type=" + id + ",Result=" + result);
        if (isRefresh) {
            // The list is cleared before the id is checked, so a refresh answered under an id
            // other than 238 leaves the grid empty.
            mRefreshLayout.finishRefresh(10);
            adapter.clearAll();
            LogsUtil.normal("刷下结束");
        } else {
            LogsUtil.normal("加载更多结束");
            mRefreshLayout.finishLoadmore(10);
        }
        Gson mGson = new Gson();
        // Each {} in the raw response becomes "" before Gson sees it, e.g. "img":{} turns into
        // "img":"".
        String result0 = result.replace("{}", "\"\"");
        closeProcessDialog();
        if (id == 238) {
            closeProcessDialog();
            GoodsCategoryBean goodsCategoryBean = mGson.fromJson(result0, GoodsCategoryBean.class);
            if (goodsCategoryBean != null) {
                   adapter.addAll(goodsCategoryBean.getData().getDatas());
                   // Updated after the items are appended, so the next loadMore check uses the
                   // adapter's new count.
                   mTotalRecord = goodsCategoryBean.getData().getTotalRecord();
                    if (goodsCategoryBean.getData().getDatas().size() == 0) {
                        ToastUtil.DisplayToast(mContext, "当前分类为空!");
                    }
            }
        }

    }

    private void loadData() {

    }
}
