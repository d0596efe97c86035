/*
 * Connects an OAFrag01 to its inflated layout: it looks up the list and the two linear layouts by
 * id and stores them in the fragment's fields. It also routes taps on the login text view to
 * jumpToLogin. unbind reverses this, clearing the fields and detaching the click listener.
 */
package com.jalvevex.kanbaijia.activity.my_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;

public class OAFrag01_ViewBinding implements Unbinder {
  private OAFrag01 target;

  /**
   * Kept so that unbind can remove the listener it set on the login text view.
   */
  private View view7f090076;

  @UiThread
  public OAFrag01_ViewBinding(final OAFrag01 target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is of a different type, so the layout
    // must contain all of these ids.
    target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
    target.base_empty_linear = Utils.findRequiredViewAsType(source, R.id.base_empty_linear, "field 'base_empty_linear'", LinearLayout.class);
    target.base_noorder_linear = Utils.findRequiredViewAsType(source, R.id.base_noorder_linear, "field 'base_noorder_linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.base_login_tv, "method 'jumpToLogin'");
    view7f090076 = view;
    // The debouncing listener drops taps that come too close after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OAFrag01 target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_lv = null;
    target.base_empty_linear = null;
    target.base_noorder_linear = null;

    view7f090076.setOnClickListener(null);
    view7f090076 = null;
  }
}
