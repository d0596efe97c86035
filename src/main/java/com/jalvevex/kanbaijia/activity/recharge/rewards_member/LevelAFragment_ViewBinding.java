/*
 * Butter Knife view binding that finds the required pull-to-refresh list in the fragment's view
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

public class LevelAFragment_ViewBinding implements Unbinder {
  private LevelAFragment target;

  @UiThread
  public LevelAFragment_ViewBinding(LevelAFragment target, View source) {
    this.target = target;

    // The lookup throws when the list view is missing or has another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.fragment_myrecommend_list, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelAFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
