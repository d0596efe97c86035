/*
 * Binds the refund activity's three edit fields and three consignee text views from a root view.
 * Debounced clicks on the confirm button are sent to target.submit(). unbind() undoes this exactly
 * once, clearing the fields and removing the click listener.
 */
package com.jalvevex.kanbaijia.activity.my_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class OrderRefundMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null while the views are bound; unbind() sets it to null, and a null value marks the
   * bindings as already cleared.
   */
  private OrderRefundMoneyActivity target;

  /**
   * Keeps the confirm button so that unbind() can detach its click listener later.
   */
  private View view7f0900d6;

  @UiThread
  public OrderRefundMoneyActivity_ViewBinding(OrderRefundMoneyActivity target) {
    // Uses the window's decor view as the search root, so the views are looked up across the
    // activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRefundMoneyActivity_ViewBinding(final OrderRefundMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view is not
    // an EditText, so the field is never left null.
    target.refund_price_et = Utils.findRequiredViewAsType(source, R.id.refund_price_et, "field 'refund_price_et'", EditText.class);
    target.refund_company_et = Utils.findRequiredViewAsType(source, R.id.refund_company_et, "field 'refund_company_et'", EditText.class);
    target.refund_orderId_et = Utils.findRequiredViewAsType(source, R.id.refund_orderId_et, "field 'refund_orderId_et'", EditText.class);
    target.consignee_name = Utils.findRequiredViewAsType(source, R.id.consignee_name, "field 'consignee_name'", TextView.class);
    target.consignee_phone = Utils.findRequiredViewAsType(source, R.id.consignee_phone, "field 'consignee_phone'", TextView.class);
    target.consignee_address = Utils.findRequiredViewAsType(source, R.id.consignee_address, "field 'consignee_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_Btn, "method 'submit'");
    view7f0900d6 = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself, so a quick
    // double tap does not call submit() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRefundMoneyActivity target = this.target;
    // A second call to unbind() fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refund_price_et = null;
    target.refund_company_et = null;
    target.refund_orderId_et = null;
    target.consignee_name = null;
    target.consignee_phone = null;
    target.consignee_address = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
  }
}
