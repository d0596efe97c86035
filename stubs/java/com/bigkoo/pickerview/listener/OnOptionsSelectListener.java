package com.bigkoo.pickerview.listener;

import android.view.View;

/** Stand-in for the picker library's option callback: gets the chosen positions per level. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
