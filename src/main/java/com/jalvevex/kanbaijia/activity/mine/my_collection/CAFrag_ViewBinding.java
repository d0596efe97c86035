/*
 * Binds CAFrag's pull-to-refresh list from the inflated view and clears it on unbind, which works
 * only once.
 */
package com.jalvevex.kanbaijia.activity.mine.my_collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;

public class CAFrag_ViewBinding implements Unbinder {
  private CAFrag target;

  @UiThread
  public CAFrag_ViewBinding(CAFrag target, View source) {
    this.target = target;

    // Throws if base_plv is missing or has another type.
    target.base_plv = Utils.findRequiredViewAsType(source, R.id.base_plv, "field 'base_plv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CAFrag target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_plv = null;
  }
}
