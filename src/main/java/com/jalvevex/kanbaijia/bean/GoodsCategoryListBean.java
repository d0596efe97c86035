/*
 * A list reply whose entries each hold a sub-category's id, name and picture, all read-only
 * through getters.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

/**
 * Reply of a category's sub-category list.
 */
public class GoodsCategoryListBean {
    /**
     * Left null unless filled, and getData returns it as is, so an absent list reads as null
     * rather than empty.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One sub-category.
     */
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
