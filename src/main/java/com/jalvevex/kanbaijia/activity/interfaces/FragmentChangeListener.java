/*
 * Callback that reports a new current position together with an int flag.
 */
package com.jalvevex.kanbaijia.activity.interfaces;

public interface FragmentChangeListener {
    void onCurrentposition(int position, int flag);
}
