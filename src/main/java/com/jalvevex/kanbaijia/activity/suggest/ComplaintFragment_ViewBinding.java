/*
 * Connects ComplaintFragment's annotated fields and its submit handler to views found in a source
 * view, and undoes those links in unbind. The constructor assigns the text box and grid fields and
 * wires up the submit button; unbind can run only once.
 */
package com.jalvevex.kanbaijia.activity.suggest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class ComplaintFragment_ViewBinding implements Unbinder {
  private ComplaintFragment target;

  private View viewSuggestSubmitBtn;

  @UiThread
  public ComplaintFragment_ViewBinding(final ComplaintFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in its message.
    target.suggest_contentEt = Utils.findRequiredViewAsType(source, R.id.suggest_contentEt, "field 'suggest_contentEt'", EditText.class);
    target.complaint_select_gv = Utils.findRequiredViewAsType(source, R.id.complaint_select_gv, "field 'complaint_select_gv'", GridView.class);
    view = Utils.findRequiredView(source, R.id.suggest_submitBtn, "method 'submit'");
    viewSuggestSubmitBtn = view;
    // The debouncing listener drops a click that comes too soon after another, so one quick double
    // tap calls submit only once.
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
    ComplaintFragment target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggest_contentEt = null;
    target.complaint_select_gv = null;

    viewSuggestSubmitBtn.setOnClickListener(null);
    viewSuggestSubmitBtn = null;

  }
}
