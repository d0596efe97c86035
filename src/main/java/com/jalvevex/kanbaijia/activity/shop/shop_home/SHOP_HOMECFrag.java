/*
 * Loads the goods of the shop's second cached category into a two-column grid, and loads only when
 * the fragment is visible and its view exists. isVisible and the view field are shared by
 * setUserVisibleHint and onCreateView, so the later of the two triggers refresh. initView reads
 * the shop id and takes the second entry of the cached category list as the category every request
 * uses. Requests go through the inherited getShopCategoryGoodsListApi, and getResult, steered by
 * isRefresh, replaces or extends the adapter's rows.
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

/*
*店铺首页-第二个分类的商品(数据是从分类接口中取出来的)
*/
public class SHOP_HOMECFrag extends BaseFragment{

    private View view;
    private Context mContext;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    /**
     * Page sent with each request. It starts at 1 and goes up by one for each load-more request
     * that is sent.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Total from the last parsed response. It is the upper bound loadMore checks the adapter's row
     * count against.
     */
    private int mTotalRecord = 0;
    private GoodsListShopCategoryAdapter adapter;
    private List<GoodsCategoryBean.DataEntity.DatasEntity> goodsCategoryBeans = new ArrayList<>();
    /**
     * refresh sets this to true and load-more sets it to false. While it is true, getResult clears
     * the rows before adding new ones.
     */
    boolean isRefresh = false;
    String category_id;

    private User mUser = null;
    String mShopId;
    List<String> bannerList = new ArrayList<>();
    String goods_list_title = "销量";
    /**
     * Stores the latest visibility hint for onCreateView to check once the view is built.
     */
    private Boolean isVisible = false;

    /**
     * Fragments are re-created by the framework through this public no-argument constructor.
     */
    public SHOP_HOMECFrag(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loads here only if setUserVisibleHint(true) arrived before the view existed.
        view = inflater.inflate(R.layout.fragment_a, container, false);
        // The bound views are needed by initAdapter and initView, so binding runs first.
        ButterKnife.bind(this, view);
        mContext = getActivity();
        initAdapter();
        initLisener();
        initView();
        if (isVisible) {
            refresh();
        }
        return view;
    }
    private void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));//添加分割线
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());//默认条目动画
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();

        //获取到商店id,供商店首页模块的接口传参及以后用
        mShopId = PreferenceUtil.getShopIDPreference(mContext, Constant.CONFIG_PREFERENCE_SHOP_ID);

        category_id = PreferenceUtil.getShopDetailDesPreference(mContext, Constant.CONFIG_PREFERENCE_SHOP_CATEGORY_ID);
        // The cached preference is the category list as JSON text, parsed back here into the list
        // bean.
        ShopGoodsCategoryListBean shopGoodsCategoryListBean = new Gson().fromJson(category_id, ShopGoodsCategoryListBean.class);
        // At least two categories are needed. Index 1 is the second entry, so a list with ids 3
        // and 8 gives category_id "8".
        if(shopGoodsCategoryListBean!=null && shopGoodsCategoryListBean.getData().getDatas().size() > 1){
            category_id = ""+((ShopGoodsCategoryListBean.DataBean.DatasBean) shopGoodsCategoryListBean.getData().getDatas().get(1)).getId();
        }else {
            ToastUtil.DisplayToast(mContext, "数据解析异常!");
        }
    }

    //重写这个方法，实现fragment的懒加载
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every switch to visible with an existing view reloads page 1 through refresh.
        if (isVisibleToUser)
        {
            isVisible = true;
            // Before onCreateView the view is null, so the load waits for onCreateView, which
            // reads isVisible.
            if (view != null) {
                refresh();
            }
        }
        else
        {
            isVisible = false;

        }
    }

    private void initAdapter() {
        adapter = new GoodsListShopCategoryAdapter(mContext, goodsCategoryBeans);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter only holds entries that getResult adds from GoodsCategoryBean
                // responses, which is why this cast holds.
                GoodsCategoryBean.DataEntity.DatasEntity datasBean = (GoodsCategoryBean.DataEntity.DatasEntity) adapter.getItem(position);

                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID,""+datasBean.getId());
                intent.putExtra(Constant.CONFIG_INTENT_IMG,datasBean.getImg());
                startActivity(intent);

            }
            @Override
            public void onItemSubViewClick(int parentPosition, int position) {

            }
        });
    }

    private void initLisener(){
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Unlike the load-more listener, this leaves the flag to refresh, which sets it to
                // true.
                refresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                isRefresh = false;
                loadMore();
            }
        });
    }

    private void loadMore() {
        // Example: 20 rows against a total of 25 requests page 3, while 25 rows against 25 stops.
        if(adapter.getCount() < mTotalRecord){
            mPage +=1;
            getShopCategoryGoodsListApi("uid","token",category_id,mPage,mSize,mShopId);
        }else{
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            // No response will close the footer on this branch, so it is closed after 2000 ms.
            mRefreshLayout.finishLoadmore(2000);
        }
    }

    private void refresh() {
        mPage = 1;
        mSize = 10;
        // Must be set before the request so the answer to it clears the old rows and ends the
        // header.
        isRefresh = true;
        showProcessDialog();
        getShopCategoryGoodsListApi("uid","token",category_id,mPage,mSize,mShopId);
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        LogsUtil.normal("LevelAFragment .Type="+type+",Result="+result);
        if (isRefresh) {
            mRefreshLayout.finishRefresh(10);
            // Clearing happens on arrival, so the previous rows remain visible until the new page
            // replaces them.
            adapter.clearAll();
            LogsUtil.normal("刷下结束");
        } else {
            LogsUtil.normal("加载更多结束");
            mRefreshLayout.finishLoadmore(10);
        }
        Gson gson = new Gson();
        // Empty objects become empty strings before Gson runs, so {"data":{}} becomes {"data":""}.
        result = result.replace("{}", "\"\"");
        closeProcessDialog();

        // Responses of any type other than 238 only close the indicator and the dialog.
        if(type == 238) {
            closeProcessDialog();
            GoodsCategoryBean bean = gson.fromJson(result, GoodsCategoryBean.class);
            if (bean != null){
                // New rows are appended after any clear, so successive pages stack up in the order
                // they arrive.
                adapter.addAll(bean.getData().getDatas());
                // The total is taken from every parsed page, including an empty one, which then
                // shows a toast.
                mTotalRecord = bean.getData().getTotalRecord();
                if(bean.getData().getDatas().size() == 0) {
                    ToastUtil.DisplayToast(mContext, "当前分类为空!");
                }
            }
        }
    }

    private void loadData() {

    }
}
