/*
 * Holds a paged shop-list response: a String code and a DataEntity with page size, page number,
 * total record and total page counts, plus the List of DatasEntity shops for that page. Each shop
 * entry has three constructors filling different fields and no no-argument constructor, so
 * building one takes at least id, name, image and address. Accessors only store and return values,
 * and no paging figure is checked against another or against the list size.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

public class ShopBean {

    /**
     * null until setData runs, so check it before reading paging figures or the shop list.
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
         * Paging figures are stored as set and never derived here. With pageSize 10 and
         * totalRecord 25, the page count in integer arithmetic is (25 + 10 - 1) / 10 = 3, but
         * getTotalPage() returns only what setTotalPage stored.
         */
        private int pageSize;
        private int pageNumber;
        private int totalRecord;
        private int totalPage;
        /**
         * The shop list for this page, kept by reference and null until setDatas runs. Its size is
         * not checked against pageSize.
         */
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

        public List<DatasEntity> getDatas() {
            return datas;
        }

        /**
         * One shop in the page. money and mark are doubles while buy_price, freight_price and
         * distance are Strings, so arithmetic on the String ones needs parsing first; for example
         * Double.parseDouble("20") gives 20.0. Fields a constructor does not take stay null or 0
         * until a setter fills them.
         */
        public static class DatasEntity {

            private String discount_label;
            private double money;
            private String img;
            private double mark;
            private String ps_time;
            private String shopname;
            /**
             * monthly_sales is an int defaulting to 0, so an unset value reads as zero sales.
             */
            private int monthly_sales;

            private String runningStatus;
            private int shop_id;
            private String address;
            private String distance;
            private String buy_price;
            private String freight_type;
            private String freight_price;   //配送费

            /**
             * Fills only shop_id, shopname, img and address. Every other field keeps null or 0.
             */
            public DatasEntity(int shop_id, String shopname, String img, String address) {
                this.shop_id = shop_id;
                this.shopname = shopname;
                this.img = img;
                this.address = address;
            }

            /**
             * Adds buy_price, freight_type and freight_price to the four base fields. distance
             * stays null in this form.
             */
            public DatasEntity(int shop_id, String shopname, String img, String address, String buy_price, String freight_type, String freight_price) {
                this.shop_id = shop_id;
                this.shopname = shopname;
                this.img = img;
                this.address = address;
                this.buy_price = buy_price;
                this.freight_type = freight_type;
                this.freight_price = freight_price;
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
             * Adds only distance to the four base fields. The three constructors take four, five
             * and seven arguments, so the argument count alone selects one.
             */
            public DatasEntity(int shop_id, String shopname, String img, String address,String distance) {
                this.shop_id = shop_id;
                this.shopname = shopname;
                this.img = img;
                this.address = address;
                this.distance=distance;
            }



            public void setDistance(String distance) {
                this.distance = distance;
            }


            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setRunningStatus(String runningStatus) {
                this.runningStatus = runningStatus;
            }

            public void setDiscount_label(String discount_label) {
                this.discount_label = discount_label;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setMark(double mark) {
                this.mark = mark;
            }

            public void setPs_time(String ps_time) {
                this.ps_time = ps_time;
            }

            public void setShopname(String shopname) {
                this.shopname = shopname;
            }

            public void setMonthly_sales(int monthly_sales) {
                this.monthly_sales = monthly_sales;
            }

            public String getDistance() {
                return distance;
            }

            public int getShop_id() {
                return shop_id;
            }

            public String getAddress() {
                return address;
            }

            public String getRunningStatus() {
                return runningStatus;
            }

            public String getDiscount_label() {
                return discount_label;
            }

            public double getMoney() {
                return money;
            }

            public String getImg() {
                return img;
            }

            public double getMark() {
                return mark;
            }

            public String getPs_time() {
                return ps_time;
            }

            public String getShopname() {
                return shopname;
            }

            public int getMonthly_sales() {
                return monthly_sales;
            }
        }
    }
}
