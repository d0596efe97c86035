/*
 * Connects a PaymentActivity to its layout in the same way as the shop variant: the constructor
 * looks up required views by id, fills the activity's fields and attaches debounced click
 * listeners that call its confirmPay and jumpTo methods. Unlike that variant, the three payment
 * rows other than the balance row are bound only for their clicks, so the activity has no fields
 * for them. unbind clears the eleven activity fields and removes all six listeners, and a second
 * call throws.
 */
package com.jalvevex.kanbaijia.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null so a repeated unbind is caught.
   */
  private PaymentActivity target;

  /**
   * Kept only so unbind can detach the click listener of each clickable view, including the four
   * rows that have no field in the activity.
   */
  private View view2131689976;

  private View view2131689977;

  private View view2131689978;

  private View view2131689979;

  private View view2131689981;

  private View view2131689973;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // The decor view is the search root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field if the id is missing or the
    // view is not the stated type.
    target.recharge_coupon_tv = Utils.findRequiredViewAsType(source, R.id.recharge_coupon_tv, "field 'recharge_coupon_tv'", TextView.class);
    target.recharge_balance_tv = Utils.findRequiredViewAsType(source, R.id.recharge_balance_tv, "field 'recharge_balance_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_confirm_btn, "field 'recharge_confirm_btn' and method 'confirmPay'");
    target.recharge_confirm_btn = Utils.castView(view, R.id.recharge_confirm_btn, "field 'recharge_confirm_btn'", Button.class);
    view2131689976 = view;
    // Clicks on any debounced view are ignored until the main thread re-enables them, so a double
    // tap calls confirmPay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmPay();
      }
    });
    target.recharge_number_tv = Utils.findRequiredViewAsType(source, R.id.recharge_number_tv, "field 'recharge_number_tv'", TextView.class);
    target.recharge_count_tv = Utils.findRequiredViewAsType(source, R.id.recharge_count_tv, "field 'recharge_count_tv'", TextView.class);
    target.recharge_money_tv = Utils.findRequiredViewAsType(source, R.id.recharge_money_tv, "field 'recharge_money_tv'", TextView.class);
    // Bound as TextView, so the layout views with these ids must be TextViews or subclasses.
    target.recharge_balance_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_balance_right_iv, "field 'recharge_balance_right_iv'", TextView.class);
    target.recharge_wx_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_wx_right_iv, "field 'recharge_wx_right_iv'", TextView.class);
    target.recharge_aliy_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_aliy_right_iv, "field 'recharge_aliy_right_iv'", TextView.class);
    target.recharge_offline_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_offline_right_iv, "field 'recharge_offline_right_iv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_balance_rl, "field 'recharge_balance_rl' and method 'jumpToBalance'");
    target.recharge_balance_rl = Utils.castView(view, R.id.recharge_balance_rl, "field 'recharge_balance_rl'", RelativeLayout.class);
    view2131689977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToBalance();
      }
    });
    // This row, and the two after it, are looked up only to attach a click handler; nothing in the
    // activity points to them.
    view = Utils.findRequiredView(source, R.id.recharge_wx_rl, "method 'jumpToWxPay'");
    view2131689978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToWxPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_aliy_rl, "method 'jumpToAliyPay'");
    view2131689979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToAliyPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_offline_rl, "method 'jumpToOfficeLine'");
    view2131689981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToOfficeLine();
      }
    });
    // The coupon row likewise has no activity field and is reachable only through view2131689973.
    view = Utils.findRequiredView(source, R.id.recharge_coupon_rl, "method 'jumpToCoupon'");
    view2131689973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToCoupon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // Throws on a second call, before any view reference is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eleven fields assigned in the constructor are cleared; activity code must not use
    // them after unbind.
    target.recharge_coupon_tv = null;
    target.recharge_balance_tv = null;
    target.recharge_confirm_btn = null;
    target.recharge_number_tv = null;
    target.recharge_count_tv = null;
    target.recharge_money_tv = null;
    target.recharge_balance_right_iv = null;
    target.recharge_wx_right_iv = null;
    target.recharge_aliy_right_iv = null;
    target.recharge_offline_right_iv = null;
    target.recharge_balance_rl = null;

    // Removing the listeners releases the anonymous listener objects, each of which captures the
    // activity.
    view2131689976.setOnClickListener(null);
    view2131689976 = null;
    view2131689977.setOnClickListener(null);
    view2131689977 = null;
    view2131689978.setOnClickListener(null);
    view2131689978 = null;
    view2131689979.setOnClickListener(null);
    view2131689979 = null;
    view2131689981.setOnClickListener(null);
    view2131689981 = null;
    view2131689973.setOnClickListener(null);
    view2131689973 = null;
  }
}
