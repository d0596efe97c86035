/*
 * Binds OrderDetailActivity's annotated fields to views in its layout and connects the back arrow
 * to topBack. The constructor finds each view by id and assigns it to the matching field, and
 * fails at once if a view is missing or of another type; the one-argument form searches the
 * window's decor view. unbind clears the target reference, every bound field and the back arrow's
 * listener, and a second call throws because the target is already null.
 */
package com.jalvevex.kanbaijia.activity.my_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener it set on the back arrow.
   */
  private View topBackView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Binding an Activity searches its whole window, so any view in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The string names the field in the error thrown when the id is missing or the view is not of
    // the given class.
    target.order_status_tv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'order_status_tv'", TextView.class);
    target.logistics_status_tv = Utils.findRequiredViewAsType(source, R.id.logistics_status_tv, "field 'logistics_status_tv'", TextView.class);
    target.goods_status_tv = Utils.findRequiredViewAsType(source, R.id.goods_status_tv, "field 'goods_status_tv'", TextView.class);
    target.order_number_tv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'order_number_tv'", TextView.class);
    target.order_time_tv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'order_time_tv'", TextView.class);
    target.order_service_tv = Utils.findRequiredViewAsType(source, R.id.order_service_tv, "field 'order_service_tv'", TextView.class);
    target.order_remark_tv = Utils.findRequiredViewAsType(source, R.id.order_remark_tv, "field 'order_remark_tv'", TextView.class);
    target.address_name_tv = Utils.findRequiredViewAsType(source, R.id.address_name_tv, "field 'address_name_tv'", TextView.class);
    target.address_phone_tv = Utils.findRequiredViewAsType(source, R.id.address_phone_tv, "field 'address_phone_tv'", TextView.class);
    target.address_detail_tv = Utils.findRequiredViewAsType(source, R.id.address_detail_tv, "field 'address_detail_tv'", TextView.class);
    target.pay_type_tv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'pay_type_tv'", TextView.class);
    target.pay_info_tv1 = Utils.findRequiredViewAsType(source, R.id.pay_info_tv1, "field 'pay_info_tv1'", TextView.class);
    target.pay_info_tv2 = Utils.findRequiredViewAsType(source, R.id.pay_info_tv2, "field 'pay_info_tv2'", TextView.class);
    target.logistics_name_tv = Utils.findRequiredViewAsType(source, R.id.logistics_name_tv, "field 'logistics_name_tv'", TextView.class);
    target.logistics_code_tv = Utils.findRequiredViewAsType(source, R.id.logistics_code_tv, "field 'logistics_code_tv'", TextView.class);
    target.goods_lv = Utils.findRequiredViewAsType(source, R.id.goods_lv, "field 'goods_lv'", ListView.class);
    target.base_sv = Utils.findRequiredViewAsType(source, R.id.base_sv, "field 'base_sv'", ScrollView.class);
    target.base_linear = Utils.findRequiredViewAsType(source, R.id.base_linear, "field 'base_linear'", LinearLayout.class);
    target.logistics_tip_tv = Utils.findRequiredViewAsType(source, R.id.logistics_tip_tv, "field 'logistics_tip_tv'", TextView.class);
    target.logistics_delivery_type_tv = Utils.findRequiredViewAsType(source, R.id.logistics_delivery_type_tv, "field 'logistics_delivery_type_tv'", TextView.class);
    target.logistics_lv = Utils.findRequiredViewAsType(source, R.id.logistics_lv, "field 'logistics_lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.top_back_iv, "method 'topBack'");
    topBackView = view;
    // The debouncing listener ignores a second click in quick succession, so topBack does not run
    // twice for one rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Clearing target first makes unbind usable only once; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_status_tv = null;
    target.logistics_status_tv = null;
    target.goods_status_tv = null;
    target.order_number_tv = null;
    target.order_time_tv = null;
    target.order_service_tv = null;
    target.order_remark_tv = null;
    target.address_name_tv = null;
    target.address_phone_tv = null;
    target.address_detail_tv = null;
    target.pay_type_tv = null;
    target.pay_info_tv1 = null;
    target.pay_info_tv2 = null;
    target.logistics_name_tv = null;
    target.logistics_code_tv = null;
    target.goods_lv = null;
    target.base_sv = null;
    target.base_linear = null;
    target.logistics_tip_tv = null;
    target.logistics_delivery_type_tv = null;
    target.logistics_lv = null;

    // The listener holds a reference to the activity, so it is removed along with the fields.
    topBackView.setOnClickListener(null);
    topBackView = null;
  }
}
