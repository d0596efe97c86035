/*
 * Looks up the user-info screen's display views and tappable rows inside a UserInfoActivity's view
 * tree, stores the views in the activity's fields and routes each row's click to one activity
 * method. The constructor must run after the activity's layout is set. Every lookup is required
 * and fails with an IllegalStateException naming the field or method when its id is absent. unbind
 * reverses this work exactly once: it clears the activity fields, detaches the listeners and drops
 * the row references.
 */
package com.jalvevex.kanbaijia.activity.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the binding as cleared.
   */
  private UserInfoActivity target;

  /**
   * Row views are kept only so unbind can remove the listeners installed on them.
   */
  private View rlMine1Avatar;
  private View rlMine1Nickname;
  private View rlMine1Name;
  private View rlMine3Sex;
  private View rlMine4Birthday;
  private View rlMine6Local;
  private View rlMine6Certification;
  private View rlMine5Pwd;
  private View rlMine8PayPwd;
  private View rlMine10ChangeMobile;
  private View rlMine11Clean;
  private View exitAccountRl;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the window,
    // not just in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    // target is final so the anonymous listeners below can call it; each listener keeps the
    // activity reachable until unbind detaches it.
    this.target = target;

    View view;
    // The quoted text only labels the target in the error raised when the id is missing or the
    // view is not an ImageView.
    target.mine_avartor_iv = Utils.findRequiredViewAsType(source, R.id.mine_avartor_iv, "field 'mine_avartor_iv'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.sex_Tv = Utils.findRequiredViewAsType(source, R.id.sex_Tv, "field 'sex_Tv'", TextView.class);
    target.nickname_tv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nickname_tv'", TextView.class);
    target.birthday_arrow_Tv = Utils.findRequiredViewAsType(source, R.id.birthday_arrow_Tv, "field 'birthday_arrow_Tv'", TextView.class);
    target.mine_more_pay_pwd_tv = Utils.findRequiredViewAsType(source, R.id.mine_more_pay_pwd_tv, "field 'mine_more_pay_pwd_tv'", TextView.class);
    target.certification_arrow = Utils.findRequiredViewAsType(source, R.id.certification_arrow_Tv, "field 'certification_arrow'", TextView.class);
    // Each tappable row follows the same pattern: find it, keep it in a field for unbind, and
    // install a listener that calls one activity method.
    view = Utils.findRequiredView(source, R.id.rl_mine1_avatar, "method 'avatarclick'");
    rlMine1Avatar = view;
    // The debouncing listener ignores further taps on any such listener until its posted re-enable
    // runs on the main thread, so a fast double tap calls avatarclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.avatarclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine1_nickname, "method 'nicknameclick'");
    rlMine1Nickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nicknameclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine1_name, "method 'sexclick'");
    rlMine1Name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sexclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine3_sex, "method 'mobileclick'");
    rlMine3Sex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mobileclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine4_birthday, "method 'birthdayclick'");
    rlMine4Birthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.birthdayclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine6_local, "method 'addressclick'");
    rlMine6Local = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addressclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine6_certification, "method 'certificationclick'");
    rlMine6Certification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.certificationclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine5_pwd, "method 'modifyLoginPwd'");
    rlMine5Pwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyLoginPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine8_pay_pwd, "method 'payPwdclick'");
    rlMine8PayPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payPwdclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine10_change_mobile, "method 'modifyPhone'");
    rlMine10ChangeMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine11_clean, "method 'clearChane'");
    rlMine11Clean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearChane();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_account_rl, "method 'exitaccount'");
    exitAccountRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exitaccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before being cleared, so the activity's fields can still be
    // reached after this.target is nulled.
    UserInfoActivity target = this.target;
    // A second call stops here instead of reaching the row fields, which the first call already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the view hierarchy be collected even if the
    // activity object outlives it.
    target.mine_avartor_iv = null;
    target.name_tv = null;
    target.sex_Tv = null;
    target.nickname_tv = null;
    target.birthday_arrow_Tv = null;
    target.mine_more_pay_pwd_tv = null;
    target.certification_arrow = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // captured target.
    rlMine1Avatar.setOnClickListener(null);
    rlMine1Avatar = null;
    rlMine1Nickname.setOnClickListener(null);
    rlMine1Nickname = null;
    rlMine1Name.setOnClickListener(null);
    rlMine1Name = null;
    rlMine3Sex.setOnClickListener(null);
    rlMine3Sex = null;
    rlMine4Birthday.setOnClickListener(null);
    rlMine4Birthday = null;
    rlMine6Local.setOnClickListener(null);
    rlMine6Local = null;
    rlMine6Certification.setOnClickListener(null);
    rlMine6Certification = null;
    rlMine5Pwd.setOnClickListener(null);
    rlMine5Pwd = null;
    rlMine8PayPwd.setOnClickListener(null);
    rlMine8PayPwd = null;
    rlMine10ChangeMobile.setOnClickListener(null);
    rlMine10ChangeMobile = null;
    rlMine11Clean.setOnClickListener(null);
    rlMine11Clean = null;
    exitAccountRl.setOnClickListener(null);
    exitAccountRl = null;
  }
}
