/*
 * Callback that delivers a raw string result with an int type code; Fragment_f overrides a method
 * with this signature.
 */
package com.jalvevex.kanbaijia.activity.interfaces;

public interface GetResultCallBack {
    void getResult(String result, int type);
}
