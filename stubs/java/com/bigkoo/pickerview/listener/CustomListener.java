package com.bigkoo.pickerview.listener;

import android.view.View;

/** Stand-in for the picker library's custom-layout hook: gets the inflated custom layout. */
public interface CustomListener {
    void customLayout(View v);
}
