package com.jalvevex.kanbaijia.bean;

import java.util.List;

/**
 * Reply of the address list (request 201): data is the plain list of the user's addresses.
 */
public class AddressListBean {
    /**
     * The reply's data is the list itself, with no page wrapper and no totalRecord.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One address. All values are Strings because SharePreferenceUtils.saveAddress stores them as
     * they are; status "默认" marks the default address.
     */
    public static class DataEntity {
        private String id;
        private String name;
        private String mobile;
        private String address;
        /**
         * lat and lng are Strings too; parse them before using them as coordinates.
         */
        private String lat;
        private String lng;
        private String status;
        private String city;
        private String user_id;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        /**
         * Compared as text to find the default, so it must match exactly.
         */
        public String getStatus() {
            return status;
        }

        public String getCity() {
            return city;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
