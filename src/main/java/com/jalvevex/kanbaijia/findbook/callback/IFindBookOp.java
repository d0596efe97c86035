/*
 * Combines the dialog, progress and message contracts into one type.
 */
package com.jalvevex.kanbaijia.findbook.callback;

public interface IFindBookOp extends IDialogContorller,IFilePro,IMessage{
}
