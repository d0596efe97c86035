package com.jalvevex.kanbaijia.bean;

/** The latest app version: the download URL and the change notes. */
public class UpdataVersionBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null until set; check url before starting a download.
         */
        private String url;
        private String comment;

        public String getUrl() {
            return url;
        }

        public String getComment() {
            return comment;
        }
    }
}
