/*
 * Shows a paged grid of goods for the first category in a cached category list, sending the fixed
 * value "feifanxian" as the fourth request argument. onCreateView binds the views, builds the
 * adapter and listeners, and resolves the category id from that cache. It asks for page 1 if a
 * visible hint came earlier; otherwise setUserVisibleHint asks once the view exists. refresh and
 * loadMore pass the page and size to getGoodsCategoryListApi. getResult then either clears the
 * grid and closes the header, or keeps the grid and closes the footer, depending on isRefresh, and
 * appends the parsed items along with the server's total.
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

/**
 * 非返现商品列表
 */

public class Fragment_e extends BaseFragment {
    private GoodsListShopCategoryAdapter adapter;
    private Context mContext;
    private View view;
    /**
     * Page number of the next request: 1 after refresh, one higher after each load-more that goes
     * ahead.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Zero until a response is parsed, so load-more before the first answer only shows the
     * no-more-data toast.
     */
    private int mTotalRecord = 0;
    private User mUser = null;
    List<String> bannerList = new ArrayList<>();
    private List<GoodsCategoryBean.DataEntity.DatasEntity> goodsCategoryBeans = new ArrayList<>();
    /**
     * Set true by refresh and false by the load-more listener, and read by getResult to decide
     * whether old items are dropped.
     */
    boolean isRefresh = false;
    /**
     * Lets onCreateView start the first load for a fragment that was shown before its view
     * existed.
     */
    private Boolean isVisible = false;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    String category_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_a, container, false);
        // The bound views are used by the three init calls below, so binding has to happen first.
        ButterKnife.bind(this, view);
        mContext = getActivity();
        initAdapter();
        initLisener();
        // category_id is resolved inside initView, which therefore must run before refresh sends
        // it.
        initView();
        // The first page is requested here only if setUserVisibleHint(true) arrived before the view
        // existed.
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
        //获取存储列表id
        String goodsCategoryCache = PreferenceUtil.getGoodsCategoryPreference(mContext, Constant.CONFIG_PREFERENCE_GOODS_CATEGORY);
        // Gson returns null for a missing or empty cache string, which leads to the toast below
        // and leaves category_id null for every request.
        IndexGoodsCategoryBean indexGoodsCategoryBean = new Gson().fromJson(goodsCategoryCache, IndexGoodsCategoryBean.class);
        if (indexGoodsCategoryBean != null) {

            // Only the first cached entry is used; its id becomes text by concatenation with an
            // empty string.
            category_id = indexGoodsCategoryBean.getData().get(0).getId() + "";

        } else {
            ToastUtil.DisplayToast(mContext, "数据解析异常!");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This may be called before onCreateView, while the views and adapter are still null, so
        // refresh waits until the view has been built.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            if (view != null) {
                refresh();
            }
        } else {
            isVisible = false;
        }
    }

    private void loadData() {
    }

    private void initAdapter() {
        adapter = new GoodsListShopCategoryAdapter(mContext, goodsCategoryBeans);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The entry at the clicked position supplies the id, as text, and the image value
                // that the detail screen receives.
                GoodsCategoryBean.DataEntity.DatasEntity itemdata = (GoodsCategoryBean.DataEntity.DatasEntity) adapter.getItem(position);
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID,"" + itemdata.getId());
                intent.putExtra(Constant.CONFIG_INTENT_IMG, itemdata.getImg());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int position, int id) {

            }
        });
    }

    private void initLisener() {
        //触发下拉刷新的监听器
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // Setting the flag before loadMore makes the next response be appended rather than
                // replace the grid.
                isRefresh = false;
                loadMore();

            }
        });
    }

    private void loadMore() {
        // mTotalRecord is set in getResult to the server's total; once every item is loaded, load
        // more reports no more data.
        if (adapter.getCount() < mTotalRecord) {
            mPage++;
            getGoodsCategoryListApi(mPage, mSize, category_id, "feifanxian");
        } else {
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            mRefreshLayout.finishLoadmore(2000);
        }
    }

    private void refresh() {
        // Page and size return to 1 and 10, so pull-to-refresh always restarts from the first
        // page.
        mPage = 1;
        mSize = 10;
        isRefresh = true;
        // The progress dialog shown here stays up until getResult closes it.
        showProcessDialog();
        getGoodsCategoryListApi(mPage, mSize, category_id, "feifanxian");
    }

    @Override
    public void getResult(String result, int actionID) {
        super.getResult(result, actionID);
        LogsUtil.normal("LevelAFragment .Type=" + actionID + ",Result=" + result);
        // This branch runs before any parsing, so a refresh clears the grid even when the response
        // holds no goods.
        if (isRefresh) {
            adapter.clearAll();//清除列表
            mRefreshLayout.finishRefresh(10);
            LogsUtil.normal("刷下结束");
        } else {
            LogsUtil.normal("加载更多结束");
            mRefreshLayout.finishLoadmore(10);
        }
        Gson gson = new Gson();
        // Turns each empty JSON object into an empty string, so "img":{} reads as "img":"" and a
        // String field in the bean parses as "" rather than throwing.
        String json = result.replace("{}", "\"\"");
        closeProcessDialog();
        // Only action id 233 is parsed; other ids just stop the refresh animation and close the
        // dialog.
        if (actionID == 233) {
            closeProcessDialog();
            GoodsCategoryBean data = gson.fromJson(json, GoodsCategoryBean.class);
            if (data != null) {
                // Items are added after the current ones; combined with the clear on refresh, the
                // grid then shows only page 1.
                adapter.addAll(data.getData().getDatas());
                mTotalRecord = data.getData().getTotalRecord();
                // An empty item list from any page, not just the first, triggers the
                // empty-category toast.
                if (data.getData().getDatas().size() == 0) {
                    ToastUtil.DisplayToast(mContext, "当前分类为空!");
                }
            }
        }
    }


}
