/*
 * Connects CompanyInfoDetailActivity's banner_wv field to the WebView with id banner_wv, using the
 * window's decor view as the root when no view is given. unbind drops the target before clearing
 * the field, so a second call throws IllegalStateException.
 */
package com.jalvevex.kanbaijia.activity.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class CompanyInfoDetailActivity_ViewBinding implements Unbinder {
  private CompanyInfoDetailActivity target;

  @UiThread
  public CompanyInfoDetailActivity_ViewBinding(CompanyInfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyInfoDetailActivity_ViewBinding(CompanyInfoDetailActivity target, View source) {
    this.target = target;

    target.banner_wv = Utils.findRequiredViewAsType(source, R.id.banner_wv, "field 'banner_wv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyInfoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_wv = null;
  }
}
