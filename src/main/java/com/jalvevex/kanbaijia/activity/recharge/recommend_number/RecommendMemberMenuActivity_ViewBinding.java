/*
 * Butter Knife view binding for RecommendMemberMenuActivity. The constructor finds each required
 * view under the source view and assigns it to the matching activity field. It also attaches
 * debounced click listeners that forward to jumpToBalanceClick, jumpToRechargeClick and topBack.
 * unbind clears those fields and listeners and can run only once.
 */
package com.jalvevex.kanbaijia.activity.recharge.recommend_number;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class RecommendMemberMenuActivity_ViewBinding implements Unbinder {
  private RecommendMemberMenuActivity target;

  /**
   * Each clicked view is kept so that unbind can remove its listener.
   */
  private View view2131624242;

  private View view2131624246;

  private View view2131624102;

  @UiThread
  public RecommendMemberMenuActivity_ViewBinding(RecommendMemberMenuActivity target) {
    // The activity's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendMemberMenuActivity_ViewBinding(final RecommendMemberMenuActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, makes the required lookup throw with the field
    // name given here.
    target.account_balance = Utils.findRequiredViewAsType(source, R.id.account_balance, "field 'account_balance'", TextView.class);
    target.account_my_balance = Utils.findRequiredViewAsType(source, R.id.account_my_balance, "field 'account_my_balance'", TextView.class);
    target.mine_recommend_balance = Utils.findRequiredViewAsType(source, R.id.mine_recommend_balance, "field 'mine_recommend_balance'", TextView.class);
    target.mine_cashback_balance = Utils.findRequiredViewAsType(source, R.id.mine_cashback_balance, "field 'mine_cashback_balance'", TextView.class);
    target.team_number_tv = Utils.findRequiredViewAsType(source, R.id.team_number_tv, "field 'team_number_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cash_back_rl, "method 'jumpToBalanceClick'");
    view2131624242 = view;
    // The debouncing listener collapses rapid repeated taps into a single call on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToBalanceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_rl, "method 'jumpToRechargeClick'");
    view2131624246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToRechargeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_back_iv, "method 'topBack'");
    view2131624102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendMemberMenuActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account_balance = null;
    target.account_my_balance = null;
    target.mine_recommend_balance = null;
    target.mine_cashback_balance = null;
    target.team_number_tv = null;

    view2131624242.setOnClickListener(null);
    view2131624242 = null;
    view2131624246.setOnClickListener(null);
    view2131624246 = null;
    view2131624102.setOnClickListener(null);
    view2131624102 = null;
  }
}
