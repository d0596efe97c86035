package com.jalvevex.kanbaijia.bean;

/**
 * Goods entry of the buy-now screen; it keeps a list of them that nothing fills.
 */
public class GoodsBean {
}
