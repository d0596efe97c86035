package com.jalvevex.kanbaijia.bean;

/**
 * Body of a 405 reply; data is the server message, "需要登录！" when the session has expired.
 */
public class ErrorBean {
    /**
     * The session-expired text ends in a full-width exclamation mark, not an ASCII "!".
     */
    private String data;

    public String getData() {
        return data;
    }
}
