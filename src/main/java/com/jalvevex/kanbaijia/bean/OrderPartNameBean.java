package com.jalvevex.kanbaijia.bean;

import java.util.List;

/** Goods names of each order, space separated, parallel to the order list. */
public class OrderPartNameBean {

    private List<DataEntity> data;

    public static class DataEntity {

        /**
         * Split on spaces to get single names; a name that holds a space splits too.
         */
        private String goodsName;

        public String getGoodsName() {
            return goodsName;
        }
    }
}
