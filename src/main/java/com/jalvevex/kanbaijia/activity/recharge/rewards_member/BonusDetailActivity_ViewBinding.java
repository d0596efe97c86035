/*
 * Butter Knife view binding that finds the required pull-to-refresh list for BonusDetailActivity
 * and clears it on unbind.
 */
package com.jalvevex.kanbaijia.activity.recharge.rewards_member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;

public class BonusDetailActivity_ViewBinding implements Unbinder {
  private BonusDetailActivity target;

  @UiThread
  public BonusDetailActivity_ViewBinding(BonusDetailActivity target) {
    // The activity's decor view is the root searched for the list.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BonusDetailActivity_ViewBinding(BonusDetailActivity target, View source) {
    this.target = target;

    // The lookup throws when the list view is missing or has another type.
    target.base_plv = Utils.findRequiredViewAsType(source, R.id.base_plv, "field 'base_plv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BonusDetailActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_plv = null;
  }
}
