/*
 * Binds the activity's WebView field from its view tree and sets that field back to null on
 * unbind.
 */
package com.jalvevex.kanbaijia.activity.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class IntroduceFunctionActivity_ViewBinding implements Unbinder {
  private IntroduceFunctionActivity target;

  @UiThread
  public IntroduceFunctionActivity_ViewBinding(IntroduceFunctionActivity target) {
    // With no view given, the window's decor view is searched, so this must run after
    // setContentView or the required WebView lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroduceFunctionActivity_ViewBinding(IntroduceFunctionActivity target, View source) {
    this.target = target;

    target.introduce_functionWv = Utils.findRequiredViewAsType(source, R.id.introduce_function_wv, "field 'introduce_functionWv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroduceFunctionActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introduce_functionWv = null;
  }
}
