/*
 * Connects SearchMenuActivity's annotated fields and click methods to views in its layout, and
 * undoes that connection on unbind. The one-argument constructor searches from the window's decor
 * view. The two-argument constructor looks up each view by id and fails if a required view is
 * missing or has the wrong type. The share and collect views are kept here so that unbind can
 * detach their listeners.
 */
package com.jalvevex.kanbaijia.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.selfview.CustomViewPager;

public class SearchMenuActivity_ViewBinding implements Unbinder {
  private SearchMenuActivity target;

  /**
   * Held only so that unbind can remove the click listeners.
   */
  private View topShareRl;
  private View topCollectRl;

  @UiThread
  public SearchMenuActivity_ViewBinding(SearchMenuActivity target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMenuActivity_ViewBinding(final SearchMenuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", CustomViewPager.class);
    target.sort_first_rl = Utils.findRequiredViewAsType(source, R.id.sort_first_rl, "field 'sort_first_rl'", RelativeLayout.class);
    target.sort_second_rl = Utils.findRequiredViewAsType(source, R.id.sort_second_rl, "field 'sort_second_rl'", RelativeLayout.class);
    target.sort_third_rl = Utils.findRequiredViewAsType(source, R.id.sort_third_rl, "field 'sort_third_rl'", RelativeLayout.class);
    target.sort_fourth_rl = Utils.findRequiredViewAsType(source, R.id.sort_fourth_rl, "field 'sort_fourth_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.top_share_rl, "method 'share'");
    topShareRl = view;
    // The debouncing listener ignores taps that follow too quickly after one it has already
    // handled, so a rapid double tap calls share once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_collect_rl, "method 'collect'");
    topCollectRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.collect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because target is already null. The local copy still lets the fields be
    // cleared after the reference itself is dropped.
    SearchMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.sort_first_rl = null;
    target.sort_second_rl = null;
    target.sort_third_rl = null;
    target.sort_fourth_rl = null;

    // Removing the listeners stops views that outlive the binding from calling back into the
    // activity.
    topShareRl.setOnClickListener(null);
    topShareRl = null;
    topCollectRl.setOnClickListener(null);
    topCollectRl = null;
  }
}
