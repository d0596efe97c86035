/*
 * Holds the id and token sent with requests. The JSONField names make them serialize as the fields
 * lt-id and lt-token.
 */
package com.jalvevex.kanbaijia.findbook.query;

import com.alibaba.fastjson.annotation.JSONField;

public class BaseQuery {

    @JSONField(name="lt-id")
    private String lt_id;
    @JSONField(name="lt-token")
    private String lt_token;

    public String getLt_id() {
        return lt_id;
    }

    public void setLt_id(String lt_id) {
        this.lt_id = lt_id;
    }

    public String getLt_token() {
        return lt_token;
    }

    public void setLt_token(String lt_token) {
        this.lt_token = lt_token;
    }
}
