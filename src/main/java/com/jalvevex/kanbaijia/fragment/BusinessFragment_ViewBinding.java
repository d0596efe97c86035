/*
 * Binds and releases the five view fields of BusinessFragment. The constructor looks up each id in
 * the given layout and casts it to the field's type, failing with an exception if a view is
 * missing. unbind nulls the fields so the fragment keeps no views after teardown.
 */
package com.jalvevex.kanbaijia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.kanbaijia.R;

public class BusinessFragment_ViewBinding implements Unbinder {
  private BusinessFragment target;

  @UiThread
  public BusinessFragment_ViewBinding(BusinessFragment target, View source) {
    this.target = target;
    target.base_pgv = ((PullToRefreshGridView)Utils.findRequiredViewAsType(source, R.id.base_pgv, "field 'base_pgv'", PullToRefreshGridView.class));
    target.base_plv = ((ListView)Utils.findRequiredViewAsType(source, R.id.base_plv, "field 'base_plv'", ListView.class));
    target.top_title_tv = ((TextView)Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class));
    target.mRecyclerView = ((RecyclerView)Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class));
    target.mRefreshLayout = ((RefreshLayout)Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class));
  }

  @CallSuper
  public void unbind() {
    BusinessFragment target = this.target;
    // A second unbind finds target already cleared and throws rather than passing silently.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the null check above catches any later call.
    this.target = null;
    target.base_pgv = null;
    target.base_plv = null;
    target.top_title_tv = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
