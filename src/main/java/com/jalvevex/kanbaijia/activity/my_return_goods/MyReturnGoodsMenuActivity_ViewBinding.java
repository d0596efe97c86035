/*
 * Finds the activity's pager and tab strip inside the given root view and assigns them to its
 * fields. unbind() clears those fields and may run only once.
 */
package com.jalvevex.kanbaijia.activity.my_return_goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.selfview.PagerSlidingTabStrip;

public class MyReturnGoodsMenuActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null, so a repeat call throws.
   */
  private MyReturnGoodsMenuActivity target;

  @UiThread
  public MyReturnGoodsMenuActivity_ViewBinding(MyReturnGoodsMenuActivity target) {
    // Searches the window's decor view for both views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReturnGoodsMenuActivity_ViewBinding(MyReturnGoodsMenuActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, naming the field, so pager and tabs
    // are non-null after construction.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReturnGoodsMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views.
    target.pager = null;
    target.tabs = null;
  }
}
