/*
 * Stores one entry's id, number, title, picture string, optional Bitmap and url in public fields
 * that can be read or written directly or through the matching getters and setters.
 */
package com.jalvevex.kanbaijia.bean;

import android.graphics.Bitmap;

/**
 * 功能：实体类，用来存放Data数据
 */

public class StepBean {
    public String number; //页数
    public String pic; //图标
    public String id;
    public String title; //标题;
    public Bitmap bmp;
    public String url;

    /**
     * Sets only pic; every other field stays null.
     */
    public StepBean(String pic) {
        this.pic = pic;
    }
    /**
     * Takes pic before title, while the two constructors below take title before pic; all are
     * Strings, so swapped arguments compile and silently store the title as the picture.
     */
    public StepBean(String id, String number, String pic,String title) {
        this.id = id;
        this.number = number;
        this.pic = pic;
        this.title = title;
    }
    public StepBean(String id, String number,String title, String pic, Bitmap bmp) {
        this.id = id;
        this.number = number;
        this.title = title;
        this.pic = pic;
        this.bmp = bmp;
    }
    /**
     * Adds url to the previous constructor; without it url stays null.
     */
    public StepBean(String id, String number,String title, String pic, Bitmap bmp,String url) {
        this.id = id;
        this.number = number;
        this.title = title;
        this.pic = pic;
        this.bmp = bmp;
        this.url=url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public Bitmap getBmp() {
        return bmp;
    }

    public void setBmp(Bitmap bmp) {
        this.bmp = bmp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
