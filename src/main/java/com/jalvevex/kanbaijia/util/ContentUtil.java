package com.jalvevex.kanbaijia.util;

import android.content.Context;
import android.util.Log;

/**
 * Log and toast shortcuts used by the request helpers.
 */
public class ContentUtil {

    public static void makeLog(String tag, String msg) {
        // String.valueOf makes a null message log as "null".
        Log.i(tag, String.valueOf(msg));
    }

    public static void makeToast(Context context, String msg) {
        ToastUtil.DisplayToast(context, msg);
    }
}
