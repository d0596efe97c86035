package com.jalvevex.kanbaijia.bean;

/**
 * Reply of the map city request (232). The shop application parses it but reads nothing from it.
 */
public class BMCityBean {
}
