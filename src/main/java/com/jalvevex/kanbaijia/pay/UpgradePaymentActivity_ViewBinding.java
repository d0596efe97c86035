/*
 * Connects UpgradePaymentActivity's annotated fields and click methods to the views in its layout.
 * The constructor finds each required view by id, assigns the activity's fields, and attaches
 * click listeners that call confirmPay and the four selection methods. The five clickable views
 * are kept in fields so unbind can detach their listeners. unbind nulls the activity's bound
 * fields and may run only once per binding.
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

public class UpgradePaymentActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, which marks the binding as cleared.
   */
  private UpgradePaymentActivity target;

  private View confirmBtnView;
  private View balanceRlView;
  private View wxRlView;
  private View aliyRlView;
  private View offlineRlView;

  @UiThread
  public UpgradePaymentActivity_ViewBinding(UpgradePaymentActivity target) {
    // Binds against the activity's decor view, so setContentView must already have run for the
    // lookups to find the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradePaymentActivity_ViewBinding(final UpgradePaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.recharge_coupon_tv = Utils.findRequiredViewAsType(source, R.id.recharge_coupon_tv, "field 'recharge_coupon_tv'", TextView.class);
    target.recharge_balance_tv = Utils.findRequiredViewAsType(source, R.id.recharge_balance_tv, "field 'recharge_balance_tv'", TextView.class);
    // Clickable views are found once and then cast, so the same View is both the field value and
    // the one kept for unbind.
    view = Utils.findRequiredView(source, R.id.recharge_confirm_btn, "field 'recharge_confirm_btn' and method 'confirmPay'");
    target.recharge_confirm_btn = Utils.castView(view, R.id.recharge_confirm_btn, "field 'recharge_confirm_btn'", Button.class);
    confirmBtnView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double tap
    // does not call confirmPay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmPay();
      }
    });
    target.recharge_balance_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_balance_right_iv, "field 'recharge_balance_right_iv'", TextView.class);
    target.recharge_wx_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_wx_right_iv, "field 'recharge_wx_right_iv'", TextView.class);
    target.recharge_aliy_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_aliy_right_iv, "field 'recharge_aliy_right_iv'", TextView.class);
    target.recharge_offline_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_offline_right_iv, "field 'recharge_offline_right_iv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_balance_rl, "field 'recharge_balance_rl' and method 'jumpToBalance'");
    target.recharge_balance_rl = Utils.castView(view, R.id.recharge_balance_rl, "field 'recharge_balance_rl'", RelativeLayout.class);
    balanceRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToBalance();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_wx_rl, "field 'recharge_wx_rl' and method 'jumpToWxPay'");
    target.recharge_wx_rl = Utils.castView(view, R.id.recharge_wx_rl, "field 'recharge_wx_rl'", RelativeLayout.class);
    wxRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToWxPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_aliy_rl, "field 'recharge_aliy_rl' and method 'jumpToAliyPay'");
    target.recharge_aliy_rl = Utils.castView(view, R.id.recharge_aliy_rl, "field 'recharge_aliy_rl'", RelativeLayout.class);
    aliyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToAliyPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_offline_rl, "field 'recharge_offline_rl' and method 'jumpToOfficeLine'");
    target.recharge_offline_rl = Utils.castView(view, R.id.recharge_offline_rl, "field 'recharge_offline_rl'", RelativeLayout.class);
    offlineRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToOfficeLine();
      }
    });
  }

  /**
   * target is nulled before the fields are cleared, so a second call throws IllegalStateException.
   * Afterwards, activity code that touches the bound fields would see null.
   */
  @Override
  @CallSuper
  public void unbind() {
    UpgradePaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recharge_coupon_tv = null;
    target.recharge_balance_tv = null;
    target.recharge_confirm_btn = null;
    target.recharge_balance_right_iv = null;
    target.recharge_wx_right_iv = null;
    target.recharge_aliy_right_iv = null;
    target.recharge_offline_right_iv = null;
    target.recharge_balance_rl = null;
    target.recharge_wx_rl = null;
    target.recharge_aliy_rl = null;
    target.recharge_offline_rl = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listener classes.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    balanceRlView.setOnClickListener(null);
    balanceRlView = null;
    wxRlView.setOnClickListener(null);
    wxRlView = null;
    aliyRlView.setOnClickListener(null);
    aliyRlView = null;
    offlineRlView.setOnClickListener(null);
    offlineRlView = null;
  }
}
