package com.baidu.mapapi.map;

import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's map controller (no map renderer here): keeps the overlays,
 * the "my location" data and the camera centre and zoom that MapView draws from, and fires
 * the map-loaded callback once its MapView is attached and the click listener on a tap or on
 * {@link #performMapClick}.
 */
public class BaiduMap {

    /** Taps on the map. */
    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    /** Called once the map is ready. */
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private static final String DEFAULT_LOCATION = "31.820587,117.227239";
    private final MapView mMapView;
    private final List<Overlay> mOverlays = new ArrayList<Overlay>();
    private LatLng mCenter;
    private float mZoom = 12f;
    private MyLocationData mLocationData;
    private OnMapClickListener mClickListener;
    private OnMapLoadedCallback mLoadedCallback;
    private boolean mLoaded;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
        String[] parts = System.getProperty("kanbaijia.location", DEFAULT_LOCATION).split(",");
        mCenter = new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay(this);
        mOverlays.add(overlay);
        mMapView.invalidateMap();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
        mMapView.invalidateMap();
    }

    /** The overlays now on the map, oldest first. */
    public List<Overlay> getOverlays() {
        return new ArrayList<Overlay>(mOverlays);
    }

    void clear() {
        mOverlays.clear();
        mMapView.invalidateMap();
    }

    /** Hides the shown info window; this map never shows one, so nothing stays on screen. */
    public void hideInfoWindow() {
        mMapView.invalidateMap();
    }

    /** Moves the camera to the update's centre (and zoom, when it has one). */
    public void animateMapStatus(MapStatusUpdate update) {
        mCenter = update.target;
        if (!Float.isNaN(update.zoom)) {
            mZoom = update.zoom;
        }
        mMapView.invalidateMap();
    }

    public void setMyLocationData(MyLocationData data) {
        mLocationData = data;
        mMapView.invalidateMap();
    }

    MyLocationData getMyLocationData() {
        return mLocationData;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mClickListener = listener;
    }

    /** The callback runs once the map has loaded, at once (posted) if it already has. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mLoadedCallback = callback;
        if (mLoaded) {
            mMapView.post(new Runnable() {
                @Override
                public void run() {
                    fireLoaded();
                }
            });
        }
    }

    void onMapViewReady() {
        if (!mLoaded) {
            mLoaded = true;
            fireLoaded();
        }
    }

    private void fireLoaded() {
        if (mLoadedCallback != null) {
            mLoadedCallback.onMapLoaded();
        }
    }

    /** Acts as a tap on the map at this point. */
    public void performMapClick(LatLng point) {
        if (mClickListener != null) {
            mClickListener.onMapClick(point);
        }
    }

    /** Degrees of longitude per pixel at the current zoom (256-pixel tiles). */
    private double degreesPerPixel() {
        return 360.0 / (256.0 * Math.pow(2, mZoom));
    }

    /**
     * A flat approximation around the centre, not the real map's Mercator projection, so tap
     * coordinates only roughly match. At zoom 12 one pixel is 360 / (256 * 4096), about 0.000343
     * degrees of longitude.
     */
    LatLng fromScreen(float x, float y, int width, int height) {
        double d = degreesPerPixel();
        double lng = mCenter.longitude + (x - width / 2f) * d;
        double lat = mCenter.latitude - (y - height / 2f) * d * Math.cos(Math.toRadians(mCenter.latitude));
        return new LatLng(lat, lng);
    }

    PointF toScreen(LatLng point, int width, int height) {
        double d = degreesPerPixel();
        float x = (float) (width / 2f + (point.longitude - mCenter.longitude) / d);
        float y = (float) (height / 2f - (point.latitude - mCenter.latitude) / (d * Math.cos(Math.toRadians(mCenter.latitude))));
        return new PointF(x, y);
    }
}
