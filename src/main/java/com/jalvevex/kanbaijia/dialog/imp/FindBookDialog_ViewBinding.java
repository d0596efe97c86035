/*
 * Binds FindBookDialog's progress bar and status text to the views with matching ids under the
 * given root, and unbind() sets those fields back to null.
 */
package com.jalvevex.kanbaijia.dialog.imp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class FindBookDialog_ViewBinding implements Unbinder {
  private FindBookDialog target;

  @UiThread
  public FindBookDialog_ViewBinding(FindBookDialog target, View source) {
    this.target = target;

    target.probar = Utils.findRequiredViewAsType(source, R.id.probar, "field 'probar'", ProgressBar.class);
    target.protxt = Utils.findRequiredViewAsType(source, R.id.protxt, "field 'protxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindBookDialog target = this.target;
    // A second unbind() throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.probar = null;
    target.protxt = null;
  }
}
