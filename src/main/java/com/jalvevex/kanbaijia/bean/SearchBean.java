/*
 * Holds one item for search and flash-sale lists. Three constructors each fill a different subset
 * of fields: the first covers stars, delivery, address, distance and sale; the second only stars
 * and sale beyond the common fields; the third shop name, address and distance but neither stars
 * nor sale. Fields a constructor skips stay null, or 0 for stars, until a setter fills them. There
 * is no no-argument constructor. Most values, including price, distance and sale, are Strings.
 */
package com.jalvevex.kanbaijia.bean;

import java.io.Serializable;

public class SearchBean implements Serializable {
    private String id;
    private String pic;
    private String name;
    private String descrip;
    private int stars;
    /**
     * Eight String fields share this one declaration. Each still has its own getter and setter
     * below.
     */
    private String lable1, lable2, distance, overdue, price, delivery, shopName, address;
    private String sale;

    //带有配送费的商家列表
    public SearchBean(String id, String pic, String name, String descrip, int stars, String lable1, String price, String overdue, String lable2, String delivery, String address, String distance, String sale) {
        // All thirteen arguments are copied as given. The Strings arrive in the order lable1,
        // price, overdue, lable2, delivery, address, distance, sale, which differs from the field
        // declaration order. Swapping two of them compiles but fills the wrong field.
        this.id = id;
        this.pic = pic;
        this.name = name;
        this.descrip = descrip;
        this.stars = stars;
        this.lable1 = lable1;
        this.price = price;
        this.overdue = overdue;
        this.lable2 = lable2;
        this.delivery = delivery;
        this.address = address;
        this.distance = distance;
        this.sale = sale;
    }

    //闪购的商品订单列表（带销售数量）
    public SearchBean(String id, String pic, String name, String descrip, int stars, String lable1, String price, String overdue,  String sale) {
        // lable2, delivery, shopName, address and distance are not parameters here, so they stay
        // null after this constructor.
        this.id = id;
        this.pic = pic;
        this.name = name;
        this.descrip = descrip;
        this.stars = stars;
        this.lable1 = lable1;
        this.price = price;
        this.overdue = overdue;
        this.sale = sale;
    }

    //闪购列表专用的（展示店铺）
    public SearchBean(String id, String pic, String name, String descrip, String lable1, String price, String overdue, String lable2, String shopName, String address, String distance) {
        // stars is not a parameter in this form, so it stays 0, and sale and delivery stay null.
        // Anything reading stars from an item built here gets zero.
        this.id = id;
        this.pic = pic;
        this.name = name;
        this.descrip = descrip;
        this.lable1 = lable1;
        this.price = price;
        this.overdue = overdue;
        this.lable2 = lable2;
        this.shopName = shopName;
        this.address = address;
        this.distance = distance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescrip() {
        return descrip;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public String getLable1() {
        return lable1;
    }

    public void setLable1(String lable1) {
        this.lable1 = lable1;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOverdue() {
        return overdue;
    }

    public void setOverdue(String overdue) {
        this.overdue = overdue;
    }

    public String getLable2() {
        return lable2;
    }

    public void setLable2(String lable2) {
        this.lable2 = lable2;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
