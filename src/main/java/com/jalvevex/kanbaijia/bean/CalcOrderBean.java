package com.jalvevex.kanbaijia.bean;

import java.util.List;

/**
 * Reply of the order calculation (request 243): the pay code, the amount to pay and the order ids,
 * which go on to PaymentActivityShop.
 */
public class CalcOrderBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pay_code;
        private double pay_money;
        /**
         * One pay_code and pay_money cover every id in this list; keep them together when passing
         * them on.
         */
        private List<Integer> order_ids;

        public String getPay_code() {
            return pay_code;
        }

        public double getPay_money() {
            return pay_money;
        }

        public List<Integer> getOrder_ids() {
            return order_ids;
        }
    }
}
