/*
 * Wires the activity's four input views and two click handlers from a root view. The constructor
 * looks up each required view by id and stores it in the activity's field, then attaches click
 * listeners that call jumpToMap and confirm. unbind clears those fields and listeners, and it may
 * run only once per binding.
 */
package com.jalvevex.kanbaijia.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View addAddressView;
  private View confirmView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here rather than leaving a null field.
    target.add_name_et = Utils.findRequiredViewAsType(source, R.id.add_name_et, "field 'add_name_et'", EditText.class);
    target.add_phone_et = Utils.findRequiredViewAsType(source, R.id.add_phone_et, "field 'add_phone_et'", EditText.class);
    target.add_map_tv = Utils.findRequiredViewAsType(source, R.id.add_map_tv, "field 'add_map_tv'", TextView.class);
    target.add_detail_et = Utils.findRequiredViewAsType(source, R.id.add_detail_et, "field 'add_detail_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_address_rl, "method 'jumpToMap'");
    // Kept so unbind can detach the listener later.
    addAddressView = view;
    // The debouncing listener collapses near-simultaneous taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_confirm_btn, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_name_et = null;
    target.add_phone_et = null;
    target.add_map_tv = null;
    target.add_detail_et = null;

    addAddressView.setOnClickListener(null);
    addAddressView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
