/*
 * Drives a shop-application form page that pairs input fields and three pop-up selectors with an
 * embedded Baidu map for picking the shop's position. Once the map has loaded, the location client
 * starts. The first usable fix, a tapped map point or a chosen keyword suggestion each places a
 * marker, zooms to it, requests a reverse geocode whose callback fills the two address text views,
 * and writes longitude and latitude into slots 7 and 8 of the shared Constant.personalTailorArray.
 * Category and province lists arrive through getResult after loadData requests them, and choosing
 * a province requests its cities, which the city selector needs. The next button copies the form
 * into slots 0 to 6, validates them and opens OpenApplyIdentityActivity.
 */
package com.jalvevex.kanbaijia.activity.shop.open_shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.adpter.CommonAdapter;
import com.jalvevex.kanbaijia.adpter.SelectorLvAdapter;
import com.jalvevex.kanbaijia.adpter.ViewHolder;
import com.jalvevex.kanbaijia.bean.AppShopInfoBean;
import com.jalvevex.kanbaijia.bean.BMCityBean;
import com.jalvevex.kanbaijia.bean.CityShopApplyBean;
import com.jalvevex.kanbaijia.bean.LineCategoryLableBean;
import com.jalvevex.kanbaijia.bean.ProvinceBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.fragment.BaseFragment;
import com.jalvevex.kanbaijia.network.AppClient;
import com.jalvevex.kanbaijia.selfview.TextImgItem;
import com.jalvevex.kanbaijia.util.CommonUtils;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the location listener, the info-window click listener and the geocoder
 * result listener, so all three asynchronous results come back to methods of this fragment. The
 * type parameter T only serves the unchecked casts that let the three differently typed bean lists
 * share showSelectDialog.
 */
public class OSApplyBFrag<T> extends BaseFragment implements BDLocationListener, OnInfoWindowClickListener, OnGetGeoCoderResultListener {
    private View view;
    /**
     * 百度地图组件
     */
    private MapView mMapView;
    /**
     * 地图容器
     */
    private BaiduMap mBaiduMap;
    /**
     * 城市建议查询
     */
    private SuggestionSearch mSuggestionSearch;
    /**
     * 建议查询结果监听事件
     */
    private OnGetSuggestionResultListener mSuggestionListener;
    /**
     * Created in initViews over mDatas, so the suggestion callback only has to refill mDatas and
     * call notifyDataSetChanged for the list to update.
     */
    private CommonAdapter<SuggestionInfo> mSugAdapter = null;
    /**
     * sug搜索时的自动补齐建议
     */
    private ArrayList<SuggestionInfo> mDatas = new ArrayList<>();
    private ListView mListView;
    /**
     * 百度定位客户端，用于获取地理位置
     */
    public LocationClient mLocationClient = null;
    /**
     * Points at this fragment itself; onCreateView registers it with mLocationClient, so fixes
     * arrive at onReceiveLocation.
     */
    public BDLocationListener myListener = this;
    /**
     * 百度反向地址搜索组件，用于经纬度转成具体地址
     */
    public GeoCoder mSearch = null;
    /**
     * 表征搜索结果 所在城市
     */
    private String mCity;
    /**
     * 经纬度数据，开始地址没进地图时的本地经纬度参数
     */
    private MyLocationData mStartLocationData = null;
    /**
     * 地图标记
     */
    private Marker mMarker;
    private LinearLayout mLlInfoWindow;
    /**
     * InforWindow监听事件，在对应的方法中设定
     */
    private OnInfoWindowClickListener mListener = this;
    private EditText mEditText;
    /**
     * 地图上方的地址组件
     */
    private TextView mTvLocateLocation, mTvLocateDetailLocation;
    /**
     * Coordinates of the last fix, tap or suggestion, kept as decimal strings (a latitude of
     * 31.2304 becomes "31.2304") because they are written into the string array
     * Constant.personalTailorArray.
     */
    private String mLongitude, mLatitude;
    /**
     * 百度地图当前的经纬度
     */
    private LatLng currentPt;
    /**
     * map点击时出现的InfoWindow
     */
    private InfoWindow mInfoWindow;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment; here it only schedules and cancels runnable.
     */
    public Handler mHandler = new Handler() {
    };
    /**
     * Latest usable location fix, or null until one arrives; runnable reads it to decide whether
     * to retry or request the address.
     */
    private BDLocation mBDLocation;
    /**
     * Outer scroll view; the map's touch listener toggles its interception so that drags pan the
     * map instead of scrolling the page.
     */
    @BindView(R.id.base_sv)
    ScrollView base_sv;
    @BindView(R.id.shop_code_et)
    EditText shop_code_et;
    @BindView(R.id.shop_name_et)
    EditText shop_name_et;
    @BindView(R.id.shop_phone_et)
    EditText shop_phone_et;
    @BindView(R.id.shop_contact_et)
    EditText shop_contact_et;

    @BindView(R.id.release_city_ti)
    TextImgItem release_city_ti;
    @BindView(R.id.shop_city_tv)
    TextView shop_city_tv;
    @BindView(R.id.shop_addr_detail_et)
    EditText shop_addr_detail_et;

    @BindView(R.id.shop_my_name_et)
    EditText shop_my_name_et;
    @BindView(R.id.shop_my_alipay_et)
    EditText shop_my_alipay_et;

    private Context mContext;
    /**
     * Indexed by the type passed to showSelectDialog, so type 0 writes into release_status_ti, 1
     * into release_province_ti and 2 into release_city_ti; it is filled in onCreateView after
     * ButterKnife has bound these views.
     */
    private TextImgItem[] tiArray = null;
    @BindView(R.id.release_status_ti)
    TextImgItem release_status_ti;
    @BindView(R.id.release_province_ti)
    TextImgItem release_province_ti;
    @BindView(R.id.release_small_category_ti)
    TextImgItem release_small_category_ti;
    @BindView(R.id.release_big_category_ti)
    TextImgItem release_big_category_ti;
    @BindView(R.id.next_btn)
    Button next_btn;
    private String mMUser_level;
    private List<LineCategoryLableBean.DataBean> mFirstCategorysBeanList;
    private List<ProvinceBean.DataBean> mProvincesBeanList;
    private Boolean isShowDialog = true;
    private List<CityShopApplyBean.DataBean> mCityListBean;
    private String mCityName;
    private ImageView mIvBack;


    /**
     * Polls through mHandler until mBDLocation holds a fix, then asks mSearch for the reverse
     * geocode of that fix; after one successful request it stops reposting itself.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            // 定位尚未完成时每秒重试，定位成功后进行反向地址搜索
            if (mBDLocation != null && mBDLocation.getLatitude() != 0 && mBDLocation.getLongitude() != 0) {
                LatLng location = new LatLng(mBDLocation.getLatitude(), mBDLocation.getLongitude());
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(location));
            } else {
                // Reposts itself with a 1000 ms delay. A fix whose latitude or longitude is
                // exactly 0 also lands here. onDestroyView removes pending posts so no retry runs
                // after the views are gone.
                mHandler.postDelayed(runnable, 1 * 1000);
            }
        }
    };

    /**
     * Binds the views before anything touches them and reads the launch arguments. It then creates
     * and configures the location client and registers the listener before initViews sets the
     * map-loaded callback that starts that client.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_open_farm_apply, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle.
        loadIntent();
        mLocationClient = new LocationClient(mContext);
        initLocationOption();
        mLocationClient.registerLocationListener(myListener);
        initViews();
        loadData();
        tiArray = new TextImgItem[]{release_status_ti, release_province_ti, release_city_ti,};
        // The header back icon only collapses the suggestion list through onBackPressed; it does
        // not leave the screen.
        mIvBack = (ImageView) view.findViewById(R.id.addr_select_map_header_left_icon);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels pending retries and stops location updates so no callback reaches views that are
        // being destroyed.
        mHandler.removeCallbacks(runnable);
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroyView();
    }

    private void loadIntent() {
        mMUser_level = getArguments().getString(Constant.CONFIG_INTENT_TYPE);
    }

    /**
     * Wires the keyword search, suggestion list, map gestures and geocoder. mListView and
     * mSugAdapter exist before typing can trigger a suggestion, and mSearch is created before the
     * delayed runnable or any map callback uses it.
     */
    private void initViews() {

        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionListener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult result) {
                // A null result, or one without suggestions, empties the data and hides the list
                // instead of leaving old entries on screen.
                if (result == null || result.getAllSuggestions() == null) {
                    mDatas.clear();
                    mListView.setVisibility(View.GONE);
                    return;
                }
                mDatas.clear();
                mDatas.addAll(result.getAllSuggestions());
                mListView.setVisibility(View.VISIBLE);
                mSugAdapter.notifyDataSetChanged();
            }
        };
        mSuggestionSearch.setOnGetSuggestionResultListener(mSuggestionListener);
        mEditText = (EditText) view.findViewById(R.id.addr_select_map_et);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                /**
                 * 未使用
                 */

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /**
                 *
                 *  当输入关键字变化时，动态更新建议列表
                 *
                 */

                if (s.length() <= 0) {
                    // Clearing the field hides the list without sending a request; the old entries
                    // stay in mDatas until the next result replaces them.
                    mListView.setVisibility(View.GONE);
                    return;
                }
                // Each keystroke sends a new request scoped to mCity, the city of the device fix;
                // mCity stays null until onReceiveLocation sets it.
                mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                        .keyword(s.toString()).city(mCity));
            }

            @Override
            public void afterTextChanged(Editable s) {
                /**
                 * 未使用
                 */

            }
        });
        /**
         * 搜索城市内容
         */
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves other
                // actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // Re-sends the current text so that results appear even when the text has not
                    // changed since the last request.
                    mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                            .keyword(mEditText.getText().toString()).city(mCity));
                    return true;
                }
                return false;
            }
        });
        // Each row shows only the suggestion's key text; its coordinates are read from mDatas when
        // the row is tapped.
        mSugAdapter = new CommonAdapter<SuggestionInfo>(mContext, mDatas, R.layout.item_poi_search) {
            @Override
            public void convert(ViewHolder holder, SuggestionInfo item, int position) {
                holder.setText(R.id.poi_search_item_tv_name, item.key);
            }
        };
        mListView = (ListView) view.findViewById(R.id.search_nearby_lv);
        mListView.setAdapter(mSugAdapter);
        /**
         *  查询完毕输出列表到这里，检测地址列表点击事件
         *
         */
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a suggestion hides the list, the open info window and the marker held in
                // mMarker before the new position is shown.
                mListView.setVisibility(View.GONE);
                /**
                 *  隐藏InfoWindow
                 */
                mBaiduMap.hideInfoWindow();
                /**
                 *  清除地图旧标记
                 */
                if (mMarker != null)
                    mMarker.remove();
                // pt is null for suggestions without coordinates; those end here with a toast and
                // no new marker.
                LatLng location = mDatas.get(position).pt;
                if (location == null) {

                    ToastUtil.DisplayToast(mContext, "找不到该结果的位置，请选择其他结果!");
                    return;
                }
                // Both coordinates and slots 7 and 8 are updated from the suggestion.
                mLatitude = location.latitude + "";
                mLongitude = location.longitude + "";
                Constant.personalTailorArray[7] = mLongitude;
                Constant.personalTailorArray[8] = mLatitude;
                /**
                 * 反向地址搜索并显示出来
                 *
                 */
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(location));
                /**
                 * 展示出地图中心标记
                 *
                 * */
                BitmapDescriptor bd = BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_location_big);
                // Marks the suggestion with the large location icon and animates to it at zoom
                // level 16, the same zoom used for taps and for the device fix.
                OverlayOptions option = new MarkerOptions()
                        .position(location)
                        .icon(bd);
                // Keeps the returned overlay in mMarker so the next pick can remove it and
                // showInfoWindow can read its position.
                mMarker = (Marker) (mBaiduMap.addOverlay(option));
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(location, 16f);
                mBaiduMap.animateMapStatus(mapStatusUpdate);
                /**
                 * 生成InfoWindow
                 *
                 */
                showInfoWindow();
            }
        });

        mTvLocateLocation = (TextView) view.findViewById(R.id.addr_select_map_tv_locate_addr);
        mTvLocateDetailLocation = (TextView) view.findViewById(R.id.addr_select_map_tv_locate_detail_addr);


        // The info-window layout is inflated once without a parent and reused as the bitmap source
        // each time showInfoWindow runs.
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_addr_select_map_info_window, null);
        mLlInfoWindow = (LinearLayout) (mView.findViewById(R.id.info_window_parent));
        mMapView = (MapView) view.findViewById(R.id.addr_select_map_mapView);
        mBaiduMap = mMapView.getMap();
        // Touches on the map's first child toggle the outer ScrollView's interception: any action
        // other than ACTION_UP blocks it so dragging pans the map, and ACTION_UP hands scrolling
        // back.
        mMapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    //allow parent to handle touch event
                    base_sv.requestDisallowInterceptTouchEvent(false);
                } else {
                    //disallow parent to handle touch event, then you can scroll the map in scrollView
                    base_sv.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the event unconsumed, so the map still handles the
                // gesture.
                return false;
            }
        });
        /**
         * 点击地图，获取经纬度，并且反向地址解析，更新页面数据
         *
         */

        mBaiduMap.setOnMapClickListener(new OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Hides the old info window and removes the old marker before placing the new one
                // at the tapped point.
                mBaiduMap.hideInfoWindow();
                if (mMarker != null) {
                    mMarker.remove();
                }
                currentPt = latLng;
                mLatitude = currentPt.latitude + "";
                mLongitude = currentPt.longitude + "";
                // The picked place goes into slots 7 and 8, like the device fix in onReceiveLocation.
                Constant.personalTailorArray[7] = mLongitude;
                Constant.personalTailorArray[8] = mLatitude;
                // Unlike a suggestion pick, a tap also passes the coordinate strings to
                // getBaiduCityApi.
                getBaiduCityApi(mLatitude, mLongitude);
                LogsUtil.normal("onMapClick,mLatitude=" + mLatitude + ",mLongitude=" + mLongitude);
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(currentPt));
                LatLng mark_location = new LatLng(currentPt.latitude, currentPt.longitude);
                BitmapDescriptor bd = BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_location_big);
                OverlayOptions oo = new MarkerOptions().position(mark_location).icon(bd);
                mMarker = (Marker) (mBaiduMap.addOverlay(oo));
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(mark_location, 16f);
                mBaiduMap.animateMapStatus(mapStatusUpdate);
                showInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        /**
         *  地图加载完成后再开始定位
         */
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Location updates start only after the map has loaded, so the first fix is drawn
                // on a map that is ready.
                mLocationClient.start();
            }
        });
        /**
         * 反向地址解析的监听
         */
        mSearch = GeoCoder.newInstance();
        // Both reverse-geocode and forward-geocode results are delivered to this fragment's
        // onGetReverseGeoCodeResult and onGetGeoCodeResult.
        mSearch.setOnGetGeoCodeResultListener(this);

        // On a fresh fragment mBDLocation is still null, so one-second polling starts. When a fix
        // is kept from an earlier view of the same fragment, the address is requested at once.
        if (mBDLocation == null) {
            mHandler.postDelayed(runnable, 1 * 1000);
        } else {
            LatLng location = new LatLng(mBDLocation.getLatitude(), mBDLocation.getLongitude());
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(location));
        }
    }

    /**
     * Renders mLlInfoWindow to a bitmap placed at mMarker's position with a y offset of -120 and
     * this fragment as click listener, and stores it in mInfoWindow. mMarker must be set first,
     * and each caller assigns it just before the call.
     */
    protected void showInfoWindow() {
        LatLng ll = mMarker.getPosition();
        mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(mLlInfoWindow), ll, -120, mListener);
    }

    /**
     * Requests high-accuracy bd09ll coordinates, the type the Baidu map draws in, along with
     * address and direction data, with GPS on and a 5000 ms scan interval. Unusable attempts
     * therefore repeat every five seconds until onReceiveLocation gets a usable fix and stops the
     * client.
     */
    private void initLocationOption() {
        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("bd09ll");

        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(5000);

        //需要返回地址信息
        option.setIsNeedAddress(true);

        //需要返回设备方向
        option.setNeedDeviceDirect(true);

        //可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
    }

    /**
     * 定位结果回调
     *
     *
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // Cleared again for a missing or failed fix, so the polling runnable sees null and keeps
        // retrying when the callback delivers no usable location.
        mBDLocation = location;
        // A fix that CommonUtils.isLocated does not accept leaves the client running, so the next
        // 5000 ms scan tries again.
        if (location == null || !CommonUtils.isLocated(location)) {
            mBDLocation = null;
            return;
        }
        mLatitude = location.getLatitude() + "";
        mLongitude = location.getLongitude() + "";
        // The fix's city is shown in shop_city_tv and also scopes later keyword suggestion
        // searches.
        mCity = location.getCity();
        shop_city_tv.setText(mCity + "");
        Constant.personalTailorArray[7] = mLongitude;
        Constant.personalTailorArray[8] = mLatitude;
        LogsUtil.normal("mLatitude=" + mLatitude + ",mLongitude=" + mLongitude + ",mCity=" + mCity);
        /**
         * 设置经纬度数据，作为开始时的显示点。
         */
        mStartLocationData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        // Accuracy comes from the fix radius, and direction is set to 100, for the my-location
        // layer.
        mBaiduMap.setMyLocationData(mStartLocationData);
        /**
         *地图设置中心点
         */
        LatLng location12 = new LatLng(location.getLatitude(), location.getLongitude());
        // First recenters at the current zoom; the later newLatLngZoom update then sets zoom 16 on
        // the same point.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(location12);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
        /**
         *  根据经纬度进行反向地址查询，完成后系统会调用onGetReverseGeoCodeResult方法
         */
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(location12));
        LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
        BitmapDescriptor bd = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_location_big);
        OverlayOptions option = new MarkerOptions()
                .position(ll)
                .icon(bd);
        // Stores the device-fix marker in mMarker, so a later tap or suggestion pick removes it.
        mMarker = (Marker) (mBaiduMap.addOverlay(option));
        MapStatusUpdate mapStatusUpdate1 = MapStatusUpdateFactory.newLatLngZoom(ll, 16f);
        mBaiduMap.animateMapStatus(mapStatusUpdate1);
        showInfoWindow();
        // One usable fix is enough; stopping ends the periodic 5000 ms scans.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    /**
     * 地址解析的回调方法，用于更新本页面上的地址
     * @param result
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
        }
        // For a forward-geocode result, both address views show the returned address.
        mTvLocateLocation.setText(result.getAddress());
        mTvLocateDetailLocation.setText(result.getAddress());
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        /**
         * 检测反向地址解析的回调方法，已经获取到了反向地址列表，目的是用于跟新本页面上的地址部局
         */

        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.DisplayToast(mContext, "抱歉,未能找到结果!");
        }
        List<PoiInfo> poiList = result.getPoiList();
        // The short line shows the first listed POI name and falls back to the business circle
        // when the result has no POIs; the detail line gets the full formatted address.
        if (poiList != null && poiList.size() > 0)
            mTvLocateLocation.setText(result.getPoiList().get(0).name);
        else
            mTvLocateLocation.setText(result.getBusinessCircle());
        mTvLocateDetailLocation.setText(result.getAddress());
    }

    @Override
    public void onInfoWindowClick() {
        Intent intent = new Intent();
        intent.putExtra("address_extra", mTvLocateLocation.getText().toString());
        intent.putExtra("city", mCity);
        // Coordinates are added only when a marker exists; without one the intent carries only the
        // address and city.
        if (mMarker != null) {
            intent.putExtra("lat_lng_extra_lat", mMarker.getPosition().latitude);
            intent.putExtra("lat_lng_extra_lng", mMarker.getPosition().longitude);
        }
        ToastUtil.DisplayToast(mContext, "点击了确认!");
    }

    /**
     * Called by the header back icon; it only collapses a visible suggestion list and does nothing
     * otherwise.
     */
    public void onBackPressed() {
        /**
         * 点击后退时关闭地址列表
         */
        if (mListView.getVisibility() == View.VISIBLE)
            mListView.setVisibility(View.GONE);
    }

    /**
     * Type 0 opens the category list requested in loadData; a pick fills release_status_ti and
     * m_categoryId.
     */
    @OnClick(R.id.release_status_ti)
    public void selectStatus() {
        showSelectDialog((List<T>) mFirstCategorysBeanList, mContext, 0);
    }

    @OnClick(R.id.release_province_ti)
    public void selectProvince() {
        // Type 1 shows the provinces; a pick also requests that province's cities.
        showSelectDialog((List<T>) mProvincesBeanList, mContext, 1);
    }

    @OnClick(R.id.release_city_ti)
    public void selectCity() {
        // mProvinceId stays "" until a province is chosen in the type-1 dialog, so the city list
        // cannot open before its province is known.
        if (mProvinceId.isEmpty()) {
            ToastUtil.DisplayToast(mContext, "请先选择省份!");
            return;
        }
        release_province_ti.getText();
        // mCityListBean is filled from the code 205 response that follows a province choice.
        showSelectDialog((List<T>) mCityListBean, mContext, 2);
    }

    /**
     * Shows a centred dialog listing Datalist. The type picks which tiArray item receives the
     * chosen text and which id field is set, so the list passed must be the one that type reads by
     * position.
     */
    private void showSelectDialog(List<T> Datalist, final Context mContext, final int type) {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        // Content is set after show(), because AlertDialog builds its own layout when first shown
        // and would replace a view set earlier.
        dialog.show();
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        View dialogView = View.inflate(mContext, R.layout.dialog_select_list, null);
        window.setContentView(dialogView);
        TextView dialog_title_tv = (TextView) dialogView.findViewById(R.id.dialog_title_tv);
        TextView dialog_cancel_tv = (TextView) dialogView.findViewById(R.id.dialog_cancel_tv);
        ListView dialog_lv = (ListView) dialogView.findViewById(R.id.dialog_lv);
        final SelectorLvAdapter adapter = new SelectorLvAdapter(mContext, Datalist);
        dialog_lv.setAdapter(adapter);
        dialog_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Labels the matching selector item with the chosen entry's toString().
                tiArray[type].setText(adapter.getItem(position).toString());
                if (type == 0) {
                    // The position indexes the same list that was passed in for this type; for
                    // example, the third category row maps to mFirstCategorysBeanList.get(2).
                    m_categoryId = mFirstCategorysBeanList.get(position).getId() + "";
                } else if (type == 1) {
                    mProvinceId = mProvincesBeanList.get(position).getId() + "";
                    // Choosing a province asks for its cities; until that response arrives,
                    // mCityListBean still holds the previous province's list, or null.
                    AppClient.getCitysListFromProvince(mProvinceId, OSApplyBFrag.this);
                } else if (type == 2) {
                    mCityId = mCityListBean.get(position).getId() + "";
                    isShowDialog = false;
                }
                dialog.dismiss();
            }

            @Override
            public void onItemSubViewClick(int position, int viewID) {
            }
        });
    }

    /**
     * Copies the form into slots 0 to 6 of Constant.personalTailorArray before validating, so the
     * shared array is updated even when a check fails and the method returns.
     */
    @OnClick(R.id.next_btn)
    public void jumpToNext() {
        Constant.personalTailorArray[0] = shop_code_et.getEditableText().toString();
        Constant.personalTailorArray[1] = shop_name_et.getEditableText().toString();
        Constant.personalTailorArray[2] = shop_phone_et.getEditableText().toString();
        Constant.personalTailorArray[3] = shop_contact_et.getEditableText().toString();
        // Slots 4 and 5 hold the category id and city id that are checked below.
        Constant.personalTailorArray[4] = m_categoryId;
        Constant.personalTailorArray[5] = mCityId;
        Constant.personalTailorArray[6] = shop_addr_detail_et.getEditableText().toString();

        // The name and Alipay fields are not stored in the shared array; they travel only as
        // intent extras.
        String shop_my_name = shop_my_name_et.getEditableText().toString();
        String shop_my_alipay = shop_my_alipay_et.getEditableText().toString();

        // Checks run in order: the four shop fields, then name and Alipay, then an 11-character
        // phone, then category and city. The first failure shows its toast and returns; for
        // example "0123456789" has 10 characters and is rejected.
        if (TextUtils.isEmpty(Constant.personalTailorArray[0]) || TextUtils.isEmpty(Constant.personalTailorArray[1]) || TextUtils.isEmpty(Constant.personalTailorArray[2]) || TextUtils.isEmpty(Constant.personalTailorArray[3])) {
            ToastUtil.DisplayToast(mContext, "填写信息不能为空!");
            return;
        } else if (TextUtils.isEmpty(shop_my_name) || TextUtils.isEmpty(shop_my_alipay)) {
            ToastUtil.DisplayToast(mContext, "填写信息不能为空!");
            return;
        } else if (Constant.personalTailorArray[2].length() != 11) {
            ToastUtil.DisplayToast(mContext, "请填写正确的手机号!");
            return;
        }

        if (TextUtils.isEmpty(Constant.personalTailorArray[4])) {
            ToastUtil.DisplayToast(mContext, "请选择分类");
            return;
        } else if (TextUtils.isEmpty(Constant.personalTailorArray[5])) {
            ToastUtil.DisplayToast(mContext, "请选择城市");
            return;
        }

        if (Constant.personalTailorArray[2].length() != 11) {
            ToastUtil.DisplayToast(mContext, "请填写正确的手机号!");
            return;
        }
        Intent intent = new Intent(mContext, OpenApplyIdentityActivity.class);
        // Apply type 2 is passed along with the name and Alipay text as the card name and card id
        // extras.
        intent.putExtra(Constant.CONFIG_INTENT_APPLY_TYPE, 2);
        intent.putExtra(Constant.CONFIG_INTENT_CARD_NAME, shop_my_name);
        intent.putExtra(Constant.CONFIG_INTENT_CARD_ID, shop_my_alipay);
        startActivity(intent);
    }

    /**
     * The three ids start as "" rather than null, so isEmpty and TextUtils.isEmpty checks work
     * before any selection.
     */
    private String m_categoryId = "";
    private String mProvinceId = "";
    private String mCityId = "";
    /**
     * Root of the inflated info-window layout; mLlInfoWindow is looked up inside it.
     */
    private View mView;

    /**
     * Responses to the requests started here arrive tagged with a code, and each recognised code
     * is parsed with Gson; codes 235, 240 and 205 fill the category, province and city lists the
     * selectors read.
     */
    @Override
    public void getResult(String result, int code) {
        super.getResult(result, code);
        Log.i("TTSS", "result=" + result);
        if (code == 232) {
            try {
                BMCityBean mBMCityBean = new Gson().fromJson(result, BMCityBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 235 is the category list and 240 the province list of the first two selectors.
        if (code == 235) {
            mFirstCategorysBeanList = new Gson().fromJson(result, LineCategoryLableBean.class).getData();
        } else if (code == 240) {
            mProvincesBeanList = new Gson().fromJson(result, ProvinceBean.class).getData();
        }
        // City list for the chosen province; a null parse leaves the previous list in place.
        if (code == 205) {
            try {
                CityShopApplyBean mCityShopApplyBean = new Gson().fromJson(result, CityShopApplyBean.class);
                if (mCityShopApplyBean != null) {
                    mCityListBean = mCityShopApplyBean.getData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the stored user's id and token to request the category list with arguments "1" and "",
     * then requests the province list with this fragment as the callback, so that response comes
     * back through getResult.
     */
    private void loadData() {
        // getUser() must return a stored user here, since its id and token are read without a
        // check.
        User user = SharePreferenceUtils.getInstance(mContext).getUser();
        getLineShopCategoriesInfoApi(user.getmId(), user.getmToken(), "1", "");
        AppClient.getProvinceList(this);
    }
}
