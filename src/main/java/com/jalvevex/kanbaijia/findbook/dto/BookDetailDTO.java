package com.jalvevex.kanbaijia.findbook.dto;

/** Reply to the find-book detail request. */
public class BookDetailDTO implements ICode {

    /**
     * Only the reply's status code is kept; the detail itself is not read into this class.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
