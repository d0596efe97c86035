/*
 * ButterKnife.bind creates this binder, which assigns the fragment's list and empty-state layout
 * from the inflated view. A missing id or a view of another type makes the constructor throw.
 * unbind nulls both fields and may run only once; a second call throws IllegalStateException.
 */
package com.jalvevex.kanbaijia.activity.my_return_goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;

public class RAFrag_ViewBinding implements Unbinder {
  private RAFrag target;

  @UiThread
  public RAFrag_ViewBinding(RAFrag target, View source) {
    this.target = target;

    target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
    target.base_noorder_linear = Utils.findRequiredViewAsType(source, R.id.base_noorder_linear, "field 'base_noorder_linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RAFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_lv = null;
    target.base_noorder_linear = null;
  }
}
