/*
 * Wraps one shop's detail in a DataBean of picture, names, mobile, coordinates and address, all
 * read-only through getters.
 */
package com.jalvevex.kanbaijia.bean;

/** Detail of an offline shop. */
public class LineDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String shopface;
        private String shopname;
        private String name;
        private String mobile;
        /**
         * Latitude and longitude are doubles that default to 0 when absent, and 0,0 is a real
         * point, so it cannot be told apart from a missing location.
         */
        private double lat;
        private double lng;
        private String address;

        public String getShopface() {
            return shopface;
        }

        public String getShopname() {
            return shopname;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getAddress() {
            return address;
        }
    }
}
