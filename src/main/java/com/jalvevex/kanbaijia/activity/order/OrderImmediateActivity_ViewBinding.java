/*
 * Binds an OrderImmediateActivity's views and click handlers from a root view, then clears them
 * again. The constructor looks up each required view by id and writes it into the activity's
 * fields. For the six clickable views it attaches a debouncing listener that forwards to an
 * activity method, and it keeps those views in its own fields so unbind can detach them. unbind
 * may run once, after construction; a second call throws.
 */
package com.jalvevex.kanbaijia.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class OrderImmediateActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null, so a later unbind call sees null and
   * throws.
   */
  private OrderImmediateActivity target;

  /**
   * These six views carry click listeners and are kept only so unbind can remove them; the
   * select_address_rl view is also stored on the activity, but these copies are cleared
   * independently.
   */
  private View selectAddressRlView;
  private View orderAddressSelectRlView;
  private View orderSubmitTvView;
  private View rechargeCouponRlView;
  private View deliveryExpressRlView;
  private View deliverySelfPickupRlView;

  @UiThread
  public OrderImmediateActivity_ViewBinding(OrderImmediateActivity target) {
    // Looks views up from the window's decor view, so every id below must already be in the
    // activity's content view, or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderImmediateActivity_ViewBinding(final OrderImmediateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted description names the field in that error.
    target.order_person_name_tv = Utils.findRequiredViewAsType(source, R.id.order_person_name_tv, "field 'order_person_name_tv'", TextView.class);
    target.order_person_phone_tv = Utils.findRequiredViewAsType(source, R.id.order_person_phone_tv, "field 'order_person_phone_tv'", TextView.class);
    target.order_person_address_tv = Utils.findRequiredViewAsType(source, R.id.order_person_address_tv, "field 'order_person_address_tv'", TextView.class);
    target.order_info_detail_lv = Utils.findRequiredViewAsType(source, R.id.order_info_detail_lv, "field 'order_info_detail_lv'", ListView.class);
    target.order_sum_tv = Utils.findRequiredViewAsType(source, R.id.order_sum_tv, "field 'order_sum_tv'", TextView.class);
    target.order_botton_sum_tv = Utils.findRequiredViewAsType(source, R.id.order_botton_sum_tv, "field 'order_botton_sum_tv'", TextView.class);
    target.item_remark_et = Utils.findRequiredViewAsType(source, R.id.item_remark_et, "field 'item_remark_et'", EditText.class);
    target.recharge_coupon_tv = Utils.findRequiredViewAsType(source, R.id.recharge_coupon_tv, "field 'recharge_coupon_tv'", TextView.class);
    target.select_address_tip_tv = Utils.findRequiredViewAsType(source, R.id.select_address_tip_tv, "field 'select_address_tip_tv'", TextView.class);
    target.delivery_self_pickup_iv = Utils.findRequiredViewAsType(source, R.id.delivery_self_pickup_iv, "field 'delivery_self_pickup_iv'", ImageView.class);
    target.delivery_express_iv = Utils.findRequiredViewAsType(source, R.id.delivery_express_iv, "field 'delivery_express_iv'", ImageView.class);
    // select_address_rl is both a field and a click target, so it is found untyped, cast for the
    // field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.select_address_rl, "field 'select_address_rl' and method 'jumpToSelectDAddress'");
    target.select_address_rl = Utils.castView(view, R.id.select_address_rl, "field 'select_address_rl'", RelativeLayout.class);
    selectAddressRlView = view;
    // DebouncingOnClickListener drops a click that comes before the re-enable posted by the
    // previous click has run; the flag is shared by all such listeners, so two quick taps on
    // different rows here fire only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToSelectDAddress();
      }
    });
    target.total_money_coupon_tv = Utils.findRequiredViewAsType(source, R.id.total_money_coupon_tv, "field 'total_money_coupon_tv'", TextView.class);
    target.fright_coupon_tv = Utils.findRequiredViewAsType(source, R.id.fright_coupon_tv, "field 'fright_coupon_tv'", TextView.class);
    target.taxation_coupon_tv = Utils.findRequiredViewAsType(source, R.id.taxation_coupon_tv, "field 'taxation_coupon_tv'", TextView.class);
    // Views bound only for a click are not written to the activity; this binder holds the sole
    // reference.
    view = Utils.findRequiredView(source, R.id.order_address_select_rl, "method 'jumpToSelectAddress'");
    orderAddressSelectRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToSelectAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_submit_tv, "method 'jumpToSubmit'");
    orderSubmitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_coupon_rl, "method 'jumpToSelectVouchers'");
    rechargeCouponRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToSelectVouchers();
      }
    });
    // Express delivery and self pickup each call their own activity method; any switching of the
    // two ImageView indicators happens in those methods, not here.
    view = Utils.findRequiredView(source, R.id.delivery_express_rl, "method 'sendToHome'");
    deliveryExpressRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendToHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.delivery_self_pickup_rl, "method 'selfPickUp'");
    deliverySelfPickupRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selfPickUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is nulled before the activity's fields are cleared.
    OrderImmediateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity, so code that reads them after unbind gets null.
    target.order_person_name_tv = null;
    target.order_person_phone_tv = null;
    target.order_person_address_tv = null;
    target.order_info_detail_lv = null;
    target.order_sum_tv = null;
    target.order_botton_sum_tv = null;
    target.item_remark_et = null;
    target.recharge_coupon_tv = null;
    target.select_address_tip_tv = null;
    target.delivery_self_pickup_iv = null;
    target.delivery_express_iv = null;
    target.select_address_rl = null;
    target.total_money_coupon_tv = null;
    target.fright_coupon_tv = null;
    target.taxation_coupon_tv = null;

    // Each listener captures the activity, so detaching it keeps the views from holding the
    // activity after teardown.
    selectAddressRlView.setOnClickListener(null);
    selectAddressRlView = null;
    orderAddressSelectRlView.setOnClickListener(null);
    orderAddressSelectRlView = null;
    orderSubmitTvView.setOnClickListener(null);
    orderSubmitTvView = null;
    rechargeCouponRlView.setOnClickListener(null);
    rechargeCouponRlView = null;
    deliveryExpressRlView.setOnClickListener(null);
    deliveryExpressRlView = null;
    deliverySelfPickupRlView.setOnClickListener(null);
    deliverySelfPickupRlView = null;
  }
}
