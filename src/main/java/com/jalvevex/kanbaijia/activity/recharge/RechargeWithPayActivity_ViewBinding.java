/*
 * Connects the activity's layout to its fields and click methods. The constructor looks up four
 * views by id and assigns them to the activity, failing if any is missing or of the wrong type. It
 * then finds four click targets and attaches debouncing listeners that call the matching activity
 * method. The target and click views are kept so that unbind can detach the listeners and null
 * everything, and unbind works only once.
 */
package com.jalvevex.kanbaijia.activity.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class RechargeWithPayActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private RechargeWithPayActivity target;

  /**
   * Click views are held only so unbind can remove their listeners.
   */
  private View view2131297351;

  private View view2131297315;

  private View view2131296621;

  private View view2131297330;

  @UiThread
  public RechargeWithPayActivity_ViewBinding(RechargeWithPayActivity target) {
    // Uses the window's decor view as the root, so all ids are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeWithPayActivity_ViewBinding(final RechargeWithPayActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is absent or the view has another
    // type.
    target.recharge_mobile_classify_gv = Utils.findRequiredViewAsType(source, R.id.recharge_mobile_classify_gv, "field 'recharge_mobile_classify_gv'", GridView.class);
    target.recharge_botton_sum_tv = Utils.findRequiredViewAsType(source, R.id.recharge_botton_sum_tv, "field 'recharge_botton_sum_tv'", TextView.class);
    target.recharge_phone_et = Utils.findRequiredViewAsType(source, R.id.recharge_money_et, "field 'recharge_phone_et'", EditText.class);
    target.recharge_mobile_limit = Utils.findRequiredViewAsType(source, R.id.recharge_mobile_limit, "field 'recharge_mobile_limit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_wx_rl, "method 'jumpToWxPay'");
    view2131297351 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables on the next main-thread
    // pass, so a rapid double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToWxPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_aliy_rl, "method 'jumpToAliyPay'");
    view2131297315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToAliyPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_contact_info_rl, "method 'jumpToContact'");
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_mobile_limit_tip, "method 'jumpToLimit'");
    view2131297330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToLimit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeWithPayActivity target = this.target;
    // A second unbind call fails fast here instead of calling methods on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the layout views.
    target.recharge_mobile_classify_gv = null;
    target.recharge_botton_sum_tv = null;
    target.recharge_phone_et = null;
    target.recharge_mobile_limit = null;

    view2131297351.setOnClickListener(null);
    view2131297351 = null;
    view2131297315.setOnClickListener(null);
    view2131297315 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
  }
}
