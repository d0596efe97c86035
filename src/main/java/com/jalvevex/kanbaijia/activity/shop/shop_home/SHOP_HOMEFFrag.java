/*
 * Shows the goods of one shop category as a two-column paged grid with pull-to-refresh and
 * load-more. initView reads the shop id and a stored JSON category list from preferences, then
 * takes the id of the fifth entry as the category. refresh and loadMore request pages for that
 * category and shop, and getResult either clears and refills the adapter or appends to it,
 * depending on isRefresh. mPage, mTotalRecord and isRefresh are the paging state these methods
 * share. The first load comes from onCreateView or setUserVisibleHint, whichever of them sees both
 * a built view and a visible page.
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

public class SHOP_HOMEFFrag extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    private View view;
    private Context mContext;
    private GoodsListShopCategoryAdapter adapter;
    /**
     * Page number sent with each request. refresh resets it to 1 and loadMore raises it before
     * asking, so the second load-more requests page 3.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Item total from the latest parsed reply. While it is 0, as before any reply, loadMore
     * requests nothing.
     */
    private int mTotalRecord = 0;
    private User mUser = null;
    List<String> bannerList = new ArrayList<>();
    private List<GoodsCategoryBean.DataEntity.DatasEntity> goodsCategoryBeans = new ArrayList<>();
    /**
     * True when the pending reply belongs to refresh and false for load-more; getResult reads it
     * to decide between replacing and appending.
     */
    boolean isRefresh = false;
    private Boolean isVisible = false;
    String goods_list_title = "销量";
    /**
     * Starts as the stored category-list JSON; initView overwrites it with the chosen entry's id
     * only when the list has more than four entries.
     */
    String category_id;
    String mShopId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_a, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        // initView must run before refresh, because it fills category_id and mShopId, which the
        // request uses.
        initAdapter();
        initLisener();
        initView();
        // Covers a page that was already visible before its view existed, where setUserVisibleHint
        // skipped loading because view was still null.
        if (getUserVisibleHint()) {
            refresh();
        }
        return view;
    }

    /**
     * 初始化布局信息
     */
    private void initView() {
        // Two items per row, with a divider decoration set for vertical orientation.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
        mShopId = PreferenceUtil.getShopIDPreference(mContext, Constant.CONFIG_PREFERENCE_SHOP_ID);
        category_id = PreferenceUtil.getShopDetailDesPreference(mContext, Constant.CONFIG_PREFERENCE_SHOP_CATEGORY_ID);
        Gson gson = new Gson();
        // Gson returns null for a null or empty string, and that case falls through to the toast
        // below.
        ShopGoodsCategoryListBean categoryDatasEntities = gson.fromJson(category_id, ShopGoodsCategoryListBean.class);
        // Index 4 is the fifth stored category. With four or fewer entries, category_id is left as
        // read and a toast is shown.
        if (categoryDatasEntities != null && categoryDatasEntities.getData().getDatas().size() > 4) {
            category_id = "" + categoryDatasEntities.getData().getDatas().get(4).getId();
        } else {
            ToastUtil.DisplayToast(mContext, "数据解析异常!");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloading from page 1 on every show drops pages loaded earlier. When view is still null,
        // only the flag changes and onCreateView does the load.
        if (isVisibleToUser) {
            /**
             * 显示时加载数据
             */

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
                // Only the item's id and image are passed to the detail screen.
                GoodsCategoryBean.DataEntity.DatasEntity guessYouLikeBean = (GoodsCategoryBean.DataEntity.DatasEntity) adapter.getItem(position);
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, "" + guessYouLikeBean.getId());
                intent.putExtra(Constant.CONFIG_INTENT_IMG, guessYouLikeBean.getImg());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int subPosition, int position) {

            }
        });
    }

    /**
     * 初始化监听
     */
    private void initLisener() {
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Marks the coming reply as a page to append, not a replacement.
                isRefresh = false;
                loadMore();
            }
        });
    }

    private void loadMore() {
        // Asks for the next page only while fewer items are shown than the total of the last
        // reply.
        if (adapter.getCount() < mTotalRecord) {
            mPage++;
            getShopCategoryGoodsListApi("uid", "token", category_id, mPage, mSize, mShopId);
        } else {
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            // Ends the load-more animation after a 2000 ms delay, since no request was sent.
            mRefreshLayout.finishLoadmore(2000);
        }
    }


    private void refresh() {
        // The reply replaces the list starting from page 1. Page size stays fixed at 10.
        mPage = 1;
        mSize = 10;
        isRefresh = true;
        // getResult closes this dialog. loadMore never shows one.
        showProcessDialog();
        getShopCategoryGoodsListApi("uid", "token", category_id, mPage, mSize, mShopId);
    }

    @Override
    public void getResult(String result, final int type) {
        super.getResult(result, type);
        LogsUtil.normal("LevelAFragment .Type=" + type + ",Result=" + result);
        // A refresh reply clears the list as soon as it arrives, whatever its type. A load-more
        // reply keeps the existing items.
        if (isRefresh) {
            mRefreshLayout.finishRefresh(10);
            adapter.clearAll();
            LogsUtil.normal("刷下结束");
        } else {
            LogsUtil.normal("加载更多结束");
            mRefreshLayout.finishLoadmore(10);
        }
        Gson gson = new Gson();
        // Every literal {} in the text becomes "", so a field sent as "img":{} parses as "img":"".
        final String json = result.replace("{}", "\"\"");
        closeProcessDialog();


        // 238 is the response type this fragment handles; any other type only ends the refresh or
        // load-more animation.
        if (type == 238) {
            closeProcessDialog();
            GoodsCategoryBean goodsListBean = gson.fromJson(json, GoodsCategoryBean.class);

            if (goodsListBean != null) {

                // Appends the page; after a refresh the adapter was just cleared, so this is page
                // 1. With a total of 23, loadMore fetches page 2 at 10 shown, page 3 at 20, and
                // stops at 23.
                adapter.addAll(goodsListBean.getData().getDatas());
                mTotalRecord = goodsListBean.getData().getTotalRecord();
                if (goodsListBean.getData().getDatas().size() == 0) {
                    ToastUtil.DisplayToast(mContext, "当前分类为空!");
                }
            }
        }
    }


    private void loadData() {


    }

}
