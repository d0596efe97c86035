/*
 * Stores MyOrderMenuActivity's pager and tab strip in its fields and sends taps on the top back
 * image to topBack. unbind clears all three references once and throws if it is called again.
 */
package com.jalvevex.kanbaijia.activity.my_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.selfview.PagerSlidingTabStrip;

public class MyOrderMenuActivity_ViewBinding implements Unbinder {
  private MyOrderMenuActivity target;

  private View topBackIv;

  @UiThread
  public MyOrderMenuActivity_ViewBinding(MyOrderMenuActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderMenuActivity_ViewBinding(final MyOrderMenuActivity target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    view = Utils.findRequiredView(source, R.id.top_back_iv, "method 'topBack'");
    topBackIv = view;
    // The debounced listener ignores taps that arrive before its posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderMenuActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabs = null;

    // Detaching the listener drops the view's hold on the activity through the captured target.
    topBackIv.setOnClickListener(null);
    topBackIv = null;
  }
}
