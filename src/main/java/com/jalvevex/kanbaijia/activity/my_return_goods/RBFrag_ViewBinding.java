/*
 * Connects RBFrag's base_plv field to the view with id base_plv under the given root and clears it
 * again on unbind. unbind drops the target first, so a second call throws IllegalStateException.
 */
package com.jalvevex.kanbaijia.activity.my_return_goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;

public class RBFrag_ViewBinding implements Unbinder {
  private RBFrag target;

  @UiThread
  public RBFrag_ViewBinding(RBFrag target, View source) {
    this.target = target;

    target.base_plv = Utils.findRequiredViewAsType(source, R.id.base_plv, "field 'base_plv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RBFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_plv = null;
  }
}
