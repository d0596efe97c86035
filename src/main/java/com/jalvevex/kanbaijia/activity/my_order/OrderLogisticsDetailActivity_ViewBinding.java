/*
 * Binds the activity's annotated fields and click handler. The constructor looks up five views
 * under a root view and assigns them to the activity's fields. It wires the top back icon through
 * a debouncing listener to topBack. unbind clears the fields and the listener, and it throws if
 * bindings were already cleared.
 */
package com.jalvevex.kanbaijia.activity.my_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class OrderLogisticsDetailActivity_ViewBinding implements Unbinder {
  private OrderLogisticsDetailActivity target;

  private View topBackView;

  @UiThread
  public OrderLogisticsDetailActivity_ViewBinding(OrderLogisticsDetailActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderLogisticsDetailActivity_ViewBinding(final OrderLogisticsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the view is absent or of
    // another type.
    target.base_sv = Utils.findRequiredViewAsType(source, R.id.base_sv, "field 'base_sv'", ScrollView.class);
    target.logistics_name_tv = Utils.findRequiredViewAsType(source, R.id.logistics_name_tv, "field 'logistics_name_tv'", TextView.class);
    target.logistics_code_tv = Utils.findRequiredViewAsType(source, R.id.logistics_code_tv, "field 'logistics_code_tv'", TextView.class);
    target.logistics_tip_tv = Utils.findRequiredViewAsType(source, R.id.logistics_tip_tv, "field 'logistics_tip_tv'", TextView.class);
    target.logistics_lv = Utils.findRequiredViewAsType(source, R.id.logistics_lv, "field 'logistics_lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.top_back_iv, "method 'topBack'");
    topBackView = view;
    // Debouncing drops repeated taps that arrive together, so topBack is not triggered twice by
    // one double tap.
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
    OrderLogisticsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the exception above.
    this.target = null;

    target.base_sv = null;
    target.logistics_name_tv = null;
    target.logistics_code_tv = null;
    target.logistics_tip_tv = null;
    target.logistics_lv = null;

    // Removing the listener releases the inner class's reference to the activity.
    topBackView.setOnClickListener(null);
    topBackView = null;
  }
}
