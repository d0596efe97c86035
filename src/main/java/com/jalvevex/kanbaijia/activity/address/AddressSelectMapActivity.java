/*
 * Lets the user pick a point on a Baidu map and hands it back to the caller. onCreate builds the
 * map view, a geocoder and a location client, and the client starts only when the map reports it
 * has loaded. The first good fix fills mProvince and mCity, then goes through mark(), the same
 * path a map tap takes. mark() keeps one marker, recentres the map and asks for a reverse geocode,
 * whose answer fills the two text views. confirm() reads the title text and the marker position
 * back, and onDestroy releases the client, the geocoder and the map view.
 */
package com.jalvevex.kanbaijia.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.IntentBundleKey;
import com.jalvevex.kanbaijia.util.CommonUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import java.util.List;

/**
 * 地图选点: the device location is marked on the map once the map has loaded; a tap on the map
 * moves the mark. Each mark is reverse-geocoded to show its place and address. Confirming returns
 * RESULT_OK with the place (address_extra), the located province and city, and the mark's
 * coordinates (lat_lng_extra_lat / lat_lng_extra_lng), as AddAddressActivity reads them.
 */
public class AddressSelectMapActivity extends BaseActivity implements BDLocationListener, OnGetGeoCoderResultListener {
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    private GeoCoder mSearch;
    /**
     * Null until the first fix or tap. confirm() returns nothing while it is null, and its
     * position is the point returned.
     */
    private Marker mMarker;
    private TextView locate_tv, locate_detail_tv;
    /**
     * Filled only by onReceiveLocation. A tap leaves them unchanged, and they stay null if no fix
     * arrived.
     */
    private String mProvince;
    private String mCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_select_map);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        setBaseTitle("选择位置", 0);
        locate_tv = (TextView) findViewById(R.id.select_map_locate_tv);
        locate_detail_tv = (TextView) findViewById(R.id.select_map_locate_detail_tv);
        findViewById(R.id.select_map_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        // The map is added in code: the layout holds only framework widgets.
        mMapView = new MapView(this, null);
        ((FrameLayout) findViewById(R.id.select_map_container)).addView(mMapView);
        mBaiduMap = mMapView.getMap();
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll is the coordinate type the Baidu map draws in, so fix coordinates go straight
        // into a LatLng without conversion.
        option.setCoorType("bd09ll");
        // Required for getProvince() and getCity() on the fix to carry values.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mark(latLng);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // A tap on a map POI label arrives here instead of onMapClick. Returning false
                // means such taps do not move the mark.
                return false;
            }
        });
        // Locating starts once the map can take the mark.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mLocationClient.start();
            }
        });
    }

    /** Moves the mark to the point, centres the map on it and looks up its address. */
    private void mark(LatLng point) {
        // The old overlay is removed first, so only one marker is on the map and mMarker always
        // refers to it.
        if (mMarker != null) {
            mMarker.remove();
        }
        // addOverlay returns an Overlay. The cast holds because the options passed are
        // MarkerOptions.
        mMarker = (Marker) mBaiduMap.addOverlay(new MarkerOptions().position(point)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_big)));
        // Zoom 16 is applied on every mark, so a tap also resets any zoom the user had chosen.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 16f));
        // The lookup is asynchronous. Its answer arrives in onGetReverseGeoCodeResult, which fills
        // the labels later.
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(point));
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        // On a failed fix, province, city and mark stay as they were, and the toast asks the user
        // to tap instead.
        if (!CommonUtils.isLocated(location)) {
            ToastUtil.DisplayToast(this, "定位失败,请在地图上选择位置");
            return;
        }
        mProvince = location.getProvince();
        mCity = location.getCity();
        mark(new LatLng(location.getLatitude(), location.getLongitude()));
        // One fix is enough; the user moves the mark from here.
        mLocationClient.stop();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On an error the labels keep the text from the previous successful lookup.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.DisplayToast(this, "抱歉,未能找到结果!");
            return;
        }
        List<PoiInfo> poiList = result.getPoiList();
        // The nearest POI name is preferred; with three POIs the first one's name is shown. With a
        // null or empty list, the business-circle text is shown instead. This title text is what
        // confirm() returns as the address.
        locate_tv.setText(poiList != null && poiList.size() > 0 ? poiList.get(0).name : result.getBusinessCircle());
        locate_detail_tv.setText(result.getAddress());
    }

    private void confirm() {
        if (mMarker == null) {
            ToastUtil.DisplayToast(this, "请在地图上选择位置");
            return;
        }
        Intent intent = new Intent();
        // The returned address is the title line, not the detail line. If the reverse geocode has
        // not answered yet, this is whatever the view held before.
        intent.putExtra(IntentBundleKey.ADDRESS_EXTRA, locate_tv.getText().toString());
        intent.putExtra(IntentBundleKey.PROVINCE, mProvince);
        intent.putExtra(IntentBundleKey.CITY, mCity);
        intent.putExtra(IntentBundleKey.LAT_LNG_EXTRA_LAT, mMarker.getPosition().latitude);
        intent.putExtra(IntentBundleKey.LAT_LNG_EXTRA_LNG, mMarker.getPosition().longitude);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stopping here also covers a screen closed before any fix came.
        mLocationClient.stop();
        mSearch.destroy();
        mMapView.onDestroy();
        super.onDestroy();
    }
}
