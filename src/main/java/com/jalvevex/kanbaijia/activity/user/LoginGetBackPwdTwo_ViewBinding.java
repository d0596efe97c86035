/*
 * Connects LoginGetBackPwdTwo's annotated fields to views by ID and wires its two click handlers.
 * Each view is looked up, cast to the field's type and stored. The two clickable views are also
 * kept here so unbind can remove their listeners. unbind clears everything and can run only once.
 */
package com.jalvevex.kanbaijia.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class LoginGetBackPwdTwo_ViewBinding implements Unbinder {
  private LoginGetBackPwdTwo target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View view2131296449;

  private View view2131296618;

  @UiThread
  public LoginGetBackPwdTwo_ViewBinding(LoginGetBackPwdTwo target) {
    // Uses the window's decor view as the root, so it needs setContentView to have run first, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginGetBackPwdTwo_ViewBinding(final LoginGetBackPwdTwo target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the ID is missing or the view has another type, it throws an exception
    // whose message names the field.
    target.get_back_pwd = Utils.findRequiredViewAsType(source, R.id.get_back_pwd, "field 'get_back_pwd'", EditText.class);
    target.get_back_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.get_back_confirm_pwd, "field 'get_back_confirm_pwd'", EditText.class);
    // The description names both the field and the method so a lookup failure reports both uses of
    // the view.
    view = Utils.findRequiredView(source, R.id.check_codeTv, "field 'check_codeTv' and method 'getCheckCode'");
    target.check_codeTv = Utils.castView(view, R.id.check_codeTv, "field 'check_codeTv'", TextView.class);
    view2131296449 = view;
    // The debouncing listener ignores a repeated click in the same burst, so a quick double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCheckCode();
      }
    });
    // A tap on the submit button calls login, which validates the input before any request is
    // sent.
    view = Utils.findRequiredView(source, R.id.get_back_pwd_Btn, "field 'get_back_pwd_Btn' and method 'login'");
    target.get_back_pwd_Btn = Utils.castView(view, R.id.get_back_pwd_Btn, "field 'get_back_pwd_Btn'", Button.class);
    view2131296618 = view;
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
    LoginGetBackPwdTwo target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.get_back_pwd = null;
    target.get_back_confirm_pwd = null;
    target.check_codeTv = null;
    target.get_back_pwd_Btn = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
  }
}
