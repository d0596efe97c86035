/*
 * Binds an OrderAfterSaleActivity's button, text field, photo strip and two reason rows to views
 * found under a root. It routes debounced clicks from four views to confirm, selectReason1,
 * selectReason2 and showRuleDialog. The one-argument constructor uses the window's decor view as
 * that root. unbind can run once: it clears every field, removes all four listeners, and throws on
 * a second call.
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

public class OrderAfterSaleActivity_ViewBinding
  implements Unbinder
{
  private OrderAfterSaleActivity target;
  /**
   * view7f0900d6, view7f09004b, view7f09004e and view7f090581 hold the four clickable views so
   * unbind can remove their listeners.
   */
  private View view7f0900d6;
  private View view7f09004b;
  private View view7f09004e;
  private View view7f090581;

  @UiThread
  public OrderAfterSaleActivity_ViewBinding(OrderAfterSaleActivity target)
  {
    // Searches the whole window, so it only works after setContentView has been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAfterSaleActivity_ViewBinding(final OrderAfterSaleActivity target, View source)
  {
    this.target = target;

    // confirm_Btn serves as both the submitBtn field and the click target for confirm. It is
    // looked up once and then cast, and castView throws if it is not a Button.
    View view = Utils.findRequiredView(source, R.id.confirm_Btn, "field 'submitBtn' and method 'confirm'");
    target.submitBtn = Utils.castView(view, R.id.confirm_Btn, "field 'submitBtn'", Button.class);
    this.view7f0900d6 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled. This stops a double tap from calling confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.confirm();
      }
    });
    target.suggest_contentEt = Utils.findRequiredViewAsType(source, R.id.suggest_contentEt, "field 'suggest_contentEt'", EditText.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.after_select1_iv = Utils.findRequiredViewAsType(source, R.id.after_select1_iv, "field 'after_select1_iv'", ImageView.class);
    target.after_select2_iv = Utils.findRequiredViewAsType(source, R.id.after_select2_iv, "field 'after_select2_iv'", ImageView.class);
    target.after_select1_tv = Utils.findRequiredViewAsType(source, R.id.after_select1_tv, "field 'after_select1_tv'", TextView.class);
    target.after_select2_tv = Utils.findRequiredViewAsType(source, R.id.after_select2_tv, "field 'after_select2_tv'", TextView.class);
    // The tappable rows are the after_select linear layouts, not the icons or labels bound above.
    // These rows are looked up only as click targets and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.after_select1_linear, "method 'selectReason1'");
    this.view7f09004b = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.selectReason1();
      }
    });
    view = Utils.findRequiredView(source, R.id.after_select2_linear, "method 'selectReason2'");
    this.view7f09004e = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.selectReason2();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_right_tv, "method 'showRuleDialog'");
    this.view7f090581 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.showRuleDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    OrderAfterSaleActivity localOrderAfterSaleActivity = this.target;

    // target is cleared first, so a second unbind fails the check above instead of running again.
    this.target = null;
    localOrderAfterSaleActivity.submitBtn = null;
    localOrderAfterSaleActivity.suggest_contentEt = null;
    localOrderAfterSaleActivity.container = null;
    localOrderAfterSaleActivity.after_select1_iv = null;
    localOrderAfterSaleActivity.after_select2_iv = null;
    localOrderAfterSaleActivity.after_select1_tv = null;
    localOrderAfterSaleActivity.after_select2_tv = null;

    // Removing each listener drops its anonymous instance. That instance holds the activity, so
    // the views stop keeping it reachable.
    this.view7f0900d6.setOnClickListener(null);
    this.view7f0900d6 = null;
    this.view7f09004b.setOnClickListener(null);
    this.view7f09004b = null;
    this.view7f09004e.setOnClickListener(null);
    this.view7f09004e = null;
    this.view7f090581.setOnClickListener(null);
    this.view7f090581 = null;
  }
}
