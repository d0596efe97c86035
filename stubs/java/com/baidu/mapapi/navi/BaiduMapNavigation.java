/*
 * Only the end point and end name reach the map app here; the start point and start name are never
 * read, and the travel mode goes as a word in a geo: link.
 */
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Stand-in for the Baidu map SDK's navigation launcher: navigation runs in the Baidu map app,
 * so without that app installed it throws; otherwise it opens the end point (a geo: link
 * with the travel mode) in that app.
 */
public class BaiduMapNavigation {

    private static final String MAP_APP = "com.baidu.BaiduMap";

    public static boolean openBaiduMapNavi(NaviParaOption para, Context context)
            throws BaiduMapAppNotSupportNaviException {
        return open(para, context, "driving");
    }

    public static boolean openBaiduMapWalkNavi(NaviParaOption para, Context context)
            throws BaiduMapAppNotSupportNaviException {
        return open(para, context, "walking");
    }

    public static boolean openBaiduMapBikeNavi(NaviParaOption para, Context context)
            throws BaiduMapAppNotSupportNaviException {
        return open(para, context, "riding");
    }

    private static boolean open(NaviParaOption para, Context context, String mode)
            throws BaiduMapAppNotSupportNaviException {
        try {
            context.getPackageManager().getPackageInfo(MAP_APP, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new BaiduMapAppNotSupportNaviException("Baidu map app not installed");
        }
        if (para.endPoint == null) {
            return false;
        }
        Uri uri = Uri.parse("geo:" + para.endPoint.latitude + "," + para.endPoint.longitude + "?q="
                + para.endPoint.latitude + "," + para.endPoint.longitude
                + (para.endName == null ? "" : "(" + Uri.encode(para.endName) + ")") + "&mode=" + mode);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(MAP_APP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new BaiduMapAppNotSupportNaviException("Baidu map app cannot navigate");
        }
        context.startActivity(intent);
        return true;
    }
}
