/*
 * Models a paged result as plain mutable objects: a ShopCartBean holds a String code and one
 * DataEntity, which holds four page counters and a List of DatasEntity records, each a flat record
 * of ids, title, prices, images, shop and freight values. Values go in through constructors and
 * setters and come out through getters; no method computes, validates or links one field to
 * another. A reader goes getData(), then getDatas(), then each record, and gets null at either of
 * the first two steps if that setter never ran.
 */
package com.jalvevex.kanbaijia.bean;

import java.io.Serializable;
import java.util.List;

public  class ShopCartBean {

    /**
     * Null until setData is called, so a chained getData().getDatas() on a fresh instance throws
     * NullPointerException.
     */
    private DataEntity data;
    private String code;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public static class DataEntity {

        /**
         * The four counters are independent ints defaulting to 0; none is derived from or checked
         * against another, so setting one leaves the rest unchanged.
         */
        private int pageSize;
        private int pageNumber;
        private int totalRecord;
        private int totalPage;

        private List<DatasEntity> datas;

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setTotalRecord(int totalRecord) {
            this.totalRecord = totalRecord;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Stores the caller's list reference, not a copy, so later changes to that list show
         * through getDatas(); passing null makes getDatas() return null.
         */
        public void setDatas(List<DatasEntity> datas) {
            this.datas = datas;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public int getTotalRecord() {
            return totalRecord;
        }

        public int getTotalPage() {
            return totalPage;
        }

        /**
         * Returns the stored list itself, so a caller that modifies it changes this object's
         * contents.
         */
        public List<DatasEntity> getDatas() {
            return datas;
        }

        /**
         * The one class here that implements Serializable; every field it declares is a primitive
         * or a String, so one record can be serialized on its own. Declaring the three
         * constructors below removes the implicit no-argument constructor.
         */
        public static class DatasEntity implements Serializable{

            /**
             * cart_id, goods_id, shop_id and id are four separate ints; no constructor sets
             * cart_id or any of type, attr_group_title, over_time, rest_num, attrs, create_time,
             * images or service_license, so these stay null or 0 until their setters run.
             */
            private int cart_id;
            private String type;
            private int goods_id;
            private String title;
            /**
             * price and mark are doubles while market_price, buy_price and freight_price are
             * Strings, so arithmetic across them needs the String ones parsed first; an unset
             * String is null where an unset double is 0.0.
             */
            private double price;
            private int count;
            private String market_price;
            private String feature_labels;
            private String price_label;

            /**
             * These accessors sit above the field they use; Java resolves fields anywhere in the
             * class body, so the order has no effect.
             */
            public String getAttr_group_title() {
                return attr_group_title;
            }

            public void setAttr_group_title(String attr_group_title) {
                this.attr_group_title = attr_group_title;
            }

            private String attr_group_title;
            private double mark;
            private String goods_img;
            private String over_time;
            private int rest_num;
            private String attrs;
            private String create_time;
            public String getFeature_labels() {
                return feature_labels;
            }

            public void setFeature_labels(String feature_labels) {
                this.feature_labels = feature_labels;
            }

            public String getPrice_label() {
                return price_label;
            }

            public void setPrice_label(String price_label) {
                this.price_label = price_label;
            }

            public double getMark() {
                return mark;
            }

            public void setMark(double mark) {
                this.mark = mark;
            }

            /**
             * img and goods_img are separate fields: the first and third constructors fill img and
             * the second fills goods_img, so reading the other one returns null.
             */
            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getBuy_price() {
                return buy_price;
            }

            public void setBuy_price(String buy_price) {
                this.buy_price = buy_price;
            }

            public String getFreight_type() {
                return freight_type;
            }

            public void setFreight_type(String freight_type) {
                this.freight_type = freight_type;
            }

            public String getFreight_price() {
                return freight_price;
            }

            public void setFreight_price(String freight_price) {
                this.freight_price = freight_price;
            }

            /**
             * Of these, only the third constructor sets buy_price, freight_type and freight_price.
             */
            private String img;
            private String images;
            private String buy_price;
            private String freight_type;
            private String freight_price;

            private String service_license;
            private String shopname;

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

            public String getSpeces() {
                return speces;
            }

            public void setSpeces(String speces) {
                this.speces = speces;
            }

            private String speces;

            public int getShop_id() {
                return shop_id;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            private int shop_id;


            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            private int id;

            private int service_id;

            public String getPayCode() {
                return payCode;
            }

            public void setPayCode(String payCode) {
                this.payCode = payCode;
            }

            private String payCode;

            /**
             * Fills the twelve listed fields, including payCode and service_id; id, shopname,
             * speces, goods_img and the freight strings keep their defaults, so getId() returns 0
             * for an item built this way.
             */
            public DatasEntity(String title, double price, int service_id, int count, String market_price, String feature_labels, int goods_id, String price_label, double mark, String img, int shop_id, String payCode) {
                this.title = title;
                this.price = price;
                this.service_id = service_id;
                this.count = count;
                this.market_price = market_price;
                this.feature_labels = feature_labels;
                this.goods_id = goods_id;
                this.price_label = price_label;
                this.mark = mark;
                this.img = img;
                this.shop_id = shop_id;
                this.payCode = payCode;
            }


            /**
             * Fills id, shopname, goods_img and speces along with the title, price, count, label
             * and goods_id fields; img and payCode stay null. Many adjacent parameters are
             * Strings, so swapped arguments compile silently.
             */
            public DatasEntity(int id, String title, double price, int shop_id, int count, String market_price, String market_price_weight, String feature_labels, int goods_id, String price_label, double mark, String shopname, String shopname_weight, String goods_img, String speces) {
                this.id = id;
                this.title = title;
                this.price = price;
                this.shop_id = shop_id;
                this.count = count;
                this.market_price = market_price;
                this.feature_labels = feature_labels;
                this.goods_id = goods_id;
                this.price_label = price_label;
                this.mark = mark;
                this.shopname = shopname;
                this.goods_img = goods_img;
                this.speces = speces;

            }

            /**
             * Like the previous constructor but stores the image in img rather than goods_img and
             * also fills buy_price, freight_type and freight_price. For example a call with id 7,
             * price 9.9, shop_id 3 and count 2 gives getId() 7, getShop_id() 3, getCount() 2 and
             * getGoods_img() null.
             */
            public DatasEntity(int id, String title, double price, int shop_id, int count, String market_price, String market_price_weight, String feature_labels, int goods_id, String price_label, double mark, String shopname, String shopname_weight, String img, String speces, String buy_price, String freight_type, String freight_price) {
                this.id = id;
                this.title = title;
                this.price = price;
                this.shop_id = shop_id;
                this.count = count;
                this.market_price = market_price;
                this.feature_labels = feature_labels;
                this.goods_id = goods_id;
                this.price_label = price_label;
                this.mark = mark;
                this.shopname = shopname;
                this.img = img;
                this.speces = speces;
                this.buy_price = buy_price;
                this.freight_type = freight_type;
                this.freight_price = freight_price;
            }

            /**
             * Stores any int as given, including 0 or negative values; nothing here bounds it.
             */
            public void setCount(int count) {
                this.count = count;
            }

            public void setCart_id(int cart_id) {
                this.cart_id = cart_id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setRest_num(int rest_num) {
                this.rest_num = rest_num;
            }

            public void setAttrs(String attrs) {
                this.attrs = attrs;
            }

            public void setOver_time(String over_time) {
                this.over_time = over_time;
            }

            public int getCount() {
                return count;
            }

            public int getCart_id() {
                return cart_id;
            }

            public String getType() {
                return type;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getTitle() {
                return title;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getMarket_price() {
                return market_price;
            }

            public double getPrice() {
                return price;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getRest_num() {
                return rest_num;
            }

            public String getAttrs() {
                return attrs;
            }

            public String getOver_time() {
                return over_time;
            }
        }
    }
}
