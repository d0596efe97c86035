/*
 * A mutable holder for two contact strings, set and read one field at a time through its getter
 * and setter pairs.
 */
package com.jalvevex.kanbaijia.bean;

/**
 * QQ and WeChat contact saved by SharePreferenceUtils.saveContactInfo.
 */
public class ContactInfo {
    private String mQQ;
    private String mWeixin;

    public String getmQQ() {
        return mQQ;
    }

    public void setmQQ(String mQQ) {
        this.mQQ = mQQ;
    }

    public String getmWeixin() {
        return mWeixin;
    }

    public void setmWeixin(String mWeixin) {
        this.mWeixin = mWeixin;
    }
}
