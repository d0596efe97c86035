package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's overlay: something placed on a BaiduMap. */
public abstract class Overlay {

    final BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    /** Takes the overlay off its map. */
    public void remove() {
        map.removeOverlay(this);
    }
}
