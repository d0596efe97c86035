/*
 * Plain pair of id and name strings, set through the two-argument constructor or the setters;
 * nothing is checked, so either may be null or empty.
 */
package com.jalvevex.kanbaijia.bean;

/**
 * The chosen city, saved by SharePreferenceUtils.saveArea: its id and name.
 */
public class Area {
    private String mId;
    private String mName;

    public Area() {
    }

    public Area(String mId, String mName) {
        this.mId = mId;
        this.mName = mName;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }
}
