/*
 * Carries the fields of one find-book request as plain getter and setter pairs. No setter checks
 * or converts its value. Every field stays null until it is set, and each getter returns exactly
 * what was stored. Any validation or formatting has to happen before a setter is called or when
 * the query is sent.
 */
package com.jalvevex.kanbaijia.findbook.query;

import java.util.Date;

/** A request to find a book; each property is sent as a form field of the same name. */
public class FindApplyQuery extends BaseQuery {

    private String address_id;
    private String name;
    private String press;
    private String author;
    private String editor;
    private String translator;
    /**
     * Kept as text, so whatever the user typed is passed on without being parsed as a number.
     */
    private String price;
    private String binding;
    /** Uploaded picture URLs, each preceded by a space. */
    private String images;
    /**
     * Both dates are java.util.Date values, which hold a full instant rather than a bare day; how
     * they are written into the form is not decided here.
     */
    private Date publication_time;
    private Date printing_time;
    private String format;
    private String remark;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPress() {
        return press;
    }

    public void setPress(String press) {
        this.press = press;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getTranslator() {
        return translator;
    }

    public void setTranslator(String translator) {
        this.translator = translator;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBinding() {
        return binding;
    }

    public void setBinding(String binding) {
        this.binding = binding;
    }

    public String getImages() {
        return images;
    }

    /**
     * Takes the joined string as it is; building it from the uploaded URLs, each with its leading
     * space, is the caller's job.
     */
    public void setImages(String images) {
        this.images = images;
    }

    public Date getPublication_time() {
        return publication_time;
    }

    public void setPublication_time(Date publication_time) {
        this.publication_time = publication_time;
    }

    public Date getPrinting_time() {
        return printing_time;
    }

    public void setPrinting_time(Date printing_time) {
        this.printing_time = printing_time;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
