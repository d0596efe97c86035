/*
 * Connects MyAddressActivity to its layout: it finds the list view and stores it in the activity's
 * base_lv field, and it routes clicks on the add-address row to jumpToAddAdrs. The one-argument
 * constructor binds against the activity window's decor view. unbind clears the field and the
 * click listener and can run only once; a second call throws IllegalStateException.
 */
package com.jalvevex.kanbaijia.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  private View addAddressLinearView;

  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    View view;
    target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.address_add_linear, "method 'jumpToAddAdrs'");
    addAddressLinearView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap starts
    // the add screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToAddAdrs();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_lv = null;

    addAddressLinearView.setOnClickListener(null);
    addAddressLinearView = null;
  }
}
