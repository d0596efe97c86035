/*
 * Drives the account tab: when the fragment is visible and a user is stored, it builds four
 * order-count badges, requests the profile and, from the reply, fills the balance, earnings,
 * invite-code and avatar views before asking for order counts. Every server reply comes back
 * through getResult, which switches on an integer code (224 profile, 288 order counts, 270 and 274
 * certification, 308 a dial dialog, 405 a 需要登录！ check). Click handlers mostly pass through
 * checkLogin and start activities with request code 133 or 145; onActivityResult then refreshes
 * either the whole view or just nickname and avatar. EventBus actions refresh the view, log out or
 * open the upgrade screen, and the subscription lasts from onCreateView to onDestroyView.
 */
package com.jalvevex.kanbaijia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.orhanobut.logger.Logger;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.address.MyAddressActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.mine.CertificationActivity;
import com.jalvevex.kanbaijia.activity.mine.MyBrowseHistoryActivity;
import com.jalvevex.kanbaijia.activity.mine.my_collection.MyCollectionMenuActivity;
import com.jalvevex.kanbaijia.activity.mine.MyVoucherActivity;
import com.jalvevex.kanbaijia.activity.more.UserInfoActivity;
import com.jalvevex.kanbaijia.activity.mine.RecommendSharedActivity;
import com.jalvevex.kanbaijia.activity.mine.membership_upgrade.MembershipUpgradeActivity;
import com.jalvevex.kanbaijia.activity.more.IntroduceFunctionActivity;
import com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivity;
import com.jalvevex.kanbaijia.activity.recharge.rewards_member.MembershipGradeActivity;
import com.jalvevex.kanbaijia.activity.recharge.rewards_member.TeamPersonsActivity;
import com.jalvevex.kanbaijia.activity.recharge.rewards_member.WithDrawYueActivity;
import com.jalvevex.kanbaijia.activity.shop.open_shop.AuthenticationApplyIdentityActivity;
import com.jalvevex.kanbaijia.activity.user.LoginActivity;
import com.jalvevex.kanbaijia.bean.CertificationStatusBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.KefuBean;
import com.jalvevex.kanbaijia.bean.OrderCountBean;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.bean.UserInfo;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.ImageLoaderUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.PreferenceUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * State falls into three groups: widgets bound to the inflated layout, badges built on demand, and
 * profile values cached by updateView for later click handlers to read.
 */
public class MineFragment extends BaseFragment {

	/**
	 * ButterKnife.bind in onCreateView fills these fields, so they can only be used after that
	 * call and before the view is destroyed.
	 */
	@BindView(R.id.top_title_tv)
	TextView top_title_tv;
	@BindView(R.id.mine_balance_amount)
	TextView mine_balance_amount;
	@BindView(R.id.mine_mid1_tv)
	TextView mine_mid1_tv;
	@BindView(R.id.mine_mid2_tv)
	TextView mine_mid2_tv;
	@BindView(R.id.mine_integral_amount)
	TextView mine_integral_amount;
	@BindView(R.id.mine_identityTv)
	TextView mine_identityTv;
	@BindView(R.id.mineloginTv)
	TextView mineloginTv;
	@BindView(R.id.imageView)
	ImageView imageView;
	@BindView(R.id.imageView1)
	ImageView imageView1;
	@BindView(R.id.imageView2)
	ImageView imageView2;
	@BindView(R.id.imageView3)
	ImageView imageView3;
    @BindView(R.id.imageView4)
    ImageView imageView4;

	@BindView(R.id.voucher_count_iv)
	ImageView voucher_count_iv;
	public View view;
	private Context mContext;
	private SharePreferenceUtils mPreferenceUtils;
	private User mUser;
	/**
	 * One badge per order-status icon, imageView1 to imageView4 in that order. initView creates
	 * them and onDestroyView nulls them, so each rebuilt layout gets fresh badges.
	 */
	private Badge mMQBadgeView1;
	private Badge mMQBadgeView2;
	private Badge mMQBadgeView3;
	private Badge mMQBadgeView4;
    /**
     * Holds the last value given to setUserVisibleHint. It lets onCreateView run initView when
     * visibility was reported before the view existed, and it gates the refresh and upgrade
     * events.
     */
    private Boolean isVisible = false;
    private Boolean isShowSettlement = false;

    private String mIdentity;
    private String is_check_card;// 是否提交认证资料
    /**
     * This default stays until the first profile reply reaches updateView. jumpToUpgrade sends
     * whatever value is current at the time of the tap.
     */
    private String mInviteCode ="0011";
    private UserInfo userInfo;
    private String dataEntityAvatar;
    private String Line_shop_status; //线下店铺
    private String Online_shop_status; // 线上店铺
    /**
     * Starts as a single space and is overwritten by updateView. Until then, jumpToUpgrade passes
     * this space as the nickname extra.
     */
    private String mNickmame = " ";
    private String mLevel ;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent the layout's root is inflated without layout parameters from
		// container.
		view = inflater.inflate(R.layout.fragment_mine, null);
		ButterKnife.bind(this, view);
		// Pairs with the unregister in onDestroyView, so events reach onEventMainThread only while
		// a view exists.
		EventBus.getDefault().register(this);
		mContext = getActivity();

		top_title_tv.setText(R.string.home_mine);
		// hasjoinBlacklist and the exit-account event both use this instance, so neither may run
		// before onCreateView.
		mPreferenceUtils = SharePreferenceUtils.getInstance(mContext);
		// Covers the case where the visible hint came first: setUserVisibleHint skipped initView
		// then because getView() was still null.
		if (isVisible) {
			initView();
		}

		return view;
	}

	/**
	 * Reloads the stored user each time, so a logout or a new login is picked up on the next call.
	 * With a user it makes sure the badges exist and requests the profile. Without one it resets
	 * every field to the logged-out placeholders.
	 */
	private void initView() {
        mUser = SharePreferenceUtils.getInstance(getActivity())
                .getUser();
        if(mUser != null){

        // Badges are built only when missing, so repeated refreshes keep reusing the same four
        // badges for the current view.
        if (mMQBadgeView1 == null) {
            mMQBadgeView1 = new QBadgeView(mContext)
                    .bindTarget(imageView1)
                    .setBadgeGravity(Gravity.END | Gravity.TOP) // 位置
                    .setBadgeTextSize(12, true) // 文字大小
                    .setBadgePadding(3, true)
                    .setGravityOffset(5, 0, true);
        }
        if (mMQBadgeView2 == null) {
            mMQBadgeView2 = new QBadgeView(mContext).bindTarget(imageView2)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setBadgeTextSize(13, true).setBadgePadding(3, true)
                    .setGravityOffset(5, 0, true);
        }

        if (mMQBadgeView3 == null) {
            mMQBadgeView3 = new QBadgeView(mContext)
                    .bindTarget(imageView3)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setBadgeTextSize(12, true)
                    .setBadgePadding(3, true)
                    .setGravityOffset(5, 0, true)
                    ;
        }

        if (mMQBadgeView4 == null) {
            mMQBadgeView4 = new QBadgeView(mContext)
                    .bindTarget(imageView4)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setBadgeTextSize(12, true)
                    .setBadgePadding(3, true)
                    .setGravityOffset(5, 0, true)
                   ;
        }


               // The profile reply lands in getResult under code 224, and that branch in turn
               // requests the order counts for the badges.
               getUserBaseInfoApi(mUser.getmId(), mUser.getmToken());
        }else{
            // A logged-out state shows zero amounts, a bare invite-code label and the default
            // avatar.
            mineloginTv.setText(R.string.mine_login_tip);
            mine_balance_amount.setText("0");
            mine_integral_amount.setText("￥0.00");
            mine_mid1_tv.setText("0.00(元)");
            mine_mid2_tv.setText("0.00(元)");
            mine_identityTv.setText("邀请码");
            imageView.setImageResource(R.drawable.icon_default_avatar);
            // The badges may never have been built if no user was stored while this view existed,
            // hence the null checks.
            if (mMQBadgeView1 != null) mMQBadgeView1.hide(false);
            if (mMQBadgeView2 != null) mMQBadgeView2.hide(false);
            if (mMQBadgeView3 != null) mMQBadgeView3.hide(false);
            if (mMQBadgeView4 != null) mMQBadgeView4.hide(false);
        }
	}

    /**
     * Clears the stored user, address and login flag, then calls initView so the screen drops to
     * the logged-out layout. It runs the same steps as the EVENT_EXIT_ACCOUNT branch.
     */
    public void hasjoinBlacklist() {
        mPreferenceUtils.clearUser();
        mPreferenceUtils.clearAddress();
        PreferenceUtil.clearBooleanSharePreference(mContext,
                Constant.CONFIG_IS_LOGIN);
        initView();
    }



    /**
     * Copies the profile into the views and caches invite code, nickname, avatar and level.
     * jumpToUpgrade reads these cached values, and so does the upgrade event.
     */
    private void updateView(UserInfo.DataEntity dataEntity){
        if (null == dataEntity) return;
        mineloginTv.setText("我的推荐人:"+dataEntity.getInviter_mobile());
        mInviteCode = dataEntity.getInvite_code();
        mNickmame = dataEntity.getNickname();
        dataEntityAvatar = dataEntity.getAvatar();
        is_check_card = dataEntity.getIs_check_card();
        mIdentity = dataEntity.getRole();
        Online_shop_status = dataEntity.getOnline_shop_status();
        Line_shop_status = dataEntity.getLine_shop_status();
        mLevel = dataEntity.getLevel();
        mine_identityTv.setText("邀请码:"+mInviteCode);
        mineloginTv.setText(""+dataEntity.getNickname());
        // Joining with an empty string turns a null value into the text "null" rather than
        // throwing.
        mine_balance_amount.setText(""+dataEntity.getYesterday_money());
        mine_integral_amount.setText("￥"+dataEntity.getMoney());
        mine_mid1_tv.setText(dataEntity.getMoney()+"(元)");
        mine_mid2_tv.setText(dataEntity.getSpread_awards()+"(元)");

        // A null avatar is turned into an empty string before it is published and displayed.
        if (TextUtils.isEmpty(dataEntityAvatar)){
            dataEntityAvatar = "";
        }
        // Shares the avatar through a static field, so code outside this fragment can read the
        // latest value.
        Constant.CURRENT_AVATAR = dataEntityAvatar;
        Logger.t("logger").d("img--"+dataEntityAvatar);

        ImageLoader.getInstance().displayImage(dataEntityAvatar, imageView, ImageLoaderUtil.mAvatorIconLoaderOptions);
    }
    /**
     * Runs initView only when the view already exists. Otherwise the isVisible flag hands the work
     * to onCreateView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if(isVisibleToUser && getView() != null){
            initView();
        }
    }

    /**
     * The order handlers all open the same order menu with a tab index: order14 gives 0, order11
     * gives 1, order12 gives 2, order13 gives 3 and order15 gives 4.
     */
    @OnClick(R.id.order14)
    public void myshoppingOrderclick() {
        if(checkLogin(mContext)){
            Intent intent = new Intent(mContext,MyOrderMenuActivity.class);
            intent.putExtra(Constant.CONFIG_INENT_MENU_CUR_SELECT, 0);
            // A full refresh in onActivityResult depends on result code 145, not on this request
            // code. Request code 133 matters only together with result code 136.
            startActivityForResult(intent, 145);
        }
    }

    @OnClick(R.id.mine_balance_amount)
    public void jumpToMoney() {
	    if(checkLogin(mContext)){
            Intent intent = new Intent(mContext, MembershipGradeActivity.class);
            startActivityForResult(intent,133);
        }
    }

    @OnClick(R.id.mine_integral_amount)
    public void jumpToWithdraw() {
        if(checkLogin(mContext)){
            Intent intent = new Intent(mContext, WithDrawYueActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.order11)
    public void jumpToOrder0() {
        if(checkLogin(mContext)){
            Intent intent = new Intent(mContext,MyOrderMenuActivity.class);
            intent.putExtra(Constant.CONFIG_INENT_MENU_CUR_SELECT, 1);
            startActivityForResult(intent, 133);
        }
    }

    @OnClick(R.id.order12)
    public void jumpToOrder1() {
        if(checkLogin(mContext)){
            Intent intent = new Intent(mContext, MyOrderMenuActivity.class);
            intent.putExtra(Constant.CONFIG_INENT_MENU_CUR_SELECT, 2);
            startActivityForResult(intent,133);
        }
    }

    @OnClick(R.id.order13)
    public void jumpToOrder3() {
        if(checkLogin(mContext)){
            Intent intent = new Intent(mContext,MyOrderMenuActivity.class);
            intent.putExtra(Constant.CONFIG_INENT_MENU_CUR_SELECT, 3);
            startActivityForResult(intent, 145);
        }
    }
    @OnClick(R.id.order15)
    public void jumpToOrder4() {
        if(checkLogin(mContext)){
            Intent intent = new Intent(mContext, MyOrderMenuActivity.class);
            intent.putExtra(Constant.CONFIG_INENT_MENU_CUR_SELECT, 4);
            startActivityForResult(intent,145);
        }
    }
    @OnClick(R.id.coupon11)
    public void jumpToCoupon() {
        if(checkLogin(mContext)){
            Intent intent = new Intent(mContext, MyVoucherActivity.class);
            startActivity(intent);
        }
    }

	/**
	 * Login opens only when the label reads exactly 立即登录. After updateView has written a nickname
	 * there, a tap does nothing.
	 */
	@OnClick(R.id.mineloginTv)
	public void mineloginclick() {
		if (mineloginTv.getText().equals("立即登录")) {
			Intent intent = new Intent(mContext, LoginActivity.class);
			startActivityForResult(intent, 133);
		}

	}
    @OnClick(R.id.mine_layout1)
    public void jumpToPersonData() {
        if(checkLogin(mContext)){
            Intent intent = new Intent(mContext, UserInfoActivity.class);
            startActivity(intent);
        }
    }

    // 我的收货地址
    @OnClick(R.id.order22)
    public void add_addressclick() {

        if(checkLogin(mContext)){
            Intent intent = new Intent(mContext, MyAddressActivity.class);
            startActivity(intent);
        }
    }
    // 我的收藏
    @OnClick(R.id.order25)
    public void my_collectclick() {
        if(checkLogin(mContext)){
            Intent intent = new Intent(mContext, MyCollectionMenuActivity.class);
            startActivity(intent);
        }
    }
    // 退出账户
    @OnClick(R.id.order26)
    public void mysettingclick() {
         // Shows the exit dialog without checking login first. The logout itself runs when an
         // EVENT_EXIT_ACCOUNT event arrives.
         DialogUtil.exitAccountDialog(getActivity());
    }



    @OnClick({R.id.mine_set_UserInfo_arrow})
    public void myUserInfoclick() {
        // Unlike most handlers here, this one opens user info without going through checkLogin.
        Intent intent = new Intent(mContext, UserInfoActivity.class);
        startActivityForResult(intent, 145);
    }

    // 认证
    @OnClick(R.id.order23)
    public void myUpgradeclick() {
        if(checkLogin(mContext)){
            Intent intent = new Intent(mContext, CertificationActivity.class);
            startActivityForResult(intent,133);
        }
    }

    // 推荐分享
    @OnClick(R.id.order17)
    public void myRecommendclick() {
        if(checkLogin(mContext)){
            Intent intent = new Intent(mContext, RecommendSharedActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.mine_layout0)
    public void jumpToRechargeTip() {
        if(checkLogin(mContext)){
            Intent intent = new Intent(mContext, MembershipGradeActivity.class);
            startActivityForResult(intent,133);
        }
    }
    @OnClick(R.id.mine_layout3)
    public void jumpToRecharge() {
        if(checkLogin(mContext)){
       // Opens the collection menu on tab 0, the same screen that my_collectclick opens without a
       // tab extra.
       Intent intent = new Intent(mContext, MyCollectionMenuActivity.class);
       intent.putExtra(Constant.CONFIG_INENT_MENU_CUR_SELECT, 0);
            startActivity(intent);

        }
    }

    @OnClick(R.id.mine_layout5)
    public void jumpToZhaoShang() {
    }
    @OnClick(R.id.mine_layout6)
    public void jumpToCoupon5() {
        if(checkLogin(mContext)){
        if(checkLogin(mContext)){
              Intent intent = new Intent(mContext, IntroduceFunctionActivity.class);
               startActivity(intent);
           }
        }
    }

    @OnClick(R.id.mine_balance_amount)
    public void myrecommendclick() {
    }
    /**
     * Sends the cached invite code, nickname and avatar. If tapped before any profile reply, the
     * extras are "0011", a single space and null.
     */
    @OnClick(R.id.mine_leve_tv)
    public void jumpToUpgrade() {
        if(checkLogin(mContext)){
            Intent intent = new Intent(mContext, RecommendSharedActivity.class);
            intent.putExtra(Constant.CONFIG_INTENT_INVITE_CODE, mInviteCode);
            intent.putExtra(Constant.CONFIG_INTENT_NICK_NAME, mNickmame);
            intent.putExtra(Constant.CONFIG_INTENT_USER_AVATAR, dataEntityAvatar);
            startActivity(intent);
        }
    }
    /**
     * Does nothing until a profile reply has been parsed into userInfo.
     */
    @OnClick(R.id.mine_layout2)
    public void jumpToOrder2() {
        if(checkLogin(mContext)){
            if (userInfo == null || userInfo.getData() == null) {
                return;
            }
            // Only the exact value 否 blocks with a dialog. Any other value, null included, opens
            // the team page.
            if("否".equals(userInfo.getData().getIs_member())){
              DialogUtil.showWaitDialog(mContext,"您还不是会员，不能进行分销");
            }else{
                Intent intent = new Intent(mContext,TeamPersonsActivity.class);
                startActivity(intent);
            }
        }
    }
    @OnClick(R.id.mine_layout4)
    public void jumpintegral() {
        if(checkLogin(mContext)){
            startActivity(new Intent(mContext,MyBrowseHistoryActivity.class));
        }
    }

    @OnClick(R.id.mine_add_address)
    public void jumpToIncome() {
        if(checkLogin(mContext)){
            Intent intent = new Intent(mContext,MyAddressActivity.class);
            startActivity(intent);
        }
    }
	@OnClick(R.id.mine_identity_tv)
	public void jumpToccount() {
        if(checkLogin(mContext)){
            // mUser is the user loaded by the most recent initView, so this assumes initView ran
            // while a user was stored.
            postCertificationStatusApi1(mUser.getmId(), mUser.getmToken(),"idCard");
        }
	}

	/**
	 * Under the greenrobot EventBus naming convention, this method receives EventBean posts on the
	 * main thread. Each action is checked on its own, and a null action throws at the first equals
	 * call.
	 */
	public void onEventMainThread(EventBean eventBean) {
		if (eventBean.getAction().equals("EVENT_REFRESH_UI")) {

            if (isVisible){
                initView();
            }
		}
		// Runs even when the tab is hidden, so the stored session is cleared and the views are
		// reset in any case.
		if (eventBean.getAction().equals("EVENT_EXIT_ACCOUNT")) {
            Log.i("TTLL","退出账户");
            mPreferenceUtils.clearUser();
            mPreferenceUtils.clearAddress();
            PreferenceUtil.clearBooleanSharePreference(mContext,
                    Constant.CONFIG_IS_LOGIN);
            initView();
		}
        if (eventBean.getAction().equals("EVENT_CONFIRM_GO_UPGRADE")) {
            if(isVisible){
                Intent intent = new Intent(mContext, MembershipUpgradeActivity.class);
                // mLevel stays null until a profile reply has set it.
                intent.putExtra(Constant.CONFIG_INTENT_USER_LEVEL_TYPE,mLevel);
                startActivityForResult(intent, 133);
            }

        }
	}
	/**
	 * Result code 145 from any request reloads everything through initView. Request 133 with
	 * result 136 only re-reads the nickname and avatar from the stored user.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == 145) {
			initView();
		}
		if (requestCode == 133
				&& resultCode == 136) {

            // Expects a stored user to exist here. A null user would throw on the next line.
            User user = SharePreferenceUtils.getInstance(mContext).getUser();
            mineloginTv.setText(user.getmNick());
            DisplayImageOptions options;
            // Builds rounded-avatar options on every call, with the default avatar shown while
            // loading, for an empty URI and on failure.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.icon_default_avatar)
                    .showImageForEmptyUri(R.drawable.icon_default_avatar)
                    .showImageOnFail(R.drawable.icon_default_avatar) // 加载失败显示的图片
                    .cacheInMemory(true).cacheOnDisc(false)
                    .resetViewBeforeLoading(false)
                    .displayer(new RoundedBitmapDisplayer(100)) // 圆角
                    .build();
            ImageLoader.getInstance().displayImage(user.getmImage(),
                    imageView,options);
		}

	}



    /**
     * Turns the certification status into a dialog: pending, approved, or rejected with its
     * reason. Any other status, null included, opens the identity application form. status itself
     * must not be null.
     */
    public void isHasCertification(CertificationStatusBean.DataEntity status) {

        String isCheckStatus = status.getStatus();
        String reason = status.getReason();

        if ("申请中".equals(isCheckStatus)) {
            DialogUtil.showCertificationSuccessDialog(mContext, "审核中,请耐心等待");
        } else if ("审核通过".equals(isCheckStatus)) {
            DialogUtil.showCertificationSuccessDialog(mContext, "恭喜您已经审核通过");
        } else if ("审核不通过".equals(isCheckStatus)) {
            DialogUtil.showCertificationFailDialog(mContext, reason);
        } else {
            Intent intent = new Intent(mContext, AuthenticationApplyIdentityActivity.class);
            // The form receives empty uid and token extras, not the current user's.
            intent.putExtra("uid", "");
            intent.putExtra("token", "");
            startActivity(intent);
        }
    }

    // 获取数据接口为 224，订单数量为288
    @Override
    public void getResult(String result, int top) {
        // Branches are independent if checks on top, and each one catches its own parse errors, so
        // a bad reply affects only its own branch.
        super.getResult(result, top);

        // Only the 224 branch parses this rewritten text. For example "avatar":{} becomes
        // "avatar":"", so Gson can read an empty object where a string is expected.
        String newresult = result.replace("{}", "\"\"");
        Gson gson = new Gson();
        if (top == 224) {
            // The order counts are requested before the profile is parsed, so the badges still
            // refresh when profile parsing fails. This call expects mUser to be non-null.
            getOrderCountInfoApi(mUser.getmId(), mUser.getmToken());
            try {
                userInfo = gson.fromJson(newresult, UserInfo.class);
				if (userInfo != null) {
                    updateView(userInfo.getData());
				}

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (top == 228) {
            try {
                ReasultBean reasultBean = gson.fromJson(result, ReasultBean.class);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (top == 288) {
            try {
                OrderCountBean orderCountBean = gson.fromJson(result,
                        OrderCountBean.class);

                if (orderCountBean != null) {
                    // Each count above zero is shown on its badge, and zero or less hides it.
                    // Counts 2, 0, 0, 1 show 2 on the first badge, hide the middle two and show 1
                    // on the fourth. An exception part way through leaves the remaining badges
                    // unchanged.
                    if (orderCountBean.getData().getPayWaittingCount() > 0) {
                        mMQBadgeView1.setBadgeNumber(orderCountBean.getData().getPayWaittingCount());
                    } else {
                        LogsUtil.normal("没有了 mMQBadgeView1");
                        if (mMQBadgeView1 != null) {
                            LogsUtil.normal("隐藏了 mMQBadgeView1");
                            mMQBadgeView1.hide(true);
                        }
                    }
                    if (orderCountBean.getData().getPsWaittingCount() > 0) {
                        mMQBadgeView2.setBadgeNumber(orderCountBean.getData().getPsWaittingCount());
                    } else {
                        if (mMQBadgeView2 != null) {
                            mMQBadgeView2.hide(true);
                        }
                    }

                    if (orderCountBean.getData().getReceiveWaittingCount() > 0) {
                        mMQBadgeView3.setBadgeNumber(orderCountBean.getData().getReceiveWaittingCount());
                    } else {
                        if (mMQBadgeView3 != null) {
                            mMQBadgeView3.hide(true);
                        }
                    }

                    if (orderCountBean.getData().getReviewWaittingCount() > 0) {
                        mMQBadgeView4.setBadgeNumber(orderCountBean.getData().getReviewWaittingCount());
                    } else {
                        if (mMQBadgeView4 != null) {
                            mMQBadgeView4.hide(true);
                        }
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // 认证状态
        if(top == 270 ){
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("code")) {
                    String code = jsonObject.getString("code");
                    // The value is discarded, but a reply without data throws JSONException here
                    // and ends the branch before any navigation.
                    jsonObject.getString("data");

                    // Code 000 hands the parsed status to isHasCertification. Any other code opens
                    // CertificationActivity straight away.
                    if(code.equals("000")){
                        CertificationStatusBean bean = gson.fromJson(result,CertificationStatusBean.class);
                        if(bean!=null){
                            isHasCertification(bean.getData());
                        }

                    }else{
                        Intent intent = new Intent(mContext,CertificationActivity.class);
                        startActivity(intent);
                    }
                } else {
                    LogsUtil.error("数据异常");
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogsUtil.error("isParse.Error=" + e.getMessage());
            }
        }
        if(top == 274 ){
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("code")) {
                    String code = jsonObject.getString("code");
                    String data = jsonObject.getString("data");

                    if(code.equals("000")){
                        // Data n means certification has not been submitted, so the form opens
                        // with request code 133. Any other data shows the already-certified
                        // dialog, and a code other than 000 does nothing.
                        if("n".equals(data)){
                            Intent intent = new Intent(mContext,CertificationActivity.class);
                            startActivityForResult(intent, 133);
                        }else{
                           DialogUtil.showCertificationSuccessDialog(mContext,"您已完成认证,无需重复提交");
                        }
                    }
                } else {
                    LogsUtil.error("数据异常");
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogsUtil.error("isParse.Error=" + e.getMessage());
            }
        }

        // 拨打客服电话
        if(top == 308){
            try {

                KefuBean kefuBean = gson.fromJson(result,KefuBean.class);
                // Shows a dial dialog built from the reply's data, or a toast when Gson yields
                // null.
                if(kefuBean!=null ){
                    DialogUtil.showDialDialog(mContext,kefuBean.getData());
                }else{
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }

            } catch (Exception e) {
                e.printStackTrace();
                LogsUtil.error("isParse.Error=" + e.getMessage());
            }
        }
        if(top == 405 ){
            if(result !=null){
                try {
                    JSONObject object = new JSONObject(result);
                    String data = object.getString("data");
                    // This exact data string sends the fragment back through initView, so the
                    // screen shows whatever user is stored at that moment.
                    if("需要登录！".equals(data)){
                        initView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else{
                ToastUtil.DisplayToast(mContext, "数据解析异常!");
            }
        }



    }


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregisters to match the register call in onCreateView. The view can be created again
		// later, and register will then run once more.
		EventBus.getDefault().unregister(this);
		// Clearing the badges makes the next initView bind new badges to the new layout's
		// ImageViews instead of the destroyed ones.
		mMQBadgeView1 = null;
		mMQBadgeView2 = null;
		mMQBadgeView3 = null;
		mMQBadgeView4 = null;
	}


}
