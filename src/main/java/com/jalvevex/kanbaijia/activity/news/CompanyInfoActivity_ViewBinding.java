/*
 * Wires CompanyInfoActivity's four view fields and its login click to views found under a root
 * view, and undoes both on unbind. The one-argument constructor uses the window's decor view as
 * that root. A click on base_login_tv goes through a DebouncingOnClickListener, which drops rapid
 * repeat clicks, and then calls jumpToLogin. unbind drops the target first, so a second call
 * throws IllegalStateException; it then clears the fields and removes the listener.
 */
package com.jalvevex.kanbaijia.activity.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  private CompanyInfoActivity target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View baseLoginTv;

  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
    this.target = target;

    // The field is named base_plv, but the view it binds has the id base_lv.
    target.base_plv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_plv'", PullToRefreshListView.class);
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.base_empty_linear = Utils.findRequiredViewAsType(source, R.id.base_empty_linear, "field 'base_empty_linear'", LinearLayout.class);
    target.base_noorder_linear = Utils.findRequiredViewAsType(source, R.id.base_noorder_linear, "field 'base_noorder_linear'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.base_login_tv, "method 'jumpToLogin'");
    baseLoginTv = view;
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
    CompanyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_plv = null;
    target.top_title_tv = null;
    target.base_empty_linear = null;
    target.base_noorder_linear = null;

    baseLoginTv.setOnClickListener(null);
    baseLoginTv = null;
  }
}
