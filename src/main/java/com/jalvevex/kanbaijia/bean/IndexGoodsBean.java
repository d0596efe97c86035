/*
 * An immutable card for one home page goods, filled entirely by its constructor and read through
 * getters.
 */
package com.jalvevex.kanbaijia.bean;

/**
 * One goods of a home page grouping, built from the grouping reply.
 */
public class IndexGoodsBean {
    private String title;
    private String img;
    private int goods_id;
    /**
     * Stored by the constructor but has no getter, so nothing outside the class can read it.
     */
    private String descrip;
    /**
     * The price is kept as a String, not a number.
     */
    private String price;

    public IndexGoodsBean(String title, String img, int goods_id, String descrip, String price) {
        this.title = title;
        this.img = img;
        this.goods_id = goods_id;
        this.descrip = descrip;
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getPrice() {
        return price;
    }
}
