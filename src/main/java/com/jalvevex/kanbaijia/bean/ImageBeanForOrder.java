package com.jalvevex.kanbaijia.bean;

/**
 * Reply of one picture upload: data is the stored picture's URL.
 */
public class ImageBeanForOrder {
    /**
     * Holds one URL, so several pictures need several replies.
     */
    private String data;

    public String getData() {
        return data;
    }
}
