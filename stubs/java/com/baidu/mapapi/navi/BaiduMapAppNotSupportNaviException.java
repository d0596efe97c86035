package com.baidu.mapapi.navi;

/** Stand-in for the Baidu map SDK's error: the Baidu map app is missing or cannot navigate. */
public class BaiduMapAppNotSupportNaviException extends RuntimeException {

    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
