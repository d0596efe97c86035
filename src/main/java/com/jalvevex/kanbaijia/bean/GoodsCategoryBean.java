package com.jalvevex.kanbaijia.bean;

import java.util.List;

/**
 * Reply of the goods lists (category, new goods, guess-you-like, search, shop home), one page of
 * goods.
 */
public class GoodsCategoryBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * One page of results; totalRecord is the server's count over all pages.
     */
    public static class DataEntity {
        /**
         * Compare the loaded count with totalRecord to know if another page exists: 20 loaded of
         * 45 means more remain.
         */
        private int totalRecord;
        private List<DatasEntity> datas;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<DatasEntity> getDatas() {
            return datas;
        }

        /**
         * One goods entry. id is the goods id the lists open the detail page with.
         */
        public static class DatasEntity {
            private int id;
            /**
             * goods_id is a separate field from id; the lists open the detail page with id.
             */
            private int goods_id;
            private int shop_id;
            private String title;
            private String img;
            private String feature_labels;
            /**
             * The prices are doubles, so format them for display: sums such as 0.1 + 0.2 give
             * 0.30000000000000004.
             */
            private double price;
            private double market_price;
            private double mark;
            private int monthly_sales;
            private String address;

            public int getId() {
                return id;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public int getShop_id() {
                return shop_id;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getFeature_labels() {
                return feature_labels;
            }

            public double getPrice() {
                return price;
            }

            public double getMarket_price() {
                return market_price;
            }

            public double getMark() {
                return mark;
            }

            public int getMonthly_sales() {
                return monthly_sales;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
