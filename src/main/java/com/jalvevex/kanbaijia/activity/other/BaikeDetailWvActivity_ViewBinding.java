/*
 * A Butter Knife binding that finds the activity's WebView under R.id.webview, stores it in the
 * activity's webview field, and clears that field again on unbind.
 */
package com.jalvevex.kanbaijia.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

/**
 * Binds BaikeDetailWvActivity's web view.
 */
public class BaikeDetailWvActivity_ViewBinding implements Unbinder {
  private BaikeDetailWvActivity target;

  @UiThread
  public BaikeDetailWvActivity_ViewBinding(BaikeDetailWvActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set, or the required view is not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaikeDetailWvActivity_ViewBinding(BaikeDetailWvActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaikeDetailWvActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
