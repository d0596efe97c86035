package com.jalvevex.kanbaijia.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView for use inside a list row or a scroll view: it takes the height of all its rows and
 * leaves the scrolling to its parent.
 */
public class ForbidScrollGridView extends GridView {

    public ForbidScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST with the largest size a MeasureSpec holds (its top two bits are the mode)
        // measures every row.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
