/*
 * Connects GAFrag's WebView and HeadNestedScrollView fields to the views with matching ids in the
 * inflated layout, and nulls them again on unbind.
 */
package com.jalvevex.kanbaijia.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.selfview.HeadNestedScrollView;

public class GAFrag_ViewBinding implements Unbinder {
  private GAFrag target;

  @UiThread
  public GAFrag_ViewBinding(GAFrag target, View source) {
    this.target = target;

    // Both lookups are required, so a layout that lacks the id or holds another view type fails
    // here, when the views are bound.
    target.goods_detail_wv = Utils.findRequiredViewAsType(source, R.id.goods_detail_wv, "field 'goods_detail_wv'", WebView.class);
    target.goods_detail_nsv = Utils.findRequiredViewAsType(source, R.id.goods_detail_nsv, "field 'goods_detail_nsv'", HeadNestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GAFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a second unbind throws IllegalStateException instead of
    // running again.
    this.target = null;

    target.goods_detail_wv = null;
    target.goods_detail_nsv = null;
  }
}
