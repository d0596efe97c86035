/*
 * ButterKnife binder that sets the fragment's mListView from the inflated view on construction and
 * clears that field on unbind.
 */
package com.jalvevex.kanbaijia.activity.recharge.recommend_number;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;

public class ReLevelAFragment_ViewBinding implements Unbinder {
  private ReLevelAFragment target;

  @UiThread
  public ReLevelAFragment_ViewBinding(ReLevelAFragment target, View source) {
    this.target = target;

    // Throws if the view has no child with this id or the child is not a PullToRefreshListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.fragment_myrecommend_list, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReLevelAFragment target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
