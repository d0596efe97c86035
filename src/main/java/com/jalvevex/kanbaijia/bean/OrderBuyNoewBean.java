package com.jalvevex.kanbaijia.bean;

/** Reply to a buy-now order: data is the new order's id. */
public class OrderBuyNoewBean {

    /**
     * Defaults to 0 when never set, so an id of 0 cannot be told apart from a missing one.
     */
    private int data;

    public int getData() {
        return data;
    }
}
