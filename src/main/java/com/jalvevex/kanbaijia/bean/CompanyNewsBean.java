package com.jalvevex.kanbaijia.bean;

import java.util.List;

/**
 * Reply of the company news and notice lists, one page of news.
 */
public class CompanyNewsBean {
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
         * One news entry: title, picture, summary (description) and full text (content).
         */
        public static class DatasEntity {
            /**
             * id is an int; every other field is kept as text.
             */
            private int id;
            private String title;
            private String img;
            /**
             * description and content are separate fields; a list row and the full text can
             * differ.
             */
            private String description;
            private String content;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getDescription() {
                return description;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
