/*
 * Binds OpenApplyIdentityActivity to its layout. Fields for the title, two text inputs and three
 * image views are looked up by id, and the three images plus the next button are wired to the
 * activity's upload and jumpToNext methods. The one-argument constructor searches the activity's
 * whole window. unbind clears the six fields, detaches the four listeners and may run only once.
 */
package com.jalvevex.kanbaijia.activity.shop.open_shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class OpenApplyIdentityActivity_ViewBinding implements Unbinder {
  private OpenApplyIdentityActivity target;

  /**
   * This and the next three fields keep upload_top_iv, upload_back_iv, upload_hand_hold_iv and
   * next_btn, in that order, so unbind can remove their listeners.
   */
  private View view2131297725;

  private View view2131297717;

  private View view2131297721;

  private View view2131297168;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found.
   */
  @UiThread
  public OpenApplyIdentityActivity_ViewBinding(OpenApplyIdentityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenApplyIdentityActivity_ViewBinding(final OpenApplyIdentityActivity target, View source) {
    this.target = target;

    View view;
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.person_name_et = Utils.findRequiredViewAsType(source, R.id.person_name_et, "field 'person_name_et'", EditText.class);
    target.person_cardnumber_et = Utils.findRequiredViewAsType(source, R.id.person_cardnumber_et, "field 'person_cardnumber_et'", EditText.class);
    // Each lookup throws, naming the quoted field or method, if the view is absent or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.upload_top_iv, "field 'upload_top_iv' and method 'uploadTop2'");
    target.upload_top_iv = Utils.castView(view, R.id.upload_top_iv, "field 'upload_top_iv'", ImageView.class);
    view2131297725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadTop2();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_back_iv, "field 'upload_back_iv' and method 'uploadBack2'");
    target.upload_back_iv = Utils.castView(view, R.id.upload_back_iv, "field 'upload_back_iv'", ImageView.class);
    view2131297717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadBack2();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_hand_hold_iv, "field 'upload_hand_hold_iv' and method 'uploadBack3'");
    target.upload_hand_hold_iv = Utils.castView(view, R.id.upload_hand_hold_iv, "field 'upload_hand_hold_iv'", ImageView.class);
    view2131297721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadBack3();
      }
    });
    // The activity has no field for next_btn, so the view is kept only for its listener and unbind
    // has no field to null for it.
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'jumpToNext'");
    view2131297168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenApplyIdentityActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.person_name_et = null;
    target.person_cardnumber_et = null;
    target.upload_top_iv = null;
    target.upload_back_iv = null;
    target.upload_hand_hold_iv = null;

    view2131297725.setOnClickListener(null);
    view2131297725 = null;
    view2131297717.setOnClickListener(null);
    view2131297717 = null;
    view2131297721.setOnClickListener(null);
    view2131297721 = null;
    view2131297168.setOnClickListener(null);
    view2131297168 = null;
  }
}
