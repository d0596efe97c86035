/*
 * Connects an OSApplyBFrag to the views inside a given root view. The constructor looks up fifteen
 * views by id into the fragment's fields and attaches click handlers to four of them, and unbind
 * undoes both. The four clickable views are also kept in this object's own fields, so unbind can
 * detach their listeners after it has nulled the fragment's references. Construct it once per view
 * hierarchy, call unbind at most once, and only use the fragment's view fields between the two.
 */
package com.jalvevex.kanbaijia.activity.shop.open_shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.selfview.TextImgItem;

public class OSApplyBFrag_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, and that is how a second unbind call
   * is detected.
   */
  private OSApplyBFrag target;

  /**
   * Kept so unbind can remove the selectStatus listener. The next three view fields do the same
   * for selectProvince, selectCity and jumpToNext, in that order.
   */
  private View view2131297390;

  private View view2131297385;

  private View view2131297381;

  private View view2131297168;

  /**
   * Each lookup throws if the id is missing from source or the view has a different type, and the
   * quoted text names the field or method in that error. A layout change therefore fails here
   * rather than as a null later.
   */
  @UiThread
  public OSApplyBFrag_ViewBinding(final OSApplyBFrag target, View source) {
    this.target = target;

    View view;
    target.shop_city_tv = Utils.findRequiredViewAsType(source, R.id.shop_city_tv, "field 'shop_city_tv'", TextView.class);
    target.base_sv = Utils.findRequiredViewAsType(source, R.id.base_sv, "field 'base_sv'", ScrollView.class);
    target.shop_code_et = Utils.findRequiredViewAsType(source, R.id.shop_code_et, "field 'shop_code_et'", EditText.class);
    target.shop_name_et = Utils.findRequiredViewAsType(source, R.id.shop_name_et, "field 'shop_name_et'", EditText.class);
    target.shop_phone_et = Utils.findRequiredViewAsType(source, R.id.shop_phone_et, "field 'shop_phone_et'", EditText.class);
    target.shop_contact_et = Utils.findRequiredViewAsType(source, R.id.shop_contact_et, "field 'shop_contact_et'", EditText.class);
    target.shop_addr_detail_et = Utils.findRequiredViewAsType(source, R.id.shop_addr_detail_et, "field 'shop_addr_detail_et'", EditText.class);
    target.shop_my_name_et = Utils.findRequiredViewAsType(source, R.id.shop_my_name_et, "field 'shop_my_name_et'", EditText.class);
    target.shop_my_alipay_et = Utils.findRequiredViewAsType(source, R.id.shop_my_alipay_et, "field 'shop_my_alipay_et'", EditText.class);
    // release_status_ti is first fetched as a plain View so the same object can be cast into the
    // field, stored for unbind and given a listener. The province, city and next-button blocks
    // below repeat this pattern.
    view = Utils.findRequiredView(source, R.id.release_status_ti, "field 'release_status_ti' and method 'selectStatus'");
    target.release_status_ti = Utils.castView(view, R.id.release_status_ti, "field 'release_status_ti'", TextImgItem.class);
    view2131297390 = view;
    // The debouncing listener drops repeat clicks that arrive before its reset has run on the main
    // thread, so a quick double tap normally calls selectStatus once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStatus();
      }
    });
    // The two category items get fields but no listeners, so this binding does not handle taps on
    // them.
    target.release_big_category_ti = Utils.findRequiredViewAsType(source, R.id.release_big_category_ti, "field 'release_big_category_ti'", TextImgItem.class);
    target.release_small_category_ti = Utils.findRequiredViewAsType(source, R.id.release_small_category_ti, "field 'release_small_category_ti'", TextImgItem.class);
    view = Utils.findRequiredView(source, R.id.release_province_ti, "field 'release_province_ti' and method 'selectProvince'");
    target.release_province_ti = Utils.castView(view, R.id.release_province_ti, "field 'release_province_ti'", TextImgItem.class);
    view2131297385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.release_city_ti, "field 'release_city_ti' and method 'selectCity'");
    target.release_city_ti = Utils.castView(view, R.id.release_city_ti, "field 'release_city_ti'", TextImgItem.class);
    view2131297381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'jumpToNext'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", Button.class);
    view2131297168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first makes a repeated unbind fail fast with
    // IllegalStateException before any field is touched.
    OSApplyBFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_city_tv = null;
    target.base_sv = null;
    target.shop_code_et = null;
    target.shop_name_et = null;
    target.shop_phone_et = null;
    target.shop_contact_et = null;
    target.shop_addr_detail_et = null;
    target.shop_my_name_et = null;
    target.shop_my_alipay_et = null;
    target.release_status_ti = null;
    target.release_big_category_ti = null;
    target.release_small_category_ti = null;
    target.release_province_ti = null;
    target.release_city_ti = null;
    target.next_btn = null;

    // Listeners are detached through the stored views, not through the fragment's fields, because
    // those were nulled just above. Dropping the listeners also releases the anonymous classes'
    // hold on the fragment.
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
    view2131297385.setOnClickListener(null);
    view2131297385 = null;
    view2131297381.setOnClickListener(null);
    view2131297381 = null;
    view2131297168.setOnClickListener(null);
    view2131297168 = null;
  }
}
