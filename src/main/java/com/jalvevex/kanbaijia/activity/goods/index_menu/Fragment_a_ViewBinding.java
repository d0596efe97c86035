/*
 * Connects Fragment_a's mRecyclerView and mRefreshLayout to the views with ids recyclerview and
 * refreshLayout in the inflated layout; ButterKnife.bind in Fragment_a.onCreateView builds it. The
 * constructor throws if either view is missing or has the wrong type. unbind() sets both fields
 * back to null and may run only once.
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

public class Fragment_a_ViewBinding implements Unbinder {
  private Fragment_a target;

  @UiThread
  public Fragment_a_ViewBinding(Fragment_a target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_a target = this.target;
    // The target is nulled on the first call, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
