/*
 * Holds one goods line of an order as a fixed value: the constructor sets every field at once and
 * the getters only read them back, so a changed line means building a new object. Prices, labels
 * and times stay as the text they arrived as, while id, count and goods_id are whole numbers.
 */
package com.jalvevex.kanbaijia.bean;

/** One goods line of an order, built by RAFrag from an OrderAllBean row; price and mark are text. */
public class OrderGoodsBean {

    private int id;
    private String title;
    private String price;
    private int count;
    private String market_price;
    private String feature_labels;
    private int goods_id;
    private String freight;
    private String img;
    private String price_label;
    private String mark;
    private String status;
    private String attrs;
    private String over_time;

    /**
     * Takes fourteen arguments in the same order as the fields are declared; most are Strings, so
     * two swapped String arguments still compile but land in the wrong fields, and price stays
     * text that callers must parse before multiplying by count.
     */
    public OrderGoodsBean(int id, String title, String price, int count, String market_price, String feature_labels,
                          int goods_id, String freight, String img, String price_label, String mark, String status,
                          String attrs, String over_time) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.count = count;
        this.market_price = market_price;
        this.feature_labels = feature_labels;
        this.goods_id = goods_id;
        this.freight = freight;
        this.img = img;
        this.price_label = price_label;
        this.mark = mark;
        this.status = status;
        this.attrs = attrs;
        this.over_time = over_time;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getFeature_labels() {
        return feature_labels;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getImg() {
        return img;
    }

    public String getPrice_label() {
        return price_label;
    }

    public String getMark() {
        return mark;
    }

    public String getStatus() {
        return status;
    }

    public String getAttrs() {
        return attrs;
    }

    public String getOver_time() {
        return over_time;
    }
}
