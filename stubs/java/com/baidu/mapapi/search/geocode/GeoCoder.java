package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Baidu map SDK's geocoder (no search service here): a reverse geocode
 * answers, on the main thread, with the asked point, the city of the system property
 * "kanbaijia.location" ("lat,lng,city", default Hefei) as the area, and that city followed by
 * the coordinates as the address.
 */
public class GeoCoder {

    private static final String DEFAULT_LOCATION = "31.820587,117.227239,合肥市";
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    /** Releases the geocoder; answers still pending are dropped. */
    public void destroy() {
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        String[] parts = System.getProperty("kanbaijia.location", DEFAULT_LOCATION).split(",");
        String city = parts.length > 2 ? parts[2].trim() : "";
        String address = city + "(" + option.location.latitude + "," + option.location.longitude + ")";
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location, address, city);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }
}
