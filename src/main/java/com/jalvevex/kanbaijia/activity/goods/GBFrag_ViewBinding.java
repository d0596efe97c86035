/*
 * Connects GBFrag's SuperRecyclerView field to the base_rv view and clears it on unbind.
 */
package com.jalvevex.kanbaijia.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalvevex.kanbaijia.R;

public class GBFrag_ViewBinding implements Unbinder {
  private GBFrag target;

  @UiThread
  public GBFrag_ViewBinding(GBFrag target, View source) {
    this.target = target;

    // This lookup is required: a missing id or a different view type fails at bind time.
    target.base_rv = Utils.findRequiredViewAsType(source, R.id.base_rv, "field 'base_rv'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GBFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind throw IllegalStateException.
    this.target = null;

    target.base_rv = null;
  }
}
