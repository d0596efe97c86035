/*
 * Fixed row of fourteen text columns: every value is set once by the constructor and only getters
 * follow, so a row cannot be changed after it is built.
 */
package com.jalvevex.kanbaijia.bean;

/**
 * One row of the comprehensive inquiry grid; all columns are text.
 */
public class ComprehensiveInquiryBean {
    private String serial_number;
    private String type;
    private String category;
    private String goods_name;
    private String standard;
    /**
     * number and price are strings, so summing or sorting them needs parsing first; as text, "10"
     * sorts before "9".
     */
    private String number;
    /**
     * units1 comes right after number, and units2 right after price, in the constructor's argument
     * order.
     */
    private String units1;
    private String price;
    private String units2;
    private String brand;
    private String business;
    private String warehouse;
    private String operator;
    private String time;

    /**
     * Arguments follow the field order exactly. Because all fourteen are String, swapping two of
     * them, say units1 and units2, still compiles and puts the values in the wrong columns.
     */
    public ComprehensiveInquiryBean(String serial_number, String type, String category, String goods_name, String standard, String number, String units1, String price, String units2, String brand, String business, String warehouse, String operator, String time) {
        this.serial_number = serial_number;
        this.type = type;
        this.category = category;
        this.goods_name = goods_name;
        this.standard = standard;
        this.number = number;
        this.units1 = units1;
        this.price = price;
        this.units2 = units2;
        this.brand = brand;
        this.business = business;
        this.warehouse = warehouse;
        this.operator = operator;
        this.time = time;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public String getType() {
        return type;
    }

    public String getCategory() {
        return category;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getStandard() {
        return standard;
    }

    public String getNumber() {
        return number;
    }

    public String getUnits1() {
        return units1;
    }

    public String getPrice() {
        return price;
    }

    public String getUnits2() {
        return units2;
    }

    public String getBrand() {
        return brand;
    }

    public String getBusiness() {
        return business;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public String getOperator() {
        return operator;
    }

    public String getTime() {
        return time;
    }
}
