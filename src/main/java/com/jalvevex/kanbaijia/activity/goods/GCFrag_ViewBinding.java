/*
 * Connects GCFrag's SuperRecyclerView field to the base_rv view and nulls it on unbind.
 */
package com.jalvevex.kanbaijia.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalvevex.kanbaijia.R;

public class GCFrag_ViewBinding implements Unbinder {
  private GCFrag target;

  @UiThread
  public GCFrag_ViewBinding(GCFrag target, View source) {
    this.target = target;

    // A required lookup, so a layout without base_rv or with another view type fails during
    // binding.
    target.base_rv = Utils.findRequiredViewAsType(source, R.id.base_rv, "field 'base_rv'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GCFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target already null, a second unbind throws IllegalStateException.
    this.target = null;

    target.base_rv = null;
  }
}
