/*
 * Wraps the province list together with the reply's code; each entry carries a numeric id and a
 * name.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

/** Province list; the selection dialog shows each by its name. */
public class ProvinceBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;

        /**
         * Returning just the name lets any list or dialog that shows items by toString display the
         * province as plain text.
         */
        @Override
        public String toString() {
            return name;
        }

        public int getId() {
            return id;
        }
    }
}
