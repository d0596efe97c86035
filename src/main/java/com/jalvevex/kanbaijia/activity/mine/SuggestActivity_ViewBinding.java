/*
 * Wires SuggestActivity's two text fields and two click handlers to views looked up by id, and
 * undoes that wiring on unbind. Each click goes through a DebouncingOnClickListener that forwards
 * to jumpToNext or jumpToShoes2. The lookup throws when a required id is missing from the layout.
 */
package com.jalvevex.kanbaijia.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  /**
   * Kept so unbind can detach the commit button's listener; the next field does the same for the
   * top-right text.
   */
  private View view7f0900d1;

  private View view7f090581;

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target) {
    // Searches the activity's whole decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    View view;
    target.certification_name_et = Utils.findRequiredViewAsType(source, R.id.distribution_name_et, "field 'certification_name_et'", EditText.class);
    target.certification_company_et = Utils.findRequiredViewAsType(source, R.id.distribution_mobile_et, "field 'certification_company_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_Btn, "method 'jumpToNext'");
    view7f0900d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_right_tv, "method 'jumpToShoes2'");
    view7f090581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToShoes2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.certification_name_et = null;
    target.certification_company_et = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
    view7f090581.setOnClickListener(null);
    view7f090581 = null;
  }
}
