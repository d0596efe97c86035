/*
 * Listener for category item taps, where the tap carries both the position and a string id.
 */
package com.jalvevex.kanbaijia.activity.interfaces;

import android.view.View;

public interface ItemCategoryClickListener {
    void onItemClick(int position, String id);

    void onItemLongClick(View v, int position);

    void onItemSubViewClick(View v, int position);
}
