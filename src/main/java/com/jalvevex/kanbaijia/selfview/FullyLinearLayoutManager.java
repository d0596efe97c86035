package com.jalvevex.kanbaijia.selfview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for lists placed inside a scroll view: it never scrolls vertically itself,
 * so a wrap_content list is measured to the height of all its rows.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        // Horizontal scrolling is untouched; a vertical list placed this way can no longer scroll
        // on its own.
        return false;
    }
}
