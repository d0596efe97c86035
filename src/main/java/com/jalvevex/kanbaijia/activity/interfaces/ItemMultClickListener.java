/*
 * Listener for item taps and sub-view taps; Fragment_f uses the item tap to open the detail
 * screen.
 */
package com.jalvevex.kanbaijia.activity.interfaces;

import android.view.View;

public interface ItemMultClickListener {
    void onItemClick(View v, int position);


    void onItemSubViewClick(int pos, int subPos);
}
