/*
 * Binds the rules WebView to introduce_functionWv, searching the activity's decor view when given
 * only the activity. unbind clears the field and throws IllegalStateException if called again
 * after the target is cleared.
 */
package com.jalvevex.kanbaijia.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class NewProductRulesActivity_ViewBinding implements Unbinder {
    private NewProductRulesActivity target;

    @UiThread
    public NewProductRulesActivity_ViewBinding(NewProductRulesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewProductRulesActivity_ViewBinding(NewProductRulesActivity target, View source) {
        this.target = target;

        // The text names the field in the error raised when the view is missing or is not a
        // WebView.
        target.introduce_functionWv = Utils.findRequiredViewAsType(source, R.id.introduce_function_wv, "field 'introduce_functionWv'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewProductRulesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.introduce_functionWv = null;
    }
}
