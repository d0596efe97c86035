package com.jalvevex.kanbaijia.findbook.dto;

/** Reply to the find-book list request. */
public class FindPageDTO implements ICode {

    /**
     * Only the reply's status code is kept; the list entries are not read into this class.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
