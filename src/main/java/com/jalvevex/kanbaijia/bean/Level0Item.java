package com.jalvevex.kanbaijia.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalvevex.kanbaijia.adpter.ExpandableItemAdapter;

/** Top row of the common-problem list: a title and a sub-title, with its Level1Item children. */
public class Level0Item extends AbstractExpandableItem<Level1Item> implements MultiItemEntity {

    public String title;
    public String subTitle;

    public Level0Item(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public int getItemType() {
        // This type selects the level-0 layout in ExpandableItemAdapter; children added through
        // AbstractExpandableItem show when the row expands.
        return ExpandableItemAdapter.TYPE_LEVEL_0;
    }
}
