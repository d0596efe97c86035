/*
 * Wraps a list of entries that each hold one integer stock count, read through getRest_num; an
 * absent count reads as 0.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

/**
 * Reply of a goods' remaining stock (request 266).
 */
public class GoodsResetNumberBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int rest_num;

        public int getRest_num() {
            return rest_num;
        }
    }
}
