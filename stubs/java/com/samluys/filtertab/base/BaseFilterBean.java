package com.samluys.filtertab.base;

import java.util.List;

/**
 * Stand-in for the filter-tab library's item base: an app bean extends it to give the filter
 * its id, shown name and selection state.
 */
public abstract class BaseFilterBean {

    public abstract int getId();

    public abstract String getItemName();

    public abstract String getSortTitle();

    public abstract String getSortKey();

    public abstract List getChildList();

    /** 1 selected, 0 not selected. */
    public abstract void setSelecteStatus(int status);

    public abstract int getSelecteStatus();
}
