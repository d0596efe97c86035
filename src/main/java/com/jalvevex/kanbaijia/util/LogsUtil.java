package com.jalvevex.kanbaijia.util;

import android.util.Log;

/**
 * Log lines of the app, one tag per kind: normal flow, errors, server calls and payments.
 */
public class LogsUtil {

    private static final String TAG_NORMAL = "kbj-normal";
    private static final String TAG_ERROR = "kbj-error";
    private static final String TAG_API = "kbj-api";
    private static final String TAG_PAY = "kbj-pay";

    public static void normal(String msg) {
        Log.i(TAG_NORMAL, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG_ERROR, String.valueOf(msg));
    }

    public static void api(String msg) {
        Log.i(TAG_API, String.valueOf(msg));
    }

    public static void pay(String msg) {
        Log.i(TAG_PAY, String.valueOf(msg));
    }
}
