/*
 * Binds LineDetailActivity's views and click handlers for ButterKnife. The constructor finds the
 * five annotated views by id, either in the window's decor view or in a given source view. It
 * attaches listeners that call showGuideSelect on the address text and topBack on the back icon.
 * The two clicked views are kept only so unbind can detach their listeners; unbind also clears the
 * activity's view fields and may run just once.
 */
package com.jalvevex.kanbaijia.activity.line;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class LineDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private LineDetailActivity target;

  /**
   * The address TextView, held so unbind can remove its click listener.
   */
  private View view2131296535;

  /**
   * The back icon, which has a listener but no field on the activity.
   */
  private View view2131297651;

  @UiThread
  public LineDetailActivity_ViewBinding(LineDetailActivity target) {
    // Without a source view, every lookup searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineDetailActivity_ViewBinding(final LineDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing from the layout or the view has the wrong type.
    target.detail_bill_tv = Utils.findRequiredViewAsType(source, R.id.detail_bill_tv, "field 'detail_bill_tv'", ImageView.class);
    target.detail_line_detail_title_tv = Utils.findRequiredViewAsType(source, R.id.detail_line_detail_title_tv, "field 'detail_line_detail_title_tv'", TextView.class);
    target.detail_line_detail_category_tv = Utils.findRequiredViewAsType(source, R.id.detail_line_detail_category_tv, "field 'detail_line_detail_category_tv'", TextView.class);
    target.detail_mobile_info_tv = Utils.findRequiredViewAsType(source, R.id.detail_mobile_info_tv, "field 'detail_mobile_info_tv'", TextView.class);
    // One lookup serves both the detail_line_address_tv field and its click handler.
    view = Utils.findRequiredView(source, R.id.detail_line_address_tv, "field 'detail_line_address_tv' and method 'showGuideSelect'");
    target.detail_line_address_tv = Utils.castView(view, R.id.detail_line_address_tv, "field 'detail_line_address_tv'", TextView.class);
    view2131296535 = view;
    // DebouncingOnClickListener ignores taps that arrive before the main thread has processed the
    // previous one, so a double tap does not run showGuideSelect twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGuideSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_back_iv, "method 'topBack'");
    view2131297651 = view;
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
    LineDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail_bill_tv = null;
    target.detail_line_detail_title_tv = null;
    target.detail_line_detail_category_tv = null;
    target.detail_mobile_info_tv = null;
    target.detail_line_address_tv = null;

    // Detaching the listeners drops their references to the activity.
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131297651.setOnClickListener(null);
    view2131297651 = null;
  }
}
