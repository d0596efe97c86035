package com.jalvevex.kanbaijia.bean;

import java.util.List;

/**
 * Reply of a banner detail (request 201); the first entry's description is HTML.
 */
public class BannerDetailBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Render as HTML; shown as plain text, the markup would appear literally.
         */
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
