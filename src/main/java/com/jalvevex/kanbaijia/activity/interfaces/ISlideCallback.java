/*
 * Callback to open or close a details view; the flag says whether to notify.
 */
package com.jalvevex.kanbaijia.activity.interfaces;

public interface ISlideCallback {

    void openDetails(boolean notify);

    void closeDetails(boolean notify);
}
