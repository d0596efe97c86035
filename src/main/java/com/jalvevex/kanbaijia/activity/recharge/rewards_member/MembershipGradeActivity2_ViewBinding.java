/*
 * Butter Knife binding for MembershipGradeActivity2. The constructor looks up five TextViews from
 * the source view into the activity's fields and gives three views debounced click listeners that
 * call jumpToBalanceClick, jumpToRechargeClick and topBack. unbind clears the target first, then
 * nulls those fields and removes the listeners, so a second call throws. Every lookup is required,
 * so a layout missing any of these ids fails as soon as binding runs.
 */
package com.jalvevex.kanbaijia.activity.recharge.rewards_member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class MembershipGradeActivity2_ViewBinding implements Unbinder {
    private MembershipGradeActivity2 target;

    /**
     * Kept only so unbind can remove the listeners it attached.
     */
    private View cashBackRl;
    private View rechargeRl;
    private View topBackIv;

    @UiThread
    public MembershipGradeActivity2_ViewBinding(MembershipGradeActivity2 target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MembershipGradeActivity2_ViewBinding(final MembershipGradeActivity2 target, View source) {
        this.target = target;

        View view;
        target.account_balance = Utils.findRequiredViewAsType(source, R.id.account_balance, "field 'account_balance'", TextView.class);
        target.account_my_balance = Utils.findRequiredViewAsType(source, R.id.account_my_balance, "field 'account_my_balance'", TextView.class);
        target.mine_recommend_balance = Utils.findRequiredViewAsType(source, R.id.mine_recommend_balance, "field 'mine_recommend_balance'", TextView.class);
        target.mine_cashback_balance = Utils.findRequiredViewAsType(source, R.id.mine_cashback_balance, "field 'mine_cashback_balance'", TextView.class);
        target.team_number_tv = Utils.findRequiredViewAsType(source, R.id.team_number_tv, "field 'team_number_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cash_back_rl, "method 'jumpToBalanceClick'");
        cashBackRl = view;
        // The debouncing listener suppresses rapid repeat taps, so a double tap cannot start the
        // withdraw screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToBalanceClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.recharge_rl, "method 'jumpToRechargeClick'");
        rechargeRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToRechargeClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.top_back_iv, "method 'topBack'");
        topBackIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topBack();
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        MembershipGradeActivity2 target = this.target;
        // A null target means unbind already ran; the exception stops a second pass from clearing
        // fields on an unbound activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.account_balance = null;
        target.account_my_balance = null;
        target.mine_recommend_balance = null;
        target.mine_cashback_balance = null;
        target.team_number_tv = null;

        cashBackRl.setOnClickListener(null);
        cashBackRl = null;
        rechargeRl.setOnClickListener(null);
        rechargeRl = null;

        topBackIv.setOnClickListener(null);
        topBackIv = null;
    }
}
