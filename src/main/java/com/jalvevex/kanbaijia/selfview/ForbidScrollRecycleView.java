package com.jalvevex.kanbaijia.selfview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView for use inside a scroll view: it takes the height of all its rows and leaves the
 * scrolling to its parent.
 */
public class ForbidScrollRecycleView extends RecyclerView {

    public ForbidScrollRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Off, so the enclosing scroll view gets the scroll and fling instead of this list.
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Same unbounded height as ForbidScrollListView.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
