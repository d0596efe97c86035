/*
 * Screen for editing a shop's details: text fields for the shop, a Baidu map for choosing its
 * location, one photo upload and a submit button. The location can come from the first usable GPS
 * fix, from a tap on the map, or from a search suggestion. Each of these updates the latitude and
 * longitude strings and the shared static array Constant.LineShopInfoTailArray, then
 * reverse-geocodes the point to fill the address labels. Submitting copies the form into slots 0
 * to 3 of that array and posts slots 1 to 6 together with the uploaded image value. All network
 * answers come back through getResult, keyed by request code. An EventBus "EVENT_SUCCESS" event
 * closes the screen.
 */
package com.jalvevex.kanbaijia.activity.shop.open_shop;

import android.app.Activity;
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
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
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
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.adpter.CommonAdapter;
import com.jalvevex.kanbaijia.adpter.SelectorLvAdapter;
import com.jalvevex.kanbaijia.adpter.ViewHolder;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.LineCategoryLableBean;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.selfview.photepicker.utils.PhotoPickerIntent;
import com.jalvevex.kanbaijia.util.CommonUtils;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * T only types the list handed to showSelectDialog. The activity is its own location listener,
 * info-window click listener and geocoder result listener.
 */
public class ModifyLineShopActivity<T> extends BaseActivity implements BDLocationListener, InfoWindow.OnInfoWindowClickListener, OnGetGeoCoderResultListener {

    private ImageView mIvBack;
    private EditText mEditText;
    private MapView mMapView;
    private ListView mListView;
    /**
     * The adapter is bound to the mDatas instance below, so suggestion results must be copied into
     * that same list and never replace it.
     */
    private CommonAdapter<SuggestionResult.SuggestionInfo> mSugAdapter = null;
    private ArrayList<SuggestionResult.SuggestionInfo> mDatas = new ArrayList<>();
    private SuggestionSearch mSuggestionSearch = null;
    public LocationClient mLocationClient = null;
    public GeoCoder mSearch = null;
    private BaiduMap mBaiduMap;
    private TextView mTvLocateLocation;
    /**
     * City from the last usable fix. It scopes every suggestion search and stays null until a fix
     * arrives.
     */
    private String mCity;
    private MyLocationData mStartLocationData = null;
    private View mView;
    private LinearLayout mLlInfoWindow;
    private Marker mMarker;
    private InfoWindow mInfoWindow;
    private TextView mTvLocateDetailLocation;
    /**
     * Passed to every InfoWindow built in showInfoWindow, so taps on it reach onInfoWindowClick.
     */
    private InfoWindow.OnInfoWindowClickListener mListener = this;
    /**
     * Coordinates are kept as decimal strings because they are written into the string slots 5 and
     * 6 of the shared array.
     */
    private String mLongitude;
    private String mLatitude;
    private LatLng currentPt;
    public BDLocationListener myListener = this;
    /**
     * Holds only a usable fix. onReceiveLocation sets it back to null on a null or failed fix,
     * which keeps the polling runnable waiting.
     */
    private BDLocation mBDLocation;
    /**
     * Created with the no-argument constructor while the activity is being built on the main
     * thread, so posted runnables run on the UI thread.
     */
    public Handler mHandler = new Handler() {
    };
    private OnGetSuggestionResultListener mSuggestionListener;
    /**
     * Polls once a second until a location fix with non-zero latitude and longitude has arrived,
     * then reverse-geocodes it. With no fix the loop keeps re-posting itself until onDestroy
     * removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mBDLocation != null && mBDLocation.getLatitude() != 0 && mBDLocation.getLongitude() != 0) {
                LatLng latLng = new LatLng(mBDLocation.getLatitude(), mBDLocation.getLongitude());
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            } else {
                // The runnable re-posts itself through its own field, so exactly one instance is
                // queued at a time and removeCallbacks can cancel it.
                mHandler.postDelayed(runnable, 1000);
            }
        }
    };
    private String mCityName;
    @BindView(R.id.shop_name_et)
    EditText shop_name_et;
    @BindView(R.id.shop_phone_et)
    EditText shop_phone_et;
    @BindView(R.id.shop_contact_et)
    EditText shop_contact_et;
    @BindView(R.id.upload_mdzp_iv)
    ImageView upload_mdzp_iv;
    /**
     * Loaded in initView at the end of onCreate. The photo upload and submit paths read its id and
     * token without a null check.
     */
    private User mUser=null;
    @BindView(R.id.shop_city_tv)
    TextView shop_city_tv;
    @BindView(R.id.shop_addr_detail_et)
    EditText shop_addr_detail_et;
    @BindView(R.id.next_btn)
    Button next_btn;
    @BindView(R.id.base_sv)
    ScrollView base_sv;

    private String mMUser_level;
    private ArrayList<String> curPhoto=null;
    /**
     * Server value stored from a successful upload in getResult. jumpToNext refuses to submit
     * while it is empty.
     */
    private String mLineShopImg;
    /**
     * Only REQUESTCODE_TYPE_MDZP is matched in onActivityResult. REQUESTCODE_TYPE_DNZP is only
     * passed to showSelectDialog.
     */
    private static final int REQUESTCODE_TYPE_MDZP =0;
    private static final int REQUESTCODE_TYPE_DNZP =1;
    private static final int REQUESTCODE_TYPE_YYZZ =2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_farm_info);
        // Binding must come before initViews, because the map touch listener uses the bound
        // base_sv.
        ButterKnife.bind(this);
        // Registration here is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle("信息修改", 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        loadIntent();
        // The client must exist and be configured before initViews, because the map-loaded
        // callback registered there calls mLocationClient.start().
        mLocationClient = new LocationClient(this);     //声明LocationClient类
        initLocationOption();
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        initViews();
        initView();

    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    /**
     * Opens the photo picker limited to one photo. The choice returns to onActivityResult under
     * REQUESTCODE_TYPE_MDZP.
     */
    @OnClick(R.id.upload_mdzp_iv)
    public void uploadMdzp() {
        PhotoPickerIntent intent =new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        startActivityForResult(intent, REQUESTCODE_TYPE_MDZP);
    }

    /**
     * Shows a centered dialog whose list is filled by SelectorLvAdapter from data. The dialog is
     * shown before its window content is set, because an AlertDialog installs its own layout when
     * first shown, and that layout would replace content set earlier.
     */
    private void showSelectDialog(List<T> data, Context context, final int request_code) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        View view=View.inflate(context, R.layout.dialog_select_list, null);
        window.setContentView(view);
        TextView dialog_title_tv= (TextView) view.findViewById(R.id.dialog_title_tv);
        TextView  dialog_cancel_tv= (TextView) view.findViewById(R.id.dialog_cancel_tv);
        ListView  dialog_lv= (ListView) view.findViewById(R.id.dialog_lv);

        SelectorLvAdapter adapter= new SelectorLvAdapter<T>(context,data);
        dialog_lv.setAdapter(adapter);

        // Cancel only dismisses the dialog. Nothing is stored.
        dialog_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
            }
            @Override
            public void onItemSubViewClick(int pos, int id) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.normal("requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data);
        // A cancelled picker, or any other request code, falls through and does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUESTCODE_TYPE_MDZP) {//门店照片
            if (data == null) {
                return;
            }
            // The picker returns absolute file paths under "SELECTED_PHOTOS". Only the first one
            // is used.
            curPhoto = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (curPhoto.size() > 0) {
                upload_mdzp_iv.setVisibility(View.VISIBLE);

                ImageLoader.getInstance().displayImage("file://" + curPhoto.get(0), upload_mdzp_iv);
                m_select = 0;
                // The progress dialog stays up until getResult, which closes it before looking at
                // the request code.
                showProcessDialog();
                postUploadPictureApi(mUser.getmId(),mUser.getmToken(),curPhoto.get(0), Constant.UPLOAD_TYPE_SHOP_APPLY,this);
            }
        }
    }


    /**
     * Called on the main thread by EventBus. "EVENT_SUCCESS" is the action getResult passes to the
     * success dialog after a submit, so that flow ends by closing this screen.
     */
    public void onEventMainThread(EventBean event) {
       if (event.getAction().equals("EVENT_SUCCESS")) {
           finish();
       }
    }

    private void initViews() {
        mIvBack = (ImageView) findViewById(R.id.addr_select_map_header_left_icon);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyLineShopActivity.this.onBackPressed();
            }
        });
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionListener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult res) {
                // A null response or a null suggestion list clears the stored suggestions and
                // hides the list, rather than showing stale entries.
                if (res == null || res.getAllSuggestions() == null) {
                    mDatas.clear();
                    mListView.setVisibility(View.GONE);
                    return;
                }
                // The list is refilled in place and the adapter is told afterwards, so the
                // ListView never sees a list changed without notice.
                mDatas.clear();
                mDatas.addAll(res.getAllSuggestions());
                mListView.setVisibility(View.VISIBLE);
                mSugAdapter.notifyDataSetChanged();
            }
        };
        mSuggestionSearch.setOnGetSuggestionResultListener(mSuggestionListener);
        mEditText = (EditText) findViewById(R.id.addr_select_map_et);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text only hides the list. mDatas keeps the old entries until the
                // next result.
                if (s.length() <= 0) {
                    mListView.setVisibility(View.GONE);
                    return;
                }
                // Each keystroke sends a new request scoped to mCity, which is null before the
                // first fix.
                mSuggestionSearch
                        .requestSuggestion(new SuggestionSearchOption().keyword(s.toString()).city(mCity));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is handled. The keyboard is hidden, then the same
                // request as typing is re-sent for the current text. Other actions return false so
                // the default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    InputMethodManager manager = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                    }

                    //开始搜索

                    mSuggestionSearch
                            .requestSuggestion(new SuggestionSearchOption().keyword(mEditText.getText().toString()).city(mCity));


                    return true;
                }
                return false;
            }
        });
        // Each row shows only the suggestion's key text.
        mSugAdapter = new CommonAdapter<SuggestionResult.SuggestionInfo>(this, mDatas, R.layout.item_poi_search) {
            @Override
            public void convert(ViewHolder helper, SuggestionResult.SuggestionInfo item, int position) {
                helper.setText(R.id.poi_search_item_tv_name, item.key);
            }
        };


        mListView = (ListView) findViewById(R.id.search_nearby_lv);
        mListView.setAdapter(mSugAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is hidden and any open info window and old marker are removed first, so
                // at most one marker is on the map.
                mListView.setVisibility(View.GONE);

                mBaiduMap.hideInfoWindow();
                if (mMarker != null) {
                    mMarker.remove();
                }
                // Some suggestions carry no point. These are rejected with a toast, and the shared
                // array and the labels stay unchanged.
                LatLng latLng = mDatas.get(position).pt;
                if (latLng == null) {
                    ToastUtil.DisplayToast(ModifyLineShopActivity.this, "找不到该结果的位置，请选择其他结果!");
                    return;
                }
                // Latitude, longitude and the shared array slots 5 and 6 are updated here, as for
                // map taps and location fixes.
                mLatitude = "" + latLng.latitude;
                mLongitude = "" + latLng.longitude;
                Constant.LineShopInfoTailArray[5] = mLongitude;
                Constant.LineShopInfoTailArray[6] = mLatitude;

                // The result arrives in onGetReverseGeoCodeResult, which rewrites both address
                // labels.
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));

                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_location_big);
                MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmapDescriptor);
                mMarker = (Marker) mBaiduMap.addOverlay(option);
                // The map centers on the chosen point at zoom level 16, the same level used for
                // map taps and location fixes.
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(latLng, 16f);
                mBaiduMap.animateMapStatus(update);
                // Must come after mMarker is assigned, because showInfoWindow reads its position.
                showInfoWindow();

            }
        });


        mTvLocateLocation = (TextView) findViewById(R.id.addr_select_map_tv_locate_addr);
        mTvLocateDetailLocation = (TextView) findViewById(R.id.addr_select_map_tv_locate_detail_addr);
        mView = LayoutInflater.from(this).inflate(R.layout.layout_addr_select_map_info_window, null);
        mLlInfoWindow = (LinearLayout) mView.findViewById(R.id.info_window_parent);
        mMapView = (MapView) findViewById(R.id.addr_select_map_mapView);
        mBaiduMap = mMapView.getMap();
        // The listener sits on the MapView's first child. While a finger is down or moving, the
        // enclosing ScrollView is asked not to intercept, so drags pan the map instead of
        // scrolling the form. ACTION_UP releases that request.
        mMapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
//告诉上层组件不需要拦截事件
                    base_sv.requestDisallowInterceptTouchEvent(false);
                } else {
                    //告诉上层组件不要拦截事件
                    base_sv.requestDisallowInterceptTouchEvent(true);
                }

                // Returning false leaves the event unconsumed, so the map still gets every touch.
                return false;
            }
        });

        /**
         * 设置地图单击事件监听器
         */
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            /** 地图单击事件回调函数 */
            @Override public void onMapClick(LatLng point) {
                // A tap follows the same steps as picking a suggestion, with one addition:
                // getBaiduCityApi is called with the tapped latitude and longitude strings.
                mBaiduMap.hideInfoWindow();
                if (mMarker != null) {
                    mMarker.remove();
                }
                currentPt = point;
                mLatitude = "" + currentPt.latitude;
                mLongitude = "" + currentPt.longitude;
                Constant.LineShopInfoTailArray[5] = mLongitude;
                Constant.LineShopInfoTailArray[6] = mLatitude;
                getBaiduCityApi(mLatitude,mLongitude);
                LogsUtil.normal("onMapClick,mLatitude="+mLatitude+",mLongitude="+mLongitude);
                mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(currentPt));

                LatLng latLng = new LatLng(currentPt.latitude,currentPt.longitude);
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_location_big);
                MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmapDescriptor);
                mMarker = (Marker) mBaiduMap.addOverlay(option);
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(latLng, 16f);
                mBaiduMap.animateMapStatus(update);

                showInfoWindow();
            }

            /**
             * 地图内 Poi 单击事件回调函数
             *
             * @param mapPoi 点击的 poi 信息
             */
            @Override public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves POI taps to the map's default handling. They do not move
                // the marker.
                return false;
            }
        });

        // Location updates start only after the map has loaded, so the first fix can be drawn at
        // once.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mLocationClient.start();
            }
        });
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        // With no usable fix yet, polling starts. It reverse-geocodes the fix once one arrives.
        if (mBDLocation == null) {
            mHandler.postDelayed(runnable, 1000);
        } else {
            LatLng latLng = new LatLng(mBDLocation.getLatitude(), mBDLocation.getLongitude());
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        }
    }

    protected void showInfoWindow() {
        // Each caller assigns mMarker before calling, so the marker is never null here.
        LatLng ll = mMarker.getPosition();
        //创建InfoWindow
        mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(mLlInfoWindow), ll, -120, mListener);
    }

    private void initLocationOption() {
        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode lets the client use both GPS and network positioning.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll coordinates match the Baidu map these points are drawn on. A 5000 ms scan span
        // asks for repeated fixes, but the listener stops the client after the first usable one.
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        // Address data is requested so that getCity on each fix can supply the city text.
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
    }


    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Stored before the null check, so a null callback clears any earlier fix and the polling
        // runnable will keep waiting. A failed fix clears it too.
        this.mBDLocation = bdLocation;
        // A null callback has already cleared mBDLocation above and returns with nothing else
        // changed.
        if (bdLocation == null) {
            return;
        }
        // Fixes that CommonUtils.isLocated rejects are treated like a null fix.
        if (!CommonUtils.isLocated(bdLocation)) {
            this.mBDLocation = null;
            return;
        }
        mLatitude = "" + bdLocation.getLatitude();
        mLongitude = "" + bdLocation.getLongitude();
        mCity = bdLocation.getCity();
        shop_city_tv.setText(""+mCity);
        // Slot 4 takes the city straight from the fix. Slots 5 and 6 take the longitude and the
        // latitude, in that order, as in the other two location paths.
        Constant.LineShopInfoTailArray[4] =bdLocation.getCity();
        Constant.LineShopInfoTailArray[5] =mLongitude;
        Constant.LineShopInfoTailArray[6] =mLatitude;
        LogsUtil.normal("mLatitude="+mLatitude+",mLongitude="+mLongitude+",mCity="+mCity);
        // The blue-dot data uses the fix radius as accuracy and a fixed direction of 100.
        mStartLocationData = new MyLocationData.Builder().accuracy(bdLocation.getRadius())
                .direction(100).latitude(bdLocation.getLatitude()).longitude(bdLocation.getLongitude()).build();
        mBaiduMap.setMyLocationData(mStartLocationData);
        LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        // Two animations run on the same point. The later zoom-16 update takes over from the plain
        // pan.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.animateMapStatus(update);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
        LatLng latLng = new LatLng(bdLocation.getLatitude(),bdLocation.getLongitude());
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_location_big);
        MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmapDescriptor);
        mMarker = (Marker) mBaiduMap.addOverlay(option);
        MapStatusUpdate update1 = MapStatusUpdateFactory.newLatLngZoom(latLng, 16f);
        mBaiduMap.animateMapStatus(update1);

        showInfoWindow();
       // Stopping the client after the first usable fix means the 5000 ms scan span yields only
       // one handled location per start.
       if (mLocationClient!=null) {
           mLocationClient.stop();
       }
    }


    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // A null result or any error code shows a toast and leaves the labels unchanged.
        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.DisplayToast(this, "抱歉,未能找到结果!");
            return;
        }
        mTvLocateLocation.setText(geoCodeResult.getAddress());
        mTvLocateDetailLocation.setText(geoCodeResult.getAddress());


    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.DisplayToast(this, "抱歉,未能找到结果!");
            return;
        }
        // The short label prefers the name of the first nearby POI and falls back to the business
        // circle. The detail label always gets the full address, which jumpToNext later puts in
        // front of the typed detail address.
        List<PoiInfo> poiInfos = reverseGeoCodeResult.getPoiList();
        if (poiInfos != null && poiInfos.size() > 0) {
            mTvLocateLocation.setText(reverseGeoCodeResult.getPoiList().get(0).name);
        } else {
            mTvLocateLocation.setText(reverseGeoCodeResult.getBusinessCircle());
        }
        mTvLocateDetailLocation.setText(reverseGeoCodeResult.getAddress());

    }

    @Override
    public void onInfoWindowClick() {
        // The chosen address, city and marker coordinates are put into an intent under the keys
        // shown. The coordinates are added only when a marker exists.
        Intent intent = new Intent();
        intent.putExtra("address_extra", mTvLocateLocation.getText().toString());
        intent.putExtra("city", mCity);
        if (mMarker != null) {
            intent.putExtra("lat_lng_extra_lat", mMarker.getPosition().latitude);
            intent.putExtra("lat_lng_extra_lng", mMarker.getPosition().longitude);
        }
        ToastUtil.DisplayToast(this, "点击了确认!");
    }

    /**
     * Back first hides an open suggestion list; with no list open it closes the screen. The
     * header back icon also routes here.
     */
    @Override
    public void onBackPressed() {
        // The suggestion list takes priority. One press hides it, and only the next press runs the
        // default back handling.
        if (mListView.getVisibility() == View.VISIBLE) {
            mListView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.next_btn)
    public void jumpToNext() {
        // Slots 0 to 3 take the shop name, phone, contact and typed detail address. The later
        // slots 4 to 6 keep whatever the last location path stored.
        Constant.LineShopInfoTailArray[0] = shop_name_et.getEditableText().toString();
        Constant.LineShopInfoTailArray[1] = shop_phone_et.getEditableText().toString();
        Constant.LineShopInfoTailArray[2] = shop_contact_et.getEditableText().toString();
        Constant.LineShopInfoTailArray[3] = shop_addr_detail_et.getText().toString();
        // Phone, contact and detail address must be non-empty. The shop name is not checked.
        if (!TextUtils.isEmpty(Constant.LineShopInfoTailArray[1])
                && !TextUtils.isEmpty(Constant.LineShopInfoTailArray[2])
                && !TextUtils.isEmpty(Constant.LineShopInfoTailArray[3])) {
            // Slot 3 is rebuilt as the geocoded detail label, a space, then the typed text. For
            // example, a label "X Road 1" and the input "Room 2" give "X Road 1 Room 2".
            Constant.LineShopInfoTailArray[3]=mTvLocateDetailLocation.getText()+" "+shop_addr_detail_et.getText().toString();
            // The phone must be exactly 11 characters. For example, a 10-digit entry fails here
            // after slot 3 has already been rewritten.
            if (Constant.LineShopInfoTailArray[1].length()!=11) {
                ToastUtil.DisplayToast(this,"请填写正确的手机号!");
                return;
            }
            // The shop photo must have been uploaded successfully first, because only then does
            // getResult store mLineShopImg.
            if (TextUtils.isEmpty(mLineShopImg)){
                ToastUtil.DisplayToast(this,"请上传商户头像");
                return;
            }
            // The shared array is copied first, so later changes to the static slots cannot affect
            // the values being posted.
            String [] vaueArray = new String[Constant.LineShopInfoTailArray.length];
            for (int i = 0; i <vaueArray.length ; i++) {
                vaueArray[i] =Constant.LineShopInfoTailArray[i];
                LogsUtil.normal("vaueArray[i]"+i+vaueArray[i]);
            }
            // The request gets the user id and token, then an empty string, then slots 1 to 6 in
            // order, then the uploaded image value. Slot 0 is not passed.
            postModShopApplyApi(mUser.getmId(),mUser.getmToken(),"",vaueArray[1],vaueArray[2],vaueArray[3]
                    ,vaueArray[4],vaueArray[5],vaueArray[6],mLineShopImg);

        } else {
            ToastUtil.DisplayToast(this, "填写信息不能为空!");
        }
    }


    @Override
    public void onResume() {
        // The Baidu MapView needs the activity's resume and pause forwarded to it so it can start
        // and stop drawing.
        mMapView.onResume();
        super.onResume();
    }

    /**
     * 管理生命周期,百度sdk内部会处理
     */
    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The pending runnable is removed and the geocoder, location client and map view are
        // released here. The suggestion search is not.
        super.onDestroy();
        // Removing the callback stops the once-a-second polling loop from running after the screen
        // is gone.
        mHandler.removeCallbacks(runnable);
        mSearch.destroy();
        if (mLocationClient !=null) {
            mLocationClient.stop();
        }
        mMapView.onDestroy();
        // The map references are cleared once the map view is destroyed. No method may touch the
        // map after onDestroy.
        mMapView = null;
        if (mBaiduMap != null) {
            mBaiduMap = null;
        }
        EventBus.getDefault().unregister(this);
    }
    /**
     * Reset to 0 before each upload and written only to the log in getResult.
     */
    private int m_select = 0;

    /**
     * Handles network replies by request code. The progress dialog is closed for every reply
     * before any branch runs, so an unmatched code still dismisses it.
     */
    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        Log.i("TTSS", "result=" + result+",m_select="+m_select);
        closeProcessDialog();
        Gson gson =new Gson();
        // A reply under 269 stores the upload result only when its code equals "000". Any other
        // code leaves mLineShopImg unchanged, so submit stays blocked.
        if (requestCode==269) {
                try {
                    ReasultBean vo = gson.fromJson(result, ReasultBean.class);
                    if (null != vo && vo.getCode().equals("000")) {
                        ToastUtil.DisplayToast(this, "图片上传成功!");
                        mLineShopImg=vo.getData();
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(this, "错误的返回内容!\n" + e.getMessage());
                    e.printStackTrace();
                }
        }
        // Any parsed reply under 233 opens the success dialog with the reply's data text. Its
        // "EVENT_SUCCESS" action is the one onEventMainThread finishes on.
        if(requestCode==233){
            try {
                LogsUtil.normal("开店申请提交结果:"+result);
                ReasultBean reasultBean= gson.fromJson(result,ReasultBean.class);
                if (reasultBean!=null) {

                    DialogUtil.showSuccessDialog(ModifyLineShopActivity.this,reasultBean.getData(),"EVENT_SUCCESS");

                }
            } catch (Exception e) {
                ToastUtil.DisplayToastDebug(this, "错误的返回内容!\n" + e.getMessage());
                e.printStackTrace();
            }
        }
        // Under 405 the reply's "data" string is shown as a toast. A null reply gets a fixed
        // toast, and malformed JSON is only logged.
        if(requestCode==405){
            if (result!=null) {
                try {
                    ToastUtil.DisplayToast(this,""+new JSONObject(result).getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
        // Under 235 the category list is cast without a check to List<T> and shown in the
        // selection dialog, tagged REQUESTCODE_TYPE_DNZP.
        if(requestCode==235){

            try {
                LineCategoryLableBean vo = gson.fromJson(result, LineCategoryLableBean.class);
                if (null != vo) {
                    showSelectDialog((List<T>) vo.getData(),this,REQUESTCODE_TYPE_DNZP);
                }
            } catch (Exception e) {
                ToastUtil.DisplayToastDebug(this, "错误的返回内容!\n" + e.getMessage());
                e.printStackTrace();
            }

        }
        }

    private void loadIntent() {
    }


}
