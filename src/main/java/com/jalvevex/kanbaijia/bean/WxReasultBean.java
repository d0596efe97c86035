package com.jalvevex.kanbaijia.bean;

/** Reply to a WeChat pay-parameters request; handed to the WeChat pay handler as is. */
public class WxReasultBean {

    /**
     * Field names are the reply's JSON keys; WxPayImpl reads "data" by that name, not through a
     * getter.
     */
    private String code;
    /** The pay parameters (appid, partnerid, prepayid, noncestr, timestamp, package, sign). */
    private com.google.gson.JsonObject data;

    public String getCode() {
        return code;
    }
}
