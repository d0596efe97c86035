/*
 * Shows a paged, pull-to-refresh list of goods for one category, narrowed by a three-tab filter
 * bar for brand, sort order and labels. Loading runs as a chain through getResult, keyed by flag.
 * The brand response (306) requests the labels, and the label response (307) builds the filter
 * tabs and calls refresh. Each goods response (283) then appends a page to the adapter. The filter
 * callback, refresh and loadMore share the paging fields and the brand_id, sort_type and ids
 * strings, which go out with every list request, and an EventBus subscription reloads the list on
 * a refresh event.
 */
package com.jalvevex.kanbaijia.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.jalvevex.kanbaijia.activity.seller.ShopGoodsHomeIndexActivity;
import com.jalvevex.kanbaijia.adpter.IndexNewGoodsListLvAdapter;
import com.jalvevex.kanbaijia.bean.AddressBean;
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
 * @Description :新品列表
 */

public class NewGoodsListActivity extends BaseActivity implements OnSelectResultListener, OnSelectFilterNameListener {
    /**
     * Request codes checked in onActivityResult; both lead to a success dialog and a reload from
     * page 1.
     */
    private final static int REQUESTCODE_ADD = 1;
    private final static int REQUESTCODE_CHANGE = 2;
    private List<AddressBean.DataEntity.DatasEntity> datasEntityList = new ArrayList<>();
    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;
    @BindView(R.id.ftb_filter)
    FilterTabView ftb_filter;

    /**
     * Adapter over newGoodsBeanList; refresh empties it and each goods response appends a page, so
     * its count is the number of items loaded so far, which loadMore compares with mTotalRecord.
     */
    IndexNewGoodsListLvAdapter mIndexNewProductRushLvAdapter;

    List<GoodsCategoryBean.DataEntity.DatasEntity> newGoodsBeanList = new ArrayList<>();
    private User mUser = null;
    /**
     * Paging state: mPage is the 1-based page last requested, mSize the page size, and
     * mTotalRecord the total reported by the latest goods response.
     */
    private int mPage = 1;
    private int mSize = 10;
    private int mTotalRecord = 0;
    /**
     * Filter values sent with each list request, where an empty string means no filter: brand_id
     * holds one brand id, sort_type is "", "low" or "high", and ids is a comma-separated list of
     * label ids.
     */
    String sort_type = "", ids = "", brand_id = "";
    String category_id;
    private GoodsBrandBean goodsBrandBean;
    private String firstCategory_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_product_rush);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);

        initBaseView();
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        initLisener();
        initAdapter();
        // initAdapter runs before loadIntent, since the request chain that loadIntent starts ends
        // in refresh, which clears and fills the adapter.
        loadIntent();

        // Empties the filter bar; its tabs are added in getResult once the label response is
        // parsed.
        ftb_filter.removeViews();
    }

    private void loadIntent() {
        Intent intent = getIntent();
        intent.getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME);
        firstCategory_id = intent.getStringExtra(Constant.CONFIG_INTENT_FIRST_GOOGS_CATEGORY_ID);
        category_id = intent.getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID);
        brand_id = intent.getStringExtra(Constant.CONFIG_INTENT_GOOGS_BRAND_ID);
        // A missing extra and the literal text "null" both become "", the value that means no
        // brand filter.
        if (TextUtils.isEmpty(brand_id) || "null".equals(brand_id)) brand_id = "";

        // Starts the brand, then label, then goods request chain that getResult continues.
        getBrandListFromCategoryAPI(category_id);

    }

    private void initView() {
        // Reads the stored user; onEventMainThread calls this again before reloading.
        mUser = SharePreferenceUtils.getInstance(this).getUser();


    }


    private void initLisener() {
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which asks for the next
        // page.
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

    private void loadMore() {
        // Example: with mTotalRecord 25 and 20 items loaded, page 3 of size 10 is requested; once
        // the count reaches 25, no request is made and a toast is shown instead.
        if (mIndexNewProductRushLvAdapter.getCount() < mTotalRecord) {
            //如果是从筛选功能跳转到列表，上拉要重新筛选跟排序功能
            mPage++;
            // category_id + "" sends the text "null" when the intent carried no category id.
            getNewsGoodsListAPI(mPage, mSize, category_id + "", sort_type, ids, brand_id);
        } else {
            ToastUtil.DisplayToast(this, "无更多数据!");
            // With no request sent, no getResult call will end the pull-up spinner, so completion
            // is posted 200 ms later from here.
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);

        }

    }

    private void refresh() {
        // Resets to page 1 and clears the adapter first, because goods responses append rather
        // than replace.
        mPage = 1;
        mSize = 10;
        mIndexNewProductRushLvAdapter.clearAll();
        //如果是从筛选功能跳转到列表，下拉要重新筛选跟排序功能
        getNewsGoodsListAPI(mPage, mSize, category_id + "", sort_type, ids, brand_id);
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
        mIndexNewProductRushLvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Opens goods detail with the item's id as a string and its image; getGoods_id is
                // only logged.
                GoodsCategoryBean.DataEntity.DatasEntity datasBeanX = (GoodsCategoryBean.DataEntity.DatasEntity) mIndexNewProductRushLvAdapter.getItem(position);
                Intent intent = new Intent(NewGoodsListActivity.this, GoodsDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, datasBeanX.getId() + "");
                intent.putExtra(Constant.CONFIG_INTENT_IMG, datasBeanX.getImg());
                Log.i("TTLS", "商品ID--goodsLIst" + datasBeanX.getGoods_id());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int position, int viewType) {
                // Opens the shop page of the adapter item at the index passed in as viewType.
                GoodsCategoryBean.DataEntity.DatasEntity item = (GoodsCategoryBean.DataEntity.DatasEntity) mIndexNewProductRushLvAdapter.getItem(viewType);
                Intent intent = new Intent(NewGoodsListActivity.this, ShopGoodsHomeIndexActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_SHOP_ID, item.getShop_id() + "");
                startActivity(intent);
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with one of the two request codes shows a dialog and reloads; other codes
        // and cancelled results do nothing.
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
    public void getResult(String json, int flag) {
        super.getResult(json, flag);
        // Ends the pull indicator for every response, whatever its flag.
        base_lv.onRefreshComplete();
        // Each empty object "{}" in the text becomes an empty string, so for example {"img":{}}
        // parses as {"img":""}.
        json = json.replace("{}", "\"\"");
        Gson gson = new Gson();
        // The brand response is kept in goodsBrandBean until the labels arrive, and then the
        // labels are requested; parse errors are only printed.
        if (flag == 306) {

            try {
                goodsBrandBean = gson.fromJson(json, GoodsBrandBean.class);
                if (goodsBrandBean != null) {
                    //品牌分类

                    String selectCategoryId = category_id;
                    // An empty or null category id becomes "0" for the label request.
                    if (TextUtils.isEmpty(selectCategoryId)) {
                        selectCategoryId = "0";
                    }

                    //标签
                    getLabelFromCategoryAPI(selectCategoryId);
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (flag == 307) {
            try {
                GoodsLabelBean goodsLabelBean = gson.fromJson(json, GoodsLabelBean.class);
                if (goodsLabelBean != null) {
                    //排序
                    List<GoodsSortTypeBean.DataBean> sortBeen = new ArrayList<>();
                    // Sort options: "All" carries id -1, price ascending 1 and price descending 2,
                    // which onSelectResult maps to sort_type.
                    GoodsSortTypeBean.DataBean temp1 = new GoodsSortTypeBean.DataBean(0, "全部", -1);
                    GoodsSortTypeBean.DataBean temp2 = new GoodsSortTypeBean.DataBean(0, "价格升序", 1);
                    GoodsSortTypeBean.DataBean temp3 = new GoodsSortTypeBean.DataBean(0, "价格降序", 2);
                    sortBeen.add(temp1);
                    sortBeen.add(temp2);
                    sortBeen.add(temp3);

                    //品牌
                    GoodsBrandBean.DataBean dataBean = new GoodsBrandBean.DataBean(1, "全部", "", -1);
                    // An "All" brand with id -1 goes first in the list held by goodsBrandBean, so
                    // it is the first brand option.
                    List<GoodsBrandBean.DataBean> brands = goodsBrandBean.getData();
                    brands.add(0, dataBean);
                    // Brand and sort tabs use popup type 2, while labels use type 3, which
                    // onSelectResult treats as multi-select.
                    FilterInfoBean brandFilterInfoBean = new FilterInfoBean("请选择", 2,
                            brands);


                    FilterInfoBean sotryFilterInfoBean = new FilterInfoBean("排序", 2,
                            sortBeen);

                    FilterInfoBean filterInfoBean = new FilterInfoBean("筛选", 3,
                            goodsLabelBean.getData());
                    // The last argument is the tab position (0 brand, 1 sort, 2 labels), and
                    // onSelectResult receives it to tell the tabs apart.
                    ftb_filter.addFilterItem(brandFilterInfoBean.getTabName(),
                            brandFilterInfoBean.getFilterData(),
                            brandFilterInfoBean.getPopupType(),
                            0);
                    ftb_filter.addFilterItem(sotryFilterInfoBean.getTabName(),
                            sotryFilterInfoBean.getFilterData(),
                            sotryFilterInfoBean.getPopupType(),
                            1);
                    ftb_filter.addFilterItem(filterInfoBean.getTabName(),
                            filterInfoBean.getFilterData(),
                            filterInfoBean.getPopupType(),
                            2);

                    ftb_filter.setOnSelectResultListener(this);
                    ftb_filter.setOnSelectFilterNameListener(this);

                    //在筛选条件生成后刷新页面
                    refresh();
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        //商品列表
        if (flag == 283) {

            try {
                GoodsCategoryBean goodsBeans = gson.fromJson(json, GoodsCategoryBean.class);
                if (goodsBeans != null) {
                    // The total is replaced by each page's value, while the items are appended.
                    mTotalRecord = goodsBeans.getData().getTotalRecord();
                    List<GoodsCategoryBean.DataEntity.DatasEntity> datas = goodsBeans.getData().getDatas();
                    mIndexNewProductRushLvAdapter.addAll(datas);
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }


    /**
     * EventBus delivers to this method on the main thread by its name; only the "EVENT_REFRESH_UI"
     * action re-reads the user and reloads from page 1.
     */
    public void onEventMainThread(EventBean eventBean) {
        if (eventBean.getAction().equals("EVENT_REFRESH_UI")) {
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
    public void onSelectResult(int position, FilterResultBean bean) {
        // The label tab (type 3) reports a list of selections, while the other tabs report one
        // item id.
        boolean isTagMode = false;
        if (bean.getPopupType() == 3) {
            isTagMode = true;
        }

        List<FilterResultBean.MulTypeBean> list;
        String filterIds = "";
        String itemId;
        if (!isTagMode) {
            itemId = bean.getItemId() + "";
            filterIds = itemId;
        } else {
            list = bean.getSelectList();
            // Joins the selected ids with commas, so labels 3 and 7 give "3,7".
            for (int i = 0; i < list.size(); i++) {
                FilterResultBean.MulTypeBean mulTypeBean = list.get(i);

                if (i == list.size() - 1) {
                    if (!"-1".equals(filterIds))
                        filterIds += mulTypeBean.getItemId();
                } else if (!"-1".equals(filterIds))

                    filterIds += mulTypeBean.getItemId() + ",";
            }
        }
        // The "All" brand (id -1) clears the brand filter, and any other id is used as given.
        if (position == 0) { //品牌
            if ("-1".equals(filterIds)){
                brand_id = "";
            }else {
                brand_id=filterIds;
            }

            refresh();
            return;

        }
        if (position == 1) { // 排序
            // Sort id 1 maps to "low", -1 ("All") maps to "", and any other id, such as 2, maps to
            // "high".
            if ("1".equals(filterIds)) {
                sort_type = "low";//小于
            } else if ("-1".equals(filterIds)) {
                sort_type = "";//不排序
            } else
                sort_type = "high";//大于

            refresh();

            return;

        }


        if (position == 2) { //标签筛选
            // The label id string replaces ids as given; as with the other tabs, the change
            // reloads from page 1 while the other filter fields keep their values.
            ids = filterIds;
            refresh();

        }

    }

    /**
     * Required by the filter listener interfaces; these two callbacks take no action.
     */
    @Override
    public void onSelectFilterName(String filterName, int position) {

    }

    @Override
    public void onSelectResultList(List<FilterResultBean> list) {

    }
}
