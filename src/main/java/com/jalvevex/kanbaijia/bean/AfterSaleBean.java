package com.jalvevex.kanbaijia.bean;

import java.util.List;

/**
 * Reply of the after-sale record list (request 265), one page of records.
 */
public class AfterSaleBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * One page of results; totalRecord is the server's count over all pages.
     */
    public static class DataEntity {
        /**
         * Use this, not the size of datas, to tell whether more pages remain; datas holds only
         * this page.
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
         * One after-sale request (posted by afterSales/apply): the user's text, its status and
         * time.
         */
        public static class DatasEntity {
            private String content;
            /**
             * status and create_time are kept as the server's text, unparsed.
             */
            private String status;
            private String create_time;

            public String getContent() {
                return content;
            }

            public String getStatus() {
                return status;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
