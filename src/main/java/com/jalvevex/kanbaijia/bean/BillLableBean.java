package com.jalvevex.kanbaijia.bean;

/**
 * Bill type labels offered as filters in the bill lists.
 */
public class BillLableBean {
    /**
     * One filter label; its name is sent as the bill type.
     */
    public static class DataEntity {
        /**
         * Sent as it stands, so it must match the server's type name exactly.
         */
        private String name;

        public String getName() {
            return name;
        }
    }
}
