/*
 * Connects UserDistributionActivity's button, two text fields, rating bar and photo container to
 * views found by id under the given root, and clears them on unbind. The confirm button is looked
 * up once and serves both as the submitBtn field and as the debounced trigger for confirm. A
 * missing id or a view of the wrong type makes the lookup throw.
 */
package com.jalvevex.kanbaijia.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class UserDistributionActivity_ViewBinding implements Unbinder {
  private UserDistributionActivity target;

  /**
   * Held so unbind can remove the confirm button's listener.
   */
  private View view7f0900d6;

  @UiThread
  public UserDistributionActivity_ViewBinding(UserDistributionActivity target) {
    // Uses the decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDistributionActivity_ViewBinding(final UserDistributionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm_Btn, "field 'submitBtn' and method 'confirm'");
    // castView checks that the found view is a Button before storing it.
    target.submitBtn = Utils.castView(view, R.id.confirm_Btn, "field 'submitBtn'", Button.class);
    view7f0900d6 = view;
    // The debounced listener forwards to confirm, which itself blocks empty input and more than
    // four photos.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.score_title_et = Utils.findRequiredViewAsType(source, R.id.score_title_et, "field 'score_title_et'", EditText.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.score_content_et, "field 'contentEt'", EditText.class);
    target.scoreRatinBar = Utils.findRequiredViewAsType(source, R.id.score_rationBar, "field 'scoreRatinBar'", RatingBar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDistributionActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBtn = null;
    target.score_title_et = null;
    target.contentEt = null;
    target.scoreRatinBar = null;
    target.container = null;

    // Clearing the listener drops the anonymous class's hold on the activity.
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
  }
}
