/*
 * A Butter Knife binding that fills the activity's text and input fields and wires three views to
 * its getCheckCode, login and clearPhone methods. The clickable views are kept in fields of this
 * binding, so unbind can null the activity's fields and remove each listener. The target must stay
 * bound until unbind, which may run only once.
 */
package com.jalvevex.kanbaijia.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

/**
 * Binds SettingPayPwdActivity's views and its three click handlers; check_codeTv is both a field
 * and the getCheckCode button.
 */
public class SettingPayPwdActivity_ViewBinding implements Unbinder {
  private SettingPayPwdActivity target;

  /**
   * Views that carry click listeners. They are kept so unbind can detach those listeners.
   */
  private View view2131297754;

  private View view2131297859;

  private View view2131298081;

  @UiThread
  public SettingPayPwdActivity_ViewBinding(SettingPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPayPwdActivity_ViewBinding(final SettingPayPwdActivity target, View source) {
    this.target = target;

    View view;
    // The view is found and cast in two steps because it is needed both as the check_codeTv field
    // and as the getCheckCode click target.
    view = Utils.findRequiredView(source, R.id.check_codeTv, "field 'check_codeTv' and method 'getCheckCode'");
    target.check_codeTv = Utils.castView(view, R.id.check_codeTv, "field 'check_codeTv'", TextView.class);
    view2131297754 = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that come before the previous one has
    // been handled, so a fast double tap calls getCheckCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCheckCode();
      }
    });
    target.login_phoneEt = Utils.findRequiredViewAsType(source, R.id.login_phoneEt, "field 'login_phoneEt'", EditText.class);
    target.login_codeEt = Utils.findRequiredViewAsType(source, R.id.login_codeEt, "field 'login_codeEt'", EditText.class);
    target.pay_pwdEt = Utils.findRequiredViewAsType(source, R.id.pay_pwdEt, "field 'pay_pwdEt'", EditText.class);
    target.pay_confirm_pwdEt = Utils.findRequiredViewAsType(source, R.id.pay_confirm_pwdEt, "field 'pay_confirm_pwdEt'", EditText.class);
    // login_Btn is looked up only for its click handler and is stored in no activity field.
    view = Utils.findRequiredView(source, R.id.login_Btn, "method 'login'");
    view2131297859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_phone, "method 'clearPhone'");
    view2131298081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPayPwdActivity target = this.target;
    // Nulling target first makes a second unbind throw, before any view is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_codeTv = null;
    target.login_phoneEt = null;
    target.login_codeEt = null;
    target.pay_pwdEt = null;
    target.pay_confirm_pwdEt = null;

    // Removing the listeners means the views no longer hold callbacks that reach the unbound
    // activity.
    view2131297754.setOnClickListener(null);
    view2131297754 = null;
    view2131297859.setOnClickListener(null);
    view2131297859 = null;
    view2131298081.setOnClickListener(null);
    view2131298081 = null;
  }
}
