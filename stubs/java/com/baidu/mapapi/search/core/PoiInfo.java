package com.baidu.mapapi.search.core;

/** Stand-in for the Baidu map SDK's point of interest. */
public class PoiInfo {
    public String name;
}
