package com.jalvevex.kanbaijia.findbook.dto;

/** Reply to an image upload: data is the stored picture's URL. */
public class UpImageDTO implements ICode {

    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Picture URL to add to FindApplyQuery.images, preceded by a space.
     */
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
