/*
 * Connects OpenShopQualificationActivity's annotated fields and click methods to views in its
 * layout, and undoes that in unbind. The constructor looks up each view by id under a root view,
 * stores it in the matching field, and installs a DebouncingOnClickListener that calls the
 * activity's method. unbind clears those fields and removes the listeners. The view fields kept
 * here let unbind reach every clicked view, including buttons the activity has no field for.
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
import com.jalvevex.kanbaijia.selfview.TextImgItem;

public class OpenShopQualificationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses null to detect a second call.
     */
    private OpenShopQualificationActivity target;

    /**
     * Kept so unbind can detach their listeners: four of these views also have a field in the
     * activity, while the finish button and the three upload buttons are held only here.
     */
    private View view2131297388;
    private View view2131296584;
    private View view2131297722;
    private View view2131297723;
    private View view2131297718;
    private View view2131297719;
    private View view2131297726;
    private View view2131297727;

    @UiThread
    public OpenShopQualificationActivity_ViewBinding(OpenShopQualificationActivity target) {
        // Uses the window's decor view as root, so the activity's content must already be set;
        // onCreate binds after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenShopQualificationActivity_ViewBinding(final OpenShopQualificationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description when the id is missing or has
        // another type, so a layout change shows up here rather than as a null later.
        target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
        target.yyzz_name_et = Utils.findRequiredViewAsType(source, R.id.yyzz_name_et, "field 'yyzz_name_et'", EditText.class);
        target.yyzz_reg_num_et = Utils.findRequiredViewAsType(source, R.id.yyzz_reg_num_et, "field 'yyzz_reg_num_et'", EditText.class);
        target.yyzz_address_et = Utils.findRequiredViewAsType(source, R.id.yyzz_address_et, "field 'yyzz_address_et'", EditText.class);
        // A view that is both a field and a click target is looked up once, then cast and given a
        // listener; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.upload_mdzp_iv, "field 'upload_mdzp_iv' and method 'uploadMdzp2'");
        target.upload_mdzp_iv = Utils.castView(view, R.id.upload_mdzp_iv, "field 'upload_mdzp_iv'", ImageView.class);
        view2131297723 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
        // launch the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadMdzp2();
            }
        });
        view = Utils.findRequiredView(source, R.id.upload_dnzp_iv, "field 'upload_dnzp_iv' and method 'uploadDnzp2'");
        target.upload_dnzp_iv = Utils.castView(view, R.id.upload_dnzp_iv, "field 'upload_dnzp_iv'", ImageView.class);
        view2131297719 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadDnzp2();
            }
        });
        view = Utils.findRequiredView(source, R.id.upload_yyzz_iv, "field 'upload_yyzz_iv' and method 'uploadYyzz2'");
        target.upload_yyzz_iv = Utils.castView(view, R.id.upload_yyzz_iv, "field 'upload_yyzz_iv'", ImageView.class);
        view2131297727 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadYyzz2();
            }
        });
        view = Utils.findRequiredView(source, R.id.release_small_category_ti, "field 'release_small_category_ti' and method 'selectBigCategory'");
        target.release_small_category_ti = Utils.castView(view, R.id.release_small_category_ti, "field 'release_small_category_ti'", TextImgItem.class);
        view2131297388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectBigCategory();
            }
        });
        // Button-only targets are found with findRequiredView and kept only in this class.
        view2131296584 = Utils.findRequiredView(source, R.id.finish_btn, "method 'jumpToFinish'");
        view2131296584.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToFinish();
            }
        });
        view2131297722 = Utils.findRequiredView(source, R.id.upload_mdzp_btn, "method 'uploadMdzp'");
        view2131297722.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadMdzp();
            }
        });
        view2131297718 = Utils.findRequiredView(source, R.id.upload_dnzp_btn, "method 'uploadDnzp'");
        view2131297718.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadDnzp();
            }
        });
        view2131297726 = Utils.findRequiredView(source, R.id.upload_yyzz_btn, "method 'uploadYyzz'");
        view2131297726.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadYyzz();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenShopQualificationActivity target = this.target;
        // A second unbind throws instead of silently clearing state that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared so the activity holds no view references after unbind.
        target.top_title_tv = null;
        target.yyzz_name_et = null;
        target.yyzz_reg_num_et = null;
        target.yyzz_address_et = null;
        target.upload_mdzp_iv = null;
        target.upload_dnzp_iv = null;
        target.upload_yyzz_iv = null;
        target.release_small_category_ti = null;

        // Listeners are removed as well, since each one captures target and would keep the
        // activity reachable through the views.
        view2131297723.setOnClickListener(null);
        view2131297723 = null;
        view2131297719.setOnClickListener(null);
        view2131297719 = null;
        view2131297727.setOnClickListener(null);
        view2131297727 = null;
        view2131297388.setOnClickListener(null);
        view2131297388 = null;
        view2131296584.setOnClickListener(null);
        view2131296584 = null;
        view2131297722.setOnClickListener(null);
        view2131297722 = null;
        view2131297718.setOnClickListener(null);
        view2131297718 = null;
        view2131297726.setOnClickListener(null);
        view2131297726 = null;
    }
}
