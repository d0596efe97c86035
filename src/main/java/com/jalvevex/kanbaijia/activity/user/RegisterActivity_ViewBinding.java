/*
 * Connects RegisterActivity's annotated fields and click handlers to views found under a layout
 * root. The constructor looks up each required view by id, casts it into its field and attaches a
 * DebouncingOnClickListener that forwards to sendCode, getRememberPwd, register or serviceTip. The
 * four clickable views are kept in fields so that unbind can detach their listeners. unbind sets
 * every bound field and listener reference to null and may run only once.
 */
package com.jalvevex.kanbaijia.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its null state is what rejects a second unbind.
   */
  private RegisterActivity target;

  private View view2131297374;

  private View view2131297049;

  private View view2131297373;

  private View view2131297492;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root. RegisterActivity binds after setContentView, so
    // the layout's ids are already present there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if no view has this id or it is of another type.
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    // One view backs both the time field and the sendCode handler, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.register_check_codeTv, "field 'time' and method 'sendCode'");
    target.time = Utils.castView(view, R.id.register_check_codeTv, "field 'time'", TextView.class);
    view2131297374 = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap reaches sendCode
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    target.service_tip_tv = Utils.findRequiredViewAsType(source, R.id.service_tip_tv, "field 'service_tip_tv'", TextView.class);
    target.reg_phone_et = Utils.findRequiredViewAsType(source, R.id.reg_phone_et, "field 'reg_phone_et'", EditText.class);
    target.reg_code_et = Utils.findRequiredViewAsType(source, R.id.reg_code_et, "field 'reg_code_et'", EditText.class);
    // The password field is filled from the distribution_din_et id, not from an id matching its
    // name.
    target.reg_pass_et = Utils.findRequiredViewAsType(source, R.id.distribution_din_et, "field 'reg_pass_et'", EditText.class);
    target.reg_confirm_pass_et = Utils.findRequiredViewAsType(source, R.id.reg_confirm_pass_et, "field 'reg_confirm_pass_et'", EditText.class);
    target.reg_pass_repeat_et = Utils.findRequiredViewAsType(source, R.id.reg_pass_repeat_et, "field 'reg_pass_repeat_et'", EditText.class);
    target.reg_confirm_pass_repeat_et = Utils.findRequiredViewAsType(source, R.id.reg_confirm_pass_repeat_et, "field 'reg_confirm_pass_repeat_et'", EditText.class);
    target.reg_recommend_et = Utils.findRequiredViewAsType(source, R.id.reg_recommend_et, "field 'reg_recommend_et'", EditText.class);
    target.login_remember_pwd = Utils.findRequiredViewAsType(source, R.id.login_remember_pwd, "field 'login_remember_pwd'", ImageView.class);
    // This container has no field; the reference is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.login_remember_pwd_ll, "method 'getRememberPwd'");
    view2131297049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getRememberPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_Btn, "method 'register'");
    view2131297373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_tip_rl, "method 'serviceTip'");
    view2131297492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceTip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws instead of silently touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.time = null;
    target.service_tip_tv = null;
    target.reg_phone_et = null;
    target.reg_code_et = null;
    target.reg_pass_et = null;
    target.reg_confirm_pass_et = null;
    target.reg_pass_repeat_et = null;
    target.reg_confirm_pass_repeat_et = null;
    target.reg_recommend_et = null;
    target.login_remember_pwd = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    view2131297374.setOnClickListener(null);
    view2131297374 = null;
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
    view2131297373.setOnClickListener(null);
    view2131297373 = null;
    view2131297492.setOnClickListener(null);
    view2131297492 = null;
  }
}
