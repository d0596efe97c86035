/*
 * Links OCFrag's bound fields and its login click to views in the inflated layout, and undoes both
 * links in unbind. The constructor looks up each id as a required view, so a layout missing one of
 * these ids fails at bind time. unbind clears the fields and the click listener, and a second call
 * throws.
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

public class OCFrag_ViewBinding implements Unbinder {
  private OCFrag target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131296374;

  @UiThread
  public OCFrag_ViewBinding(final OCFrag target, View source) {
    this.target = target;

    View view;
    target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
    target.base_empty_linear = Utils.findRequiredViewAsType(source, R.id.base_empty_linear, "field 'base_empty_linear'", LinearLayout.class);
    target.base_noorder_linear = Utils.findRequiredViewAsType(source, R.id.base_noorder_linear, "field 'base_noorder_linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.base_login_tv, "method 'jumpToLogin'");
    view2131296374 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled.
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
    OCFrag target = this.target;
    // target doubles as the "still bound" flag, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_lv = null;
    target.base_empty_linear = null;
    target.base_noorder_linear = null;

    view2131296374.setOnClickListener(null);
    view2131296374 = null;
  }
}
