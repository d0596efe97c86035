/*
 * Connects LoginByPwdActivity to its layout: the constructor fills the three annotated view fields
 * from a root view and attaches a debounced click listener to the login button that calls login().
 * unbind reverses both and may run only once.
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

public class LoginByPwdActivity_ViewBinding implements Unbinder {
  private LoginByPwdActivity target;

  /**
   * The login button is kept so that unbind can remove its listener.
   */
  private View view2131297029;

  @UiThread
  public LoginByPwdActivity_ViewBinding(LoginByPwdActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByPwdActivity_ViewBinding(LoginByPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the root view or the view is not a TextView, naming the
    // field in the message.
    target.check_codeTv = Utils.findRequiredViewAsType(source, R.id.check_codeTv, "field 'check_codeTv'", TextView.class);
    target.login_phoneEt = Utils.findRequiredViewAsType(source, R.id.login_phoneEt, "field 'login_phoneEt'", EditText.class);
    target.login_pwdEt = Utils.findRequiredViewAsType(source, R.id.login_pwdEt, "field 'login_pwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_Btn, "method 'login'");
    view2131297029 = view;
    // Debouncing makes a rapid double tap call login() once instead of twice.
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
    LoginByPwdActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_codeTv = null;
    target.login_phoneEt = null;
    target.login_pwdEt = null;

    // Removing the listener drops the view's reference back to the activity through the anonymous
    // class.
    view2131297029.setOnClickListener(null);
    view2131297029 = null;
  }
}
