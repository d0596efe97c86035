/*
 * Butter Knife binding for MembershipGradeActivity. The constructor fills four TextViews, a
 * RecyclerView and a RefreshLayout on the activity, then wires six views to click methods through
 * debounced listeners. unbind drops the target, nulls the same six fields, and removes all six
 * listeners. A layout missing any bound id makes the required lookups fail when binding runs, and
 * a second unbind throws because the target is already null.
 */
package com.jalvevex.kanbaijia.activity.recharge.rewards_member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.kanbaijia.R;

public class MembershipGradeActivity_ViewBinding implements Unbinder {
    private MembershipGradeActivity target;

    /**
     * One field per clickable view, held so unbind can remove its listener afterwards.
     */
    private View topRightTv;
    private View yueBackRl;
    private View rechargeRl;
    private View topBackIv;
    private View rewardsDetailRl;
    private View teamRl;

    @UiThread
    public MembershipGradeActivity_ViewBinding(MembershipGradeActivity target) {
        // Binds against the decor view, so the ids are searched across the activity's entire
        // window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MembershipGradeActivity_ViewBinding(final MembershipGradeActivity target, View source) {
        this.target = target;

        View view;
        target.account_balance = Utils.findRequiredViewAsType(source, R.id.account_balance, "field 'account_balance'", TextView.class);
        target.account_my_balance = Utils.findRequiredViewAsType(source, R.id.account_my_balance, "field 'account_my_balance'", TextView.class);
        target.mine_recommend_balance = Utils.findRequiredViewAsType(source, R.id.mine_recommend_balance, "field 'mine_recommend_balance'", TextView.class);
        // The field mine_yue_balance is filled from the view with id mine_point_balance; changing
        // either name must keep this pairing.
        target.mine_yue_balance = Utils.findRequiredViewAsType(source, R.id.mine_point_balance, "field 'mine_yue_balance'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        // Assigned through the RefreshLayout interface type, so the layout view must implement
        // that interface or the typed lookup fails.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        // The top-right text view, not a balance row, triggers jumpToBalanceClick in this
        // activity.
        view = Utils.findRequiredView(source, R.id.top_right_tv, "method 'jumpToBalanceClick'");
        topRightTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToBalanceClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.yue_back_rl, "method 'jumpToYue'");
        yueBackRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToYue();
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

        // The rewards detail row is bound to jumpToJLMX, and the team row below is bound to
        // jumpToTeamPerson.
        view = Utils.findRequiredView(source, R.id.rewards_detail_rl, "method 'jumpToJLMX'");
        rewardsDetailRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToJLMX();
            }
        });

        view = Utils.findRequiredView(source, R.id.team_rl, "method 'jumpToTeamPerson'");
        teamRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToTeamPerson();
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        MembershipGradeActivity target = this.target;
        // Same guard as other bindings: clearing twice is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.account_balance = null;
        target.account_my_balance = null;
        target.mine_recommend_balance = null;
        target.mine_yue_balance = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity after unbinding.
        topRightTv.setOnClickListener(null);
        topRightTv = null;
        yueBackRl.setOnClickListener(null);
        yueBackRl = null;
        rechargeRl.setOnClickListener(null);
        rechargeRl = null;

        topBackIv.setOnClickListener(null);
        topBackIv = null;
        rewardsDetailRl.setOnClickListener(null);
        rewardsDetailRl = null;
        teamRl.setOnClickListener(null);
        teamRl = null;
    }
}
