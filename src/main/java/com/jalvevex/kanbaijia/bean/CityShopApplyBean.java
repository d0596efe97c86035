package com.jalvevex.kanbaijia.bean;

import java.util.List;

/**
 * Reply of a province's cities (request 205) for the shop application forms.
 */
public class CityShopApplyBean {
    /**
     * The reply's data is a plain list with no page wrapper.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * toString gives only the name; use getId for the value to send on.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * The selection dialog shows each entry through toString, so this returns the name.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
