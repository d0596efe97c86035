package com.jalvevex.kanbaijia.util;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar.
 */
public class MyStatusBarUtil {

    /**
     * Sets the status bar to color (an ARGB value) when the device runs API level sdk or higher;
     * colouring needs at least API 21.
     */
    public static void setColor(Activity activity, int sdk, int color) {
        // setStatusBarColor exists only from API 21. Below that, or below sdk, nothing changes.
        if (Build.VERSION.SDK_INT >= sdk && Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            // The colour shows only while the translucent flag is off and the window draws the
            // system bar background.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
