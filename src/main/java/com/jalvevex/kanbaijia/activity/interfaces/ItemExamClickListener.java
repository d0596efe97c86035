/*
 * Listener for taps on an item's TextView and on a sub-view given by item and sub-position.
 */
package com.jalvevex.kanbaijia.activity.interfaces;

import android.widget.TextView;

public interface ItemExamClickListener {
    void onItemClick(TextView v, int position);


    void onItemSubViewClick(int pos, int subPos);
}
