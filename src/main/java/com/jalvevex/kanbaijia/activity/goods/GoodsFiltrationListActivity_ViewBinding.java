/*
 * Connects a GoodsFiltrationListActivity to its layout by finding the recycler view and refresh
 * layout by id under a root view and storing them in the activity's fields; unbind sets both back
 * to null. No listeners are attached, so only the target is kept, and a second unbind throws
 * IllegalStateException.
 */
package com.jalvevex.kanbaijia.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.kanbaijia.R;

public class GoodsFiltrationListActivity_ViewBinding implements Unbinder {
  private GoodsFiltrationListActivity target;

  @UiThread
  public GoodsFiltrationListActivity_ViewBinding(GoodsFiltrationListActivity target) {
    // The decor view root needs the layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsFiltrationListActivity_ViewBinding(GoodsFiltrationListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsFiltrationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
