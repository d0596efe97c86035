/*
 * Page reply for collected shops: data wraps one page whose datas list keeps the shops in the
 * order received. totalRecord counts the shops over all pages, so comparing it with the rows
 * loaded so far tells whether another page exists.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

/**
 * Reply of the collected shop list, one page of shops.
 */
public class CollectShopsBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * One page of results; totalRecord is the server's count over all pages.
     */
    public static class DataEntity {
        private int totalRecord;
        private List<DatasEntity> datas;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<DatasEntity> getDatas() {
            return datas;
        }

        /**
         * One collected shop.
         */
        public static class DatasEntity {
            private int id;
            private String shopname;
            private String service_license;
            /**
             * mark may carry a fraction such as 4.5, whereas sell_num is a whole count.
             */
            private double mark;
            private int sell_num;
            private String ps_time;
            private String address;
            /**
             * distance is text, not a number, so any unit in it is shown as sent and must be
             * parsed before two distances can be compared.
             */
            private String distance;

            public int getId() {
                return id;
            }

            public String getShopname() {
                return shopname;
            }

            public String getService_license() {
                return service_license;
            }

            public double getMark() {
                return mark;
            }

            public int getSell_num() {
                return sell_num;
            }

            public String getPs_time() {
                return ps_time;
            }

            public String getAddress() {
                return address;
            }

            public String getDistance() {
                return distance;
            }
        }
    }
}
