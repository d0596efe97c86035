package com.jalvevex.kanbaijia.findbook.dto;

/** Reply that only tells success ("000") or failure. */
public class StatusDTO implements ICode {

    private String code;

    /**
     * Null when never set, so compare as "000".equals(getCode()).
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
