package com.jalvevex.kanbaijia.bean;

/**
 * Blank row object that the bill and member adapters return from getItem when their list is null.
 */
public class Balance {
}
