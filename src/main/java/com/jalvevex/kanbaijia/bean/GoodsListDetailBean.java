/*
 * Models the goods detail reply as nested read-only objects. DataBean carries the goods fields, a
 * list of specs that each hold a nested stock count, and a list of attributes. Callers go through
 * data, then goodsSpecesInfo or goodsAttrsInfo, and read each level through getters; no level has
 * setters. Any field the reply lacks keeps Java's default: null for objects and lists, zero for
 * numbers.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

/**
 * Reply of a goods detail (request 235): the goods with its specs (each with remaining and
 * sellable stock) and its attributes.
 */
public class GoodsListDetailBean {
    /**
     * Null until filled, so getData() can return null and every chain through it needs a check
     * first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The goods. images holds the picture URLs separated by spaces.
     */
    public static class DataBean {
        private int id;
        private int shop_id;
        private String title;
        private String feature_labels;
        private double mark;
        private int monthly_sales;
        /**
         * Price and market price are both doubles, so sums of them can carry binary rounding
         * error.
         */
        private double price;
        private double market_price;
        private String images;
        private String description;
        /**
         * The spec list and the attribute list are independent; nothing here ties a spec to an
         * attribute value.
         */
        private List<GoodsSpecesInfoBean> goodsSpecesInfo;
        private List<GoodsAttrsInfoBean> goodsAttrsInfo;

        public int getId() {
            return id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public String getTitle() {
            return title;
        }

        public String getFeature_labels() {
            return feature_labels;
        }

        public double getMark() {
            return mark;
        }

        public int getMonthly_sales() {
            return monthly_sales;
        }

        public double getPrice() {
            return price;
        }

        public double getMarket_price() {
            return market_price;
        }

        public String getImages() {
            return images;
        }

        public String getDescription() {
            return description;
        }

        public List<GoodsSpecesInfoBean> getGoodsSpecesInfo() {
            return goodsSpecesInfo;
        }

        public List<GoodsAttrsInfoBean> getGoodsAttrsInfo() {
            return goodsAttrsInfo;
        }

        /**
         * One spec and its stock.
         */
        public static class GoodsSpecesInfoBean {
            private String title;
            /**
             * Stock sits one level down, so reading it means getGoodsNum() and then its counts,
             * and a missing goodsNum returns null.
             */
            private GoodsNumBean goodsNum;

            public String getTitle() {
                return title;
            }

            public GoodsNumBean getGoodsNum() {
                return goodsNum;
            }

            public static class GoodsNumBean {
                /**
                 * Both counts are ints that default to 0 when absent, so a zero cannot tell an
                 * empty stock from a missing field.
                 */
                private int rest_num;
                private int sell_num;

                public int getRest_num() {
                    return rest_num;
                }

                public int getSell_num() {
                    return sell_num;
                }
            }
        }

        /**
         * One attribute; value lists its choices separated by commas.
         */
        public static class GoodsAttrsInfoBean {
            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
