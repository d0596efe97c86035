/*
 * Models one page of the return and refund list: DataEntity carries totalRecord over all pages and
 * datas for this page. Each DatasEntity flattens a goods line and its order into one object, so
 * lines of one order each carry their own copy of order-level fields such as order_code, pay_code,
 * total_money and status. Entries come from a parsed reply or from the full constructor, and they
 * are read-only afterwards because there are no setters.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

/** One page of returns/refunds: each DatasEntity is one goods line with the order it belongs to. */
public class OrderAllBean {

    /**
     * Nothing in this class inspects the code; callers check it before trusting data.
     */
    private String code;
    private DataEntity data;

    public String getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * Example: a totalRecord of 23 with 10 lines per page gives three pages, the last with 3
         * lines.
         */
        private int totalRecord;
        private List<DatasEntity> datas;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<DatasEntity> getDatas() {
            return datas;
        }

        public static class DatasEntity {

            private int id;
            private String title;
            /**
             * price, mark and total_money are doubles while market_price and freight are Strings,
             * so mixing them in arithmetic needs parsing first.
             */
            private double price;
            /**
             * count is an int that defaults to 0 when the reply leaves it out.
             */
            private int count;
            private String market_price;
            private String feature_labels;
            private int goods_id;
            private String freight;
            private String img;
            private String price_label;
            private String status;
            private String pay_code;
            private String order_code;
            private double mark;
            /**
             * As a double, this money can pick up binary rounding; for example, 0.1 plus 0.2 gives
             * 0.30000000000000004, so format it before showing it.
             */
            private double total_money;
            /**
             * is_fanxian, status and pay_status are all Strings, so flags and states are compared
             * as text, not as numbers or booleans.
             */
            private String is_fanxian;
            private String pay_status;
            private String attrs;
            private String over_time;

            /**
             * Sets every field at once in the declared order. Swapping two neighbouring String
             * arguments still compiles but puts values in the wrong fields, so match the names
             * when calling.
             */
            public DatasEntity(int id, String title, double price, int count, String market_price, String feature_labels,
                               int goods_id, String freight, String img, String price_label, String status, String pay_code,
                               String order_code, double mark, double total_money, String is_fanxian, String pay_status,
                               String attrs, String over_time) {
                this.id = id;
                this.title = title;
                this.price = price;
                this.count = count;
                this.market_price = market_price;
                this.feature_labels = feature_labels;
                this.goods_id = goods_id;
                this.freight = freight;
                this.img = img;
                this.price_label = price_label;
                this.status = status;
                this.pay_code = pay_code;
                this.order_code = order_code;
                this.mark = mark;
                this.total_money = total_money;
                this.is_fanxian = is_fanxian;
                this.pay_status = pay_status;
                this.attrs = attrs;
                this.over_time = over_time;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public double getPrice() {
                return price;
            }

            public int getCount() {
                return count;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getFeature_labels() {
                return feature_labels;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getFreight() {
                return freight;
            }

            public String getImg() {
                return img;
            }

            public String getPrice_label() {
                return price_label;
            }

            public String getStatus() {
                return status;
            }

            public String getPay_code() {
                return pay_code;
            }

            public String getOrder_code() {
                return order_code;
            }

            public double getMark() {
                return mark;
            }

            public double getTotal_money() {
                return total_money;
            }

            public String getIs_fanxian() {
                return is_fanxian;
            }

            public String getPay_status() {
                return pay_status;
            }

            public String getAttrs() {
                return attrs;
            }

            public String getOver_time() {
                return over_time;
            }
        }
    }
}
