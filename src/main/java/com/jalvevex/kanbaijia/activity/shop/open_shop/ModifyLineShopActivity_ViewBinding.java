/*
 * Binds the shop-editing activity's layout to eight view fields and two click handlers, and undoes
 * the binding in unbind. Views are found by id in the given root, or in the window's decor view
 * when the one-argument constructor is used. The next button and the image view also get debounced
 * listeners that call jumpToNext and uploadMdzp. Those two views are kept so unbind can detach
 * their listeners after clearing the fields, and unbind may be called only once.
 */
package com.jalvevex.kanbaijia.activity.shop.open_shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class ModifyLineShopActivity_ViewBinding implements Unbinder {
  private ModifyLineShopActivity target;

  /**
   * Only the two clickable views are stored here; the other views need nothing more than having
   * their activity fields nulled.
   */
  private View nextBound;

  private View uploadMdzpBound;

  @UiThread
  public ModifyLineShopActivity_ViewBinding(ModifyLineShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyLineShopActivity_ViewBinding(final ModifyLineShopActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the layout lacks the id or the view has a
    // different type, so a layout mismatch surfaces at bind time.
    target.shop_city_tv = Utils.findRequiredViewAsType(source, R.id.shop_city_tv, "field 'shop_city_tv'", TextView.class);
    target.base_sv = Utils.findRequiredViewAsType(source, R.id.base_sv, "field 'base_sv'", ScrollView.class);
    target.shop_name_et = Utils.findRequiredViewAsType(source, R.id.shop_name_et, "field 'shop_name_et'", EditText.class);
    target.shop_phone_et = Utils.findRequiredViewAsType(source, R.id.shop_phone_et, "field 'shop_phone_et'", EditText.class);
    target.shop_contact_et = Utils.findRequiredViewAsType(source, R.id.shop_contact_et, "field 'shop_contact_et'", EditText.class);
    target.shop_addr_detail_et = Utils.findRequiredViewAsType(source, R.id.shop_addr_detail_et, "field 'shop_addr_detail_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'jumpToNext'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", Button.class);
    nextBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_mdzp_iv, "field 'upload_mdzp_iv' and method 'uploadMdzp'");
    target.upload_mdzp_iv = Utils.castView(view, R.id.upload_mdzp_iv, "field 'upload_mdzp_iv'", ImageView.class);
    uploadMdzpBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadMdzp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyLineShopActivity target = this.target;
    // Rejects a second unbind. target is nulled on the next line, which keeps this check valid for
    // every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_city_tv = null;
    target.base_sv = null;
    target.shop_name_et = null;
    target.shop_phone_et = null;
    target.shop_contact_et = null;
    target.shop_addr_detail_et = null;
    target.next_btn = null;
    target.upload_mdzp_iv = null;

    // Removing the listeners drops their captured reference to the activity.
    nextBound.setOnClickListener(null);
    nextBound = null;
    uploadMdzpBound.setOnClickListener(null);
    uploadMdzpBound = null;
  }
}
