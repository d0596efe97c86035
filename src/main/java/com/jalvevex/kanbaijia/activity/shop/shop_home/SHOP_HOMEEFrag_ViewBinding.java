/*
 * Connects the fragment's recycler view and refresh layout fields to the same-id views of an
 * inflated layout, and nulls those fields when unbind is called.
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

public class SHOP_HOMEEFrag_ViewBinding implements Unbinder {
  private SHOP_HOMEEFrag target;

  @UiThread
  public SHOP_HOMEEFrag_ViewBinding(SHOP_HOMEEFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws during binding when the id is missing or the view is of
    // another type, and the message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SHOP_HOMEEFrag target = this.target;
    // Calling unbind twice throws, as the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
