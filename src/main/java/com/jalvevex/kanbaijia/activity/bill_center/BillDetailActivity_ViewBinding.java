/*
 * Fills BillDetailActivity's seven view fields from a root view and attaches a click listener to
 * the back icon that calls topBack. unbind reverses both steps.
 */
package com.jalvevex.kanbaijia.activity.bill_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class BillDetailActivity_ViewBinding implements Unbinder
{
  private BillDetailActivity target;

  /**
   * Holds the back view so unbind can detach its listener later.
   */
  private View view2131297651;

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target)
  {
    // Uses the decor view as root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source)
  {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.detail_bill_tv = Utils.findRequiredViewAsType(source, R.id.detail_bill_tv, "field 'detail_bill_tv'", ImageView.class);
    target.detail_bill_money_tip_tv = Utils.findRequiredViewAsType(source, R.id.detail_bill_money_tip_tv, "field 'detail_bill_money_tip_tv'", TextView.class);
    target.detail_bill_info_tv = Utils.findRequiredViewAsType(source, R.id.detail_bill_info_tv, "field 'detail_bill_info_tv'", TextView.class);
    target.detail_bill_money_tv = Utils.findRequiredViewAsType(source, R.id.detail_bill_money_tv, "field 'detail_bill_money_tv'", TextView.class);
    target.detail_bill_pay_tv = Utils.findRequiredViewAsType(source, R.id.detail_bill_pay_tv, "field 'detail_bill_pay_tv'", TextView.class);
    target.detail_bill_operation_tv = Utils.findRequiredViewAsType(source, R.id.detail_bill_operation_tv, "field 'detail_bill_operation_tv'", TextView.class);
    target.detail_bill_time_tv = Utils.findRequiredViewAsType(source, R.id.detail_bill_time_tv, "field 'detail_bill_time_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_back_iv, "method 'topBack'");
    view2131297651 = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a double tap runs topBack once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.topBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    BillDetailActivity target = this.target;
    // Bindings can be cleared only once, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail_bill_tv = null;
    target.detail_bill_money_tip_tv = null;
    target.detail_bill_info_tv = null;
    target.detail_bill_money_tv = null;
    target.detail_bill_pay_tv = null;
    target.detail_bill_operation_tv = null;
    target.detail_bill_time_tv = null;

    // Removing the listener drops the closure over the activity held by the view.
    view2131297651.setOnClickListener(null);
    view2131297651 = null;
  }
}
