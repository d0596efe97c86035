/*
 * Links a LineFragment to four views of its layout and clears that link on unbind. The constructor
 * finds each required view by id under the source view, checks its type and stores it in the
 * target's field. unbind sets those fields to null. A second call to unbind throws.
 */
package com.jalvevex.kanbaijia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jalvevex.kanbaijia.R;

public class LineFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private LineFragment target;

  @UiThread
  public LineFragment_ViewBinding(LineFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here, and the quoted text names the field in the
    // error.
    target.base_pgv = Utils.findRequiredViewAsType(source, R.id.base_pgv, "field 'base_pgv'", PullToRefreshGridView.class);
    target.base_plv = Utils.findRequiredViewAsType(source, R.id.base_plv, "field 'base_plv'", ListView.class);
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.top_default_rl = Utils.findRequiredViewAsType(source, R.id.top_default_rl, "field 'top_default_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineFragment target = this.target;
    // Calling unbind again after the bindings are cleared throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_pgv = null;
    target.base_plv = null;
    target.top_title_tv = null;
    target.top_default_rl = null;
  }
}
