/*
 * Declares one method for showing a text message to the user.
 */
package com.jalvevex.kanbaijia.findbook.callback;

public interface IMessage {

    void showMessage(String msg);
}
