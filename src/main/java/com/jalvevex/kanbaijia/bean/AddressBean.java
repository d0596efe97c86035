/*
 * Only the innermost DatasEntity holds data, and the two outer classes just enclose it. Each field
 * is set through its setter, while getters exist only for id, address, name and mobile.
 */
package com.jalvevex.kanbaijia.bean;

/**
 * Address holder. Only the nested DatasEntity is used: SharePreferenceUtils builds one from the
 * saved default address for the order and find-book screens.
 */
public class AddressBean {
    public static class DataEntity {
        /**
         * One address; every field is kept as a String, as SharePreferenceUtils stores it.
         */
        public static class DatasEntity {
            private String id;
            private String status;
            private String address;
            private String name;
            /**
             * Coordinates are held as text exactly as given, and nothing here parses or
             * range-checks them, so any string, empty or null, is kept.
             */
            private String lng;
            private String lat;
            private String mobile;
            private String city;
            private String user_id;

            /**
             * Returns null until setId is called, since the only constructor is the implicit one
             * and it sets no field.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }
    }
}
