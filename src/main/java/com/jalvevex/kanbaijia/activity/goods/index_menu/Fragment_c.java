/*
 * Shows one category's goods in a two-column grid, requested with the "评分" label, and starts
 * loading only when the fragment is visible. The visibility hint calls refresh() once the adapter
 * exists, and onCreateView handles a hint that arrived earlier. refresh() marks isRefresh and asks
 * for page 1, and loadMore() asks for further pages while fewer than mTotalRecord items are shown.
 * getResult empties the list for a refresh reply before appending. Tapping an item opens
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
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合（评分）
 */
public class Fragment_c extends BaseFragment {

    private View view;

    /**
     * Filled directly by Fragment_c_ViewBinding during ButterKnife.bind, hence package visibility.
     */
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private Context mContext;
    /**
     * One-based page index: reset to 1 by refresh() and incremented by loadMore before each
     * further request.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Total reported by the last parsed response; at its initial 0, loadMore only shows the
     * no-more toast.
     */
    private int mTotalRecord = 0; // 总记录数

    private User mUser = null;
    private GoodsListShopCategoryAdapter adapter;
    List<String> bannerList = new ArrayList<>();
    /**
     * Given to the adapter at construction; contents change only through adapter.addAll and
     * adapter.clearAll.
     */
    private List<GoodsCategoryBean.DataEntity.DatasEntity> goodsCategoryBeans = new ArrayList<>();
    /**
     * true after refresh(), false after a load-more request; getResult uses it to pick which
     * animation to end and whether to clear the list first.
     */
    boolean isRefresh = false;
    /**
     * Tracks the latest visibility hint; loading is started from setUserVisibleHint, or from
     * onCreateView when the fragment is already visible.
     */
    private Boolean isVisible = false;
    /**
     * "评分" selects rating ordering in each request; category_id is taken from the fragment's
     * arguments.
     */
    String category_id, goods_list_title = "评分";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares the fragment_a layout, which must contain the recyclerview and refreshLayout ids.
        view = inflater.inflate(R.layout.fragment_a, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        // initAdapter needs the bound mRecyclerView, and initView sets category_id before
        // refresh() sends it.
        initAdapter();
        initLisener();
        initView();
        // If the fragment became visible before its view existed, the first page loads here.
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
        // getArguments() must return a Bundle; without the key, category_id stays null and is sent
        // that way.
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
            // The hint may be delivered before onCreateView; onCreateView then loads the first page.
            if (adapter != null) {
                // adapter is created in initAdapter during onCreateView, so a non-null adapter
                // means the views and listeners are ready. Each later show of the tab reloads page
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
                // The id is converted to a String for the intent, e.g. 42 becomes "42".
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
                // isRefresh is set inside refresh(), so the pull-down needs nothing more.
                refresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Cleared first so the reply is appended rather than replacing the list.
                isRefresh = false;
                loadMore();
            }
        });
    }

    private void loadMore() {
        // Example: 20 items shown and mTotalRecord 25 gives a page 3 request; at 25 shown, only
        // the toast appears.
        if (adapter.getCount() < mTotalRecord) {
            mPage++;
            // Later pages keep the same category_id as page 1.
            getGoodsCategoryListApi(mPage, mSize, category_id, goods_list_title);
        } else {
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            // No request goes out, so the footer is closed here after 2000 ms.
            mRefreshLayout.finishLoadmore(2000);
        }
    }

    private void refresh() {
        mPage = 1;
        mSize = 10;
        // Every page-1 request is thus treated as a refresh when its reply arrives.
        isRefresh = true;
        showProcessDialog();
        // Existing items stay visible until getResult clears them on the reply.
        getGoodsCategoryListApi(mPage, mSize, category_id, goods_list_title);
    }


    /**
     * 解析数据
     */
    @Override
    public void getResult(String routename, int type) {
        super.getResult(routename, type);
        LogsUtil.normal("LevelAFragment .Type=" + type + ",Result=" + routename);
        if (isRefresh) {
            // Cleared on arrival of any reply while isRefresh is true, before the type check, so
            // new items replace the old in one step.
            adapter.clearAll();
            mRefreshLayout.finishRefresh(10);
            LogsUtil.normal("刷下结束");
        } else {
            LogsUtil.normal("加载更多结束");
            mRefreshLayout.finishLoadmore(10);
        }
        Gson gson = new Gson();
        // Empty JSON objects become "" before Gson sees the text.
        routename = routename.replace("{}", "\"\"");
        closeProcessDialog();
        switch (type) {
            // Only type 233 is parsed; others just close the animation and dialog.
            case 233:
                closeProcessDialog();
                GoodsCategoryBean goodsCategoryBean = gson.fromJson(routename, GoodsCategoryBean.class);
                if (goodsCategoryBean != null) {
                    // Appends the page and overwrites mTotalRecord, which decides whether loadMore
                    // requests again.
                    adapter.addAll(goodsCategoryBean.getData().getDatas());
                    mTotalRecord = goodsCategoryBean.getData().getTotalRecord();
                    // The empty-category toast shows for any reply with no items, including an
                    // empty later page.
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
