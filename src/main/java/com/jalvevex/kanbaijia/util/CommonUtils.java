package com.jalvevex.kanbaijia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.location.BDLocation;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Small helpers shared by the screens and AppClient.
 */
public class CommonUtils {

    /** Taps closer together than this count as one. */
    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * Shared by every caller, so a tap on one button shortly after a tap on another also counts as
     * fast.
     */
    private static long lastClickTime;

    /**
     * Strips one pair of round brackets around a reply, as some replies come as "(...)"; other
     * text is returned trimmed and otherwise unchanged.
     */
    public static String removeBrace(String response) {
        // A null reply gives "" so callers can parse without a check.
        if (response == null) {
            return "";
        }
        String s = response.trim();
        // Strips only the outer pair, e.g. " ((x)) " gives "(x)".
        if (s.startsWith("(") && s.endsWith(")")) {
            s = s.substring(1, s.length() - 1).trim();
        }
        return s;
    }

    /**
     * Whether a location callback carries a place: a GPS, network, offline or cached fix. Any
     * other type is a failed fix with placeholder coordinates.
     */
    public static boolean isLocated(BDLocation location) {
        // location must not be null.
        int locType = location.getLocType();
        return locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation || locType == BDLocation.TypeCacheLocation;
    }

    /**
     * Escapes HTML for WebView.loadData with no encoding, which reads its data as a URL: '%' first,
     * then '#', so that both reach the page as written.
     */
    public static String escapeForLoadData(String html) {
        // Order matters: replacing '#' first would turn its "%23" into "%2523". e.g. "50% #1"
        // gives "50%25 %231".
        return html.replace("%", "%25").replace("#", "%23");
    }

    /**
     * Joins ids with commas, e.g. [3, 7] gives "3,7". Taken as List<?> because some screens hand
     * over their order ids as text.
     */
    public static String getListIds(List<?> ids) {
        // Uses each element's toString; an empty list gives "".
        return TextUtils.join(",", ids);
    }

    /** Joins texts with commas, e.g. ["a", "b"] gives "a,b". */
    public static String listToString(List<String> list) {
        return TextUtils.join(",", list);
    }

    /** Splits a text at the separator; an empty text gives an empty list. */
    public static List<String> getListFromString(String text, String separator) {
        if (TextUtils.isEmpty(text)) {
            return new ArrayList<String>();
        }
        // separator is a regular expression, so "|" or "." must be escaped. Trailing empty pieces
        // are dropped, e.g. "a,b," gives [a, b]. The copy makes the list resizable.
        return new ArrayList<String>(Arrays.asList(text.split(separator)));
    }

    /** A yuan amount as whole fen (cents), e.g. 12.5 gives "1250", for the WeChat pay request. */
    public static String turnDoubleToLong(double money) {
        // Rounding matters: 0.29 * 100 is 28.999999999999996, which a cast would cut to 28.
        return String.valueOf(Math.round(money * 100));
    }

    /** True when called again within FAST_CLICK_INTERVAL of the previous call. */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // The first call compares with 0, so it is never fast.
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    /** Decodes the image at the uri, or returns null when it cannot be read. */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // Data that is not an image gives null here without throwing.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            LogsUtil.error("getBitmapFromUri: " + e);
            return null;
        } finally {
            // Runs on both the success and the failure path.
            IOUtil.closeStream(in);
        }
    }
}
