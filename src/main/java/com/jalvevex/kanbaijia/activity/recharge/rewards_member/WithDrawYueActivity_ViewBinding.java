/*
 * Connects WithDrawYueActivity to its layout: the constructor looks up the three input fields and
 * assigns them into the activity, then attaches click listeners to three views that forward to
 * jumpToBalanceClick, jumpToWithdrawTipClick and withdrawsubmitbtn. Clicked views are kept in
 * fields so unbind can detach their listeners and clear every reference, after which the binding
 * can't be used again.
 */
package com.jalvevex.kanbaijia.activity.recharge.rewards_member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class WithDrawYueActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as spent.
   */
  private WithDrawYueActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View view2131297665;

  private View view2131296365;

  private View view2131297756;

  @UiThread
  public WithDrawYueActivity_ViewBinding(WithDrawYueActivity target) {
    // Uses the activity's decor view as the search root, so the views must be inside the
    // activity's own window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawYueActivity_ViewBinding(final WithDrawYueActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view isn't an EditText; the quoted
    // text names the field in that error.
    target.money_et = Utils.findRequiredViewAsType(source, R.id.money_et, "field 'money_et'", EditText.class);
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
    target.account_et = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'account_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.top_right_tv, "method 'jumpToBalanceClick'");
    view2131297665 = view;
    // DebouncingOnClickListener drops repeat clicks until the main thread runs its re-enable step,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToBalanceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_withdraw_ll, "method 'jumpToWithdrawTipClick'");
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToWithdrawTipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_confirm_btn, "method 'withdrawsubmitbtn'");
    view2131297756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawsubmitbtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawYueActivity target = this.target;
    // A second unbind throws; target is nulled right after so that check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money_et = null;
    target.name_et = null;
    target.account_et = null;

    // Detaching listeners stops the views from calling into the activity after unbinding.
    view2131297665.setOnClickListener(null);
    view2131297665 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131297756.setOnClickListener(null);
    view2131297756 = null;
  }
}
