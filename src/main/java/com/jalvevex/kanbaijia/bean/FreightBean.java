package com.jalvevex.kanbaijia.bean;

import java.util.List;

/**
 * Reply of the freight search (request 244): per shop, the freight money and the order total
 * (point) from which it is free.
 */
public class FreightBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Freight for one shop. With point 99 and money 10, an 80 total pays 10 and a 99 total pays
     * nothing.
     */
    public static class DataEntity {
        private int shop_id;
        private double point;
        private double money;

        public int getShop_id() {
            return shop_id;
        }

        public double getPoint() {
            return point;
        }

        public double getMoney() {
            return money;
        }
    }
}
