/*
 * Connects ShopCarSingleFragment's view fields to views in the inflated layout and sends clicks on
 * four views to its deleteGoods, jumpToLogin, selectAll and submit methods. unbind reverses this
 * by clearing those fields and detaching the listeners, and the binding can only be cleared once.
 */
package com.jalvevex.kanbaijia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;

public class ShopCarSingleFragment_ViewBinding implements Unbinder {
  private ShopCarSingleFragment target;

  /**
   * Each clicked view is kept so unbind can remove its listener.
   */
  private View view2131297665;
  private View view2131296374;
  private View view2131296907;
  private View view2131297224;

  @UiThread
  public ShopCarSingleFragment_ViewBinding(final ShopCarSingleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type,
    // and the error message names the field.
    target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
    target.base_empty_linear = Utils.findRequiredViewAsType(source, R.id.base_empty_linear, "field 'base_empty_linear'", LinearLayout.class);
    target.base_noorder_linear = Utils.findRequiredViewAsType(source, R.id.base_noorder_linear, "field 'base_noorder_linear'", LinearLayout.class);
    target.item_select_all_tv = Utils.findRequiredViewAsType(source, R.id.item_select_all_tv, "field 'item_select_all_tv'", TextView.class);
    target.order_sum_tv = Utils.findRequiredViewAsType(source, R.id.order_sum_tv, "field 'order_sum_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_right_tv, "method 'deleteGoods'");
    view2131297665 = view;
    // A debouncing listener ignores further clicks until a reset posted to the main thread runs,
    // so a quick double tap calls deleteGoods only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_login_tv, "method 'jumpToLogin'");
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_select_all_linear, "method 'selectAll'");
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_submit_tv, "method 'submit'");
    view2131297224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarSingleFragment target = this.target;
    // A second call throws, because the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before its fields so the fragment is no longer held by this
    // binding.
    this.target = null;

    target.base_lv = null;
    target.base_empty_linear = null;
    target.base_noorder_linear = null;
    target.item_select_all_tv = null;
    target.order_sum_tv = null;

    // Removing the listeners drops the anonymous classes that refer to the fragment.
    view2131297665.setOnClickListener(null);
    view2131297665 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
    view2131297224.setOnClickListener(null);
    view2131297224 = null;
  }
}
