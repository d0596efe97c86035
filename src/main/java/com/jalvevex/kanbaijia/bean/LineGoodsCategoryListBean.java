/*
 * Models a paged shop list: DataBean carries totalRecord, the count over all pages, and datas, the
 * shops on this page. Comparing the loaded items against totalRecord can tell whether more pages
 * remain.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

/** One page of offline shops near a place. */
public class LineGoodsCategoryListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Example: a totalRecord of 25 with 10 shops per page means three pages, the last holding
         * 5.
         */
        private int totalRecord;
        private List<DatasBean> datas;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {

            private int id;
            private String name;
            private String shopface;
            private String shopname;
            /**
             * mark and distance are text here, not numbers, so sorting or comparing them needs
             * parsing first.
             */
            private String mark;
            private String city;
            private String distance;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getShopface() {
                return shopface;
            }

            public String getShopname() {
                return shopname;
            }

            public String getMark() {
                return mark;
            }

            public String getCity() {
                return city;
            }

            public String getDistance() {
                return distance;
            }
        }
    }
}
