/*
 * Callback that passes a dialog's string result and an int type to its caller.
 */
package com.jalvevex.kanbaijia.activity.interfaces;

public interface GetDialogClickCallBack {
    void onDialogClickResult(String result, int type);
}
