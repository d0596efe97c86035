/*
 * Drives the shop's home screen: a pull-to-refresh scroll view holding a banner, a notice marquee,
 * a category grid, a hot-goods grid, a grouping list and a paged "guess you like" grid. Loading
 * starts from a location callback, a pull-down or a city picked in CitySelectActivity, and each of
 * these asks for the category list. From there getResult chains the rest: the category branch
 * fires the grouping request, the grouping branch fires the notice request, and the notice branch
 * fires the first guess-like page. The adapters are built once over the fragment's lists and then
 * refilled through clearAll/addAll. mPage and mTotalRecord decide when pull-up paging stops.
 * Listeners registered in onCreateView are released in onDestroyView.
 */
package com.jalvevex.kanbaijia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.base.IntentBundleKey;
import com.jalvevex.kanbaijia.activity.goods.GoodsFiltrationListActivity;
import com.jalvevex.kanbaijia.activity.goods.GuessLikeActivity;
import com.jalvevex.kanbaijia.activity.goods.GoodsDetailActivity;
import com.jalvevex.kanbaijia.activity.goods.NewGoodsListActivity;
import com.jalvevex.kanbaijia.activity.interfaces.FragmentChangeListener;
import com.jalvevex.kanbaijia.activity.interfaces.GetStringCallBack;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.activity.location.CitySelectActivity;
import com.jalvevex.kanbaijia.activity.mine.RecommendSharedActivity;
import com.jalvevex.kanbaijia.activity.more.UpdateManager;
import com.jalvevex.kanbaijia.activity.news.CompanyInfoDetailActivity;
import com.jalvevex.kanbaijia.activity.search.SearchGoodsActivity;
import com.jalvevex.kanbaijia.activity.tools.HtmlAppGroupBuyActivity;
import com.jalvevex.kanbaijia.activity.tools.HtmlSecondKillActivity;
import com.jalvevex.kanbaijia.adpter.GoodsListIndexFavoriteGvAdapter2;
import com.jalvevex.kanbaijia.adpter.IndexGoodsCategoryGvAdapter;
import com.jalvevex.kanbaijia.adpter.IndexGoodsGroupingLvAdapter;
import com.jalvevex.kanbaijia.adpter.IndexHotGoodsLvAdapter;
import com.jalvevex.kanbaijia.bean.Area;
import com.jalvevex.kanbaijia.bean.AreaLimited;
import com.jalvevex.kanbaijia.bean.CityBean;
import com.jalvevex.kanbaijia.bean.CompanyNewsBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.GoodsCategoryBean;
import com.jalvevex.kanbaijia.bean.IndexGoodsBean;
import com.jalvevex.kanbaijia.bean.IndexGoodsCategoryBean;
import com.jalvevex.kanbaijia.bean.IndexGoodsGroupingBean;
import com.jalvevex.kanbaijia.bean.IndexGroupBean;
import com.jalvevex.kanbaijia.bean.KefuBean;
import com.jalvevex.kanbaijia.bean.UpdataVersionBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.bean.UserInfo;
import com.jalvevex.kanbaijia.network.AppClient;
import com.jalvevex.kanbaijia.selfview.NetworkImageHolderView;
import com.jalvevex.kanbaijia.util.CommonUtils;
import com.jalvevex.kanbaijia.util.DensityUtil;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.PreferenceUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;
import com.umeng.socialize.utils.Log;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * Home-page fragment whose sections fill in asynchronously. Every network result lands in
 * getResult, where a switch on the response code parses the body with Gson and then updates an
 * adapter or fires the next request, so the sections load one after another rather than in
 * parallel.
 */
public class IndexFragment extends BaseFragment {

    /**
     * ButterKnife fills these views in onCreateView. They stay null until ButterKnife.bind runs,
     * so nothing that touches them may be called before that.
     */
    @BindView(R.id.index_goods_grouping_lv)
    ListView index_goods_grouping_lv;
    @BindView(R.id.index_hot_goods_lv)
    GridView index_hot_goods_lv;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.index_pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollView;
    @BindView(R.id.index_favorite_product_lv)
    GridView index_favorite_product_lv;
    @BindView(R.id.index_goods_category_gv)
    GridView index_goods_category_gv;
    public View view;
    private Context mContext;
    /**
     * Image URLs for the banner. getResult clears and refills this list before initBanner hands
     * the same list object to ConvenientBanner.
     */
    List<String> bannerList=new ArrayList<>();
    private String[] images = {"http://www.shop.example/images/pic_01.png",
            "http://www.shop.example/images/pic_02.png",
            "http://www.shop.example/images/pic_03.jpg"};
    /**
     * These lists back the adapters built in initAdapter. Later updates in this class go through
     * the adapters' clearAll/addAll, not through these fields.
     */
    List<IndexGroupBean> mGroupList=new ArrayList<>();
    List<List<IndexGoodsBean>> mGoodsBeanList=new ArrayList<>();
    List<IndexGoodsCategoryBean.DataEntity> mDataEntities=new ArrayList<>();
    /**
     * Hot-goods entries. Their position decides the screen opened on click, so the order the
     * server returns matters.
     */
    List<IndexGoodsGroupingBean.DataBean.ActivityBean> mHotGoodsBean = new ArrayList<>();
    IndexGoodsGroupingLvAdapter mIndexGoodsGroupingLvAdapter;
    IndexGoodsCategoryGvAdapter mIndexGoodsCategoryGvAdapter;
    IndexHotGoodsLvAdapter mIndexHotGoodsLvAdapter;
    private FragmentChangeListener fragmentChangeListener;

    /**
     * Guess-like adapter. loadMore compares its getCount with mTotalRecord to decide whether
     * another page exists.
     */
    GoodsListIndexFavoriteGvAdapter2 mIndexFavoriteProductGvAdapter;
    /****************百度定位****************/
    // 定位相关
    public LocationClient mLocationClient = null;
    /**
     * Kept in a field so onDestroyView can unregister the same listener object that initLocation
     * registered.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Filled from location fixes. mLocCity is also overwritten by a city picked in
     * CitySelectActivity, and the 205 branch of getResult matches it against the server's city
     * list.
     */
    private String mLocCity,mLatitude,mLongitude,mProvince;
    /**
     * Lets setUserVisibleHint tell the first visible call apart from later ones.
     */
    private boolean mIsFirst=true;
    /**
     * Field state survives view recreation as long as the fragment instance lives, so the version
     * check runs once per instance, not once per onCreateView.
     */
    private boolean mVersionIsFirst=true;
    private String yijianId;
    /**
     * Last parsed notice list; null until the first notice response. The marquee click handler
     * indexes into it by position.
     */
    private CompanyNewsBean noticeBean;

    /**
     * One-based page number. It is reset to 1 on pull-down and again in the notice branch before
     * the first guess-like page is requested.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Total item count reported by the last guess-like response. Zero until one arrives.
     */
    private int mTotalRecord = 0;

    /**
     * Guess-like goods list handed to mIndexFavoriteProductGvAdapter in initAdapter.
     */
    List<GoodsCategoryBean.DataEntity.DatasEntity> mGoodsCategoryBean=new ArrayList<>();
    @Override
    public View getView() {
        return super.getView();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params come from the hosting container,
        // not the XML.
        view = inflater.inflate(R.layout.fragment_index, null);
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView. Registering twice without unregistering in
        // between would make EventBus throw.
        EventBus.getDefault().register(this);
        // Must be set before initAdapter, because each adapter takes mContext in its constructor.
        mContext=getActivity();
        initAdapter();
        initLisener();
        // The first location callback triggers the category request, so on a fresh view the home
        // content starts loading from this call.
        initLocation();
        if (mVersionIsFirst){
            UpdateVersion();  //检查App版本更新
            mVersionIsFirst=false;
        }
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                Intent intent = new Intent(mContext,CompanyInfoDetailActivity.class);
                // The position indexes the same datas list whose titles were passed to
                // startWithList in the 284 branch, so marquee item N opens the content of notice
                // N. This needs noticeBean to be loaded first.
                intent.putExtra(Constant.CONFIG_INTENT_COMPANY_NEWS_DETAIL, noticeBean.getData().getDatas().get(position).getContent());
                startActivity(intent);
            }
        });
        // The agreement dialog appears on each view creation until the user presses OK, which
        // stores the flag read here.
        boolean isAgree=PreferenceUtil.getBooleanPrivacyPreference(mContext, Constant.CONFIG_IS_AGREE_PRIVACY);
        if (!isAgree){
            showPhotoSelectDialog(mContext);
        }
        return view;
    }

    /*************************
     * 授权对话框
     ************************/
    private void showPhotoSelectDialog(final Context context) {
        // Dims the host window to 70% while the popup is open. Both buttons restore it to 1.
        setBackgroundAlpha(0.7f);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_agreement_tip, null);
        int dm=DensityUtil.getScreenHeight(context);
        Double screenHeight=dm*0.6;
        // Full-width popup with the height of its content. It is not focusable and ignores outside
        // touches, so touching outside does not dismiss it.
        final PopupWindow pop = new PopupWindow(dialogView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.update();
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setTouchable(true);
        pop.setOutsideTouchable(false);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setFocusable(false);
        pop.setAnimationStyle(R.style.toastdig);
        pop.setBackgroundDrawable(new BitmapDrawable());
        // Showing is posted to the root view so the anchor is attached to a window before
        // showAtLocation runs. During onCreateView the view has no window token yet.
        view.post(new Runnable() {
            @Override
            public void run() {
                pop.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
        });
        TextView cancelBtn = (TextView) dialogView.findViewById(R.id.cancel);
        TextView okBtn= (TextView) dialogView.findViewById(R.id.ok);
        TextView textView= (TextView) dialogView.findViewById(R.id.attr_descrip_tv);
        String protolcol=getString(R.string.mine_privacy_tip);
        textView.setText(protolcol);
        // Cancel only closes the popup and stores nothing, so the dialog comes back the next time
        // onCreateView runs.
        cancelBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                setBackgroundAlpha(1f);
                pop.dismiss();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundAlpha(1f);
                // Saving the flag makes the check in onCreateView skip the dialog from then on.
                PreferenceUtil.putBooleanPrivacyPreference(mContext, Constant.CONFIG_IS_AGREE_PRIVACY, true);
                pop.dismiss();
            }
        });
    }
    /**
     * Changes the alpha of the whole activity window. It needs the fragment to be attached,
     * because getActivity must not be null here.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0 ~ 1.0（透明度）
        getActivity().getWindow().setAttributes(lp);
    }

    private void initLisener() {
        // BOTH enables pull-down, which reloads from the category request, and pull-up, which
        // pages the guess-like grid.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                mPage = 1;
                // Only the category request is made here. The grouping, notice and first
                // guess-like page follow from getResult branches 233, 234 and 284 in turn.
                getIndexGoodsCategoryListApi("");      //下拉刷新只调用首页大区域分类接口
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadMore();
            }
        });
    }

    /**
     * Requests the next page only while fewer items are shown than the server reported. For
     * example, with 20 shown, a total of 25 and mPage 2, it asks for page 3 of size 10. With 25
     * shown it toasts instead.
     */
    private void loadMore(){
        if (mIndexFavoriteProductGvAdapter.getCount()<mTotalRecord){
            mPage++;
            getGuessLikeListAPI(mPage,mSize, "loadMore");
        }else{
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            // The pull-up indicator is closed 200 ms later instead of inside the refresh callback
            // itself. In this branch no request is made, so nothing else would reach getResult to
            // close it.
            mPullRefreshScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPullRefreshScrollView.onRefreshComplete();
                }
            }, 200);
        }
    }

    /**
     * Builds the four adapters over the fragment's lists. Each click listener reads the clicked
     * item back from its own adapter by position.
     */
    private void initAdapter() {
        mIndexGoodsCategoryGvAdapter=new IndexGoodsCategoryGvAdapter(mContext,mDataEntities);
        index_goods_category_gv.setAdapter(mIndexGoodsCategoryGvAdapter);
        mIndexGoodsCategoryGvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemSubViewClick(int position, int viewId) {
            }
            @Override
            public void onItemClick(View view, int postion) {
                IndexGoodsCategoryBean.DataEntity data= (IndexGoodsCategoryBean.DataEntity) mIndexGoodsCategoryGvAdapter.getItem(postion);
                Intent intent = new Intent(mContext, GoodsFiltrationListActivity.class);
                // The category screen gets both the id and the display name of the clicked
                // category.
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, data.getId());
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME, data.getName());
                startActivity(intent);
            }
        });

        mIndexGoodsGroupingLvAdapter=new IndexGoodsGroupingLvAdapter(mContext,mGroupList,mGoodsBeanList);
        index_goods_grouping_lv.setAdapter(mIndexGoodsGroupingLvAdapter);
        mIndexGoodsGroupingLvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemSubViewClick(int position, int viewId) {
            }
            @Override
            public void onItemClick(View view, int postion) {
                IndexGroupBean data= (IndexGroupBean) mIndexGoodsGroupingLvAdapter.getItem(postion);
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The goods id is concatenated with an empty string, so the extra is always a
                // String whatever type getGoods_id returns.
                intent.putExtra(Constant.CONFIG_INTENT_ID, data.getGoods_id()+"");
                intent.putExtra(Constant.CONFIG_INTENT_IMG, data.getImg());
                startActivity(intent);
            }
        });

        mIndexHotGoodsLvAdapter=new IndexHotGoodsLvAdapter(mContext,mHotGoodsBean);
        index_hot_goods_lv.setAdapter(mIndexHotGoodsLvAdapter);
        mIndexHotGoodsLvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemSubViewClick(int position, int viewId) {
            }
            @Override
            public void onItemClick(View view, int position) {
                IndexGoodsGroupingBean.DataBean.ActivityBean data= (IndexGoodsGroupingBean.DataBean.ActivityBean) mIndexHotGoodsLvAdapter.getItem(position);
                // Routing is by position, not by item content. Positions 0 and 3 open
                // NewGoodsListActivity with the item's id in three extras and its title. Position
                // 1 opens the flash-sale page, position 2 opens the group-buy page, and any other
                // position does nothing.
                if (position == 0 || position == 3){
                    Intent intent = new Intent(mContext, NewGoodsListActivity.class);
                    intent.putExtra(Constant.CONFIG_INTENT_GOOGS_BRAND_ID, data.getId() + "");
                    intent.putExtra(Constant.CONFIG_INTENT_FIRST_GOOGS_CATEGORY_ID, data.getId() + "");
                    intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, data.getId() + "");
                    intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME, data.getTitle());
                    startActivity(intent);
                }else if (position == 1){
                    Intent intent = new Intent(mContext, HtmlSecondKillActivity.class);
                    intent.putExtra(Constant.CONFIG_INTENT_INDEX_TITLE, "秒杀");
                    startActivity(intent);
                }else if (position == 2){
                    Intent intent = new Intent(mContext, HtmlAppGroupBuyActivity.class);
                    intent.putExtra(Constant.CONFIG_INTENT_INDEX_TITLE, "拼团");
                    startActivity(intent);
                }
            }
        });

        // Guess-like adapter backed by mGoodsCategoryBean. Its count is what loadMore compares
        // against mTotalRecord.
        mIndexFavoriteProductGvAdapter=new GoodsListIndexFavoriteGvAdapter2(mContext,mGoodsCategoryBean,1);
        index_favorite_product_lv.setAdapter(mIndexFavoriteProductGvAdapter);
        mIndexFavoriteProductGvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemSubViewClick(int position, int viewId) {
            }

            @Override
            public void onItemClick(View view, int postion) {
                GoodsCategoryBean.DataEntity.DatasEntity data = (GoodsCategoryBean.DataEntity.DatasEntity) mIndexFavoriteProductGvAdapter.getItem(postion);
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The id goes out as a String, the same as in the grouping list click above.
                intent.putExtra(Constant.CONFIG_INTENT_ID, data.getId() + "");
                LogsUtil.normal("data.getId()" + data.getId());
                intent.putExtra(Constant.CONFIG_INTENT_IMG, data.getImg());
                startActivity(intent);
            }
        });
    }
    /**
     * Opens the full guess-like list screen.
     */
    @OnClick({R.id.more_product})
    public void moreProduct(){
        Intent intent = new Intent(mContext, GuessLikeActivity.class);
        startActivity(intent);
    }

    /*********************
     * 版本更新
     ****************************/
    public void UpdateVersion(){
        // The whole body sits in a try with an empty catch, so a failure to read package info or
        // to build the request ends the check without any message.
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // The installed versionCode is sent as a decimal string together with the fixed target
            // value.
            String version = ""+ packageInfo.versionCode;
            Map<String, String> params = new HashMap<String, String>();
            params.put("version_code", version);
            params.put("target", "CUSTOMER");
            OkHttpUtils.post()
                    .url(AppClient.BASE_URL + "system/upgrade?")
                    .params(params)
                    .build()
                    .execute(new GetStringCallBack() {
                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                        }
                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                        }
                        @Override
                        public void inProgress(float progress, long total, int id) {
                            super.inProgress(progress, total, id);
                        }
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            super.onResponse(response, id);
                            String strNoBrace= CommonUtils.removeBrace(response);
                            LogsUtil.api("post.onResponse=" + strNoBrace);
                            try {
                                String strResult=strNoBrace.trim();
                                // Only when AppClient.isParse accepts the body is the update bean
                                // parsed. Otherwise the user is told there is no version to update
                                // to.
                                boolean isParse=AppClient.isParse(strNoBrace);
                                if(isParse){
                                    UpdataVersionBean updataVersionBean=null;
                                    Gson gson=new Gson();
                                    updataVersionBean=gson.fromJson(strResult, UpdataVersionBean.class);
                                    PackageManager manager = mContext.getPackageManager();
                                    PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
                                    // The name handed to UpdateManager is the installed code plus
                                    // one. For example, installed 12 gives "13".
                                    int versionCode = info.versionCode+1;
                                    String versionName = ""+versionCode;
                                    Log.i("TTLS", "getResult-->versionCode" + versionName);
                                    // Line breaks are stripped from the download URL and it is
                                    // trimmed before use. A bean without data or URL throws here
                                    // and is caught below.
                                    String url = updataVersionBean.getData().getUrl().replace("\r\n", "").trim();
                                    UpdateManager updateManager = new UpdateManager(mContext,versionName,url,updataVersionBean.getData().getComment());
                                    updateManager.checkUpdate();

                                }else{
                                    ToastUtil.DisplayToast(mContext, "没有需要更新的版本");
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
        }catch (Exception e){}
    }

    /*************
     * 百度定位
     ****************/
    private void initLocation() {
        // 声明LocationClient类_
        mLocationClient = new LocationClient(getActivity().getApplicationContext());
        // 注册监听函数_
        mLocationClient.registerLocationListener(myListener);
        // Options have to be applied before start() so the first fix already uses high accuracy,
        // bd09ll coordinates and address fields.
        initLocationOption();
        // 开启定位_
        mLocationClient.start();
    }
    private void initLocationOption() {
        // 定位服务的客户端。宿主程序在客户端声明此类，并调用，目前只支持在主线程中启动。
        LocationClientOption locOption = new LocationClientOption();
//控制位置等级
        locOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
// 高精度，低功耗，仅设备
        locOption.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度，默认值gcj02
//bd09ll：百度的经纬度；bd09：百度的墨卡托坐标；gcj02：国测局的加密经纬度
        locOption.setIsNeedAddress(true); // 返回的定位结果包含地址信息
        locOption.setNeedDeviceDirect(true); // 返回的定位结果包含手机机头 的方向
        mLocationClient.setLocOption(locOption); // 设置参数给百度定位客户端
    }

    /**
     * Updates the stored location unless a city was picked by hand, then always requests
     * categories. As a result, every location callback reloads the home content.
     */
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Once onActivityResult sets IS_FIXED_ADDRESS, later fixes no longer overwrite
            // mLocCity or the saved AreaLimited.
            if (Constant.IS_FIXED_ADDRESS==false) {
                if (location == null) {
                    // With no location at all, only the city name falls back to a fixed default.
                    // Latitude, longitude and province keep their earlier values.
                    mLocCity="合肥市";
                } else if (CommonUtils.isLocated(location)) {
                    mLatitude = String.valueOf(location.getLatitude());
                    mLongitude = String.valueOf(location.getLongitude());
                    // String.valueOf turns a missing city into the text "null". The 205 branch of
                    // getResult filters that value out.
                    mLocCity=String.valueOf(location.getCity());
                    mProvince=String.valueOf(location.getProvince());
                    android.util.Log.i("TTLS","定位到的市"+mLocCity+"定位到的省"+mProvince);
                    // Province and city are persisted together through SharePreferenceUtils.
                    AreaLimited areaLimited=new AreaLimited(mProvince,mLocCity);
                    SharePreferenceUtils.getInstance(getActivity()).saveAreaLimited(areaLimited);
                }
            }
            // Sits outside the fixed-address check, so categories are requested whether or not the
            // fix was used.
            getIndexGoodsCategoryListApi("");      //只调用首页大区域分类接口
        }
    }

    private void clearAll() {
        bannerList.clear();
    }
    /**
     * Hands the shared bannerList to ConvenientBanner and sets the indicator drawables, alignment
     * and transformer. It is called again after each banner reload.
     */
    private void initBanner() {
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, bannerList)
                .setPageIndicator(new int[]{R.drawable.white_point, R.drawable.red_point})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
    }
    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        convenientBanner.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }

    @OnClick({R.id.index_choose_city_tv})
    public void jumpToLocation(){
        Intent intent = new Intent(mContext, CitySelectActivity.class);
        // The request code must match the case in onActivityResult for the picked city to be
        // applied.
        startActivityForResult(intent, 0x0085);
    }

    @OnClick({R.id.index_goods_search_et})
    public void jumpToSearch(){
        Intent intent = new Intent(mContext, SearchGoodsActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.index_upgrade_tv})
    public void jumpToUpgrade(){
        // Only for a logged-in user. The stored id and token ask for base info, and the 224 branch
        // of getResult opens the share page with the invite code, nickname and avatar.
        if (checkLogin(mContext)) {
            User user=SharePreferenceUtils.getInstance(getActivity()).getUser();
            getUserBaseInfoApi(user.getmId(),user.getmToken());
        }
    }

    /**
     * Gives focus to the banner at the top of the scroll view so the view scrolls back up after
     * content above it has been refilled.
     */
    private void scrollToTop() {
        //将焦点放在ScrolleView上方
        android.util.Log.i("TTSS","Banner焦点");
        convenientBanner.setFocusable(true);
        convenientBanner.setFocusableInTouchMode(true);
        convenientBanner.requestFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Case for the request code used by jumpToLocation.
            case 0x0085:
                if (Activity.RESULT_OK == resultCode) {
                    // Sets a global flag, so from now on location callbacks keep the picked city
                    // instead of replacing it. The picked city is then used to reload the
                    // categories.
                    Constant.IS_FIXED_ADDRESS=true;
                    String city=data.getStringExtra(IntentBundleKey.LOCCITY);
                    mLocCity=city;
                    getIndexGoodsCategoryListApi("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the hot-goods grid with the activity list from the grouping response. The click
     * routing in initAdapter depends on this list's order.
     */
    private void updateView(IndexGoodsGroupingBean.DataBean dataBean) {
        List<List<IndexGoodsBean>> beanList=new ArrayList<>();
        List<IndexGoodsBean> guessYouLikeBean=new ArrayList<>();
        for (int i=0; i< dataBean.getGuessYouLike().size(); i++){
            guessYouLikeBean.add(new IndexGoodsBean(dataBean.getGuessYouLike().get(i).getTitle(), dataBean.getGuessYouLike().get(i).getImg(),
                    Integer.parseInt(dataBean.getGuessYouLike().get(i).getId()+""), dataBean.getGuessYouLike().get(i).getTitle(), dataBean.getGuessYouLike().get(i).getPrice()+""));
        }
        beanList.add(guessYouLikeBean);

        mIndexHotGoodsLvAdapter.clearAll();
        mIndexHotGoodsLvAdapter.addAll(dataBean.getActivity());
    }

    /**************网络请求成功回调**************/
    @Override
    public void getResult(String response, int responseCode) {
        super.getResult(response, responseCode);
        // Closes the pull indicator for every response code, so any result ends a pull-down or
        // pull-up gesture.
        mPullRefreshScrollView.onRefreshComplete();
        // Replaces each empty object with an empty string. For example, {"data":{}} becomes
        // {"data":""}. Branches 233, 234, 284, 285 and 287 parse this form, while the others parse
        // the raw response.
        String strNoBrace = response.replace("{}", "\"\"");
        Gson gson = new Gson();
        switch (responseCode) {
            // Same update flow as UpdateVersion: installed code plus one is the name, the URL is
            // cleaned of line breaks, then UpdateManager checks. Any exception is swallowed.
            case 201:  //"版本更新"
                if (response == null) {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                } else {
                    try {
                        UpdataVersionBean updataVersionBean = gson.fromJson(response, UpdataVersionBean.class);
                        PackageManager manager = mContext.getPackageManager();
                        PackageInfo info = null;
                        info = manager.getPackageInfo(mContext.getPackageName(), 0);
                        int versionCode =info.versionCode+1;
                        String versionName = ""+versionCode;
                        android.util.Log.i("TTLS", "getResult-->versionCode" + versionName);
                        String url = updataVersionBean.getData().getUrl().replace("\r\n", "").trim();
                        UpdateManager updateManager = new UpdateManager(mContext, versionName, url, updataVersionBean.getData().getComment());
                        updateManager.checkUpdate();
                    } catch (Exception e) {
                    }
                }
                break;
            // Picks the first server city whose name is contained in the located name. For
            // example, a located "Xcity City" matches an entry "Xcity". It is skipped when
            // mLocCity is empty or the text "null".
            case 205:
                CityBean cityBean = null;
                try {
                    cityBean = gson.fromJson(response, CityBean.class);
                    if (cityBean != null && !TextUtils.isEmpty(mLocCity) && !mLocCity.equals("null")) {
                        Boolean isFindCity = false;
                        for (int i = 0; i < cityBean.getData().size(); i++) {
                            if (mLocCity.contains(cityBean.getData().get(i).getName())) {
                                isFindCity = true;
                                Area selectedLocCity = new Area(cityBean.getData().get(i).getId() + "", cityBean.getData().get(i).getName()+"");
                                SharePreferenceUtils.getInstance(getActivity()).saveArea(selectedLocCity);
                                break;
                            }
                        }

                        // With no match, the user is told the city is not served and the first
                        // server city is saved instead. This assumes the list is not empty.
                        if (isFindCity == false) {//没有匹配的地址
                            ToastUtil.DisplayToast(mContext, "当前城市尚未开通服务!",1);
                            Area selectedLocCity = new Area(cityBean.getData().get(0).getId()+"", cityBean.getData().get(0).getName()+"");
                            SharePreferenceUtils.getInstance(getActivity()).saveArea(selectedLocCity);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToast(mContext, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
            case 224: //获取个人中心用户信息
                try {
                    // A non-null result opens the share screen with the user's invite code,
                    // nickname and avatar.
                    UserInfo userInfo = gson.fromJson(response, UserInfo.class);
                    if (userInfo != null) {
                        Intent intent1 = new Intent(mContext, RecommendSharedActivity.class);
                        intent1.putExtra(Constant.CONFIG_INTENT_INVITE_CODE, userInfo.getData().getInvite_code());
                        intent1.putExtra(Constant.CONFIG_INTENT_NICK_NAME, userInfo.getData().getNickname());
                        intent1.putExtra(Constant.CONFIG_INTENT_USER_AVATAR, userInfo.getData().getAvatar());
                        startActivity(intent1);
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToast(mContext, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
            case 233:
                try {
                    // The grouping request is fired before parsing, so the chain continues even
                    // when this body fails to parse.
                    getGoodsGroupingAPI();
                    IndexGoodsCategoryBean indexGoodsCategoryBean = gson.fromJson(strNoBrace, IndexGoodsCategoryBean.class);
                    if (indexGoodsCategoryBean != null) {
                        if (!indexGoodsCategoryBean.getData().isEmpty()) {
                            // Remembers the id of the first category. An empty list leaves the
                            // previous value in place.
                            yijianId = indexGoodsCategoryBean.getData().get(0).getId() + "";
                        }
                        // Replaces the category grid's contents rather than appending to them.
                        mIndexGoodsCategoryGvAdapter.clearAll();
                        mIndexGoodsCategoryGvAdapter.addAll(indexGoodsCategoryBean.getData());
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToast(mContext, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
            case 234:
                try {
                    // The notice request is fired before parsing, which keeps the chain going on a
                    // parse error.
                    getNoticeListAPI();
                    IndexGoodsGroupingBean indexGoodsGroupingBean = gson.fromJson(strNoBrace, IndexGoodsGroupingBean.class);
                    if (indexGoodsGroupingBean != null) {
                        // The old banner URLs are always cleared. If the response has no top
                        // images, the banner keeps its previous pages while the list is empty.
                        if (bannerList!=null){
                            bannerList.clear();
                        }
                        List<IndexGoodsGroupingBean.DataBean.HomeImgTopBean> homeImg_top=indexGoodsGroupingBean.getData().getHomeImg_top();
                        if (homeImg_top!=null){
                            // Builds a text made of descriptions each followed by " #", starting
                            // with one space. For example, descriptions A and B give " A #B #".
                            String banners = " ";
                            for (int i=0;i<homeImg_top.size();i++){
                                bannerList.add(""+homeImg_top.get(i).getImg());
                                banners = banners+ homeImg_top.get(i).getDescription()+ " #";
                            }
                            // The description text is stored under CONFIG_PREFERENCE_BANNER, and
                            // the pages are rebuilt from the refilled bannerList.
                            PreferenceUtil.putSharePreference(mContext, Constant.CONFIG_PREFERENCE_BANNER, banners);
                            initBanner();
                        }
                        updateView(indexGoodsGroupingBean.getData());
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                    // Runs after the banner and hot goods are refreshed, including when the bean
                    // is null.
                    scrollToTop();
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToast(mContext, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
            case 284: //"公告列表"
                try {
                    // Every notice response restarts the guess-like list at page 1, so a pull-down
                    // ends with a fresh first page.
                    mPage = 1;
                    getGuessLikeListAPI(mPage,mSize, "refresh");
                    noticeBean= gson.fromJson(strNoBrace, CompanyNewsBean.class);

                    if (noticeBean!=null) {
                        List<String> noticeTextList = new ArrayList<>();
                        // Titles are added in the server's order. The marquee click handler relies
                        // on this order to find the matching content.
                        for (int i=0; i<noticeBean.getData().getDatas().size(); i++){
                            noticeTextList.add(noticeBean.getData().getDatas().get(i).getTitle());
                        }
                        marqueeView.startWithList(noticeTextList);
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                }catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToast(mContext, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
            case 285: //"猜你喜欢商品列表----刷新"
                try {
                    GoodsCategoryBean ruslt = gson.fromJson(strNoBrace, GoodsCategoryBean.class);
                    if (ruslt!=null) {
                        // Refresh: stores the new total and replaces the grid's contents with page
                        // 1.
                        mTotalRecord=ruslt.getData().getTotalRecord();
                        mIndexFavoriteProductGvAdapter.clearAll();
                        mIndexFavoriteProductGvAdapter.addAll(ruslt.getData().getDatas());
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToast(mContext, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
            case 287: //"猜你喜欢商品列表----加载更多"
                try {
                    GoodsCategoryBean ruslt2 = gson.fromJson(strNoBrace, GoodsCategoryBean.class);
                    if (ruslt2!=null) {
                        // Load more: updates the total and appends, so the adapter's count grows
                        // by the page size until it reaches the total.
                        mTotalRecord=ruslt2.getData().getTotalRecord();
                        mIndexFavoriteProductGvAdapter.addAll(ruslt2.getData().getDatas());
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToast(mContext, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
            case 308: //请求客服
                try {
                    KefuBean kefuBean = gson.fromJson(response, KefuBean.class);
                    if (kefuBean != null) {
                        // The parsed data is passed on to the dial dialog.
                        DialogUtil.showDialDialog(mContext, kefuBean.getData());
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToast(mContext, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
            case 405:    //获取消息条数
                if (response == null) {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }else{
                    try {
                        JSONObject jo=new JSONObject(response.toString());
                        String messageNum=jo.getString("data");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first visible call only clears mIsFirst. Later calls read the saved area.
        if (isVisibleToUser) {
            if(mIsFirst){
                mIsFirst=false;
            }else{
                Area area= SharePreferenceUtils.getInstance(getActivity()).getArea();
                if (area!=null){

                }
            }
        }
    }
    @Override
    public void onDestroyView() {
        // Undoes the registrations made in onCreateView. A new view runs initLocation again, which
        // creates a fresh client.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
    }
    /**
     * greenrobot EventBus finds subscriber methods by the onEvent name prefix. This one makes the
     * fragment receive EventBean posts on the main thread, and its body is empty.
     */
    public void onEventMainThread(EventBean eventBean) {
    }
    private void initData() {

    }

}
