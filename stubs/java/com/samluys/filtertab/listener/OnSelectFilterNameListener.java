package com.samluys.filtertab.listener;

/** Stand-in for the filter-tab library's name callback: the name now shown on a tab. */
public interface OnSelectFilterNameListener {
    void onSelectFilterName(String filterName, int position);
}
