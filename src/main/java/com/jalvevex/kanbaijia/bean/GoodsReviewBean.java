package com.jalvevex.kanbaijia.bean;

import java.util.List;

/**
 * Reply of a goods' reviews, one page of reviews.
 */
public class GoodsReviewBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * One page of results; totalRecord is the server's count over all pages.
     */
    public static class DataEntity {
        /**
         * Stop paging once the loaded reviews reach totalRecord: 25 in total at 10 a page takes
         * three requests.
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
         * One review; images holds picture URLs separated by spaces.
         */
        public static class DatasEntity {
            private String nickname;
            private String content;
            /**
             * May hold several URLs, so split on spaces before loading each picture.
             */
            private String images;

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }

            public String getImages() {
                return images;
            }
        }
    }
}
