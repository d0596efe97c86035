package com.jalvevex.kanbaijia.bean;

import com.samluys.filtertab.base.BaseFilterBean;

import java.util.List;

/**
 * Reply of a category's brand list (request 306); the brands fill the first filter tab.
 */
public class GoodsBrandBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One brand as a filter tab entry; its id is what the tab reports back as the chosen item.
     * selected is the tab's own 0/1 state.
     */
    public static class DataBean extends BaseFilterBean {
        /**
         * An int, so the filter tab can set its 0/1 state through setSelecteStatus.
         */
        private int selected;
        private String name;
        private String img;
        private int id;

        /**
         * The empty constructor leaves id at 0, name and img null, and the entry unselected.
         */
        public DataBean() {
        }

        public DataBean(int selected, String name, String img, int id) {
            this.selected = selected;
            this.name = name;
            this.img = img;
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
         * A brand has no sort title, sort key or children, so the tab shows it as one flat item.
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
