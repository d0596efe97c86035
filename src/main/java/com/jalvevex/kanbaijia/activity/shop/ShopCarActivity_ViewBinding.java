/*
 * Connects ShopCarActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each required view in source, which is the window's decor view when only the target is
 * given, and assigns it to the matching field. It then attaches click listeners that call
 * selectAll, jumpToOrderConfirm and topBack. unbind clears those fields and listeners, and it
 * works only once.
 */
package com.jalvevex.kanbaijia.activity.shop;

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

public class ShopCarActivity_ViewBinding implements Unbinder {
  private ShopCarActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view7f09028b;

  private View view7f0903c8;

  private View view7f090573;

  /**
   * Uses the whole window as the search root.
   */
  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarActivity_ViewBinding(final ShopCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view is
    // of the wrong type.
    target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
    target.base_empty_linear = Utils.findRequiredViewAsType(source, R.id.base_empty_linear, "field 'base_empty_linear'", LinearLayout.class);
    target.base_noorder_linear = Utils.findRequiredViewAsType(source, R.id.base_noorder_linear, "field 'base_noorder_linear'", LinearLayout.class);
    target.item_select_all_tv = Utils.findRequiredViewAsType(source, R.id.item_select_all_tv, "field 'item_select_all_tv'", TextView.class);
    target.order_sum_tv = Utils.findRequiredViewAsType(source, R.id.order_sum_tv, "field 'order_sum_tv'", TextView.class);
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.top_default_rl = Utils.findRequiredViewAsType(source, R.id.top_default_rl, "field 'top_default_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.item_select_all_linear, "method 'selectAll'");
    view7f09028b = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not
    // run a handler twice.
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
    view = Utils.findRequiredView(source, R.id.top_back_iv, "method 'topBack'");
    view7f090573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_lv = null;
    target.base_empty_linear = null;
    target.base_noorder_linear = null;
    target.item_select_all_tv = null;
    target.order_sum_tv = null;
    target.top_title_tv = null;
    target.top_default_rl = null;

    // Removing the listeners drops their references to the activity.
    view7f09028b.setOnClickListener(null);
    view7f09028b = null;
    view7f0903c8.setOnClickListener(null);
    view7f0903c8 = null;
    view7f090573.setOnClickListener(null);
    view7f090573 = null;
  }
}
