/*
 * Declares paired show and hide operations for an on-screen dialog.
 */
package com.jalvevex.kanbaijia.findbook.callback;

public interface IDialogContorller {

    void show();

    void hide();

}
