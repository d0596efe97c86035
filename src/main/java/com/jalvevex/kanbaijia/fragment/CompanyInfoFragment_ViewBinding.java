/*
 * Binds and releases CompanyInfoFragment's six view fields. The constructor looks up each id in
 * the given layout, casts the list, the title and the two LinearLayouts to their types, and throws
 * if a required view is missing. unbind nulls them all and throws on a second call because target
 * is cleared on the first.
 */
package com.jalvevex.kanbaijia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;

public class CompanyInfoFragment_ViewBinding implements Unbinder {
  private CompanyInfoFragment target;

  @UiThread
  public CompanyInfoFragment_ViewBinding(CompanyInfoFragment target, View source) {
    this.target = target;
    target.base_plv = ((PullToRefreshListView)Utils.findRequiredViewAsType(source, R.id.base_plv, "field 'base_plv'", PullToRefreshListView.class));
    target.base_load = Utils.findRequiredView(source, R.id.base_load, "field 'base_load'");
    target.top_title_tv = ((TextView)Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class));
    target.base_empty_linear = ((LinearLayout)Utils.findRequiredViewAsType(source, R.id.base_empty_linear, "field 'base_empty_linear'", LinearLayout.class));
    target.base_noorder_linear = ((LinearLayout)Utils.findRequiredViewAsType(source, R.id.base_noorder_linear, "field 'base_noorder_linear'", LinearLayout.class));
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mFakeStatusBar'");
  }

  @CallSuper
  public void unbind() {
    CompanyInfoFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind fails the null check above.
    this.target = null;
    target.base_plv = null;
    target.base_load = null;
    target.top_title_tv = null;
    target.base_empty_linear = null;
    target.base_noorder_linear = null;
    target.mFakeStatusBar = null;
  }
}
