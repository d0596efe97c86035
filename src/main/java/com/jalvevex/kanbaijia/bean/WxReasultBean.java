package com.jalvevex.kanbaijia.bean;

/** Reply to a WeChat pay-parameters request; handed to the WeChat pay handler as is. */
public class WxReasultBean {

    private String code;

    public String getCode() {
        return code;
    }
}
