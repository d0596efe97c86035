/*
 * Connects a GoodsDetailActivity to its layout. The constructor looks up each view by id under a
 * root view, stores the typed views in the activity's fields, and attaches click listeners that
 * call the activity's handler methods; unbind reverses all of this. The views that carry listeners
 * are also kept in this object's own fields, because unbind needs them to remove the listeners,
 * including for views the activity holds no field for. The constructor must run after the
 * activity's layout is set, since every lookup is required and throws when an id is absent. unbind
 * may run only once.
 */
package com.jalvevex.kanbaijia.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jalvevex.kanbaijia.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * Each of these view fields holds a view whose click listener this object set, so that unbind
   * can clear it later; all of them are null after unbind.
   */
  private View viewItemAdd;

  private View viewItemDelete;

  private View viewAddToShopcar;

  private View viewBuyNow;

  private View viewGoToBuy;

  private View viewCustomerService;

  private View viewTopBack;

  private View viewTopCollect;

  /**
   * Uses the window's decor view as the lookup root, so the whole activity window is searched and
   * setContentView must already have run.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The string passed with each lookup names the field or method that needs the view, and it goes
   * into the exception message when the id is missing or the view has another type.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    // Reused as scratch for each view that needs both a field cast and a click listener.
    View view;
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.item_name_tv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'item_name_tv'", TextView.class);
    target.item_descrip_tv = Utils.findRequiredViewAsType(source, R.id.item_descrip_tv, "field 'item_descrip_tv'", TextView.class);
    target.item_ratingbar = Utils.findRequiredViewAsType(source, R.id.item_ratingbar, "field 'item_ratingbar'", RatingBar.class);
    target.item_ratingbar_tv = Utils.findRequiredViewAsType(source, R.id.item_ratingbar_tv, "field 'item_ratingbar_tv'", TextView.class);
    target.item_sale_tv = Utils.findRequiredViewAsType(source, R.id.item_sale_tv, "field 'item_sale_tv'", TextView.class);
    target.item_lable_tv = Utils.findRequiredViewAsType(source, R.id.item_lable_tv, "field 'item_lable_tv'", TextView.class);
    target.item_price_tv = Utils.findRequiredViewAsType(source, R.id.item_price_tv, "field 'item_price_tv'", TextView.class);
    target.item_overdue_tv = Utils.findRequiredViewAsType(source, R.id.item_overdue_tv, "field 'item_overdue_tv'", TextView.class);
    target.item_count_tv = Utils.findRequiredViewAsType(source, R.id.item_count_tv, "field 'item_count_tv'", TextView.class);
    target.item_total_sale_tv = Utils.findRequiredViewAsType(source, R.id.item_total_sale_tv, "field 'item_total_sale_tv'", TextView.class);
    target.detail_stock_tv = Utils.findRequiredViewAsType(source, R.id.detail_stock_tv, "field 'detail_stock_tv'", TextView.class);
    target.bottom_deliver_tv = Utils.findRequiredViewAsType(source, R.id.bottom_deliver_tv, "field 'bottom_deliver_tv'", TextView.class);
    target.bottom_price_tv = Utils.findRequiredViewAsType(source, R.id.bottom_price_tv, "field 'bottom_price_tv'", TextView.class);
    target.top_collect_iv = Utils.findRequiredViewAsType(source, R.id.top_collect_iv, "field 'top_collect_iv'", ImageView.class);
    // item_add_iv is both a LinearLayout field on the activity and the click target for countAdd,
    // so the view is found once, then cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.item_add_iv, "field 'item_add_iv' and method 'countAdd'");
    target.item_add_iv = Utils.castView(view, R.id.item_add_iv, "field 'item_add_iv'", LinearLayout.class);
    viewItemAdd = view;
    // DebouncingOnClickListener ignores clicks that arrive before the first one has been
    // dispatched, so a fast double tap calls countAdd only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_delete_iv, "field 'item_delete_iv' and method 'countSub'");
    target.item_delete_iv = Utils.castView(view, R.id.item_delete_iv, "field 'item_delete_iv'", LinearLayout.class);
    viewItemDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countSub();
      }
    });
    target.detail_rl = Utils.findRequiredViewAsType(source, R.id.detail_rl, "field 'detail_rl'", RelativeLayout.class);
    target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
    // top_collect_rl and the five views after it are bound only for clicks; the activity gets no
    // field for them, so the view fields here are the only references this binding keeps.
    view = Utils.findRequiredView(source, R.id.top_collect_rl, "method 'collectClick'");
    viewTopCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_addto_shopcar_linear, "method 'addToCarshopClick'");
    viewAddToShopcar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToCarshopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_buy_now_tv, "method 'goToBuyNowClick'");
    viewBuyNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToBuyNowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_buy_linear, "method 'goToBuyClick'");
    viewGoToBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToBuyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_customer_service_linear, "method 'jumpToChat'");
    viewCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_back_iv, "method 'jumpToBack'");
    viewTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToBack();
      }
    });
  }

  /**
   * Clears the activity's view fields first, then detaches each listener and drops the stored
   * views, so no listener still reaches the activity through target.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second call finds target already null and throws instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
    target.top_title_tv = null;
    target.item_name_tv = null;
    target.item_descrip_tv = null;
    target.item_ratingbar = null;
    target.item_ratingbar_tv = null;
    target.item_sale_tv = null;
    target.item_lable_tv = null;
    target.item_price_tv = null;
    target.item_overdue_tv = null;
    target.item_count_tv = null;
    target.item_total_sale_tv = null;
    target.detail_stock_tv = null;
    target.bottom_deliver_tv = null;
    target.bottom_price_tv = null;
    target.top_collect_iv = null;
    target.item_add_iv = null;
    target.item_delete_iv = null;
    target.detail_rl = null;
    target.frame_layout = null;

    // Setting a null listener drops the anonymous listener, which captured the activity as target.
    viewItemAdd.setOnClickListener(null);
    viewItemAdd = null;
    viewItemDelete.setOnClickListener(null);
    viewItemDelete = null;
    viewTopCollect.setOnClickListener(null);
    viewTopCollect = null;
    viewAddToShopcar.setOnClickListener(null);
    viewAddToShopcar = null;
    viewBuyNow.setOnClickListener(null);
    viewBuyNow = null;
    viewGoToBuy.setOnClickListener(null);
    viewGoToBuy = null;
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
    viewTopBack.setOnClickListener(null);
    viewTopBack = null;
  }
}
