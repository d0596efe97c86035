/*
 * Connects an ODFrag to views found under a given root: its list, its two empty-state layouts, and
 * a login link whose debounced clicks call jumpToLogin. unbind undoes all of this once and throws
 * if it is called again.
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

public class ODFrag_ViewBinding implements Unbinder
{
  private ODFrag target;
  /**
   * Holds the base_login_tv view so unbind can remove the click listener that was set on it.
   */
  private View view7f090076;

  @UiThread
  public ODFrag_ViewBinding(final ODFrag target, View source)
  {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is missing
    // or the view has another type. A layout that lacks any of these views therefore fails here,
    // at bind time.
    target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
    target.base_empty_linear = Utils.findRequiredViewAsType(source, R.id.base_empty_linear, "field 'base_empty_linear'", LinearLayout.class);
    target.base_noorder_linear = Utils.findRequiredViewAsType(source, R.id.base_noorder_linear, "field 'base_noorder_linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.base_login_tv, "method 'jumpToLogin'");
    this.view7f090076 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.jumpToLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    ODFrag localODFrag = this.target;

    // target is set to null before the fields are cleared, so a second unbind hits the check above
    // and throws.
    this.target = null;
    localODFrag.base_lv = null;
    localODFrag.base_empty_linear = null;
    localODFrag.base_noorder_linear = null;

    this.view7f090076.setOnClickListener(null);
    this.view7f090076 = null;
  }
}
