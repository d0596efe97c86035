package com.jalvevex.kanbaijia.bean;

import java.util.List;

/**
 * Reply of the bonus record list (request 289), one page of records.
 */
public class BonusListBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * One page of results; totalRecord is the server's count over all pages.
     */
    public static class DataEntity {
        /**
         * Use this to tell whether more pages remain; datas holds only this page.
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
         * One bonus record: its code, the amount, the balance after it and the time.
         */
        public static class DatasEntity {
            private String code;
            /**
             * Amounts are doubles; round when showing, e.g. 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double money;
            private double balance;
            private String create_time;

            public String getCode() {
                return code;
            }

            public double getMoney() {
                return money;
            }

            public double getBalance() {
                return balance;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
