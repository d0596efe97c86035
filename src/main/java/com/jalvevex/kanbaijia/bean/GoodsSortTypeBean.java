package com.jalvevex.kanbaijia.bean;

import com.samluys.filtertab.base.BaseFilterBean;

import java.util.List;

/**
 * Sort choices of the goods list filter tab, built by the list screens themselves.
 */
public class GoodsSortTypeBean {
    /**
     * One sort choice; id 1 and 2 are ascending and descending price, -1 means no sort.
     */
    public static class DataBean extends BaseFilterBean {
        private int selected;
        private String name;
        private int id;

        /**
         * The only constructor, as the choices are made in code: new DataBean(0, name, 1) is an
         * unselected ascending-price choice.
         */
        public DataBean(int selected, String name, int id) {
            this.selected = selected;
            this.name = name;
            this.id = id;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public String getItemName() {
            return name;
        }

        /**
         * No sort title, sort key or children, so each choice is a single flat item in the tab.
         */
        @Override
        public String getSortTitle() {
            return null;
        }

        @Override
        public String getSortKey() {
            return null;
        }

        @Override
        public List getChildList() {
            return null;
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
