package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Baidu map SDK's reverse geocode result: a point's address and area. */
public class ReverseGeoCodeResult extends SearchResult {

    private final LatLng location;
    private final String address;
    private final String businessCircle;
    private final List<PoiInfo> poiList = new ArrayList<PoiInfo>();

    ReverseGeoCodeResult(LatLng location, String address, String businessCircle) {
        this.location = location;
        this.address = address;
        this.businessCircle = businessCircle;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public String getBusinessCircle() {
        return businessCircle;
    }

    /** Points of interest near the place; this stand-in knows none. */
    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
