/*
 * Assigns MySuggestMenuActivity's pager and tab strip fields from its views and clears them in
 * unbind.
 */
package com.jalvevex.kanbaijia.activity.suggest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.selfview.PagerSlidingTabStrip;

public class MySuggestMenuActivity_ViewBinding implements Unbinder {
  private MySuggestMenuActivity target;

  @UiThread
  public MySuggestMenuActivity_ViewBinding(MySuggestMenuActivity target) {
    // With no source view given, the activity's decor view is searched, and that covers all
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySuggestMenuActivity_ViewBinding(MySuggestMenuActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySuggestMenuActivity target = this.target;
    // A second call fails here, after the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabs = null;

  }
}
