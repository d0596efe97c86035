/*
 * Connects OrderCancelApplyActivity to its layout: it finds the button, text field and container
 * and assigns them to the activity's fields. It also routes clicks on confirm_Btn and top_right_tv
 * to confirm and showRuleDialog through debouncing listeners. unbind reverses all of this.
 */
package com.jalvevex.kanbaijia.activity.my_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class OrderCancelApplyActivity_ViewBinding implements Unbinder {
  private OrderCancelApplyActivity target;

  private View view7f0900d6;

  private View view7f090581;

  @UiThread
  public OrderCancelApplyActivity_ViewBinding(OrderCancelApplyActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCancelApplyActivity_ViewBinding(final OrderCancelApplyActivity target, View source) {
    this.target = target;

    View view;
    // confirm_Btn is looked up once and serves as both the bound field and the click target.
    view = Utils.findRequiredView(source, R.id.confirm_Btn, "field 'submitBtn' and method 'confirm'");
    target.submitBtn = Utils.castView(view, R.id.confirm_Btn, "field 'submitBtn'", Button.class);
    view7f0900d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.suggest_contentEt = Utils.findRequiredViewAsType(source, R.id.suggest_contentEt, "field 'suggest_contentEt'", EditText.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.top_right_tv, "method 'showRuleDialog'");
    view7f090581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRuleDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCancelApplyActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBtn = null;
    target.suggest_contentEt = null;
    target.container = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
    view7f090581.setOnClickListener(null);
    view7f090581 = null;
  }
}
