package com.jalvevex.kanbaijia.bean;

import java.util.List;

/**
 * Reply of the home page category grid (request 233); also kept as JSON by the goods list pages.
 */
public class IndexGoodsCategoryBean {
    /**
     * The list pages store this as JSON, so field names act as keys there, and renaming one loses
     * the value on reading back.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int id;
        private String name;
        private String img;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
