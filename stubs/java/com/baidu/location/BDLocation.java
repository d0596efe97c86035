package com.baidu.location;

/** Stand-in for the Baidu location SDK's fix: coordinates, accuracy and the address parts. */
public class BDLocation {

    /** Kinds of result that carry a place; any other kind is a failed fix. */
    public static final int TypeGpsLocation = 1;
    public static final int TypeCacheLocation = 2;
    public static final int TypeOffLineLocation = 3;
    public static final int TypeNetWorkLocation = 4;

    int locType;
    double latitude;
    double longitude;
    float radius;
    String city;
    String province;
    String addrStr;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    /** The city, or null when the option did not ask for the address. */
    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
