/*
 * Connects YijianBuyActivity's annotated fields to the views found by id under a root view, and
 * hooks the back and search views to topBack and topSearch. The constructor fills every field and
 * listener, and unbind clears them again. Unbind throws if it is called a second time.
 */
package com.jalvevex.kanbaijia.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.kanbaijia.R;

public class YijianBuyActivity_ViewBinding implements Unbinder {
  private YijianBuyActivity target;

  private View view2131297651;

  private View view2131296720;

  @UiThread
  public YijianBuyActivity_ViewBinding(YijianBuyActivity target) {
    // Uses the window's decor view as the root, so setContentView must run before binding, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YijianBuyActivity_ViewBinding(final YijianBuyActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception that names the field if the id is missing from the layout or the view
    // has another type.
    target.base_pgv = Utils.findRequiredViewAsType(source, R.id.base_pgv, "field 'base_pgv'", PullToRefreshGridView.class);
    target.base_plv = Utils.findRequiredViewAsType(source, R.id.base_plv, "field 'base_plv'", ListView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.top_back_iv, "method 'topBack'");
    // The view is kept so unbind can remove its click listener.
    view2131297651 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap calls topBack only once.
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
    YijianBuyActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_pgv = null;
    target.base_plv = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.convenientBanner = null;

    view2131297651.setOnClickListener(null);
    view2131297651 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
  }
}
