package com.jalvevex.kanbaijia.dialog;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;

/**
 * Base of the app's dialog fragments. A subclass decides through isTouchHide whether a touch
 * outside the dialog closes it.
 */
public class BaseDialogFragment extends DialogFragment {

    /** True (the default) when touching outside the dialog closes it. */
    protected boolean isTouchHide() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Set in onStart, once the dialog exists; getDialog() is null when the fragment is
            // shown as an embedded view.
            dialog.setCanceledOnTouchOutside(isTouchHide());
        }
    }
}
