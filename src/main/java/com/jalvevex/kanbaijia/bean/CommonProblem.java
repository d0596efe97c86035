package com.jalvevex.kanbaijia.bean;

/**
 * Reply of the common problem page: data.description is HTML.
 */
public class CommonProblem {
    /**
     * data is one object here, unlike CommonProblemBean whose data is a list.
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
