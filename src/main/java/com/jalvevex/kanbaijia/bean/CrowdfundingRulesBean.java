package com.jalvevex.kanbaijia.bean;

/**
 * Reply of the new product (crowdfunding) rules page: data.description is HTML.
 */
public class CrowdfundingRulesBean {
    /**
     * Only data is kept; any other keys of the reply are not read.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
