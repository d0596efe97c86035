package com.chad.library.adapter.base.entity;

/** Stand-in for the quick-adapter library's multi-type item: tells its view type. */
public interface MultiItemEntity {
    int getItemType();
}
