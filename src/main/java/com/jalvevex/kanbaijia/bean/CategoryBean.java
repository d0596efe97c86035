package com.jalvevex.kanbaijia.bean;

/**
 * Withdrawal type entries listed by SelectLableAdapter.
 */
public class CategoryBean {
    public static class DataEntity {
        /**
         * Shown in the list as it stands.
         */
        private String name;

        public String getName() {
            return name;
        }
    }
}
