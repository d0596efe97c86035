/*
 * Listener for normal, long and sub-view taps on a list item, each with its view and position.
 */
package com.jalvevex.kanbaijia.activity.interfaces;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View v, int position);

    void onItemLongClick(View v, int position);

    void onItemSubViewClick(View v, int position);
}
