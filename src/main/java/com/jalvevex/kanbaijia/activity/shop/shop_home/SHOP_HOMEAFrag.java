/*
 * Shows a shop's goods as a two-column grid with pull-to-refresh and paging. onCreateView binds
 * the views, builds the adapter and listeners, reads the shop id and then starts loading page 1.
 * Both refresh and loadMore call the inherited getShopCategoryGoodsListApi, and getResult turns
 * each response into adapter rows. The page counter, the total from the last response and the
 * isRefresh flag are shared across these methods. The flag decides which indicator getResult
 * closes when a response comes back.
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
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.fragment.BaseFragment;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.PreferenceUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/*
*店铺首页商品分类展示
*/
public class SHOP_HOMEAFrag extends BaseFragment{

    private View view;
    private Context mContext;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    /**
     * Pages count from 1. refresh resets this to 1, and each loadMore step that sends a request
     * adds one.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Total item count reported by the last parsed response. loadMore compares it with the rows
     * the adapter holds.
     */
    private int mTotalRecord = 0;
    private GoodsListShopCategoryAdapter adapter;
    private List<GoodsCategoryBean.DataEntity.DatasEntity> goodsCategoryBeans = new ArrayList<>();
    /**
     * When true, getResult ends the refresh header; when false, it ends the load-more footer.
     */
    boolean isRefresh = false;
    String category_id;

    private User mUser = null;
    private String mShopId;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this must
     * remain.
     */
    public SHOP_HOMEAFrag(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_a, container, false);
        // Binding has to come first because initAdapter and initView both use the bound views.
        ButterKnife.bind(this, view);
        mContext = getActivity();
        initAdapter();
        initLisener();
        initView();
        // isRefresh is still false at this point, so the response to this first load closes the
        // load-more footer in getResult.
        refresh();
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

    }
    private void initAdapter() {
        adapter = new GoodsListShopCategoryAdapter(mContext, goodsCategoryBeans);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The cast holds because the adapter only receives entries that getResult adds
                // from parsed GoodsCategoryBean responses.
                GoodsCategoryBean.DataEntity.DatasEntity datasBean = (GoodsCategoryBean.DataEntity.DatasEntity) adapter.getItem(position);

                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The id is passed as text, so an id of 42 is sent as "42".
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
                refresh();
                // The flag is set after refresh has sent its request, and getResult reads it to
                // close the refresh header.
                isRefresh = true;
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
        // Example: with 10 rows and a total of 23, page 2 is requested. At 20 rows page 3 is
        // requested. At 23 rows no request is sent.
        if(adapter.getCount() < mTotalRecord){
            mPage +=1;
            getShopCategoryGoodsListApi("uid","token","category_id",mPage,mSize,mShopId);
        }else{
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            // No request goes out on this branch, so the footer is closed here after a 2000 ms
            // delay.
            mRefreshLayout.finishLoadmore(2000);
        }
    }

    private void refresh() {
        mPage = 1;
        mSize = 10;
        // Rows are cleared before the request is sent, so the list stays empty until page 1
        // arrives.
        adapter.clearAll();
        showProcessDialog();
        getShopCategoryGoodsListApi("uid","token","category_id",mPage,mSize,mShopId);
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        LogsUtil.normal("LevelAFragment .Type="+type+",Result="+result);
        if (isRefresh) {
            // The number is a delay in milliseconds before the header or footer closes.
            mRefreshLayout.finishRefresh(10);
            LogsUtil.normal("刷下结束");
        } else {
            LogsUtil.normal("加载更多结束");
            mRefreshLayout.finishLoadmore(10);
        }
        Gson gson = new Gson();
        // Each empty object "{}" is replaced with an empty string before parsing, so {"data":{}}
        // becomes {"data":""}.
        result = result.replace("{}", "\"\"");
        closeProcessDialog();

        // Only responses of type 238 are parsed. Other responses just close the indicator and the
        // dialog.
        if(type == 238) {
            closeProcessDialog();
            GoodsCategoryBean bean = gson.fromJson(result, GoodsCategoryBean.class);
            if (bean != null){
                // Rows are appended, so page 1 after a clear, followed by pages 2 and 3, builds up
                // in order.
                adapter.addAll(bean.getData().getDatas());
                mTotalRecord = bean.getData().getTotalRecord();
                // An empty page still updates mTotalRecord and then shows a toast.
                if(bean.getData().getDatas().size() == 0) {
                    ToastUtil.DisplayToast(mContext, "当前分类为空!");
                }
            }
        }
    }

    private void loadData() {

    }
}
