/*
 * Binds SuggestFragment's text box and sends the submit button's clicks to its submit method, then
 * reverses both in unbind.
 */
package com.jalvevex.kanbaijia.activity.suggest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class SuggestFragment_ViewBinding implements Unbinder {
  private SuggestFragment target;

  private View viewSuggestSubmitBtn;

  @UiThread
  public SuggestFragment_ViewBinding(final SuggestFragment target, View source) {
    this.target = target;

    View view;
    target.suggest_contentEt = Utils.findRequiredViewAsType(source, R.id.suggest_contentEt, "field 'suggest_contentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.suggest_submitBtn, "method 'submit'");
    viewSuggestSubmitBtn = view;
    // Taps inside the debounce window are ignored, so a quick double tap triggers submit only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggest_contentEt = null;

    // Removing the listener stops a late click from calling submit on a target whose fields are
    // now null.
    viewSuggestSubmitBtn.setOnClickListener(null);
    viewSuggestSubmitBtn = null;

  }
}
