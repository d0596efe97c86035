/*
 * Connects the activity's bound fields and click methods to views in a given root view. Each
 * lookup requires the view to exist with the expected type, and the description string names the
 * field or method in the error if it does not. Clicks go through debouncing listeners that drop
 * rapid repeats before calling the activity's methods. unbind clears the fields and listeners, and
 * a second call is rejected.
 */
package com.jalvevex.kanbaijia.activity.my_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class OrderRefundApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private OrderRefundApplyActivity target;

  /**
   * Views with click listeners are kept so unbind can detach those listeners later.
   */
  private View confirmBtnView;

  private View topRightTvView;

  private View afterSelect1LinearView;

  private View afterSelect2LinearView;

  @UiThread
  public OrderRefundApplyActivity_ViewBinding(OrderRefundApplyActivity target) {
    // With no root given, bindings are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRefundApplyActivity_ViewBinding(final OrderRefundApplyActivity target, View source) {
    this.target = target;

    View view;
    // The confirm button is both the submitBtn field and the trigger for confirm, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.confirm_Btn, "field 'submitBtn' and method 'confirm'");
    target.submitBtn = Utils.castView(view, R.id.confirm_Btn, "field 'submitBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    target.suggest_contentEt = Utils.findRequiredViewAsType(source, R.id.suggest_contentEt, "field 'suggest_contentEt'", EditText.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.after_select1_iv = Utils.findRequiredViewAsType(source, R.id.after_select1_iv, "field 'after_select1_iv'", ImageView.class);
    target.after_select2_iv = Utils.findRequiredViewAsType(source, R.id.after_select2_iv, "field 'after_select2_iv'", ImageView.class);
    target.after_select1_tv = Utils.findRequiredViewAsType(source, R.id.after_select1_tv, "field 'after_select1_tv'", TextView.class);
    target.after_select2_tv = Utils.findRequiredViewAsType(source, R.id.after_select2_tv, "field 'after_select2_tv'", TextView.class);
    // top_right_tv only gets a click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.top_right_tv, "method 'showRuleDialog'");
    topRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showRuleDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.after_select1_linear, "method 'showSelectChange'");
    afterSelect1LinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSelectChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.after_select2_linear, "method 'showSelectRetreat'");
    afterSelect2LinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSelectRetreat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRefundApplyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBtn = null;
    target.suggest_contentEt = null;
    target.container = null;
    target.after_select1_iv = null;
    target.after_select2_iv = null;
    target.after_select1_tv = null;
    target.after_select2_tv = null;

    // Listeners are removed so the views no longer call into the released activity.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    topRightTvView.setOnClickListener(null);
    topRightTvView = null;
    afterSelect1LinearView.setOnClickListener(null);
    afterSelect1LinearView = null;
    afterSelect2LinearView.setOnClickListener(null);
    afterSelect2LinearView = null;
  }
}
