/*
 * Receives progress updates as a maximum and the current value.
 */
package com.jalvevex.kanbaijia.findbook.callback;

public interface IFilePro {

    void progress(int max, int current);

}
