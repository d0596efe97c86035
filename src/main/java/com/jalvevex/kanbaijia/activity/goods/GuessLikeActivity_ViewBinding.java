/*
 * Connects GuessLikeActivity's views for ButterKnife. It puts the required PullToRefreshListView
 * into base_lv and routes taps on top_right_tv to rules() through a debouncing listener; unbind
 * releases both.
 */
package com.jalvevex.kanbaijia.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;

public class GuessLikeActivity_ViewBinding implements Unbinder {
  private GuessLikeActivity target;

  private View view2131297665;

  @UiThread
  public GuessLikeActivity_ViewBinding(GuessLikeActivity target) {
    // Uses the window's decor view as the root view when searching for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuessLikeActivity_ViewBinding(final GuessLikeActivity target, View source) {
    this.target = target;

    View view;
    target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.top_right_tv, "method 'rules'");
    view2131297665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rules();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessLikeActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_lv = null;

    // Removing the listener drops its reference to the activity.
    view2131297665.setOnClickListener(null);
    view2131297665 = null;
  }
}
