/*
 * Fills MainActivity's @BindView fields from a root view and clears them again in unbind. The
 * one-argument constructor uses the activity window's decor view as the root. Each lookup goes
 * through findRequiredViewAsType, which throws when an id is absent from the layout or the view is
 * not of the expected class. So every one of the thirteen views must exist in activity_main before
 * onCreate can continue.
 */
package com.jalvevex.kanbaijia.activity.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.selfview.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // Keeping the target lets unbind reach the same activity later.
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", CustomViewPager.class);
    target.rl_index = Utils.findRequiredViewAsType(source, R.id.rl_index, "field 'rl_index'", RelativeLayout.class);
    target.rl_business = Utils.findRequiredViewAsType(source, R.id.rl_business, "field 'rl_business'", RelativeLayout.class);
    target.rl_group = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rl_group'", RelativeLayout.class);
    target.rl_my = Utils.findRequiredViewAsType(source, R.id.rl_my, "field 'rl_my'", RelativeLayout.class);
    target.main_indexTv = Utils.findRequiredViewAsType(source, R.id.main_indexTv, "field 'main_indexTv'", TextView.class);
    target.main_businessTv = Utils.findRequiredViewAsType(source, R.id.main_businessTv, "field 'main_businessTv'", TextView.class);
    target.main_groupTv = Utils.findRequiredViewAsType(source, R.id.main_groupTv, "field 'main_groupTv'", TextView.class);
    target.main_myTv = Utils.findRequiredViewAsType(source, R.id.main_myTv, "field 'main_myTv'", TextView.class);
    target.main_indexIv = Utils.findRequiredViewAsType(source, R.id.main_indexIv, "field 'main_indexIv'", ImageView.class);
    target.main_businessIv = Utils.findRequiredViewAsType(source, R.id.main_businessIv, "field 'main_businessIv'", ImageView.class);
    target.main_groupIv = Utils.findRequiredViewAsType(source, R.id.main_groupIv, "field 'main_groupIv'", ImageView.class);
    target.main_myIv = Utils.findRequiredViewAsType(source, R.id.main_myIv, "field 'main_myIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after the bindings are
    // cleared.
    target.mViewPager = null;
    target.rl_index = null;
    target.rl_business = null;
    target.rl_group = null;
    target.rl_my = null;
    target.main_indexTv = null;
    target.main_businessTv = null;
    target.main_groupTv = null;
    target.main_myTv = null;
    target.main_indexIv = null;
    target.main_businessIv = null;
    target.main_groupIv = null;
    target.main_myIv = null;
  }
}
