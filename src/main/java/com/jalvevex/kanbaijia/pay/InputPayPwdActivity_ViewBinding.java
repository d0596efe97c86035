/*
 * Wires InputPayPwdActivity's three EditText fields and its confirm-button click from a source
 * view, and undoes that in unbind. The one-argument constructor uses the window's decor view as
 * the source. The findRequired lookups throw when an ID is missing or has another view type.
 */
package com.jalvevex.kanbaijia.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class InputPayPwdActivity_ViewBinding implements Unbinder {
  private InputPayPwdActivity target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View view7f09042b;

  @UiThread
  public InputPayPwdActivity_ViewBinding(InputPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputPayPwdActivity_ViewBinding(final InputPayPwdActivity target, View source) {
    this.target = target;

    View view;
    target.money_et = Utils.findRequiredViewAsType(source, R.id.money_et, "field 'money_et'", EditText.class);
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
    target.account_et = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'account_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.recharge_confirm_btn, "method 'rechargesubmitbtn'");
    view7f09042b = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on one another, so one
    // double tap does not run rechargesubmitbtn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechargesubmitbtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPayPwdActivity target = this.target;
    // After one unbind the target is null, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money_et = null;
    target.name_et = null;
    target.account_et = null;

    view7f09042b.setOnClickListener(null);
    view7f09042b = null;
  }
}
