package com.jalvevex.kanbaijia.bean;

/**
 * Reply of the real-name certification status (request 270): status text such as "待审核", "审核通过",
 * "审核不通过", and the reason.
 */
public class CertificationStatusBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * status and reason are free text from the server; compare status as an exact string.
         */
        private String status;
        private String reason;

        public String getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }
    }
}
