/*
 * Connects LoginGetBackPwdOne to its layout. The constructor fills four view fields and gives the
 * send-code view and the next button debounced listeners that call sendCode() and registerNext().
 * unbind clears the fields and listeners and may run only once.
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

public class LoginGetBackPwdOne_ViewBinding implements Unbinder {
  private LoginGetBackPwdOne target;

  /**
   * The send-code view is kept so that unbind can detach its listener.
   */
  private View view2131296676;

  /**
   * The next button is kept for the same reason.
   */
  private View view2131296616;

  @UiThread
  public LoginGetBackPwdOne_ViewBinding(LoginGetBackPwdOne target) {
    // Resolves views from the decor view, so it has to run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginGetBackPwdOne_ViewBinding(final LoginGetBackPwdOne target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the time field and the sendCode click, because they share the same
    // id.
    view = Utils.findRequiredView(source, R.id.img_code_show, "field 'time' and method 'sendCode'");
    // castView throws if the view found is not a TextView.
    target.time = Utils.castView(view, R.id.img_code_show, "field 'time'", TextView.class);
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    target.get_back_img_codeEt = Utils.findRequiredViewAsType(source, R.id.get_back_img_codeEt, "field 'get_back_img_codeEt'", EditText.class);
    target.get_backlogin_phoneEt = Utils.findRequiredViewAsType(source, R.id.get_backlogin_phoneEt, "field 'get_backlogin_phoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_back_next_Btn, "field 'get_back_next_Btn' and method 'registerNext'");
    // Throws if the next-button id is not a Button, since the field is typed as Button.
    target.get_back_next_Btn = Utils.castView(view, R.id.get_back_next_Btn, "field 'get_back_next_Btn'", Button.class);
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginGetBackPwdOne target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.get_back_img_codeEt = null;
    target.get_backlogin_phoneEt = null;
    target.get_back_next_Btn = null;

    // Clearing both listeners drops the views' references to the activity held by the anonymous
    // classes.
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
  }
}
