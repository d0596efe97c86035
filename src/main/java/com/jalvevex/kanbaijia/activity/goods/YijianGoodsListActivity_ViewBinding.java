/*
 * Connects YijianGoodsListActivity to its layout by looking up the list and filter views into the
 * activity's fields and wiring the back and search views to topBack and topSearch. The clicked
 * views are kept in fields so that unbind can detach their listeners and drop every reference,
 * after which the binding cannot be used again.
 */
package com.jalvevex.kanbaijia.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.samluys.filtertab.FilterTabView;
import com.jalvevex.kanbaijia.R;

public class YijianGoodsListActivity_ViewBinding implements Unbinder {
  private YijianGoodsListActivity target;

  private View view2131297651;

  private View view2131296720;

  @UiThread
  public YijianGoodsListActivity_ViewBinding(YijianGoodsListActivity target) {
    // Searches for the views from the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YijianGoodsListActivity_ViewBinding(final YijianGoodsListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here rather than later.
    target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
    target.ftb_filter = Utils.findRequiredViewAsType(source, R.id.ftb_filter, "field 'ftb_filter'", FilterTabView.class);
    view = Utils.findRequiredView(source, R.id.top_back_iv, "method 'topBack'");
    view2131297651 = view;
    // DebouncingOnClickListener ignores clicks that come right after a handled one, so a quick
    // double tap does not call the target twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.index_search_goods_linear, "method 'topSearch'");
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YijianGoodsListActivity target = this.target;
    // A second call throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_lv = null;
    target.ftb_filter = null;

    view2131297651.setOnClickListener(null);
    view2131297651 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
  }
}
