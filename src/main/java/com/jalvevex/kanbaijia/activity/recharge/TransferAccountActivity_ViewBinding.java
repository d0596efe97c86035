/*
 * Connects TransferAccountActivity's annotated fields and click methods to its layout. The
 * constructor looks up each view by id under the source view and assigns it to the activity. It
 * also installs click listeners that call getCheckCode and rechargesubmitbtn. unbind clears the
 * fields and listeners and can run only once.
 */
package com.jalvevex.kanbaijia.activity.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;

public class TransferAccountActivity_ViewBinding implements Unbinder {
  private TransferAccountActivity target;

  private View view2131296449;

  private View view2131297323;

  @UiThread
  public TransferAccountActivity_ViewBinding(TransferAccountActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferAccountActivity_ViewBinding(final TransferAccountActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, quoting the given description in
    // the message.
    target.money_et = Utils.findRequiredViewAsType(source, R.id.money_et, "field 'money_et'", EditText.class);
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
    target.account_et = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'account_et'", EditText.class);
    target.login_codeEt = Utils.findRequiredViewAsType(source, R.id.login_codeEt, "field 'login_codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.check_codeTv, "field 'check_codeTv' and method 'getCheckCode'");
    target.check_codeTv = Utils.castView(view, R.id.check_codeTv, "field 'check_codeTv'", TextView.class);
    // Kept so unbind can remove the listener from this exact view.
    view2131296449 = view;
    // The debouncing listener ignores further clicks that arrive before the first one has been
    // handled, so a double tap triggers getCheckCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCheckCode();
      }
    });
    target.base_plv = Utils.findRequiredViewAsType(source, R.id.base_plv, "field 'base_plv'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.recharge_confirm_btn, "method 'rechargesubmitbtn'");
    view2131297323 = view;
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
    TransferAccountActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money_et = null;
    target.name_et = null;
    target.account_et = null;
    target.login_codeEt = null;
    target.check_codeTv = null;
    target.base_plv = null;

    // Removing the listeners drops their references to the activity.
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131297323.setOnClickListener(null);
    view2131297323 = null;
  }
}
