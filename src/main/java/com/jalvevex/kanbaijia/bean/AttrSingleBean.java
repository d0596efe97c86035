package com.jalvevex.kanbaijia.bean;

import java.util.List;

/**
 * Reply of a goods' specifications (request 267): each spec title with its price.
 */
public class AttrSingleBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String title;
        /**
         * Each spec title carries its own price as a double.
         */
        private double price;

        public String getTitle() {
            return title;
        }

        public double getPrice() {
            return price;
        }
    }
}
