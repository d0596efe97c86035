/*
 * Listener for item taps and for taps on nested sub-views, addressed by two or three positions.
 */
package com.jalvevex.kanbaijia.activity.interfaces;

import android.view.View;

public interface ItemMoreClickListener {
    void onItemClick(View v, int position);


    void onItemMulViewClick(int pos,int outerpos, int subPos);
    
    void onItemSubViewClick(int pos, int subPos);
}
