/*
 * ButterKnife binding for OrderEvaActivity: it looks up the confirm button, text field, rating bar
 * and container under a root view (the window's decor view by default) and assigns them to the
 * activity's fields. Clicks on the confirm button are routed to confirm(), and unbind clears the
 * fields and the listener.
 */
package com.jalvevex.kanbaijia.activity.my_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class OrderEvaActivity_ViewBinding implements Unbinder {
  private OrderEvaActivity target;

  /**
   * Keeps the confirm button so unbind can detach its click listener.
   */
  private View view2131624234;

  @UiThread
  public OrderEvaActivity_ViewBinding(OrderEvaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEvaActivity_ViewBinding(final OrderEvaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.confirm_Btn, "field 'submitBtn' and method 'confirm'");
    target.submitBtn = Utils.castView(view, R.id.confirm_Btn, "field 'submitBtn'", Button.class);
    view2131624234 = view;
    // DebouncingOnClickListener suppresses repeated clicks in the same frame, so a quick double
    // tap does not call confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.score_content_et, "field 'contentEt'", EditText.class);
    target.scoreRatinBar = Utils.findRequiredViewAsType(source, R.id.score_rationBar, "field 'scoreRatinBar'", RatingBar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEvaActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBtn = null;
    target.contentEt = null;
    target.scoreRatinBar = null;
    target.container = null;

    view2131624234.setOnClickListener(null);
    view2131624234 = null;
  }
}
