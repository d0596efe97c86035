/*
 * Binds CBFrag's pull-to-refresh list from the given view and clears that field again on unbind.
 */
package com.jalvevex.kanbaijia.activity.mine.my_collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;

public class CBFrag_ViewBinding implements Unbinder {
  private CBFrag target;

  @UiThread
  public CBFrag_ViewBinding(CBFrag target, View source) {
    this.target = target;

    target.base_plv = Utils.findRequiredViewAsType(source, R.id.base_plv, "field 'base_plv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CBFrag target = this.target;
    // A second unbind throws, since the first one nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_plv = null;
  }
}
