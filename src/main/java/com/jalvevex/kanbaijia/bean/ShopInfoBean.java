/*
 * Wraps the reply code and the stored shop, whose fields cover the owner's identity, contact,
 * address, opening hours, license and face pictures, map position and region. Every field is read
 * only through a getter, so filling a form means copying each value out.
 */
package com.jalvevex.kanbaijia.bean;

/** The offline shop stored for the user, used to fill the authentication form for editing. */
public class ShopInfoBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String shopname;
        private String citizen_id;
        private String contact;
        private String mobile;
        private String address;
        /** Opening hours as "start-end". */
        private String operation_hour;
        private String license_img;
        /** Shop face picture URLs separated by single spaces. */
        private String shop_face_img;
        /**
         * lat and lng are primitive doubles, so a shop never given a position reads as 0.0 and 0.0
         * rather than null, and by value alone that cannot be told apart from a real point there.
         */
        private double lat;
        private double lng;
        /**
         * city_id is text rather than a number, and the province and city names are carried beside
         * it.
         */
        private String city_id;
        private String province_name;
        private String city_name;

        public String getShopname() {
            return shopname;
        }

        public String getCitizen_id() {
            return citizen_id;
        }

        public String getContact() {
            return contact;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getOperation_hour() {
            return operation_hour;
        }

        public String getLicense_img() {
            return license_img;
        }

        public String getShop_face_img() {
            return shop_face_img;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }
    }
}
