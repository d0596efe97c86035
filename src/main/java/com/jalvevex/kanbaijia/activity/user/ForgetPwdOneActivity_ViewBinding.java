/*
 * Connects ForgetPwdOneActivity to its layout: finds the five annotated views under a root view,
 * stores them in the activity's fields, and routes clicks on the code button to sendCode and on
 * the submit button to register. unbind clears the fields and listeners and may be called only
 * once.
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

public class ForgetPwdOneActivity_ViewBinding implements Unbinder {
  private ForgetPwdOneActivity target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View view2131296594;

  private View view2131296598;

  @UiThread
  public ForgetPwdOneActivity_ViewBinding(ForgetPwdOneActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the content set by
    // setContentView, which must run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdOneActivity_ViewBinding(final ForgetPwdOneActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so a layout mismatch
    // shows at bind time rather than as a later null.
    target.telephone_Et = Utils.findRequiredViewAsType(source, R.id.forget_pwd_phoneEt, "field 'telephone_Et'", EditText.class);
    target.forget_code = Utils.findRequiredViewAsType(source, R.id.forget_codeEt, "field 'forget_code'", EditText.class);
    target.forget_pwd_newpwdEt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_newpwdEt, "field 'forget_pwd_newpwdEt'", EditText.class);
    target.forget_pwd_confirmpwdEt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_confirmpwdEt, "field 'forget_pwd_confirmpwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_check_codeTv, "field 'forget_check_codeTv' and method 'sendCode'");
    target.forget_check_codeTv = Utils.castView(view, R.id.forget_check_codeTv, "field 'forget_check_codeTv'", TextView.class);
    view2131296594 = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, which
    // together with isOk limits repeated code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd_Btn, "method 'register'");
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdOneActivity target = this.target;
    // A second unbind fails loudly rather than silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.telephone_Et = null;
    target.forget_code = null;
    target.forget_pwd_newpwdEt = null;
    target.forget_pwd_confirmpwdEt = null;
    target.forget_check_codeTv = null;

    // Removing the listeners stops later clicks from reaching sendCode or register on a target
    // whose fields are now null.
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
  }
}
