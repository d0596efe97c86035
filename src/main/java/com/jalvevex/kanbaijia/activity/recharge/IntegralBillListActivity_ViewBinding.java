/*
 * Binds IntegralBillListActivity's list view and its two click handlers. The constructor finds
 * base_plv, rl_mine_trans and top_back_iv under the source view and keeps the two clickable views
 * in fields. Clicks pass through DebouncingOnClickListener to topTrans and topBack. unbind clears
 * the list field, detaches both listeners and drops the view references. A second unbind throws
 * IllegalStateException.
 */
package com.jalvevex.kanbaijia.activity.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;

public class IntegralBillListActivity_ViewBinding implements Unbinder {
  private IntegralBillListActivity target;

  /**
   * Kept so that unbind can remove the click listener from the rl_mine_trans view.
   */
  private View view7f090490;

  /**
   * Kept so that unbind can remove the click listener from the top_back_iv view.
   */
  private View view7f090573;

  @UiThread
  public IntegralBillListActivity_ViewBinding(IntegralBillListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralBillListActivity_ViewBinding(final IntegralBillListActivity target, View source) {
    this.target = target;

    View view;
    target.base_plv = Utils.findRequiredViewAsType(source, R.id.base_plv, "field 'base_plv'", PullToRefreshListView.class);
    // findRequiredView throws if rl_mine_trans is missing from the layout, so the layout must
    // provide it.
    view = Utils.findRequiredView(source, R.id.rl_mine_trans, "method 'topTrans'");
    view7f090490 = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the previous one has been
    // handled, so topTrans cannot open two transfer screens from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topTrans();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_back_iv, "method 'topBack'");
    view7f090573 = view;
    // topBack is also debounced, so a quick double tap sets the result and finishes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralBillListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_plv = null;

    // The listeners are removed before the references are cleared, so the views no longer call
    // into the old activity.
    view7f090490.setOnClickListener(null);
    view7f090490 = null;
    view7f090573.setOnClickListener(null);
    view7f090573 = null;
  }
}
