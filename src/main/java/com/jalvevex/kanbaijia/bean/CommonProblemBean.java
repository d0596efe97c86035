package com.jalvevex.kanbaijia.bean;

import java.util.List;

/**
 * Reply of the common problem list: each entry's title and its answer.
 */
public class CommonProblemBean {
    /**
     * A plain list with no paging; every entry comes in the one reply.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String title;
        private String description;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
