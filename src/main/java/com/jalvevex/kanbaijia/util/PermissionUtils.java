package com.jalvevex.kanbaijia.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Run-time permission requests (API 23 and up) for the activity given to the constructor; the
 * answer arrives in that activity's onRequestPermissionsResult with the request code passed here.
 */
public class PermissionUtils {

    /**
     * Static and set by the constructor: every new instance replaces the activity for all the
     * static calls. A constructor call must come first.
     */
    private static Activity mActivity;

    /** Permissions the app asks for at start. */
    private static final String[] APP_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE
    };
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private static final String[] SD_CARD_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    public PermissionUtils(Activity activity) {
        mActivity = activity;
    }

    /** Asks for the app's permissions that are not granted yet. */
    public static void needPermission(int requestCode) {
        // The answer arrives only through onRequestPermissionsResult.
        request(APP_PERMISSIONS, requestCode);
    }

    /** True when location is already granted; otherwise asks for it and returns false. */
    public static boolean requestLocationPermissions(int requestCode) {
        return request(LOCATION_PERMISSIONS, requestCode);
    }

    /** True when storage and camera are already granted; otherwise asks for them and returns false. */
    public static boolean requestReadSDCardPermissions(int requestCode) {
        return request(SD_CARD_PERMISSIONS, requestCode);
    }

    /**
     * Asks only for permissions still missing. Below API 23 they are granted at install, so this
     * returns true.
     */
    private static boolean request(String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<String>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // Asynchronous: false means the user has been asked, not that the user refused.
        ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[missing.size()]), requestCode);
        return false;
    }

    /** Opens the system settings page of this app, where the user can grant permissions. */
    public static void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a non-Activity context start the settings page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
