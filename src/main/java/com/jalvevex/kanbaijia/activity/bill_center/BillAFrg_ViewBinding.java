/*
 * Binds BillAFrg's four views from its inflated layout and routes clicks on the category row to
 * billClassifyClick. unbind undoes this once, clearing the fields and the listener.
 */
package com.jalvevex.kanbaijia.activity.bill_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.kanbaijia.R;

public class BillAFrg_ViewBinding implements Unbinder {
  private BillAFrg target;

  private View billCategoryView;

  @UiThread
  public BillAFrg_ViewBinding(final BillAFrg target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bill_category_ll, "field 'bill_category_ll' and method 'billClassifyClick'");
    target.bill_category_ll = Utils.castView(view, R.id.bill_category_ll, "field 'bill_category_ll'", LinearLayout.class);
    // Kept so that unbind can remove the click listener after the target reference is cleared.
    billCategoryView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a double tap opens the popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billClassifyClick();
      }
    });
    target.bill_category_iv = Utils.findRequiredViewAsType(source, R.id.bill_category_iv, "field 'bill_category_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillAFrg target = this.target;
    // A second call throws, because the first call nulls target before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.bill_category_ll = null;
    target.bill_category_iv = null;

    billCategoryView.setOnClickListener(null);
    billCategoryView = null;
  }
}
