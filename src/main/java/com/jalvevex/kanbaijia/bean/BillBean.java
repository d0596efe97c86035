package com.jalvevex.kanbaijia.bean;

/**
 * Balance bill rows shown by BillLvAdapter.
 */
public class BillBean {
    public static class DataEntity {
        /**
         * One bill row: its type name, time, money moved and the balance after it.
         */
        public static class DatasEntity {
            private String type;
            private String create_time;
            /**
             * Both amounts are doubles; round them when showing, as sums of doubles can carry long
             * fractions.
             */
            private double balance;
            private double money;

            public String getType() {
                return type;
            }

            public String getCreate_time() {
                return create_time;
            }

            public double getBalance() {
                return balance;
            }

            public double getMoney() {
                return money;
            }
        }
    }
}
