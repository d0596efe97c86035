package com.baidu.location;

/** Stand-in for the Baidu location SDK's fix: coordinates, accuracy and the address parts. */
public class BDLocation {

    double latitude;
    double longitude;
    float radius;
    String city;
    String province;
    String addrStr;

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
