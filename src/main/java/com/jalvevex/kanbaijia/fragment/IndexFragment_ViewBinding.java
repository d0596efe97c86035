/*
 * Connects an IndexFragment to the views of its layout and undoes that link on unbind. The
 * constructor looks up each required view under the source view by id and stores it in the
 * matching target field. It gives four clickable views a DebouncingOnClickListener that calls a
 * navigation method on the target, and keeps those views in fields. unbind nulls the target's
 * fields and removes the four listeners. unbind may be called only once per instance.
 */
package com.jalvevex.kanbaijia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.jalvevex.kanbaijia.R;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private IndexFragment target;

  /**
   * The four view fields keep the clickable views only so unbind can remove their listeners.
   */
  private View view2131297265;

  private View view2131297311;

  private View view2131297702;

  private View view2131297704;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup must find a view with this id of this type; the quoted text names the member in
    // the error raised otherwise.
    target.mPullRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.index_pull_refresh_scrollview, "field 'mPullRefreshScrollView'", PullToRefreshScrollView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.index_goods_category_gv = Utils.findRequiredViewAsType(source, R.id.index_goods_category_gv, "field 'index_goods_category_gv'", GridView.class);
    // Both of these are bound as GridView even though their names end in lv.
    target.index_favorite_product_lv = Utils.findRequiredViewAsType(source, R.id.index_favorite_product_lv, "field 'index_favorite_product_lv'", GridView.class);
    target.index_hot_goods_lv = Utils.findRequiredViewAsType(source, R.id.index_hot_goods_lv, "field 'index_hot_goods_lv'", GridView.class);
    target.index_goods_grouping_lv = Utils.findRequiredViewAsType(source, R.id.index_goods_grouping_lv, "field 'index_goods_grouping_lv'", ListView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    // The local view is reused for each clickable view, so each one is copied into its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.index_more_product, "method 'moreProduct'");
    view2131297265 = view;
    // The debouncing listener drops rapid repeat clicks before doClick forwards the click to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_loc_rl, "method 'jumpToLocation'");
    view2131297702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine1_title_rl, "method 'jumpToSearch'");
    view2131297311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_right_ll, "method 'jumpToUpgrade'");
    view2131297704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToUpgrade();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // A second unbind, or one after the target was cleared, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefreshScrollView = null;
    target.convenientBanner = null;
    target.index_goods_category_gv = null;
    target.index_favorite_product_lv = null;
    target.index_hot_goods_lv = null;
    target.index_goods_grouping_lv = null;
    target.marqueeView = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // the fragment.
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297702.setOnClickListener(null);
    view2131297702 = null;
    view2131297311.setOnClickListener(null);
    view2131297311 = null;
    view2131297704.setOnClickListener(null);
    view2131297704 = null;
  }
}
