/*
 * Binds the identity-application activity's layout to its view fields and click handlers, and
 * later undoes that binding. The one-argument constructor passes the activity window's decor view
 * to the two-argument one. That constructor looks up each view by id, casts it into the matching
 * activity field and, for clickable views, attaches a listener that calls the activity's handler
 * method. Every view given a listener is also kept in a private field so unbind can detach it.
 * unbind may run only once per instance: it clears the activity's view fields, then removes each
 * stored listener.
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
import com.jalvevex.kanbaijia.selfview.ForbidScrollRecycleView;
import com.jalvevex.kanbaijia.selfview.TextImgItem;

public class AuthenticationApplyIdentityActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind nulls it, so null here marks
   * bindings that have already been cleared.
   */
  private AuthenticationApplyIdentityActivity target;

  /**
   * This field and the twelve below it hold views that received click listeners. They exist only
   * so unbind can remove those listeners.
   */
  private View uploadTopBtnBound;

  private View uploadBackBtnBound;

  private View uploadHandHoldBound;

  private View workTimeStartBound;

  private View workTimeEndBound;

  private View releaseStatusBound;

  private View releaseProvinceBound;

  private View releaseCityBound;

  private View nextBound;

  private View uploadHandHoldBtnBound;

  private View uploadTopIvBound;

  private View uploadBackIvBound;

  private View releaseAddItemBound;

  @UiThread
  public AuthenticationApplyIdentityActivity_ViewBinding(AuthenticationApplyIdentityActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // activity's full content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationApplyIdentityActivity_ViewBinding(final AuthenticationApplyIdentityActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view while that view is cast, stored and
    // given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not of the given class. The quoted text names the field in that error message.
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.person_mobile_et = Utils.findRequiredViewAsType(source, R.id.person_mobile_et, "field 'person_mobile_et'", EditText.class);
    target.person_contact_et = Utils.findRequiredViewAsType(source, R.id.person_contact_et, "field 'person_contact_et'", EditText.class);
    target.person_cardnumber_et = Utils.findRequiredViewAsType(source, R.id.person_cardnumber_et, "field 'person_cardnumber_et'", EditText.class);
    // This view is found by the upload_top_btn id but stored in the upload_top_iv field. The view
    // whose id is upload_top_iv is bound further down to uploadTop2 instead.
    view = Utils.findRequiredView(source, R.id.upload_top_btn, "field 'upload_top_iv' and method 'uploadTop'");
    target.upload_top_iv = Utils.castView(view, R.id.upload_top_btn, "field 'upload_top_iv'", ImageView.class);
    uploadTopBtnBound = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap runs uploadTop once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_back_btn, "field 'upload_back_iv' and method 'uploadBack'");
    target.upload_back_iv = Utils.castView(view, R.id.upload_back_btn, "field 'upload_back_iv'", ImageView.class);
    uploadBackBtnBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_hand_hold_iv, "field 'upload_hand_hold_iv' and method 'uploadBack3'");
    target.upload_hand_hold_iv = Utils.castView(view, R.id.upload_hand_hold_iv, "field 'upload_hand_hold_iv'", ImageView.class);
    uploadHandHoldBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadBack3();
      }
    });
    target.add_map_tv = Utils.findRequiredViewAsType(source, R.id.add_map_tv, "field 'add_map_tv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.work_time_start_Tv, "field 'workTimeStartTv' and method 'startWorkclick'");
    target.workTimeStartTv = Utils.castView(view, R.id.work_time_start_Tv, "field 'workTimeStartTv'", TextView.class);
    workTimeStartBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startWorkclick();
      }
    });
    // The end-time view calls birthdayclick, while the start-time view above calls startWorkclick.
    view = Utils.findRequiredView(source, R.id.work_time_end_Tv, "field 'workTimeEndTv' and method 'birthdayclick'");
    target.workTimeEndTv = Utils.castView(view, R.id.work_time_end_Tv, "field 'workTimeEndTv'", TextView.class);
    workTimeEndBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.birthdayclick();
      }
    });
    target.person_name_et = Utils.findRequiredViewAsType(source, R.id.person_name_et, "field 'person_name_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.release_status_ti, "field 'release_status_ti' and method 'selectStatus'");
    target.release_status_ti = Utils.castView(view, R.id.release_status_ti, "field 'release_status_ti'", TextImgItem.class);
    releaseStatusBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectStatus();
      }
    });
    // The two category items are stored as fields but get no listener from this binding.
    target.release_big_category_ti = Utils.findRequiredViewAsType(source, R.id.release_big_category_ti, "field 'release_big_category_ti'", TextImgItem.class);
    target.release_small_category_ti = Utils.findRequiredViewAsType(source, R.id.release_small_category_ti, "field 'release_small_category_ti'", TextImgItem.class);
    view = Utils.findRequiredView(source, R.id.release_province_ti, "field 'release_province_ti' and method 'selectProvince'");
    target.release_province_ti = Utils.castView(view, R.id.release_province_ti, "field 'release_province_ti'", TextImgItem.class);
    releaseProvinceBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.release_city_ti, "field 'release_city_ti' and method 'selectCity'");
    target.release_city_ti = Utils.castView(view, R.id.release_city_ti, "field 'release_city_ti'", TextImgItem.class);
    releaseCityBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCity();
      }
    });
    target.release_banner_rv = Utils.findRequiredViewAsType(source, R.id.release_banner_rv, "field 'release_banner_rv'", ForbidScrollRecycleView.class);
    // From here to the end, views are bound only for their clicks and get no activity field. They
    // can be reached afterwards only through the stored Bound references.
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'jumpToNext'");
    nextBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_hand_hold_btn, "method 'uploadHold'");
    uploadHandHoldBtnBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadHold();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_top_iv, "method 'uploadTop2'");
    uploadTopIvBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadTop2();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_back_iv, "method 'uploadBack2'");
    uploadBackIvBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadBack2();
      }
    });
    view = Utils.findRequiredView(source, R.id.release_add_item_rl, "method 'addNewItem'");
    releaseAddItemBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addNewItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationApplyIdentityActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so the check above rejects every later call.
    this.target = null;

    // Nulling the activity's fields stops it from keeping the views alive if the activity object
    // outlives its window.
    target.top_title_tv = null;
    target.person_mobile_et = null;
    target.person_contact_et = null;
    target.person_cardnumber_et = null;
    target.upload_top_iv = null;
    target.upload_back_iv = null;
    target.upload_hand_hold_iv = null;
    target.add_map_tv = null;
    target.workTimeStartTv = null;
    target.workTimeEndTv = null;
    target.person_name_et = null;
    target.release_status_ti = null;
    target.release_big_category_ti = null;
    target.release_small_category_ti = null;
    target.release_province_ti = null;
    target.release_city_ti = null;
    target.release_banner_rv = null;

    // Each listener is an anonymous class that captures target, so removing it breaks the view's
    // link back to the activity. These fields are used without null checks because a finished
    // constructor has set all thirteen.
    uploadTopBtnBound.setOnClickListener(null);
    uploadTopBtnBound = null;
    uploadBackBtnBound.setOnClickListener(null);
    uploadBackBtnBound = null;
    uploadHandHoldBound.setOnClickListener(null);
    uploadHandHoldBound = null;
    workTimeStartBound.setOnClickListener(null);
    workTimeStartBound = null;
    workTimeEndBound.setOnClickListener(null);
    workTimeEndBound = null;
    releaseStatusBound.setOnClickListener(null);
    releaseStatusBound = null;
    releaseProvinceBound.setOnClickListener(null);
    releaseProvinceBound = null;
    releaseCityBound.setOnClickListener(null);
    releaseCityBound = null;
    nextBound.setOnClickListener(null);
    nextBound = null;
    uploadHandHoldBtnBound.setOnClickListener(null);
    uploadHandHoldBtnBound = null;
    uploadTopIvBound.setOnClickListener(null);
    uploadTopIvBound = null;
    uploadBackIvBound.setOnClickListener(null);
    uploadBackIvBound = null;
    releaseAddItemBound.setOnClickListener(null);
    releaseAddItemBound = null;
  }
}
