package com.jalvevex.kanbaijia.bean;

/** Customer-service reply: data is the phone number shown in the dial dialog. */
public class KefuBean {

    /**
     * Kept as text, so leading zeros and separators in the number survive.
     */
    private String data;

    public String getData() {
        return data;
    }
}
