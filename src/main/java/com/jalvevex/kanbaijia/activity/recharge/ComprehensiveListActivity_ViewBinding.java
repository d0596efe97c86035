/*
 * A Butter Knife binding that finds the activity's GridView under R.id.grid, stores it in the
 * activity's gridView field, and sets that field back to null on unbind.
 */
package com.jalvevex.kanbaijia.activity.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

/**
 * Binds ComprehensiveListActivity's grid.
 */
public class ComprehensiveListActivity_ViewBinding implements Unbinder {
  private ComprehensiveListActivity target;

  @UiThread
  public ComprehensiveListActivity_ViewBinding(ComprehensiveListActivity target) {
    // Searches from the window's decor view, so this constructor only works after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComprehensiveListActivity_ViewBinding(ComprehensiveListActivity target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComprehensiveListActivity target = this.target;
    // The first unbind nulls target, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
