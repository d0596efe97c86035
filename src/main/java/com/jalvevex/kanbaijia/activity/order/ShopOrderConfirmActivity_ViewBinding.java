/*
 * Binds twelve views of ShopOrderConfirmActivity's layout onto the activity's fields and connects
 * the address row and the submit button to its handler methods. The constructor finds each id
 * under a root view, casts it and writes it into the activity. The two clickable views are kept
 * here so unbind can remove their listeners. Binding must follow setContentView, and unbind may be
 * called only once.
 */
package com.jalvevex.kanbaijia.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class ShopOrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here marks the bindings as already released.
   */
  private ShopOrderConfirmActivity target;

  /**
   * Stored only so unbind can reach these views again and detach the listeners it attached.
   */
  private View orderAddressSelectRl;
  private View orderSubmitTv;

  @UiThread
  public ShopOrderConfirmActivity_ViewBinding(ShopOrderConfirmActivity target) {
    // The decor view covers the whole window, so views anywhere in the content layout can be
    // found, provided the layout has already been inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderConfirmActivity_ViewBinding(final ShopOrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if the id is absent or the found view is not of the
    // requested class, so layout mismatches surface during binding.
    target.order_person_name_tv = Utils.findRequiredViewAsType(source, R.id.order_person_name_tv, "field 'order_person_name_tv'", TextView.class);
    target.order_person_phone_tv = Utils.findRequiredViewAsType(source, R.id.order_person_phone_tv, "field 'order_person_phone_tv'", TextView.class);
    target.order_person_address_tv = Utils.findRequiredViewAsType(source, R.id.order_person_address_tv, "field 'order_person_address_tv'", TextView.class);
    target.delivery_self_pickup_iv = Utils.findRequiredViewAsType(source, R.id.delivery_self_pickup_iv, "field 'delivery_self_pickup_iv'", ImageView.class);
    target.delivery_sendto_home_iv = Utils.findRequiredViewAsType(source, R.id.delivery_sendto_home_iv, "field 'delivery_sendto_home_iv'", ImageView.class);
    target.delivery_sendto_booking_iv = Utils.findRequiredViewAsType(source, R.id.delivery_sendto_booking_iv, "field 'delivery_sendto_booking_iv'", ImageView.class);
    target.order_info_detail_lv = Utils.findRequiredViewAsType(source, R.id.order_info_detail_lv, "field 'order_info_detail_lv'", ListView.class);
    target.delivery_sendto_home_tv = Utils.findRequiredViewAsType(source, R.id.delivery_sendto_home_tv, "field 'delivery_sendto_home_tv'", TextView.class);
    target.deliver_tip_tv2 = Utils.findRequiredViewAsType(source, R.id.deliver_tip_tv2, "field 'deliver_tip_tv2'", TextView.class);
    target.deliver_booking_time_tv = Utils.findRequiredViewAsType(source, R.id.deliver_booking_time_tv, "field 'deliver_booking_time_tv'", TextView.class);
    target.order_sum_tv = Utils.findRequiredViewAsType(source, R.id.order_sum_tv, "field 'order_sum_tv'", TextView.class);
    target.order_botton_price_tv = Utils.findRequiredViewAsType(source, R.id.order_botton_price_tv, "field 'order_botton_price_tv'", TextView.class);
    // The address row is looked up without a type cast, since only a click listener is attached to
    // it.
    view = Utils.findRequiredView(source, R.id.order_address_select_rl, "method 'jumpToSelectAddress'");
    orderAddressSelectRl = view;
    // Debounced, so a rapid second tap before the main thread processes the first does not open
    // the address screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToSelectAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_submit_tv, "method 'jumpToSubmit'");
    orderSubmitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOrderConfirmActivity target = this.target;
    // Guards against double unbinding. target is set to null immediately after, so a repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so they can be released.
    target.order_person_name_tv = null;
    target.order_person_phone_tv = null;
    target.order_person_address_tv = null;
    target.delivery_self_pickup_iv = null;
    target.delivery_sendto_home_iv = null;
    target.delivery_sendto_booking_iv = null;
    target.order_info_detail_lv = null;
    target.delivery_sendto_home_tv = null;
    target.deliver_tip_tv2 = null;
    target.deliver_booking_time_tv = null;
    target.order_sum_tv = null;
    target.order_botton_price_tv = null;

    // Removing the listeners first breaks the link from each view back to the activity held by the
    // anonymous listener.
    orderAddressSelectRl.setOnClickListener(null);
    orderAddressSelectRl = null;
    orderSubmitTv.setOnClickListener(null);
    orderSubmitTv = null;
  }
}
