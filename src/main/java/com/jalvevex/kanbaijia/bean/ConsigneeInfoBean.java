/*
 * Holds the consignee reply as a code plus a DataEntity of contact name, mobile and address, all
 * read-only through getters.
 */
package com.jalvevex.kanbaijia.bean;

/**
 * Reply of the consignee of a refund (request 282): who receives returned goods.
 */
public class ConsigneeInfoBean {
    /**
     * The status code is kept as text, not as a number.
     */
    private String code;
    private DataEntity data;

    public String getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String contact;
        private String mobile;
        private String address;

        public String getContact() {
            return contact;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }
    }
}
