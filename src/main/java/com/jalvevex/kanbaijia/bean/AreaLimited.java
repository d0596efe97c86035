/*
 * Plain pair of province and city strings, set through the two-argument constructor or the
 * setters, with no checks on either value.
 */
package com.jalvevex.kanbaijia.bean;

/**
 * The located province and city, saved by SharePreferenceUtils.saveAreaLimited.
 */
public class AreaLimited {
    private String mProvince;
    private String mCity;

    /**
     * Leaves both fields null until the setters run.
     */
    public AreaLimited() {
    }

    public AreaLimited(String mProvince, String mCity) {
        this.mProvince = mProvince;
        this.mCity = mCity;
    }

    public String getmProvince() {
        return mProvince;
    }

    public void setmProvince(String mProvince) {
        this.mProvince = mProvince;
    }

    public String getmCity() {
        return mCity;
    }

    public void setmCity(String mCity) {
        this.mCity = mCity;
    }
}
