package com.jalvevex.kanbaijia.bean;

import java.util.List;

/**
 * Reply of a goods' sales records, one page of records.
 */
public class GoodsSalesBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * One page of results; totalRecord is the server's count over all pages.
     */
    public static class DataEntity {
        /**
         * Paging ends when the loaded records reach totalRecord, for example 30 loaded of 30.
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
         * One sale: the buyer's mobile, the goods title and the time.
         */
        public static class DatasEntity {
            private String mobile;
            private String title;
            /**
             * create_time is kept as the server's text, not parsed into a date.
             */
            private String create_time;

            public String getMobile() {
                return mobile;
            }

            public String getTitle() {
                return title;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
