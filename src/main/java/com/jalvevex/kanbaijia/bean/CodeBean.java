package com.jalvevex.kanbaijia.bean;

/**
 * Plain reply with a result code ("000" is success) and a message or value in data.
 */
public class CodeBean {
    private String code;
    /**
     * data is plain text here; a reply whose data is an object does not fit this bean.
     */
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
