package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's client (there is no positioning service here): once
 * started it reports, on the main thread, the place given by the system property
 * "kanbaijia.location" = "lat,lng,city[,province]" (default Hefei), again every scan span when
 * one of at least 1000 ms is set, until stopped.
 */
public class LocationClient {

    private static final String DEFAULT_LOCATION = "31.820587,117.227239,合肥市,安徽省";
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
                listener.onReceiveLocation(location);
            }
            if (mStarted && mOption.scanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mHandler.post(mReport);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    /**
     * Every fix in this stub has network type and a fixed 40 m radius, whatever the property
     * holds, whereas the SDK reports the type and accuracy of each real measurement.
     */
    private BDLocation currentLocation() {
        String[] parts = System.getProperty("kanbaijia.location", DEFAULT_LOCATION).split(",");
        BDLocation location = new BDLocation();
        location.locType = BDLocation.TypeNetWorkLocation;
        location.latitude = Double.parseDouble(parts[0].trim());
        location.longitude = Double.parseDouble(parts[1].trim());
        location.radius = 40f;
        if (mOption.isNeedAddress) {
            location.city = parts.length > 2 ? parts[2].trim() : null;
            location.province = parts.length > 3 ? parts[3].trim() : null;
            location.addrStr = (location.province == null ? "" : location.province)
                    + (location.city == null ? "" : location.city);
        }
        return location;
    }
}
