package com.jalvevex.kanbaijia.bean;

import java.util.List;

/** Reply to creating orders from the cart: one pay code and the order id made for each shop. */
public class ShopOrderCodeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * One pay_code for the whole reply, with one order_info entry for each shop.
         */
        private String pay_code;
        private List<OrderInfoBean> order_info;

        public String getPay_code() {
            return pay_code;
        }

        public List<OrderInfoBean> getOrder_info() {
            return order_info;
        }

        public static class OrderInfoBean {

            /**
             * Both ids are ints and default to 0 when never set.
             */
            private int shop_id;
            private int order_id;

            public int getShop_id() {
                return shop_id;
            }

            public int getOrder_id() {
                return order_id;
            }
        }
    }
}
