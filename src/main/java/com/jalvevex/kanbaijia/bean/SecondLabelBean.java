/*
 * Adapts a label to the filter-tab library's BaseFilterBean. label_id serves as the id and name as
 * the item name. Sort title, sort key and child list always return null, so the item carries no
 * sort data and no children. The selection status is a plain int passed through unchanged.
 */
package com.jalvevex.kanbaijia.bean;

import com.samluys.filtertab.base.BaseFilterBean;

import java.util.List;

public class SecondLabelBean extends BaseFilterBean {

    private int label_id;
    private String name;
    private int selected;  //0未选中 1选中


    @Override
    public int getId() {
        return label_id;
    }

    @Override
    public String getItemName() {
        return name;
    }

    @Override
    public String getSortTitle() {
        return null;
    }

    @Override
    public String getSortKey() {
        return null;
    }

    @Override
    public List getChildList() {
        return null;
    }

    @Override
    public void setSelecteStatus(int status) {
        selected = status;
    }

    @Override
    public int getSelecteStatus() {
        return selected;
    }

}
