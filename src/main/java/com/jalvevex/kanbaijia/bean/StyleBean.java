package com.jalvevex.kanbaijia.bean;

import android.text.TextUtils;

/**
 * A goods spec (title, price, stock) sent with a goods release or edit; the three ids are 0 for a
 * spec that is new.
 */
public class StyleBean {

    private int speces_id;
    private int price_id;
    private int num_id;
    private String title;
    private String price;
    private String rest;

    /**
     * True when title, price and stock are all filled in.
     */
    public boolean isFullData() {
        // TextUtils.isEmpty treats null and "" as missing, so a blank " " counts as filled.
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(price) && !TextUtils.isEmpty(rest);
    }

    /**
     * The filled-in parts run together, so a spec with nothing filled in gives "".
     */
    @Override
    public String toString() {
        // Not a unique key: ("a","12","3") and ("a1","2","3") both give "a123".
        return (title == null ? "" : title) + (price == null ? "" : price) + (rest == null ? "" : rest);
    }

    public int getSpeces_id() {
        return speces_id;
    }

    public int getPrice_id() {
        return price_id;
    }

    public int getNum_id() {
        return num_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getRest() {
        return rest;
    }
}
