/*
 * Connects FindApplyActivity's annotated view fields and click handlers to its layout, and removes
 * them again in unbind(). The one-argument constructor uses the activity window's decor view as
 * the root. The two-argument one looks up each field by id and type, then attaches click listeners
 * for submit, back and the two date icons. It keeps each clicked view so unbind() can detach that
 * view's listener.
 */
package com.jalvevex.kanbaijia.findbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class FindApplyActivity_ViewBinding implements Unbinder {
  private FindApplyActivity target;

  /**
   * Views that carry the four click listeners, kept only so unbind() can clear those listeners.
   */
  private View view2131296422;

  private View view2131297651;

  private View view2131296660;

  private View view2131296659;

  @UiThread
  public FindApplyActivity_ViewBinding(FindApplyActivity target) {
    // Uses the whole window as the search root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindApplyActivity_ViewBinding(final FindApplyActivity target, View source) {
    this.target = target;

    // Reused for each clicked view in turn before being stored in its own field.
    View view;
    // A required lookup fails with an exception when the id is missing or the view is not of the
    // stated type, naming the field in the message.
    target.bookName = Utils.findRequiredViewAsType(source, R.id.bookName, "field 'bookName'", EditText.class);
    target.pressName = Utils.findRequiredViewAsType(source, R.id.pressName, "field 'pressName'", EditText.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", EditText.class);
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", EditText.class);
    target.translator = Utils.findRequiredViewAsType(source, R.id.translator, "field 'translator'", EditText.class);
    target.pricing = Utils.findRequiredViewAsType(source, R.id.pricing, "field 'pricing'", EditText.class);
    target.pubTime = Utils.findRequiredViewAsType(source, R.id.pubTime, "field 'pubTime'", TextView.class);
    target.printTime = Utils.findRequiredViewAsType(source, R.id.printTime, "field 'printTime'", TextView.class);
    target.bindingLayout = Utils.findRequiredViewAsType(source, R.id.bindingLayout, "field 'bindingLayout'", EditText.class);
    target.format = Utils.findRequiredViewAsType(source, R.id.format, "field 'format'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recyclerView'", RecyclerView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'topTitle'", TextView.class);
    target.userTalk = Utils.findRequiredViewAsType(source, R.id.user_talk, "field 'userTalk'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onBtnSubmitClick'");
    view2131296422 = view;
    // A debouncing listener ignores a click that comes too soon after the previous one, which
    // limits duplicate submissions from quick double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSubmitClick(p0);
      }
    });
    // The back icon just finishes the activity.
    view = Utils.findRequiredView(source, R.id.top_back_iv, "method 'onBack'");
    view2131297651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    // The date icons open the pickers, while pubTime and printTime are the separate labels that
    // show the chosen dates.
    view = Utils.findRequiredView(source, R.id.icPubTime, "method 'pubTime'");
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pubTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icPrintTime, "method 'printTime'");
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.printTime(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindApplyActivity target = this.target;
    // A second unbind() throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so they are not used after unbinding.
    target.bookName = null;
    target.pressName = null;
    target.author = null;
    target.editor = null;
    target.translator = null;
    target.pricing = null;
    target.pubTime = null;
    target.printTime = null;
    target.bindingLayout = null;
    target.format = null;
    target.recyclerView = null;
    target.topTitle = null;
    target.userTalk = null;

    // Removes each listener before dropping the view, so a later click cannot call into the
    // activity through this binding.
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131297651.setOnClickListener(null);
    view2131297651 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
  }
}
