/*
 * A leaf row of the expandable list: it holds a title and content as public fields and reports the
 * level-one view type, so the adapter picks its layout.
 */
package com.jalvevex.kanbaijia.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalvevex.kanbaijia.adpter.ExpandableItemAdapter;

/** Child row of a Level0Item in the common-problem list. */
public class Level1Item implements MultiItemEntity {

    public String title;
    public String content;

    public Level1Item(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public int getItemType() {
        return ExpandableItemAdapter.TYPE_LEVEL_1;
    }
}
