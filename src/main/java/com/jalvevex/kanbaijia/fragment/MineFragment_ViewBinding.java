/*
 * Connects the views of a MineFragment's layout to that fragment. The constructor finds each view
 * by id under the given root view and stores thirteen of them in fields of the fragment. It also
 * gives twenty-five views click listeners that call methods on the fragment, and keeps each of
 * those views in a private field here so unbind can reach it later. unbind undoes this by clearing
 * the fragment's view fields and detaching every listener, and it may be called only once per
 * instance.
 */
package com.jalvevex.kanbaijia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

/**
 * The fragment owns nothing here; this object holds its own references and releases them in
 * unbind.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It is set to null by unbind, which is how a second
     * unbind call is detected.
     */
    private MineFragment target;

    /**
     * Each field from here to the end of the list holds one view that got a listener in the
     * constructor. It is kept only so unbind can detach that listener, and the code gives the
     * names no meaning beyond that.
     */
    private View view7f09019e;
    private View view7f09037c;
    private View view7f090487;
    private View view7f090369;
    private View view7f09036c;
    private View view7f0901c4;
    private View view7f0901c5;
    private View view7f0901c6;
    private View view7f0901c7;
    private View view7f0901c8;
    private View view7f090484;
    private View view7f09048b;
    private View view7f09048d;
    private View view7f090580;
    private View view7f09048f;
    private View view7f090482;
    private View view7f0901b7;
    private View view7f0901bb;
    private View view7f0901bc;
    private View view7f0901bd;
    private View view7f0901be;
    private View view7f0901bf;
    private View view7f0901c0;
    private View view7f0901c2;
    private View view7f0901b8;

    /**
     * Must run on the UI thread, after the layout under source has been inflated. Butter Knife's
     * required lookups throw when an id is missing or has the wrong type, with the description
     * string in the message, so a layout that lacks any of these ids fails here instead of leaving
     * a null field.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // A scratch local, reused for every lookup whose view also needs a listener.
        View view;
        // The description names both the field and the click method, so an error for this id
        // points at both uses.
        view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'jumpToPersonData'");
        // castView checks that the found view is an ImageView before it is stored. The same view
        // object then receives the listener below.
        target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
        view7f09019e = view;
        // Butter Knife's debouncing listener drops a click that arrives before it has re-enabled
        // itself after an earlier click, so a quick double tap calls jumpToPersonData once. The
        // anonymous class captures target, so the view keeps the fragment reachable until unbind
        // clears the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToPersonData();
            }
        });
        // These lookups combine the find and the type check and store straight into the fragment.
        // They add no listener, so no field is kept here for them, and unbind only has to null the
        // fragment's field.
        target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
        target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
        target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
        target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
        target.voucher_count_iv = Utils.findRequiredViewAsType(source, R.id.voucher_count_iv, "field 'voucher_count_iv'", ImageView.class);
        target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
        target.mine_identityTv = Utils.findRequiredViewAsType(source, R.id.mine_identityTv, "field 'mine_identityTv'", TextView.class);
        // Like imageView, mineloginTv is both stored on the fragment and clickable, so it appears
        // in both halves of unbind.
        view = Utils.findRequiredView(source, R.id.mineloginTv, "field 'mineloginTv' and method 'mineloginclick'");
        target.mineloginTv = Utils.castView(view, R.id.mineloginTv, "field 'mineloginTv'", TextView.class);
        view7f09037c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mineloginclick();
            }
        });
        target.mine_balance_amount = Utils.findRequiredViewAsType(source, R.id.mine_balance_amount, "field 'mine_balance_amount'", TextView.class);
        target.mine_integral_amount = Utils.findRequiredViewAsType(source, R.id.mine_integral_amount, "field 'mine_integral_amount'", TextView.class);
        target.mine_mid1_tv = Utils.findRequiredViewAsType(source, R.id.mine_mid1_tv, "field 'mine_mid1_tv'", TextView.class);
        target.mine_mid2_tv = Utils.findRequiredViewAsType(source, R.id.mine_mid2_tv, "field 'mine_mid2_tv'", TextView.class);
        // From here on, views only get listeners. The fragment holds no field for them, so the
        // private field here is the only reference that survives the constructor.
        view = Utils.findRequiredView(source, R.id.rl_mine5_order, "method 'myshoppingOrderclick'");
        view7f090487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myshoppingOrderclick();
            }
        });
        // A single click runs jumpToMoney and then myrecommendclick in the same doClick. If the
        // first call throws, the second does not run. myrecommendclick is a different method from
        // myRecommendclick, which is bound to rl_mine2_recommend further down.
        view = Utils.findRequiredView(source, R.id.mine_mid1_linear, "method 'jumpToMoney' and method 'myrecommendclick'");
        view7f090369 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToMoney();
                target.myrecommendclick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_mid2_linear, "method 'jumpToWithdraw'");
        view7f09036c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToWithdraw();
            }
        });
        // index_mine_lable1 to index_mine_lable5 map in turn to jumpToOrder0, jumpToOrder1,
        // jumpToOrder3, jumpToOrder4 and jumpToCoupon. After the second label the method number
        // does not follow the label number, so check the called method before moving a handler.
        view = Utils.findRequiredView(source, R.id.index_mine_lable1, "method 'jumpToOrder0'");
        view7f0901c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToOrder0();
            }
        });
        view = Utils.findRequiredView(source, R.id.index_mine_lable2, "method 'jumpToOrder1'");
        view7f0901c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToOrder1();
            }
        });
        view = Utils.findRequiredView(source, R.id.index_mine_lable3, "method 'jumpToOrder3'");
        view7f0901c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToOrder3();
            }
        });
        view = Utils.findRequiredView(source, R.id.index_mine_lable4, "method 'jumpToOrder4'");
        view7f0901c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToOrder4();
            }
        });
        view = Utils.findRequiredView(source, R.id.index_mine_lable5, "method 'jumpToCoupon'");
        view7f0901c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToCoupon();
            }
        });
        // The handler is picked by the method named in each block, not by the id. Read the call
        // inside doClick rather than the id's wording.
        view = Utils.findRequiredView(source, R.id.rl_mine3_address, "method 'add_addressclick'");
        view7f090484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add_addressclick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine6_collect, "method 'my_collectclick'");
        view7f09048b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.my_collectclick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine7_setting_info, "method 'mysettingclick'");
        view7f09048d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mysettingclick();
            }
        });
        view = Utils.findRequiredView(source, R.id.top_right_rl, "method 'myUserInfoclick'");
        view7f090580 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myUserInfoclick();
            }
        });
        // rl_mine9_feedback calls myUpgradeclick.
        view = Utils.findRequiredView(source, R.id.rl_mine9_feedback, "method 'myUpgradeclick'");
        view7f09048f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myUpgradeclick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine2_recommend, "method 'myRecommendclick'");
        view7f090482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myRecommendclick();
            }
        });
        // The index_lable group binds index_lable1 to index_lable7, then index_lable9 and
        // index_lable10. index_lable2 calls jumpToOrder2, the order number not used by the
        // index_mine_lable group above.
        view = Utils.findRequiredView(source, R.id.index_lable1, "method 'jumpToUpgrade'");
        view7f0901b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToUpgrade();
            }
        });
        view = Utils.findRequiredView(source, R.id.index_lable2, "method 'jumpToOrder2'");
        view7f0901bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToOrder2();
            }
        });
        view = Utils.findRequiredView(source, R.id.index_lable3, "method 'jumpintegral'");
        view7f0901bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpintegral();
            }
        });
        view = Utils.findRequiredView(source, R.id.index_lable4, "method 'jumpToIncome'");
        view7f0901bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToIncome();
            }
        });
        // jumpToCoupon5 is a separate method from jumpToCoupon, which index_mine_lable5 calls.
        view = Utils.findRequiredView(source, R.id.index_lable5, "method 'jumpToCoupon5'");
        view7f0901be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToCoupon5();
            }
        });
        view = Utils.findRequiredView(source, R.id.index_lable6, "method 'jumpToRechargeTip'");
        view7f0901bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToRechargeTip();
            }
        });
        view = Utils.findRequiredView(source, R.id.index_lable7, "method 'jumpToRecharge'");
        view7f0901c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToRecharge();
            }
        });
        // The method name jumpToccount is used exactly as spelled on the fragment.
        view = Utils.findRequiredView(source, R.id.index_lable9, "method 'jumpToccount'");
        view7f0901c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToccount();
            }
        });
        view = Utils.findRequiredView(source, R.id.index_lable10, "method 'jumpToZhaoShang'");
        view7f0901b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToZhaoShang();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and cleared before any other work. A second call
        // therefore sees null and throws IllegalStateException instead of calling
        // setOnClickListener on fields that are already null.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, fragment code that reads these fields gets null, so anything that runs
        // after unbind must check them first.
        target.imageView = null;
        target.imageView1 = null;
        target.imageView2 = null;
        target.imageView3 = null;
        target.imageView4 = null;
        target.voucher_count_iv = null;
        target.top_title_tv = null;
        target.mine_identityTv = null;
        target.mineloginTv = null;
        target.mine_balance_amount = null;
        target.mine_integral_amount = null;
        target.mine_mid1_tv = null;
        target.mine_mid2_tv = null;

        // Setting the listener to null drops the anonymous listener, which holds target. Nulling
        // the field then drops this object's own reference to the view. Both steps are needed for
        // the view to stop keeping the fragment reachable.
        view7f09019e.setOnClickListener(null);
        view7f09019e = null;
        view7f09037c.setOnClickListener(null);
        view7f09037c = null;
        view7f090487.setOnClickListener(null);
        view7f090487 = null;
        // Detaching here removes both calls, jumpToMoney and myrecommendclick, since they share
        // one listener.
        view7f090369.setOnClickListener(null);
        view7f090369 = null;
        view7f09036c.setOnClickListener(null);
        view7f09036c = null;
        view7f0901c4.setOnClickListener(null);
        view7f0901c4 = null;
        view7f0901c5.setOnClickListener(null);
        view7f0901c5 = null;
        view7f0901c6.setOnClickListener(null);
        view7f0901c6 = null;
        view7f0901c7.setOnClickListener(null);
        view7f0901c7 = null;
        view7f0901c8.setOnClickListener(null);
        view7f0901c8 = null;
        view7f090484.setOnClickListener(null);
        view7f090484 = null;
        view7f09048b.setOnClickListener(null);
        view7f09048b = null;
        view7f09048d.setOnClickListener(null);
        view7f09048d = null;
        view7f090580.setOnClickListener(null);
        view7f090580 = null;
        view7f09048f.setOnClickListener(null);
        view7f09048f = null;
        view7f090482.setOnClickListener(null);
        view7f090482 = null;
        // The index_lable group's listeners are detached in the same order they were attached in
        // the constructor.
        view7f0901b7.setOnClickListener(null);
        view7f0901b7 = null;
        view7f0901bb.setOnClickListener(null);
        view7f0901bb = null;
        view7f0901bc.setOnClickListener(null);
        view7f0901bc = null;
        view7f0901bd.setOnClickListener(null);
        view7f0901bd = null;
        view7f0901be.setOnClickListener(null);
        view7f0901be = null;
        view7f0901bf.setOnClickListener(null);
        view7f0901bf = null;
        view7f0901c0.setOnClickListener(null);
        view7f0901c0 = null;
        view7f0901c2.setOnClickListener(null);
        view7f0901c2 = null;
        // This is the last listener view. After it, no reference from this object to the layout or
        // to the fragment remains.
        view7f0901b8.setOnClickListener(null);
        view7f0901b8 = null;
    }
}
