/*
 * Connects a ShopCarFragment to its inflated layout. The constructor finds each required view by
 * id and stores it in the fragment's matching field. It also attaches debouncing click listeners
 * that call jumpToLogin, selectAll and jumpToOrderConfirm. The three clicked views are kept so
 * that unbind can detach their listeners and null the fragment's bound fields. unbind works once
 * per binding; a second call throws IllegalStateException.
 */
package com.jalvevex.kanbaijia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;

public class ShopCarFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the binding as already
   * cleared.
   */
  private ShopCarFragment target;

  /**
   * Holds the base_login_tv view so that unbind can remove its listener.
   */
  private View view7f090076;

  /**
   * Holds the item_select_all_linear view so that unbind can remove its listener.
   */
  private View view7f09028b;

  /**
   * Holds the order_submit_tv view so that unbind can remove its listener.
   */
  private View view7f0903c8;

  @UiThread
  public ShopCarFragment_ViewBinding(final ShopCarFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist in source with the stated type. The quoted text names
    // the field in the error raised when it does not.
    target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
    target.base_empty_linear = Utils.findRequiredViewAsType(source, R.id.base_empty_linear, "field 'base_empty_linear'", LinearLayout.class);
    target.base_noorder_linear = Utils.findRequiredViewAsType(source, R.id.base_noorder_linear, "field 'base_noorder_linear'", LinearLayout.class);
    target.item_select_all_tv = Utils.findRequiredViewAsType(source, R.id.item_select_all_tv, "field 'item_select_all_tv'", TextView.class);
    target.order_sum_tv = Utils.findRequiredViewAsType(source, R.id.order_sum_tv, "field 'order_sum_tv'", TextView.class);
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.top_default_rl = Utils.findRequiredViewAsType(source, R.id.top_default_rl, "field 'top_default_rl'", RelativeLayout.class);
    // mFakeStatusBar is a plain View, so it is looked up without a type check.
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mFakeStatusBar'");
    view = Utils.findRequiredView(source, R.id.base_login_tv, "method 'jumpToLogin'");
    view7f090076 = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_select_all_linear, "method 'selectAll'");
    view7f09028b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_submit_tv, "method 'jumpToOrderConfirm'");
    view7f0903c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToOrderConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw instead of running the
    // clearing again.
    this.target = null;

    target.base_lv = null;
    target.base_empty_linear = null;
    target.base_noorder_linear = null;
    target.item_select_all_tv = null;
    target.order_sum_tv = null;
    target.top_title_tv = null;
    target.top_default_rl = null;
    target.mFakeStatusBar = null;

    // Removing each listener drops the view's reference to the fragment through that listener.
    view7f090076.setOnClickListener(null);
    view7f090076 = null;
    view7f09028b.setOnClickListener(null);
    view7f09028b = null;
    view7f0903c8.setOnClickListener(null);
    view7f0903c8 = null;
  }
}
