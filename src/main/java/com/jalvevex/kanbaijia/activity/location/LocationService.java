/*
 * Runs a repeating location client while the service is started, and turns each fix that passes
 * CommonUtils.isLocated into a broadcast. The client is built and its listener registered once, in
 * onCreate. Each onStartCommand calls start() again, and onDestroy stops it. Nothing binds to the
 * service; callers start and stop it.
 */
package com.jalvevex.kanbaijia.activity.location;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jalvevex.kanbaijia.util.CommonUtils;
import com.jalvevex.kanbaijia.util.LogsUtil;

/**
 * Locates a shop owner's device (users of type "2", started by MainActivity) and broadcasts each
 * fix under ACTION with the extras "lat" and "lon" (text), which MainActivity's LocationReceiver
 * reads.
 */
public class LocationService extends Service {

    public static final String ACTION = "com.jalvevex.liutaitai.LocationService";
    /** One fix a minute while the service runs. */
    private static final int SCAN_SPAN = 60 * 1000;

    private LocationClient mLocationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(SCAN_SPAN);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null) {
                    return;
                }
                if (!CommonUtils.isLocated(location)) {
                    return;
                }
                LogsUtil.normal("LocationService lat=" + location.getLatitude() + ",lon=" + location.getLongitude());
                Intent intent = new Intent(ACTION);
                // setPackage limits delivery to receivers in this app.
                intent.setPackage(getPackageName());
                // Coordinates are sent as strings, so receivers must read them with
                // getStringExtra, not getDoubleExtra.
                intent.putExtra("lat", String.valueOf(location.getLatitude()));
                intent.putExtra("lon", String.valueOf(location.getLongitude()));
                sendBroadcast(intent);
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mLocationClient.start();
        // If the system kills the process, the service is recreated and onStartCommand runs again
        // with a null intent, which restarts locating. The intent is never read, so null is
        // harmless here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        mLocationClient.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
