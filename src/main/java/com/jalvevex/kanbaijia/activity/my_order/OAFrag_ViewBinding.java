/*
 * Stores OAFrag's list and its no-order layout from the inflated view into the fragment's fields,
 * looked up by id. unbind sets both fields back to null and allows only one call.
 */
package com.jalvevex.kanbaijia.activity.my_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;

public class OAFrag_ViewBinding implements Unbinder {
  private OAFrag target;

  @UiThread
  public OAFrag_ViewBinding(OAFrag target, View source) {
    this.target = target;

    // Throws if either id is missing or has the wrong view type.
    target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
    target.base_noorder_linear = Utils.findRequiredViewAsType(source, R.id.base_noorder_linear, "field 'base_noorder_linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OAFrag target = this.target;
    // Target is nulled on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_lv = null;
    target.base_noorder_linear = null;
  }
}
