/*
 * Connects ShopGoodsHomeIndexActivity's annotated fields and click handlers to views found under a
 * root view, and undoes that in unbind. The constructor looks up each required view by id and
 * stores it in the activity; for the three clickable views it installs listeners that call
 * jumpToFollow, postCollectInfo and jumpToBack, keeping those views in fields so unbind can detach
 * the listeners. unbind nulls the activity's fields and can run only once.
 */
package com.jalvevex.kanbaijia.activity.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.kanbaijia.R;

public class ShopGoodsHomeIndexActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, after which a second unbind throws.
   */
  private ShopGoodsHomeIndexActivity target;

  private View view2131297531;

  private View view2131297529;

  private View view2131297530;

  @UiThread
  public ShopGoodsHomeIndexActivity_ViewBinding(ShopGoodsHomeIndexActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopGoodsHomeIndexActivity_ViewBinding(final ShopGoodsHomeIndexActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.shop_home_store_logo = Utils.findRequiredViewAsType(source, R.id.shop_home_store_logo, "field 'shop_home_store_logo'", ImageView.class);
    target.shop_home_store_name = Utils.findRequiredViewAsType(source, R.id.shop_home_store_name, "field 'shop_home_store_name'", TextView.class);
    target.shop_home_store_id = Utils.findRequiredViewAsType(source, R.id.shop_home_store_id, "field 'shop_home_store_id'", TextView.class);
    // One view serves as both the follow-button field and the jumpToFollow click target.
    view = Utils.findRequiredView(source, R.id.shop_home_follow_rl, "field 'shop_home_follow_rl' and method 'jumpToFollow'");
    target.shop_home_follow_rl = Utils.castView(view, R.id.shop_home_follow_rl, "field 'shop_home_follow_rl'", RelativeLayout.class);
    view2131297531 = view;
    // Debouncing listener collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToFollow();
      }
    });
    target.item_collect_tip = Utils.findRequiredViewAsType(source, R.id.item_collect_tip, "field 'item_collect_tip'", TextView.class);
    target.top_follow_tip_iv = Utils.findRequiredViewAsType(source, R.id.top_follow_tip_iv, "field 'top_follow_tip_iv'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.shop_goods_category_ll, "method 'postCollectInfo'");
    view2131297529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postCollectInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_home_back_rl, "method 'jumpToBack'");
    view2131297530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGoodsHomeIndexActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_home_store_logo = null;
    target.shop_home_store_name = null;
    target.shop_home_store_id = null;
    target.shop_home_follow_rl = null;
    target.item_collect_tip = null;
    target.top_follow_tip_iv = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Detaches each click listener so the views no longer call into the activity after unbinding.
    view2131297531.setOnClickListener(null);
    view2131297531 = null;
    view2131297529.setOnClickListener(null);
    view2131297529 = null;
    view2131297530.setOnClickListener(null);
    view2131297530 = null;
  }
}
