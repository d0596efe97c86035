/*
 * Connects MembershipUpgradeActivity's annotated fields and click handlers to the views. The
 * constructor finds each required view in the source tree, assigns it to the activity field, and
 * attaches debounced click listeners that call topBack, topVip and topDiamonds. The three
 * clickable views are kept so that unbind can detach their listeners. unbind nulls every field and
 * works once.
 */
package com.jalvevex.kanbaijia.activity.mine.membership_upgrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

/**
* 会员升级
*/
public class MembershipUpgradeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are cleared.
   */
  private MembershipUpgradeActivity target;

  /**
   * The back control, kept only so unbind can remove its listener.
   */
  private View view7f090573;

  private View view7f090343;

  private View view7f090341;

  @UiThread
  public MembershipUpgradeActivity_ViewBinding(MembershipUpgradeActivity target) {
    // Searches the whole window by starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembershipUpgradeActivity_ViewBinding(final MembershipUpgradeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
    // layout change breaks binding at once.
    target.base_plv = Utils.findRequiredViewAsType(source, R.id.base_plv, "field 'base_plv'", GridView.class);
    target.mine_identityTv = Utils.findRequiredViewAsType(source, R.id.mine_identityTv, "field 'mine_identityTv'", TextView.class);
    target.icon_member_one_iv = Utils.findRequiredViewAsType(source, R.id.icon_member_one_iv, "field 'icon_member_one_iv'", ImageView.class);
    target.icon_member_two_iv = Utils.findRequiredViewAsType(source, R.id.icon_member_two_iv, "field 'icon_member_two_iv'", ImageView.class);
    target.icon_member_three_iv = Utils.findRequiredViewAsType(source, R.id.icon_member_three_iv, "field 'icon_member_three_iv'", ImageView.class);
    target.mine_vip_iv = Utils.findRequiredViewAsType(source, R.id.mine_vip_iv, "field 'mine_vip_iv'", ImageView.class);
    target.mine_vip_tip_tv = Utils.findRequiredViewAsType(source, R.id.mine_vip_tip_tv, "field 'mine_vip_tip_tv'", TextView.class);
    target.mine_diamond_iv = Utils.findRequiredViewAsType(source, R.id.mine_diamond_iv, "field 'mine_diamond_iv'", ImageView.class);
    target.mine_diamond_tv = Utils.findRequiredViewAsType(source, R.id.mine_diamond_tv, "field 'mine_diamond_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_back_iv, "method 'topBack'");
    view7f090573 = view;
    // A DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot send two upgrade
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.membership_upgrade_vip, "method 'topVip'");
    view7f090343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.membership_upgrade_diamonds, "method 'topDiamonds'");
    view7f090341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topDiamonds();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MembershipUpgradeActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_plv = null;
    target.mine_identityTv = null;
    target.icon_member_one_iv = null;
    target.icon_member_two_iv = null;
    target.icon_member_three_iv = null;
    target.mine_vip_iv = null;
    target.mine_vip_tip_tv = null;
    target.mine_diamond_iv = null;
    target.mine_diamond_tv = null;

    // Removes the listeners before dropping the references, because each anonymous listener
    // captures the activity.
    view7f090573.setOnClickListener(null);
    view7f090573 = null;
    view7f090343.setOnClickListener(null);
    view7f090343 = null;
    view7f090341.setOnClickListener(null);
    view7f090341 = null;
  }
}
