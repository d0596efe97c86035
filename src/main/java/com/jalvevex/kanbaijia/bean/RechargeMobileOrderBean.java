package com.jalvevex.kanbaijia.bean;

/** Reply to a membership-upgrade order: the pay code and the amount to pay. */
public class RechargeMobileOrderBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String pay_code;
        /**
         * A double, so an amount such as 0.1 is not exact; format it before showing.
         */
        private double pay_money;

        public String getPay_code() {
            return pay_code;
        }

        public double getPay_money() {
            return pay_money;
        }
    }
}
