/*
 * Connects Fragment_b's mRecyclerView and mRefreshLayout to the recyclerview and refreshLayout
 * views of the inflated layout when ButterKnife.bind runs in onCreateView. The constructor throws
 * if either view is missing or has the wrong type. unbind() returns both fields to null and throws
 * on a second call.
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

public class Fragment_b_ViewBinding implements Unbinder {
  private Fragment_b target;

  @UiThread
  public Fragment_b_ViewBinding(Fragment_b target, View source) {
    this.target = target;

    // Each lookup searches only within the source view passed in, which is the fragment's inflated
    // root.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_b target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
