/*
 * Binds a Fragment_c's recycler view and refresh layout from an inflated view. unbind sets both
 * fields back to null so the fragment stops holding those views.
 */
package com.jalvevex.kanbaijia.activity.goods.index_menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.kanbaijia.R;

public class Fragment_c_ViewBinding implements Unbinder {
  private Fragment_c target;

  @UiThread
  public Fragment_c_ViewBinding(Fragment_c target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_c target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
