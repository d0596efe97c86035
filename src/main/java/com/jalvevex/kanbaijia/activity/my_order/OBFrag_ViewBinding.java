/*
 * Butter Knife binder for OBFrag: the constructor looks up three views into the fragment's fields
 * and sends clicks on base_login_tv to jumpToLogin. unbind reverses both and may be called only
 * once.
 */
package com.jalvevex.kanbaijia.activity.my_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;

public class OBFrag_ViewBinding implements Unbinder {
  private OBFrag target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View baseLoginTvView;

  @UiThread
  public OBFrag_ViewBinding(final OBFrag target, View source) {
    this.target = target;

    // Butter Knife throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
    target.base_empty_linear = Utils.findRequiredViewAsType(source, R.id.base_empty_linear, "field 'base_empty_linear'", LinearLayout.class);
    target.base_noorder_linear = Utils.findRequiredViewAsType(source, R.id.base_noorder_linear, "field 'base_noorder_linear'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.base_login_tv, "method 'jumpToLogin'");
    baseLoginTvView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so one burst opens login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OBFrag target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_lv = null;
    target.base_empty_linear = null;
    target.base_noorder_linear = null;

    // Clearing the listener drops the anonymous class's reference to the fragment.
    baseLoginTvView.setOnClickListener(null);
    baseLoginTvView = null;
  }
}
