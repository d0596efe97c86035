/*
 * Wires LoginActivity's views and clicks. The constructor finds each required view under the
 * source root, sets the six view fields and attaches debouncing listeners that call eight handler
 * methods. It keeps each clicked view so unbind can detach its listener. unbind clears the fields
 * and listeners and can run only once; a second call throws.
 */
package com.jalvevex.kanbaijia.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * These view references are kept only so unbind can remove their listeners.
   */
  private View checkCodeView;
  private View rememberPwdLlView;
  private View loginView;
  private View touristView;
  private View forgetPwdView;
  private View wxView;
  private View qqView;
  private View agreementView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set;
    // LoginActivity calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.check_codeTv, "field 'check_codeTv' and method 'getCheckCode'");
    target.check_codeTv = Utils.castView(view, R.id.check_codeTv, "field 'check_codeTv'", TextView.class);
    checkCodeView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap reaches getCheckCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCheckCode();
      }
    });
    target.login_phoneEt = Utils.findRequiredViewAsType(source, R.id.login_phoneEt, "field 'login_phoneEt'", EditText.class);
    target.login_codeEt = Utils.findRequiredViewAsType(source, R.id.login_codeEt, "field 'login_codeEt'", EditText.class);
    target.login_passwordEt = Utils.findRequiredViewAsType(source, R.id.login_passwordEt, "field 'login_passwordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_remember_pwd_ll, "field 'login_remember_pwd_ll' and method 'getRememberPwd'");
    target.login_remember_pwd_ll = Utils.castView(view, R.id.login_remember_pwd_ll, "field 'login_remember_pwd_ll'", LinearLayout.class);
    rememberPwdLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getRememberPwd();
      }
    });
    target.login_remember_pwd = Utils.findRequiredViewAsType(source, R.id.login_remember_pwd, "field 'login_remember_pwd'", ImageView.class);
    // login_Btn has no field in LoginActivity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.login_Btn, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_touristTv, "method 'touristLogin'");
    touristView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.touristLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_getbackpwdTv, "method 'forgetPwd'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wx_rl, "method 'loginByWx'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByWx();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq_rl, "method 'loginByQq'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByQq();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tip2_tv, "method 'jumpToUserAgreement'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToUserAgreement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_codeTv = null;
    target.login_phoneEt = null;
    target.login_codeEt = null;
    target.login_passwordEt = null;
    target.login_remember_pwd_ll = null;
    target.login_remember_pwd = null;

    // Removing each listener drops the views' references to the activity handlers before the view
    // fields are cleared.
    checkCodeView.setOnClickListener(null);
    checkCodeView = null;
    rememberPwdLlView.setOnClickListener(null);
    rememberPwdLlView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    touristView.setOnClickListener(null);
    touristView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
