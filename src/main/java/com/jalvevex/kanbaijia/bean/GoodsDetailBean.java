package com.jalvevex.kanbaijia.bean;

/**
 * Reply of a goods' detail text (request 257): data.description is HTML.
 */
public class GoodsDetailBean {
    /**
     * Only data.description is read; other keys in the reply are ignored.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
