/*
 * Holds a review-list response: a String code and a List of DataEntity, one per review. The list
 * is stored and returned by reference, not copied, and stays null until setData runs, so an empty
 * result and an unset one differ (empty list vs null).
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

public class ReveiwListBean {

    private String code;
    private List<DataEntity> data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One review entry. Every field is stored as given with no checks, so unset Strings are null
     * and an unset mark is 0.0.
     */
    public static class DataEntity {

        private String content;
        private String create_time;
        private String goods_name;
        /**
         * mark is a double, so a score like 4.5 is kept as set. Nothing here rounds it or limits
         * its range.
         */
        private double mark;
        private String avatar;
        private String goods_img;
        private String speces;
        private String mobile;
        /**
         * review_imges is one String holding whatever image data was set. It is not split into a
         * list here, and its accessors keep the same spelling.
         */
        private String review_imges;

        public void setContent(String content) {
            this.content = content;
        }

        public void setReview_imges(String review_imges) {
            this.review_imges = review_imges;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setMark(double mark) {
            this.mark = mark;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public void setSpeces(String speces) {
            this.speces = speces;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getContent() {
            return content;
        }

        public String getReview_imges() {
            return review_imges;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public double getMark() {
            return mark;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getSpeces() {
            return speces;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
