package com.samluys.filtertab.listener;

import com.samluys.filtertab.FilterResultBean;

import java.util.List;

/** Stand-in for the filter-tab library's result callback. */
public interface OnSelectResultListener {

    /** The choice just made on the tab at this position. */
    void onSelectResult(int position, FilterResultBean result);

    /** The current choices of all tabs that have one. */
    void onSelectResultList(List<FilterResultBean> results);
}
