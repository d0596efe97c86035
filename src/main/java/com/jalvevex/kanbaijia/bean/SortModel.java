package com.jalvevex.kanbaijia.bean;

/** A city in the city list, with the first letter it is grouped under. */
public class SortModel {

    private String name;
    /**
     * Set from outside; cities are grouped under this letter.
     */
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
