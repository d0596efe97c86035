/*
 * A list of level entries, each a title and a description text read through getters; a missing
 * list reads as null.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

/** Member levels and their rights, one DataBean per level. */
public class MemberRightBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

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
