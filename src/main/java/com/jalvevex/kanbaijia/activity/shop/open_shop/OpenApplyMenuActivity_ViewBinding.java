/*
 * Binds OpenApplyMenuActivity's top_title_tv to the view with that id, searching the window's
 * decor view when only the activity is given. The field is cleared on unbind, which may run only
 * once.
 */
package com.jalvevex.kanbaijia.activity.shop.open_shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class OpenApplyMenuActivity_ViewBinding implements Unbinder {
  private OpenApplyMenuActivity target;

  @UiThread
  public OpenApplyMenuActivity_ViewBinding(OpenApplyMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenApplyMenuActivity_ViewBinding(OpenApplyMenuActivity target, View source) {
    this.target = target;

    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenApplyMenuActivity target = this.target;
    // Checking target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
  }
}
