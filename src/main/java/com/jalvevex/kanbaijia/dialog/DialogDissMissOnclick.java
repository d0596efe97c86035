/*
 * Click listener that dismisses the DialogFragment given to its constructor each time the view it
 * is attached to is clicked.
 */
package com.jalvevex.kanbaijia.dialog;

import android.support.v4.app.DialogFragment;
import android.view.View;

public class DialogDissMissOnclick implements View.OnClickListener {
    private DialogFragment dialogFragment;

    public DialogDissMissOnclick(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        dialogFragment.dismiss();
    }
}
