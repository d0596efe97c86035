package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's overlay description, turned into an Overlay by BaiduMap. */
public abstract class OverlayOptions {

    abstract Overlay createOverlay(BaiduMap map);
}
