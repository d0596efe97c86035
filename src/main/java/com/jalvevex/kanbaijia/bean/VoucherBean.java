package com.jalvevex.kanbaijia.bean;

import java.util.List;

/**
 * The user's vouchers: need is the least order amount, value the discount. The voucher screen
 * hands id, value and need back to the order screens (int and double extras).
 */
public class VoucherBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private int id;
        /**
         * Doubles: need 100.0 with value 10.0 takes 10 off an order of at least 100.
         */
        private double need;
        private double value;

        public int getId() {
            return id;
        }

        public double getNeed() {
            return need;
        }

        public double getValue() {
            return value;
        }
    }
}
