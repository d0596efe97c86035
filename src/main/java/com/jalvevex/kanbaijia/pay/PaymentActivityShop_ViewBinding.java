/*
 * Connects a PaymentActivityShop to its layout. The constructor finds each required view by
 * resource id, stores it in the activity's fields and attaches debounced click listeners that
 * forward taps to the activity's confirmPay and jumpTo methods. Views that carry a listener are
 * also kept in private fields here so that unbind can detach those listeners later. The
 * two-argument constructor does all the work, and the one-argument form only supplies the window's
 * decor view as the search root. unbind may run once; after it the activity's bound fields are
 * null.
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

public class PaymentActivityShop_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private PaymentActivityShop target;

  /**
   * Each of these holds one clickable view so unbind can remove its listener; the last one holds
   * the coupon row, which has no field in the activity.
   */
  private View view2131689976;

  private View view2131689977;

  private View view2131689978;

  private View view2131689979;

  private View view2131689981;

  private View view2131689973;

  @UiThread
  public PaymentActivityShop_ViewBinding(PaymentActivityShop target) {
    // Searching from the decor view means every id must be somewhere in the activity's whole view
    // tree, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivityShop_ViewBinding(final PaymentActivityShop target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // or the view has another type, so a layout change that drops or retypes a view fails here
    // rather than later.
    target.recharge_coupon_tv = Utils.findRequiredViewAsType(source, R.id.recharge_coupon_tv, "field 'recharge_coupon_tv'", TextView.class);
    target.recharge_balance_tv = Utils.findRequiredViewAsType(source, R.id.recharge_balance_tv, "field 'recharge_balance_tv'", TextView.class);
    // Fetched as a plain View first so the same reference can be cast into the activity's field
    // and also kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.recharge_confirm_btn, "field 'recharge_confirm_btn' and method 'confirmPay'");
    target.recharge_confirm_btn = Utils.castView(view, R.id.recharge_confirm_btn, "field 'recharge_confirm_btn'", Button.class);
    view2131689976 = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread runs
    // its re-enable step, so a quick double tap on confirm calls confirmPay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmPay();
      }
    });
    target.recharge_number_tv = Utils.findRequiredViewAsType(source, R.id.recharge_number_tv, "field 'recharge_number_tv'", TextView.class);
    target.recharge_count_tv = Utils.findRequiredViewAsType(source, R.id.recharge_count_tv, "field 'recharge_count_tv'", TextView.class);
    target.recharge_money_tv = Utils.findRequiredViewAsType(source, R.id.recharge_money_tv, "field 'recharge_money_tv'", TextView.class);
    // Although named as image views, these four fields are bound as TextView, so the layout views
    // with these ids must be TextViews or subclasses.
    target.recharge_balance_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_balance_right_iv, "field 'recharge_balance_right_iv'", TextView.class);
    target.recharge_wx_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_wx_right_iv, "field 'recharge_wx_right_iv'", TextView.class);
    target.recharge_aliy_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_aliy_right_iv, "field 'recharge_aliy_right_iv'", TextView.class);
    target.recharge_offline_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_offline_right_iv, "field 'recharge_offline_right_iv'", TextView.class);
    // Each payment row is stored in the activity and also bound to its own jumpTo method; the four
    // rows follow the same three steps.
    view = Utils.findRequiredView(source, R.id.recharge_balance_rl, "field 'recharge_balance_rl' and method 'jumpToBalance'");
    target.recharge_balance_rl = Utils.castView(view, R.id.recharge_balance_rl, "field 'recharge_balance_rl'", RelativeLayout.class);
    view2131689977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToBalance();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_wx_rl, "field 'recharge_wx_rl' and method 'jumpToWxPay'");
    target.recharge_wx_rl = Utils.castView(view, R.id.recharge_wx_rl, "field 'recharge_wx_rl'", RelativeLayout.class);
    view2131689978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToWxPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_aliy_rl, "field 'recharge_aliy_rl' and method 'jumpToAliyPay'");
    target.recharge_aliy_rl = Utils.castView(view, R.id.recharge_aliy_rl, "field 'recharge_aliy_rl'", RelativeLayout.class);
    view2131689979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToAliyPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_offline_rl, "field 'recharge_offline_rl' and method 'jumpToOfficeLine'");
    target.recharge_offline_rl = Utils.castView(view, R.id.recharge_offline_rl, "field 'recharge_offline_rl'", RelativeLayout.class);
    view2131689981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToOfficeLine();
      }
    });
    // The coupon row is bound only for its click; the activity gets no field for it, so only
    // view2131689973 refers to it afterwards.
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
    PaymentActivityShop target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views that were already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on every bound field in the activity is null, so activity code that runs after
    // unbind must not use them.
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
    target.recharge_wx_rl = null;
    target.recharge_aliy_rl = null;
    target.recharge_offline_rl = null;

    // Removing each listener drops the anonymous listener objects, which capture the activity,
    // from the views.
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
