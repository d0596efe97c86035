/*
 * Connects SHOP_HOMEAFrag's recycler view and refresh layout to views in the inflated layout by
 * id. unbind later clears those fields and its own reference.
 */
package com.jalvevex.kanbaijia.activity.shop.shop_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.kanbaijia.R;

public class SHOP_HOMEAFrag_ViewBinding implements Unbinder {
  private SHOP_HOMEAFrag target;

  @UiThread
  public SHOP_HOMEAFrag_ViewBinding(SHOP_HOMEAFrag target, View source) {
    this.target = target;

    // Required lookups throw at bind time if the id is missing or the view has another type, and
    // the message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SHOP_HOMEAFrag target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
