package com.jalvevex.kanbaijia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Two uses: the category-label reply (data), and an id/title pair for a chosen goods spec or an
 * order line (goods id and count), which travels in an Intent as part of a list.
 */
public class LableBean implements Serializable {

    private String id;
    private String title;
    private List<DataEntity> data;

    /**
     * This constructor leaves data null. DataEntity is not Serializable, so a LableBean with data
     * set would fail when written into an Intent.
     */
    public LableBean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String id;
        private String name;
        private String show_img;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getShow_img() {
            return show_img;
        }
    }
}
