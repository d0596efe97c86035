/*
 * Connects BillCenterMenuActivity's pager and tab fields to views found under a root view, and
 * clears them again on unbind.
 */
package com.jalvevex.kanbaijia.activity.bill_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class BillCenterMenuActivity_ViewBinding implements Unbinder
{
  private BillCenterMenuActivity target;

  @UiThread
  public BillCenterMenuActivity_ViewBinding(BillCenterMenuActivity target)
  {
    // Uses the window's decor view as the root, so it only finds views after the activity's layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillCenterMenuActivity_ViewBinding(BillCenterMenuActivity target, View source)
  {
    this.target = target;

    // Fails with an exception naming the field if the id is absent or the view is not a TabLayout.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.recharge_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    BillCenterMenuActivity target = this.target;
    // A second unbind is rejected because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mPager = null;
  }
}
