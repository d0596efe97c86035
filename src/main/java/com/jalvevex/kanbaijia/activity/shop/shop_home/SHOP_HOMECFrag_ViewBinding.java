package com.jalvevex.kanbaijia.activity.shop.shop_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.kanbaijia.R;

/**
 * Binds the recycler view and the refresh layout of SHOP_HOMECFrag by view id.
 * Binds the two required views of SHOP_HOMECFrag from the inflated layout; unbind clears them so
 * the fragment holds no views after teardown.
 */
public class SHOP_HOMECFrag_ViewBinding implements Unbinder {
  private SHOP_HOMECFrag target;

  @UiThread
  public SHOP_HOMECFrag_ViewBinding(SHOP_HOMECFrag target, View source) {
    this.target = target;

    // These are required lookups, so a layout without these ids fails here rather than later.
    // findRequiredViewAsType throws if the layout lacks R.id.recyclerview or the view is not a
    // RecyclerView, naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SHOP_HOMECFrag target = this.target;
    // unbind may run only once; a second call throws.
    // A second unbind fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views that are no longer shown.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
