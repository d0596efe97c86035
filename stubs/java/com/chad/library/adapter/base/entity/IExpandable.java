package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * Stand-in for the quick-adapter library's expandable item: an item with sub items that
 * BaseQuickAdapter.expandAll inserts after it.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
