package com.jalvevex.kanbaijia.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Dark status-bar icons on a light status bar.
 */
public class StatusBarUtil {

    /** Mode number for the platform's own light status bar (API 23 and up). */
    public static final int MODE_ANDROID_M = 3;

    /**
     * Switches the status bar to dark icons where the platform can, and returns the mode that
     * worked: MODE_ANDROID_M, or 0 when none did.
     */
    public static int StatusBarLightMode(Activity activity) {
        // The light status-bar flag exists from API 23. Below that nothing changes, and 0 tells
        // the caller so.
        if (Build.VERSION.SDK_INT >= 23) {
            setLightFlag(activity);
            return MODE_ANDROID_M;
        }
        return 0;
    }

    /** Switches the status bar to dark icons with a mode returned by StatusBarLightMode(activity). */
    public static void StatusBarLightMode(Activity activity, int type) {
        if (type == MODE_ANDROID_M && Build.VERSION.SDK_INT >= 23) {
            setLightFlag(activity);
        }
    }

    private static void setLightFlag(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The flag is ORed into the current bits, so other system-UI flags stay set. Nothing here
        // clears it again.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
