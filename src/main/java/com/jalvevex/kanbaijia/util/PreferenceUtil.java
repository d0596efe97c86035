package com.jalvevex.kanbaijia.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value settings of the app (login flag, caches of the last lists, search history) kept in
 * one SharedPreferences file; the keys are the CONFIG_* names of Constant.
 */
public class PreferenceUtil {

    /**
     * Every helper in this class reads and writes this one file, so two helpers given the same key
     * share one entry.
     */
    private static final String FILE_NAME = "kanbaijia_config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putSharePreference(Context context, String key, String value) {
        // commit() writes to disk on the calling thread before returning, so a value is stored
        // even if the process ends right after.
        sp(context).edit().putString(key, value).commit();
    }

    /** Returns "" when nothing was stored under the key. */
    public static String getSharePreference(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putBooleanSharePreference(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBooleanSharePreference(Context context, String key) {
        return getBooleanSharePreference(context, key, false);
    }

    public static boolean getBooleanSharePreference(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    /**
     * After removal, reads return the caller's default again; the one-argument getter returns
     * false.
     */
    public static void clearBooleanSharePreference(Context context, String key) {
        sp(context).edit().remove(key).commit();
    }

    /**
     * Same file and key space as the other flags; privacy flags are not kept apart.
     */
    public static void putBooleanPrivacyPreference(Context context, String key, boolean value) {
        putBooleanSharePreference(context, key, value);
    }

    public static boolean getBooleanPrivacyPreference(Context context, String key) {
        return getBooleanSharePreference(context, key, false);
    }

    /** The goods category list last loaded, as JSON. */
    public static void putGoodsCategoryPreference(Context context, String key, String json) {
        // The goods and shop helpers only forward to the string getter and setter; each returns ""
        // when the key holds nothing.
        putSharePreference(context, key, json);
    }

    public static String getGoodsCategoryPreference(Context context, String key) {
        return getSharePreference(context, key);
    }

    /** Id of the goods whose detail page is open. */
    public static void putGoodsIDPreference(Context context, String key, String goodsId) {
        putSharePreference(context, key, goodsId);
    }

    public static String getGoodsIDPreference(Context context, String key) {
        return getSharePreference(context, key);
    }

    /** HTML description of the goods whose detail page is open. */
    public static void putGoodsDetailDesPreference(Context context, String key, String description) {
        putSharePreference(context, key, description);
    }

    public static String getGoodsDetailDesPreference(Context context, String key) {
        return getSharePreference(context, key);
    }

    /** Id of the shop whose home page is open. */
    public static String getShopIDPreference(Context context, String key) {
        // Returns "" when no shop id was stored, never null.
        return getSharePreference(context, key);
    }

    /** The category list of the shop whose home page is open, as JSON. */
    public static String getShopDetailDesPreference(Context context, String key) {
        return getSharePreference(context, key);
    }
}
