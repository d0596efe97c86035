package com.jalvevex.kanbaijia.bean;

import java.util.List;

/** Industry categories of offline shops; the selection dialog shows each by its name. */
public class LineCategoryLableBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;

        /**
         * The dialog's text for each category comes from this, so returning name is what shows the
         * category.
         */
        @Override
        public String toString() {
            return name;
        }

        public int getId() {
            return id;
        }
    }
}
