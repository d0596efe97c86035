/*
 * Binds NewGoodsListActivity's annotated views and click handlers. The constructor looks up the
 * list and the filter bar by id and wires the back and search views to topBack and topSearch
 * through debouncing listeners. unbind undoes all of this and can run once, because a second call
 * finds target null and throws.
 */
package com.jalvevex.kanbaijia.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.samluys.filtertab.FilterTabView;
import com.jalvevex.kanbaijia.R;

public class NewGoodsListActivity_ViewBinding implements Unbinder {
    private NewGoodsListActivity target;

    /**
     * Kept so unbind can detach the listener from the back view; the next field does the same for
     * the search view.
     */
    private View view2131297651;
    private View view2131296720;

    @UiThread
    public NewGoodsListActivity_ViewBinding(NewGoodsListActivity target) {
        // Searches from the window's decor view, so the content view must already be set, as
        // onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewGoodsListActivity_ViewBinding(final NewGoodsListActivity target, View source) {
        this.target = target;

        View view;
        // The text names the field in the error raised when the view is absent or of another type.
        target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
        target.ftb_filter = Utils.findRequiredViewAsType(source, R.id.ftb_filter, "field 'ftb_filter'", FilterTabView.class);
        view = Utils.findRequiredView(source, R.id.top_back_iv, "method 'topBack'");
        view2131297651 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.index_search_goods_linear, "method 'topSearch'");
        view2131296720 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topSearch();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewGoodsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.base_lv = null;
        target.ftb_filter = null;

        view2131297651.setOnClickListener(null);
        view2131297651 = null;
        view2131296720.setOnClickListener(null);
        view2131296720 = null;
    }
}
