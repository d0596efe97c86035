/*
 * A support item is nine text fields with getters and no setters or constructor, so price, person
 * count, yield and days all stay text until a caller parses them.
 */
package com.jalvevex.kanbaijia.bean;

/** A support (crowdfunding) item of a base or an orchard. */
public class SupportContentBean {

    private String pic;
    private String price;
    private String person;
    private String descrip;
    private String deliver;
    private String manager;
    private String plant;
    private String yield;
    private String day;

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getPerson() {
        return person;
    }

    public String getDescrip() {
        return descrip;
    }

    public String getDeliver() {
        return deliver;
    }

    public String getManager() {
        return manager;
    }

    public String getPlant() {
        return plant;
    }

    public String getYield() {
        return yield;
    }

    public String getDay() {
        return day;
    }
}
