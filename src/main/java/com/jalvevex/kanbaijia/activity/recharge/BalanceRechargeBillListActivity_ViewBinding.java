/*
 * Connects BalanceRechargeBillListActivity to its views. The constructor looks up the recycler
 * view and the refresh layout by id under the source view, which defaults to the window's decor
 * view, and stores them in the activity's fields. unbind clears both fields again.
 */
package com.jalvevex.kanbaijia.activity.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.kanbaijia.R;

public class BalanceRechargeBillListActivity_ViewBinding implements Unbinder {
  private BalanceRechargeBillListActivity target;

  @UiThread
  public BalanceRechargeBillListActivity_ViewBinding(BalanceRechargeBillListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceRechargeBillListActivity_ViewBinding(BalanceRechargeBillListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type, so the layout must contain both views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceRechargeBillListActivity target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
