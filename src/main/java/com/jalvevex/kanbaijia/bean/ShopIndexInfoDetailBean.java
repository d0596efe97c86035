/*
 * Holds a String code and one DataBean of shop fields, moved in through setters and out through
 * getters with no checks or derived values; getData() returns null until setData is called.
 */
package com.jalvevex.kanbaijia.bean;

import java.io.Serializable;

/**
 * 获商城浏览首页店铺信息
 */
public class ShopIndexInfoDetailBean implements Serializable {

    private String code;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class DataBean {
        private String shopname;
        /**
         * id is an int defaulting to 0, while shop_show_id is a separate String defaulting to
         * null; setting one does not change the other.
         */
        private int id;
        private String service_license;

        public String getShop_face_img() {
            return shop_face_img;
        }

        public void setShop_face_img(String shop_face_img) {
            this.shop_face_img = shop_face_img;
        }

        /**
         * Declared below its accessors, which Java allows; it is a plain String with no format
         * check.
         */
        private String shop_face_img;
        private String shop_show_id;

        public String getShop_show_id() {
            return shop_show_id;
        }

        public void setShop_show_id(String shop_show_id) {
            this.shop_show_id = shop_show_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getService_license() {
            return service_license;
        }

        public void setService_license(String service_license) {
            this.service_license = service_license;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }
    }
}
