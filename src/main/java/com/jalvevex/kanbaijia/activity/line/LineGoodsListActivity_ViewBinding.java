/*
 * Binds LineGoodsListActivity's single pull-to-refresh list to base_lv, looking it up in the
 * window's decor view unless a source view is given, and clears it again on unbind, which may run
 * only once.
 */
package com.jalvevex.kanbaijia.activity.line;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;

public class LineGoodsListActivity_ViewBinding implements Unbinder {
  private LineGoodsListActivity target;

  @UiThread
  public LineGoodsListActivity_ViewBinding(LineGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineGoodsListActivity_ViewBinding(LineGoodsListActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if base_lv is missing from the layout or is not a
    // PullToRefreshListView.
    target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_lv = null;
  }
}
