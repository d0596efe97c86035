package com.jalvevex.kanbaijia.bean;

/** Plain server reply: a code ("000" on success) and data as text (a message, an id, a URL or an order code). */
public class ReasultBean {

    /**
     * Kept as a String so "000" compares as text with its leading zeros.
     */
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
