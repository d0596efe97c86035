/*
 * Generated ButterKnife binder that looks up the four views by id, assigns them to the activity's
 * fields, and makes a top_scan_rl click call finishActivity. The one-argument constructor searches
 * the window's decor view; unbind reverses every assignment and may run only once.
 */
package com.jalvevex.kanbaijia.activity.line;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jalvevex.kanbaijia.R;

public class IndexLineGoodsListActivity_ViewBinding implements Unbinder {
  private IndexLineGoodsListActivity target;

  private View topScanRlView;

  @UiThread
  public IndexLineGoodsListActivity_ViewBinding(IndexLineGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexLineGoodsListActivity_ViewBinding(final IndexLineGoodsListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.index_goods_category_gv = Utils.findRequiredViewAsType(source, R.id.index_goods_category_gv, "field 'index_goods_category_gv'", GridView.class);
    target.index_favorite_product_lv = Utils.findRequiredViewAsType(source, R.id.index_favorite_product_lv, "field 'index_favorite_product_lv'", GridView.class);
    target.mPullRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.index_pull_refresh_scrollview, "field 'mPullRefreshScrollView'", PullToRefreshScrollView.class);
    target.top_right_tv = Utils.findRequiredViewAsType(source, R.id.top_right_tv, "field 'top_right_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_scan_rl, "method 'finishActivity'");
    // Kept so unbind can remove the click listener later.
    topScanRlView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so one tap burst calls
    // finishActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexLineGoodsListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.index_goods_category_gv = null;
    target.index_favorite_product_lv = null;
    target.mPullRefreshScrollView = null;
    target.top_right_tv = null;

    topScanRlView.setOnClickListener(null);
    topScanRlView = null;
  }
}
