/*
 * Holds an order-detail response as plain data: a String code plus a DataEntity that groups one
 * address record, one order header and a list of goods lines. Nothing is computed here. Every
 * accessor only stores or returns a field, so a field that was never set stays null for objects
 * and Strings, and 0 for int and double. The outer class and all three nested record classes
 * implement Serializable, so a filled instance can go through Java serialization as one object
 * graph. No setter validates its argument, so callers must check for null before reaching into
 * nested parts.
 */
package com.jalvevex.kanbaijia.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean2 implements Serializable {

    /**
     * The whole payload. It is null until setData runs, so callers of getData() should check it
     * before asking for the address, order or goods parts.
     */
    private DataEntity data;
    /**
     * The status code is kept as a String, so compare it with equals rather than ==, which checks
     * object identity.
     */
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

    /**
     * Holds the three parts of an order. The nested classes implement Serializable, so a filled
     * OrderDetailBean2 can be serialized whole.
     */
    public static class DataEntity implements Serializable {

        /**
         * address_info and order_info are single objects while goods_info is a list, so one order
         * detail carries one address and one order header with any number of goods lines,
         * including none.
         */
        private AddressInfoEntity address_info;
        private OrderInfoEntity order_info;
        /**
         * The list is stored by reference and returned as the same object, not a copy. Adding or
         * removing items through getGoods_info() therefore changes this entity, and the getter
         * returns null if setGoods_info never ran.
         */
        private List<GoodsInfoEntity> goods_info;

        public void setAddress_info(AddressInfoEntity address_info) {
            this.address_info = address_info;
        }

        public void setOrder_info(OrderInfoEntity order_info) {
            this.order_info = order_info;
        }

        public void setGoods_info(List<GoodsInfoEntity> goods_info) {
            this.goods_info = goods_info;
        }

        public AddressInfoEntity getAddress_info() {
            return address_info;
        }

        public OrderInfoEntity getOrder_info() {
            return order_info;
        }

        public List<GoodsInfoEntity> getGoods_info() {
            return goods_info;
        }

        /**
         * Delivery address attached to the order. The coordinates lat and lng are Strings, so any
         * distance or map use must parse them first. Double.parseDouble throws
         * NullPointerException on null and NumberFormatException on non-numeric text.
         */
        public static class AddressInfoEntity implements Serializable {

            private String status;
            private String address;
            private String name;
            private String lng;
            /**
             * user_id, city and id are ints and default to 0 when never set, so an explicit 0
             * cannot be told apart from a missing value.
             */
            private int user_id;
            private String lat;
            private int city;
            private String mobile;
            private int id;

            public void setStatus(String status) {
                this.status = status;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public void setCity(int city) {
                this.city = city;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getStatus() {
                return status;
            }

            public String getAddress() {
                return address;
            }

            public String getName() {
                return name;
            }

            public String getLng() {
                return lng;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getLat() {
                return lat;
            }

            public int getCity() {
                return city;
            }

            public String getMobile() {
                return mobile;
            }

            public int getId() {
                return id;
            }
        }

        /**
         * Order header. Money values are split across two types: other_discount, red_packet_money
         * and voucher_money are doubles, while freight and total_money are Strings. Arithmetic
         * across them needs parsing first. For example, a total_money of "30.50" less a
         * voucher_money of 5.0 gives 30.5 - 5.0 = 25.5 only after Double.parseDouble("30.50").
         */
        public static class OrderInfoEntity implements Serializable {

            private int address_id;
            private String code;
            /**
             * create_time, expect_time, finish_time, settle_time and update_time are raw Strings.
             * Nothing here parses or orders them, so their format is whatever was set.
             */
            private String create_time;
            private String delivery_type;
            /**
             * dispatch_user_id, red_packet_id and voucher_id are Strings and can be null. The int
             * ids (address_id, id, shop_id, user_id) instead default to 0, so an absence check
             * differs by field type.
             */
            private String dispatch_user_id;
            private String expect_time;
            private String finish_time;
            private String freight;
            private int id;
            private String locked;
            private String logistics_company;
            private String logistics_no;
            /**
             * The double amounts are binary floating point, so sums can pick up rounding noise.
             * For example, 0.1 + 0.2 gives 0.30000000000000004, so format these values before
             * showing them.
             */
            private double other_discount;
            private String pay_code;
            private String pay_method;
            /**
             * pay_status, refund_status, review_status, settle_status, status, type and locked are
             * free Strings. No constants or checks in this class limit their values.
             */
            private String pay_status;
            private String ps_method;
            private String red_packet_id;
            private double red_packet_money;
            private String refund_status;
            private String remark;
            private String review_status;
            private String settle_status;
            private String settle_time;
            private int shop_id;
            private String status;
            private String total_money;
            private String type;
            private String update_time;
            private int user_id;
            private String voucher_id;
            private double voucher_money;

            public String getDelivery_type() {
                return delivery_type;
            }

            public void setDelivery_type(String delivery_type) {
                this.delivery_type = delivery_type;
            }

            public void setSettle_time(String settle_time) {
                this.settle_time = settle_time;
            }

            public void setPay_code(String pay_code) {
                this.pay_code = pay_code;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setOther_discount(double other_discount) {
                this.other_discount = other_discount;
            }

            public void setPay_status(String pay_status) {
                this.pay_status = pay_status;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setExpect_time(String expect_time) {
                this.expect_time = expect_time;
            }

            public void setRed_packet_money(double red_packet_money) {
                this.red_packet_money = red_packet_money;
            }

            public void setAddress_id(int address_id) {
                this.address_id = address_id;
            }

            public void setVoucher_money(double voucher_money) {
                this.voucher_money = voucher_money;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setRefund_status(String refund_status) {
                this.refund_status = refund_status;
            }

            public void setDispatch_user_id(String dispatch_user_id) {
                this.dispatch_user_id = dispatch_user_id;
            }

            public void setReview_status(String review_status) {
                this.review_status = review_status;
            }

            public void setTotal_money(String total_money) {
                this.total_money = total_money;
            }

            public void setLogistics_company(String logistics_company) {
                this.logistics_company = logistics_company;
            }

            public void setVoucher_id(String voucher_id) {
                this.voucher_id = voucher_id;
            }

            public void setSettle_status(String settle_status) {
                this.settle_status = settle_status;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setPs_method(String ps_method) {
                this.ps_method = ps_method;
            }

            public void setFinish_time(String finish_time) {
                this.finish_time = finish_time;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setLogistics_no(String logistics_no) {
                this.logistics_no = logistics_no;
            }

            public void setRed_packet_id(String red_packet_id) {
                this.red_packet_id = red_packet_id;
            }

            public void setPay_method(String pay_method) {
                this.pay_method = pay_method;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setFreight(String freight) {
                this.freight = freight;
            }

            public void setLocked(String locked) {
                this.locked = locked;
            }

            public String getSettle_time() {
                return settle_time;
            }

            public String getPay_code() {
                return pay_code;
            }

            public String getRemark() {
                return remark;
            }

            public String getType() {
                return type;
            }

            public double getOther_discount() {
                return other_discount;
            }

            public String getPay_status() {
                return pay_status;
            }

            public int getId() {
                return id;
            }

            public String getExpect_time() {
                return expect_time;
            }

            public double getRed_packet_money() {
                return red_packet_money;
            }

            public int getAddress_id() {
                return address_id;
            }

            public double getVoucher_money() {
                return voucher_money;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getRefund_status() {
                return refund_status;
            }

            public String getDispatch_user_id() {
                return dispatch_user_id;
            }

            public String getReview_status() {
                return review_status;
            }

            public String getTotal_money() {
                return total_money;
            }

            public String getLogistics_company() {
                return logistics_company;
            }

            public String getVoucher_id() {
                return voucher_id;
            }

            public String getSettle_status() {
                return settle_status;
            }

            public int getShop_id() {
                return shop_id;
            }

            public String getStatus() {
                return status;
            }

            public String getPs_method() {
                return ps_method;
            }

            public String getFinish_time() {
                return finish_time;
            }

            public String getCode() {
                return code;
            }

            public String getLogistics_no() {
                return logistics_no;
            }

            public String getRed_packet_id() {
                return red_packet_id;
            }

            public String getPay_method() {
                return pay_method;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getFreight() {
                return freight;
            }

            public String getLocked() {
                return locked;
            }
        }

        /**
         * One goods line of the order. price is a double and count an int, so an amount computed
         * from them is price * count, for example 12.5 * 3 = 37.5. No such amount is stored here.
         */
        public static class GoodsInfoEntity implements Serializable {

            private int id;
            private String title;
            private double price;
            private String activity_id;
            private int count;
            private String status;
            private int goods_id;
            private String img;
            private String refund_status;
            /**
             * order_id is kept on every line, but nothing here checks it against OrderInfoEntity's
             * id, so mismatched lines are accepted.
             */
            private int order_id;
            /**
             * speces and attrs are single Strings stored as given. Any structure inside them is
             * not parsed by this class.
             */
            private String speces;
            private String attrs;

            public String getAttrs() {
                return attrs;
            }

            public void setAttrs(String attrs) {
                this.attrs = attrs;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setRefund_status(String refund_status) {
                this.refund_status = refund_status;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public void setSpeces(String speces) {
                this.speces = speces;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public double getPrice() {
                return price;
            }

            public String getActivity_id() {
                return activity_id;
            }

            public int getCount() {
                return count;
            }

            public String getStatus() {
                return status;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getImg() {
                return img;
            }

            public String getRefund_status() {
                return refund_status;
            }

            public int getOrder_id() {
                return order_id;
            }

            public String getSpeces() {
                return speces;
            }
        }
    }
}
