/*
 * Connects CashBillListActivity's RecyclerView and refresh layout fields to views under a root
 * view, and clears them on unbind.
 */
package com.jalvevex.kanbaijia.activity.bill_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.kanbaijia.R;

public class CashBillListActivity_ViewBinding implements Unbinder
{
  private CashBillListActivity target;

  @UiThread
  public CashBillListActivity_ViewBinding(CashBillListActivity target)
  {
    // Uses the decor view as root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashBillListActivity_ViewBinding(CashBillListActivity target, View source)
  {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    CashBillListActivity target = this.target;
    // A second unbind throws because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
