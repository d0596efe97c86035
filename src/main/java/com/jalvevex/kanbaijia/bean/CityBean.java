/*
 * Holds each open city's numeric id and its name as read from the reply; nothing here checks or
 * converts them.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

/**
 * Reply of the open city list (request 205).
 */
public class CityBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
