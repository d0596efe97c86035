/*
 * Binds views from LineTransferActivity's layout into that activity's fields and wires two click
 * handlers, then undoes both on unbind. The one-argument constructor passes the window's decor
 * view as the lookup root. The two-argument constructor looks up each id, casting where a typed
 * field needs it, and keeps the two clickable views so their listeners can be removed later.
 * unbind is meant to run once after construction; a second call throws.
 */
package com.jalvevex.kanbaijia.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class LineTransferActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private LineTransferActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View viewConfirmBtn;

  private View viewSelectTaskCategory;

  @UiThread
  public LineTransferActivity_ViewBinding(LineTransferActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineTransferActivity_ViewBinding(final LineTransferActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws when the id is absent, and the description string
    // goes into that exception's message.
    view = Utils.findRequiredView(source, R.id.confirm_Btn, "field 'submitBtn' and method 'confirm'");
    target.submitBtn = Utils.castView(view, R.id.confirm_Btn, "field 'submitBtn'", Button.class);
    viewConfirmBtn = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, so a fast double tap calls confirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.score_title_et = Utils.findRequiredViewAsType(source, R.id.score_title_et, "field 'score_title_et'", TextView.class);
    target.score_name_tv = Utils.findRequiredViewAsType(source, R.id.score_name_tv, "field 'score_name_tv'", TextView.class);
    target.score_account_tv = Utils.findRequiredViewAsType(source, R.id.score_account_tv, "field 'score_account_tv'", TextView.class);
    target.score_bank_tv = Utils.findRequiredViewAsType(source, R.id.score_bank_tv, "field 'score_bank_tv'", TextView.class);
    target.scoreRatinBar = Utils.findRequiredViewAsType(source, R.id.score_rationBar, "field 'scoreRatinBar'", RatingBar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    // No field is assigned from this view; it exists only to carry the click handler, so its
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.select_task_category_rl, "method 'jumpToSelectAddress'");
    viewSelectTaskCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToSelectAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LineTransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a second unbind fails fast at the
    // check above.
    this.target = null;

    target.submitBtn = null;
    target.score_title_et = null;
    target.score_name_tv = null;
    target.score_account_tv = null;
    target.score_bank_tv = null;
    target.scoreRatinBar = null;
    target.container = null;

    // The anonymous listeners capture the activity, so they are detached to stop the views holding
    // a reference to it.
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
    viewSelectTaskCategory.setOnClickListener(null);
    viewSelectTaskCategory = null;
  }
}
