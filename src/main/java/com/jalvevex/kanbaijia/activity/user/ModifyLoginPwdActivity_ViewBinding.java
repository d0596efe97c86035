/*
 * Connects ModifyLoginPwdActivity's annotated fields to views by ID and wires its two click
 * handlers. Five views are looked up, cast and stored in fields. The submit button only gets a
 * listener, with no field. unbind clears the fields and listeners and refuses a second call.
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

public class ModifyLoginPwdActivity_ViewBinding implements Unbinder {
  private ModifyLoginPwdActivity target;

  /**
   * Kept only so unbind can detach the listener from the submit button.
   */
  private View view2131297029;

  private View view2131296619;

  @UiThread
  public ModifyLoginPwdActivity_ViewBinding(ModifyLoginPwdActivity target) {
    // Looks views up from the decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyLoginPwdActivity_ViewBinding(final ModifyLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field name in its message if the ID is missing or the
    // type does not match.
    target.setting_login_pwd_tip_tv = Utils.findRequiredViewAsType(source, R.id.setting_login_pwd_tip_tv, "field 'setting_login_pwd_tip_tv'", TextView.class);
    target.login_old_pwdEt = Utils.findRequiredViewAsType(source, R.id.login_old_pwdEt, "field 'login_old_pwdEt'", EditText.class);
    target.login_pwdEt = Utils.findRequiredViewAsType(source, R.id.login_pwdEt, "field 'login_pwdEt'", EditText.class);
    target.login_confirm_pwdEt = Utils.findRequiredViewAsType(source, R.id.login_confirm_pwdEt, "field 'login_confirm_pwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_back_pwd_tv, "field 'get_back_pwd_tv' and method 'get_back_pwd'");
    target.get_back_pwd_tv = Utils.castView(view, R.id.get_back_pwd_tv, "field 'get_back_pwd_tv'", TextView.class);
    view2131296619 = view;
    // The debouncing listener ignores a repeated click in the same burst, so one tap opens the
    // forgot-password screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.get_back_pwd();
      }
    });
    // No field takes this view; it is found only to attach the login click handler.
    view = Utils.findRequiredView(source, R.id.login_Btn, "method 'login'");
    view2131297029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyLoginPwdActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setting_login_pwd_tip_tv = null;
    target.login_old_pwdEt = null;
    target.login_pwdEt = null;
    target.login_confirm_pwdEt = null;
    target.get_back_pwd_tv = null;

    // Clearing the listeners drops the views' references back to the activity.
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131297029.setOnClickListener(null);
    view2131297029 = null;
  }
}
