/*
 * Shows a location-aware screen: a grid of goods categories above a pull-to-refresh, paged grid of
 * goods, each opening its own list or detail screen on tap. onCreate binds views, builds both
 * adapters and pull listeners, then starts the Baidu location client; each usable fix stores the
 * coordinates and calls getLineShopCategoriesInfoApi. getResult routes by request code: 235 fills
 * the categories and calls refresh() to reload goods from page one, 248 replaces the goods and 249
 * appends a page, both updating the mTotalRecord that loadMore checks. mLatitude and mLongitude,
 * shared by listener, paging and intents, stay null until a fix arrives.
 */
package com.jalvevex.kanbaijia.activity.line;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.adpter.IndexGoodsCategoryGvAdapter;
import com.jalvevex.kanbaijia.adpter.LineGoodsCategoryListGvAdapter;
import com.jalvevex.kanbaijia.bean.AreaLimited;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.IndexGoodsCategoryBean;
import com.jalvevex.kanbaijia.bean.LineGoodsCategoryListBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.CommonUtils;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class IndexLineGoodsListActivity extends BaseActivity {
    private String goodsCategoryId;

    @BindView(R.id.index_goods_category_gv)
    GridView index_goods_category_gv;
    IndexGoodsCategoryGvAdapter mIndexGoodsCategoryGvAdapter;


    LineGoodsCategoryListGvAdapter mLineGoodsCategoryListGvAdapter;
    /**
     * Passed to the goods adapter at construction; afterwards the code changes its contents only
     * through the adapter's clearAll and addAll.
     */
    List<LineGoodsCategoryListBean.DataBean.DatasBean> mDataEntities = new ArrayList<>();
    List<IndexGoodsCategoryBean.DataEntity> mIndexGoodsCategoryBean = new ArrayList<>();

    @BindView(R.id.index_favorite_product_lv)
    GridView index_favorite_product_lv;
    @BindView(R.id.index_pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollView;

    private User mUser;

    /**
     * Page number sent with each goods request, reset to 1 by refresh and incremented by loadMore;
     * mSize is the page size sent alongside it.
     */
    private int mPage = 1;
    private int mSize = 18;
    /**
     * Total goods count from the last 248 or 249 response; while it is still 0, loadMore treats
     * the list as complete and sends nothing.
     */
    private int mTotalRecord = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_line);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy so EventBean posts reach onEventMainThread only
        // while this activity lives.
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        initAdapter();
        initLisener();
        loadIntent();
        // Location starts last, once the adapters and pull listeners are in place, since
        // everything loaded afterwards goes through them.
        initLocation();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();

    }

    private void loadIntent() {
        initBaseView();
        initBackButton(R.id.top_back_iv);
    }

    public LocationClient mLocationClient = null;
    /**
     * Created with the activity so onDestroy can unregister the same instance that initLocation
     * registered.
     */
    public BDLocationListener myListener = new MyLocationListener();

    /**
     * Registers the listener and applies the options before start(), so the first fix is delivered
     * to this listener with these settings.
     */
    private void initLocation() {
        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);

        //设置定位参数
        initLocationOption();
        //启动定位sdk
        mLocationClient.start();
    }

    /**
     * 设置定位参数
     */
    private void initLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式：高精度，低功耗，仅设备
        option.setCoorType("bd09ll");// 设置坐标类型
        // Asks the SDK for address data, which the listener reads through getCity, getProvince and
        // getAddrStr.
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);// 设置是否需要设备方向结果
        mLocationClient.setLocOption(option);// 设置locationClientOption
    }


    private void initLisener() {
        // BOTH enables pull-down, which reloads from page one, and pull-up, which fetches the next
        // page.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadMore();
            }
        });
    }

    private void refresh() {
        mPage = 1;
        // The grid is emptied immediately rather than when the reply arrives; the progress dialog
        // shown next is closed by getResult.
        mLineGoodsCategoryListGvAdapter.clearAll();
        showProcessDialog();
        getLineGoodsListAPI(mLatitude, mLongitude, mPage, mSize, "refresh");
    }

    private void loadMore() {
        // With mTotalRecord 40 and 18 per page, counts 18 and 36 request pages 2 and 3; at 40 the
        // else branch runs.
        if (mLineGoodsCategoryListGvAdapter.getCount() < mTotalRecord) {
            mPage++;
            getLineGoodsListAPI(mLatitude, mLongitude, mPage, mSize, "more");
        } else {
            ToastUtil.DisplayToast(this, "无更多数据!");
            // No request was sent, so nothing else would end the pull-up spinner; it is closed
            // after 200 ms from the view's message queue.
            mPullRefreshScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPullRefreshScrollView.onRefreshComplete();
                }
            }, 200);
        }
    }

    private void initAdapter() {
        mIndexGoodsCategoryGvAdapter = new IndexGoodsCategoryGvAdapter(this, mIndexGoodsCategoryBean);
        index_goods_category_gv.setAdapter(mIndexGoodsCategoryGvAdapter);
        mIndexGoodsCategoryGvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                IndexGoodsCategoryBean.DataEntity dataEntity = (IndexGoodsCategoryBean.DataEntity) mIndexGoodsCategoryGvAdapter.getItem(position);
                Intent intent = new Intent(IndexLineGoodsListActivity.this, LineGoodsListActivity.class);
                // The category id goes out as a string via +"", with the name and current
                // coordinates, which are null if no fix has arrived yet.
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, dataEntity.getId() + "");
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME, dataEntity.getName());
                intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_LAT, mLatitude);
                intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_LNG, mLongitude);
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int position, int viewId) {

            }
        });

        mLineGoodsCategoryListGvAdapter = new LineGoodsCategoryListGvAdapter(this, mDataEntities);
        index_favorite_product_lv.setAdapter(mLineGoodsCategoryListGvAdapter);
        mLineGoodsCategoryListGvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                LineGoodsCategoryListBean.DataBean.DatasBean data = (LineGoodsCategoryListBean.DataBean.DatasBean) mLineGoodsCategoryListGvAdapter.getItem(position);

                Intent intent = new Intent(IndexLineGoodsListActivity.this, LineDetailActivity.class);
                // The goods id is passed as a string under the order-code key, with the name under
                // the category-name key.
                intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, data.getId()+"");
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME, data.getName());
                startActivity(intent);

            }

            @Override
            public void onItemSubViewClick(int position, int viewId) {

            }
        });
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread for each posted EventBean;
     * this screen closes when the shop-cart jump action arrives.
     */
    public void onEventMainThread(EventBean bean) {
        if (bean.getAction().equals("EVENT_JUMP_TO_SHOPCART")) {
            finish();
        }
    }

    @OnClick(R.id.top_scan_rl)
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initLocation ran; the listener is detached
        // before the client is stopped.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        // Every response, whatever its code or content, ends the pull gesture and closes the
        // dialog before any parsing.
        mPullRefreshScrollView.onRefreshComplete();
        closeProcessDialog();
        // Empty JSON objects are replaced with empty strings before parsing the 235, 248 and 249
        // responses.
        String res = result.replace("{}", "\"\"");
        Gson gson = new Gson();
        try {

            if (requestCode == 235) {
                // refresh() runs before parsing, so every category response, even one that then
                // fails to parse, also reloads the goods from page one with the current
                // coordinates.
                refresh();
                IndexGoodsCategoryBean bean = gson.fromJson(res, IndexGoodsCategoryBean.class);
                if (bean != null) {
                    // The category grid is rebuilt from scratch each time, so repeated fixes don't
                    // duplicate categories.
                    mIndexGoodsCategoryGvAdapter.clearAll();
                    mIndexGoodsCategoryGvAdapter.addAll(bean.getData());
                } else {
                    ToastUtil.DisplayToastDebug(this, "数据解析异常!");
                }
            }

            if (requestCode == 248) {
                LineGoodsCategoryListBean bean = gson.fromJson(res, LineGoodsCategoryListBean.class);
                if (bean != null) {
                    // Code 248 replaces the goods, and the total taken here is what loadMore
                    // compares the adapter count against.
                    mTotalRecord = bean.getData().getTotalRecord();
                    mLineGoodsCategoryListGvAdapter.clearAll();
                    mLineGoodsCategoryListGvAdapter.addAll(bean.getData().getDatas());
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            }

            if (requestCode == 249) {
                LineGoodsCategoryListBean bean = gson.fromJson(res, LineGoodsCategoryListBean.class);
                if (bean != null) {
                    mTotalRecord = bean.getData().getTotalRecord();
                    // Code 249 appends the next page without clearing; for example 18 shown plus
                    // 18 received gives 36.
                    mLineGoodsCategoryListGvAdapter.addAll(bean.getData().getDatas());
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            }

        } catch (JsonSyntaxException e) {
            // Malformed JSON only produces a debug toast; both adapters keep whatever they held
            // before.
            ToastUtil.DisplayToastDebug(this, "错误的返回内容!\n" + e.getMessage());
            e.printStackTrace();

        }
    }

    private String mLocCity;
    private String mProvince;
    private String mLatitude;
    private String mLongitude;
    private String mLat;
    private String mLng;

    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 非指定地址才开启 定位
            if (!Constant.IS_FIXED_ADDRESS) {
                if (location == null) {
                    mLocCity = "合肥市";
                    return;
                }
                // Fixes that CommonUtils.isLocated rejects leave every previous value untouched.
                if (!CommonUtils.isLocated(location)) {
                    return;
                }
                mLatitude = String.valueOf(location.getLatitude());
                mLongitude = String.valueOf(location.getLongitude());
                mLocCity = String.valueOf(location.getCity());
                mProvince = String.valueOf(location.getProvince());

                // Copied into static Constant fields, which keep the last fix after this activity
                // is gone.
                Constant.CURRENT_CURREENT_LAT = location.getLatitude();
                Constant.CURRENT_CURREENT_LNG = location.getLongitude();
                Constant.CURRENT_CURREENT_ADDR = location.getAddrStr();
                Log.i("TTLS", "定位到的市" + mLocCity + "定位到的省" + mProvince);

                // String.valueOf turns a null city into the text "null", so the label and saved
                // area change only when getCity() itself is non-null; the category request that
                // follows runs for every accepted fix.
                if (location.getCity() != null) {
                    top_right_tv.setText(mLocCity);
                    //保存至sharePreference
                    AreaLimited areaLimited = new AreaLimited(mProvince, mLocCity);
                    SharePreferenceUtils.getInstance(IndexLineGoodsListActivity.this).saveAreaLimited(areaLimited);
                }
                // 请求所属网点的分类
                getLineShopCategoriesInfoApi("", "", "1", "");
            }

        }
    }

    /**
     * Bound by ButterKnife like the other views even though declared last; the location listener
     * writes the city here.
     */
    @BindView(R.id.top_right_tv)
    TextView top_right_tv;
}
