package com.jalvevex.kanbaijia.bean;

import java.util.List;

/**
 * Reply of a company news detail: data holds the HTML text, the first entry is shown.
 */
public class CompanyInfoDetailBean {
    /**
     * Each entry is a plain String, not an object; the HTML is the String itself.
     */
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
