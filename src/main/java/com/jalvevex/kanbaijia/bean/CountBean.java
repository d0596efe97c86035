package com.jalvevex.kanbaijia.bean;

/**
 * A changed cart quantity, carried by EventBean to the cart screens and sent by
 * AppClient.postUpdateGoodsNum as cart_id and count.
 */
public class CountBean {
    private int cartId;
    private int num;

    /**
     * Fields are final in practice, so a new CountBean is made for each quantity change.
     */
    public CountBean(int cartId, int num) {
        this.cartId = cartId;
        this.num = num;
    }

    public int getCartId() {
        return cartId;
    }

    public int getNum() {
        return num;
    }
}
