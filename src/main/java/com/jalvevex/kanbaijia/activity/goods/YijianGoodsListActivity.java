/*
 * Shows a pull-to-refresh, paged list of goods for one category taken from the launching intent,
 * and opens a goods detail screen when an item is tapped. Pulling down, a filter choice, a refresh
 * event and a successful activity result all go through refresh, which clears the adapter and
 * requests page 1. Pulling up goes through loadMore, which asks for the next page only while fewer
 * items are shown than the total the last response reported. Responses arrive in getResult: one
 * request code builds the filter tabs, another appends a page and updates that total. The page
 * counters and the three filter strings are shared state read by every list request.
 */
package com.jalvevex.kanbaijia.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.samluys.filtertab.FilterInfoBean;
import com.samluys.filtertab.FilterResultBean;
import com.samluys.filtertab.FilterTabView;
import com.samluys.filtertab.listener.OnSelectFilterNameListener;
import com.samluys.filtertab.listener.OnSelectResultListener;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.activity.search.SearchGoodsActivity;
import com.jalvevex.kanbaijia.adpter.IndexNewGoodsListLvAdapter;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.GoodsBrandBean;
import com.jalvevex.kanbaijia.bean.GoodsCategoryBean;
import com.jalvevex.kanbaijia.bean.GoodsLabelBean;
import com.jalvevex.kanbaijia.bean.GoodsSortTypeBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:疯抢专场页面
 */

public class YijianGoodsListActivity extends BaseActivity implements OnSelectResultListener,OnSelectFilterNameListener {

    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;
    @BindView(R.id.ftb_filter)
    FilterTabView ftb_filter;

    /**
     * Adapter over newGoodsBeanList, created in initAdapter and used by refresh, loadMore and
     * getResult, so it must exist before the first refresh runs.
     */
    IndexNewGoodsListLvAdapter mIndexNewProductRushLvAdapter;
    List<GoodsCategoryBean.DataEntity.DatasEntity> newGoodsBeanList = new ArrayList<>();
    private User mUser = null;                  //当前用户实体
    /**
     * Page number sent with each list request; refresh resets it to 1 and loadMore advances it by
     * one.
     */
    private int mPage = 1;                      //当前页数
    private int mSize = 10;//数据多少
    /**
     * Total item count from the last goods response; loadMore stops paging once the adapter holds
     * this many items.
     */
    private int mTotalRecord = 0;               //数据总条数
    private static final int REQUESTCODE_ADD = 1;
    private static final int REQUESTCODE_CHANGE = 2;

    //筛选
    String category_id;
    /**
     * Filter values sent with every list request; onSelectResult fills them from the filter tabs,
     * and an empty string is sent until a choice is made.
     */
    String sort_type = "";
    String ids = "";
    String brand_id = "";
    private GoodsBrandBean goodsBrandBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_product_rush);
        // Binds base_lv and ftb_filter; both stay null before this call, so the init methods below
        // that use them must run after it.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; while registered, onEventMainThread receives
        // posted EventBean objects.
        EventBus.getDefault().register(YijianGoodsListActivity.this);
        initBaseView();
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        initLisener();
        // initAdapter must run before loadIntent, because loadIntent calls refresh, which clears
        // the adapter.
        initAdapter();

        loadIntent();
        // The filter bar starts hidden; its tabs are only added in getResult.
        ftb_filter.setVisibility(View.GONE);
    }

    private void loadIntent() {
        getIntent().getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME);
        // category_id is read once here and then sent with every list request.
        category_id = getIntent().getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID);
        refresh();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void initLisener() {
        // BOTH turns on pull-down for refresh and pull-up for loading more.
        base_lv.setMode(PullToRefreshBase.Mode.BOTH);
        base_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        if (checkLogin(this)) {
            // Example: with mTotalRecord 25 and 20 items shown, page 3 is requested; once all 25
            // are shown, only the toast follows.
            if (mIndexNewProductRushLvAdapter.getCount() < mTotalRecord) {
                mPage += 1;
                getNewsGoodsListAPI(mPage, mSize, "" + category_id,sort_type,ids,brand_id);
            } else {
                ToastUtil.DisplayToast(this, "无更多数据!");
                // No request is sent on this path, so getResult never stops the pull-up indicator;
                // this delayed onRefreshComplete does it instead.
                base_lv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        base_lv.onRefreshComplete();
                    }
                }, 200);
            }
        }
    }

    /**
     * 刷新
     */
    private void refresh() {
        mPage = 1;
        mSize = 10;
        // Clearing first makes page 1 replace the list rather than add to it, because getResult
        // always appends.
        mIndexNewProductRushLvAdapter.clearAll();
        getNewsGoodsListAPI(mPage, mSize, "" + category_id,sort_type,ids,brand_id);
    }

    @OnClick(R.id.top_back_iv)
    public void topBack() {
        finish();
    }

    @OnClick(R.id.index_search_goods_linear)
    public void topSearch() {
        startActivity(new Intent(this, SearchGoodsActivity.class));
    }

    private void initAdapter() {
        mIndexNewProductRushLvAdapter = new IndexNewGoodsListLvAdapter(this, newGoodsBeanList, 1);

        base_lv.setAdapter(mIndexNewProductRushLvAdapter);
        // The tapped row's item is read back from the adapter by position; its id, as a string,
        // and its image go to the detail screen.
        mIndexNewProductRushLvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                GoodsCategoryBean.DataEntity.DatasEntity goodsCategoryBean = (GoodsCategoryBean.DataEntity.DatasEntity) mIndexNewProductRushLvAdapter.getItem(postion);
                //h5商品详情页面
                Intent intent = new Intent(YijianGoodsListActivity.this, GoodsDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, ""+goodsCategoryBean.getId());
                intent.putExtra(Constant.CONFIG_INTENT_IMG,goodsCategoryBean.getImg());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int postion, int viewId) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; each of the two known request codes shows a message
        // and reloads from page 1.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_ADD:
                    DialogUtil.showSuccessDialog(this, "添加成功!");
                    refresh();
                    break;

                case REQUESTCODE_CHANGE:
                    DialogUtil.showSuccessDialog(this, "修改成功!");
                    refresh();
                    break;

                default:
                    break;
            }
        }

    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        // Stops the pull indicator for every response before parsing, so it also stops when
        // parsing fails.
        base_lv.onRefreshComplete();
        // Every empty JSON object becomes an empty string before Gson parsing, so "data":{} is
        // read as "data":"".
        String replace = result.replace("{}","\"\"");
        Gson gson = new Gson();

        if (requestCode == 307){
            try {
                GoodsLabelBean goodsLabelBean = gson.fromJson(replace, GoodsLabelBean.class);
                if (goodsLabelBean != null) {
                    //筛选列表中添加品牌
                    List<GoodsSortTypeBean.DataBean> sortBeanList = new ArrayList<>();
                    // The two sort options are built here rather than parsed from the response.
                    GoodsSortTypeBean.DataBean sortTypeBean1 = new GoodsSortTypeBean.DataBean(0, "价格升序", 1);
                    GoodsSortTypeBean.DataBean sortTypeBean2 = new GoodsSortTypeBean.DataBean(0, "价格降序", 2);

                    sortBeanList.add(sortTypeBean1);
                    sortBeanList.add(sortTypeBean2);
                    // 设置筛选项目
                    FilterInfoBean addBrandInfoBean1 = new FilterInfoBean("请选择", 2, goodsBrandBean.getData());
                    FilterInfoBean addBrandInfoBean2 = new FilterInfoBean("排序", 2, sortBeanList);
                    FilterInfoBean addBrandInfoBean3 = new FilterInfoBean("筛选", 3, goodsLabelBean.getData());
                    // 筛选項目初始化
                    ftb_filter.addFilterItem(addBrandInfoBean1.getTabName(), addBrandInfoBean1.getFilterData(), addBrandInfoBean1.getPopupType(),0);
                    ftb_filter.addFilterItem(addBrandInfoBean2.getTabName(), addBrandInfoBean2.getFilterData(), addBrandInfoBean2.getPopupType(),1);
                    ftb_filter.addFilterItem(addBrandInfoBean3.getTabName(), addBrandInfoBean3.getFilterData(), addBrandInfoBean3.getPopupType(),2);

                    ftb_filter.setOnSelectResultListener(this);
                    ftb_filter.setOnSelectFilterNameListener(this);
                    //刷新数据
                    refresh();
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if (requestCode == 283){
            try {
                GoodsCategoryBean goodsCategoryBean = gson.fromJson(replace, GoodsCategoryBean.class);
                if (goodsCategoryBean != null) {
                    // The total is overwritten with each page while the items are appended, which
                    // is what the count check in loadMore relies on.
                    mTotalRecord = goodsCategoryBean.getData().getTotalRecord();
                    mIndexNewProductRushLvAdapter.addAll(goodsCategoryBean.getData().getDatas());
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 刷新界面事件监听
     * @param refreshEvent
     */
    public void onEventMainThread(EventBean refreshEvent) {
        // Reloads the stored user as well as the list, so a change announced by this event shows
        // up in both.
        if (refreshEvent.getAction().equals("EVENT_REFRESH_UI")){
            initView();
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSelectResult(int position, FilterResultBean result) {
        String val = "";
        // Multi-select results are joined into a comma list, so item ids 4, 7 and 9 give "4,7,9";
        // other popup types give a single id.
        if (result.getPopupType() == 3){
            List<FilterResultBean.MulTypeBean> selectList = result.getSelectList();
            for (int i =0;i<selectList.size();i++){
                FilterResultBean.MulTypeBean bean = selectList.get(i);
                if (i == selectList.size()-1){
                    val += bean.getItemId();
                }else {
                    val += bean.getItemId()+",";
                }
            }
        }else {
            val += result.getItemId();
        }


        // Each tab writes one filter field and then refreshes from page 1; the other filters keep
        // their values.
        if (position == 0) {//品牌
            brand_id = val;
            refresh();
        }else if (position == 1){//排序
            // Any value other than "1" sets the other sort type.
            if ("1".equals(val)) {//价格升序
                sort_type = "high";
            }else {//价格降序
                sort_type = "low";
            }
            refresh();
        }else if (position == 2){//筛选
            ids = val;
            refresh();
        }

    }

    /**
     * Left empty; only single tab results through onSelectResult affect the list.
     */
    @Override
    public void onSelectResultList(List<FilterResultBean> filterTabInfoBeans) {

    }

    @Override
    public void onSelectFilterName(String filterName, int position) {

    }
}
