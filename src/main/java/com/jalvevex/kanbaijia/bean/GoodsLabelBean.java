package com.jalvevex.kanbaijia.bean;

import com.samluys.filtertab.base.BaseFilterBean;

import java.util.List;

/**
 * Reply of a category's label list (request 307), the multi-select filter tab: each group has a
 * title and its labels.
 */
public class GoodsLabelBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One label group; its labels are the choices the tab shows under the group name.
     */
    public static class DataBean extends BaseFilterBean {
        private int id;
        private String name;
        private List<SecondLabelBean> labels;
        private int selected;

        @Override
        public int getId() {
            return id;
        }

        @Override
        public String getItemName() {
            return name;
        }

        /**
         * The group name also serves as the sort title, while brand and sort entries return null.
         */
        @Override
        public String getSortTitle() {
            return name;
        }

        @Override
        public String getSortKey() {
            return null;
        }

        /**
         * Gives the group's labels to the tab as its children, returning the field itself rather
         * than a copy.
         */
        @Override
        public List getChildList() {
            return labels;
        }

        @Override
        public void setSelecteStatus(int status) {
            selected = status;
        }

        @Override
        public int getSelecteStatus() {
            return selected;
        }
    }
}
