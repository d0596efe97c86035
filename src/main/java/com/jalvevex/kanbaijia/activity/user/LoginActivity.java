/*
 * Runs the login screen, which signs a user in with a phone number plus either a password or an
 * SMS code, and can also start WeChat or QQ authorization. onCreate binds the views, registers
 * with EventBus, sets up the WeChat and QQ clients, restores remembered credentials and builds the
 * Handler that drives the resend-code button from timeThread ticks. If a login flag is already
 * stored, it jumps straight to MainActivity. login() checks the fields and posts the password or
 * code request. Answers come back through getResult, keyed by action code. A successful login
 * answer saves the settings and the user, sets the login flag and leaves the screen. isOk blocks
 * repeated code requests until the countdown ends or an action 404/405 answer arrives while no
 * countdown runs.
 */
package com.jalvevex.kanbaijia.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.base.MainActivity;
import com.jalvevex.kanbaijia.bean.CodeBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.bean.UserBean;
import com.jalvevex.kanbaijia.bean.UserSettingBean;
import com.jalvevex.kanbaijia.bean.WXBean;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.NetWorkUtil;
import com.jalvevex.kanbaijia.util.PreferenceUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class LoginActivity  extends BaseActivity implements IWXAPIEventHandler {
	private static final int SUCCESS_REQUESTCODE = 2;
	private IWXAPI api;
	private Handler handler;
	/**
	 * Countdown thread for the resend button; a new instance replaces this reference each time a
	 * code is sent successfully.
	 */
	private timeThread thread;

	@BindView(R.id.check_codeTv)
	TextView check_codeTv;
	@BindView(R.id.login_phoneEt)
	EditText login_phoneEt;
	@BindView(R.id.login_codeEt)
	EditText login_codeEt;
	@BindView(R.id.login_passwordEt)
	EditText login_passwordEt;
	@BindView(R.id.login_remember_pwd_ll)
	LinearLayout login_remember_pwd_ll;
	@BindView(R.id.login_remember_pwd)
	ImageView login_remember_pwd;

	private String mPhone, mPwd;
	private int companyInfoLogin;
	/**
	 * Gate for getCheckCode: set false when a code request goes out, set back to true by the
	 * Handler at tick 0 or by getResult for actions 404/405.
	 */
	private Boolean isOk = true;
	private Boolean isFromReport =false;
	private Boolean isFromGoodsDetail =false;
	/**
	 * Written by BaseUiListener.onComplete before doComplete runs, so initOpenidAndToken sees the
	 * outcome of the current QQ response.
	 */
	private boolean isLoginSuccess = false;
	private static boolean isServerSideLogin = false;// 是否用服务器端授权登录（而非客户端）
	/**
	 * Static, so the latest launch intent is shared across every instance of this activity.
	 */
	private static Intent mPrizeIntent;
	public static Tencent mTencent;// qq登录的实例
	public static String mAppid = "YOUR_QQ_APP_ID";// 官方获取的APPID

	/**
	 * Toggled by the checkbox row; read only when a login succeeds, to decide what the saved
	 * UserSettingBean holds.
	 */
	boolean isRememberPwd = false;
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);
		initBaseView();
		setBaseTitle(getResources().getString(R.string.user_login), 0);
		initBackButton(R.id.top_back_iv);
		setTranslucentStatus(R.color.top_bar_bg);
		// Registration is needed for onEventMainThread to get events; it is paired with the
		// unregister in onDestroy.
		EventBus.getDefault().register(this);
		initWXViews();
		initQQViews();

		// Must run after ButterKnife.bind, because it writes into the bound EditTexts and
		// ImageView.
		loadIntent();
		if (getIntent()!=null){
			mPrizeIntent = getIntent();
		}

		// Created on the main thread, so messages sent from timeThread update the button on the UI
		// thread. For example, arg1 = 5 disables the button and shows "5秒后重发"; arg1 = 0 re-enables
		// it and sets isOk back to true.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				int count = msg.arg1;
				if (count > 0) {
					check_codeTv.setEnabled(false);
					check_codeTv.setText(count + "秒后重发");
					check_codeTv.setBackgroundResource(R.drawable.button_getcode_shape_bg2);
				} else {
					isOk = true;
					check_codeTv.setEnabled(true);
					check_codeTv.setText("重新获取");
					check_codeTv.setBackgroundResource(R.drawable.button_getcode_shape_bg3);
				}
			}
		};
		if (!NetWorkUtil.isNetWorkConnected(this)) {
			DialogUtil.showNetWorkDialog(this);
		}

		// A stored login flag finishes this screen at once through jumpToMain(true, ""), after the
		// setup above has run.
		if (PreferenceUtil.getBooleanSharePreference(LoginActivity.this,
				Constant.CONFIG_IS_LOGIN, false))
		{
			jumpToMain(true, "");
		}
	}

	/**
	 * Fills the phone and password fields from the saved settings only when "remember password"
	 * was stored; otherwise it clears them. It then reads three intent extras, which default to 0
	 * or false when absent.
	 */
	private void loadIntent() {
		UserSettingBean mUser = SharePreferenceUtils.getInstance(this).getUserSetting();
		boolean rememberPwd = false;
		if (mUser!=null) {
			rememberPwd = mUser.isRememberPwd();

			Log.i("TTLLP","mUser mUser.getMobile()----"+mUser.getMobile()+"mUser.isRememberPwd()------"+mUser.isRememberPwd());
		}
		// rememberPwd can only be true when mUser is non-null, so the mUser calls below are
		// reached only with a loaded setting.
		if (rememberPwd){
			isRememberPwd = true;
			login_remember_pwd.setImageResource(R.drawable.checkbox_pressed);
			login_phoneEt.setText(mUser.getMobile());
			login_passwordEt.setText(mUser.getPassword());
		}else{
			isRememberPwd = false;
			login_remember_pwd.setImageResource(R.drawable.checkbox_normal);
			login_phoneEt.setText("");
			login_passwordEt.setText("");
		}
		companyInfoLogin = getIntent().getIntExtra(Constant.CONFIG_INTENT_LOGIN_FLAG, 0);
		isFromReport = getIntent().getBooleanExtra(Constant.CONFIG_JUMP_FROM_REPORT,false);
		isFromGoodsDetail = getIntent().getBooleanExtra(Constant.CONFIG_JUMP_FROM_GOODS_DETAIL,false);
	}


	private void initQQViews() {
		// mTencent is static, so one QQ instance is created per process and then reused.
		if (mTencent == null) {
			mTencent = Tencent.createInstance(mAppid, this);
		}
	}

	/**
	 * Listener given to mTencent.login; a non-empty response reaches initOpenidAndToken.
	 */
	IUiListener loginListener = new BaseUiListener() {
		@Override
		protected void doComplete(JSONObject values) {
			initOpenidAndToken(values);
		}
	};

	/**
	 * onComplete turns away null and empty JSON responses by setting isLoginSuccess to false, and
	 * only then calls the doComplete hook that subclasses override.
	 */
	private class BaseUiListener implements IUiListener {
		@Override
		public void onComplete(Object response) {
			Log.v("SDKQQAgentPref", "BaseUiListener," + response);
			if (null == response) {
				isLoginSuccess = false;
				return;
			}
			// The response is expected to be a JSONObject; the cast is not guarded.
			JSONObject jsonResponse = (JSONObject) response;
			if (null != jsonResponse && jsonResponse.length() == 0) {
				isLoginSuccess = false;
				return;
			}
			isLoginSuccess = true;
			doComplete((JSONObject) response);
		}

		protected void doComplete(JSONObject values) {

		}

		@Override
		public void onError(UiError e) {
			isLoginSuccess = false;
			// Closes the progress dialog that loginByQq opened.
			closeProcessDialog();
		}

		@Override
		public void onCancel() {
			if (isServerSideLogin) {
				isServerSideLogin = false;
			}
		}

	}

	/**
	 * 验证码倒计时，每秒通知一次剩余秒数
	 */
	private class timeThread extends Thread {
		@Override
		public void run() {
			// Sends 31 ticks, from 30 down to 0, one second apart, so the button stays locked for
			// about 30 seconds; an interrupt is only logged and the loop goes on.
			for (int i = 30; i >= 0; i--) {
				try {
					Message msg = handler.obtainMessage();
					msg.arg1 = i;
					handler.sendMessage(msg);
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}


	private void updateUserInfo() {
		if (mTencent != null && mTencent.isSessionValid()) {
			IUiListener listener = new IUiListener() {
				@Override
				public void onError(UiError e) {

				}

				@Override
				public void onComplete(final Object response) {
					Message msg = new Message();
					msg.obj = response;
					msg.what = 0;
				}

				@Override
				public void onCancel() {

				}
			};
		}
	}

	/**
	 * getString throws when any of the three keys is missing; the catch below then ends the method
	 * without a toast.
	 */
	public void initOpenidAndToken(JSONObject jsonObject) {
		try {
			Log.v("SDKQQAgentPref", "initOpenidAndToken");
			String token = jsonObject.getString("access_token");
			String expires = jsonObject.getString("expires_in");
			String openId = jsonObject.getString("openid");
			// The token and openid are stored only when all three values are non-empty; the openid
			// also becomes Constant.CURRENT_ACCOUNT.
			if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
				mTencent.setAccessToken(token, expires);
				mTencent.setOpenId(openId);
				Log.i("SDKQQAgentPref",  "expires=" + expires + "\nopenID=" + openId);
				Constant.CURRENT_ACCOUNT = openId;
			}
			if (!isLoginSuccess)
				ToastUtil.DisplayToast(LoginActivity.this, "登录失败!");
		} catch (Exception ex) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Closes the progress dialog on any returning result before passing it to the base class.
		closeProcessDialog();
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * 登录
	 */
	@OnClick(R.id.login_Btn)
	public void login() {
		mPhone = login_phoneEt.getText().toString();
		mPwd = login_passwordEt.getText().toString();
		String code = login_codeEt.getText().toString();
		// The phone must be exactly 11 characters; a 10-character entry is rejected before any
		// request is made.
		if (TextUtils.isEmpty(mPhone) || mPhone.length() != 11) {
			ToastUtil.DisplayToast(LoginActivity.this, "请填写正确的手机号!");
			return;
		}
		// At least one of password or code is needed; when both are filled, the code is used,
		// because the branch below tests the code first.
		if (TextUtils.isEmpty(mPwd) && TextUtils.isEmpty(code)) {
			ToastUtil.DisplayToast(LoginActivity.this, "填写信息不能为空!");
			return;
		}
		if (TextUtils.isEmpty(code)) {
			postPasswordLoginAPI(mPhone, mPwd);
		} else {
			postCodeLoginAPI(mPhone, code);
		}
		// The dialog shown here is closed by closeProcessDialog at the top of getResult.
		showProcessDialog();
	}

	private void jumpToMain(boolean isLogin, String account) {
		Intent intent = new Intent(LoginActivity.this, MainActivity.class);
		intent.putExtra(Constant.CONFIG_IS_LOGIN, isLogin);
		intent.putExtra(Constant.CONFIG_LOGIN_ACCOUTN, account);
		// Uses a non-short-circuit & on two booleans; the report flag is passed on only when
		// isLogin is true.
		if(isFromReport&isLogin){
			intent.putExtra(Constant.CONFIG_JUMP_FROM_REPORT,isFromReport);
		}
		startActivity(intent);
		finish();
	}

	@OnClick(R.id.login_touristTv)
	public void touristLogin() {
		Intent intent = new Intent(LoginActivity.this,RegisterActivity.class);
		intent.putExtra(Constant.CONFIG_INENT_IS_PAY_PWD, "PWD");
		startActivity(intent);
	}

	@OnClick(R.id.login_getbackpwdTv)
	public void forgetPwd() {
		Intent intent = new Intent(LoginActivity.this,
				ForgetPwdOneActivity.class);
		intent.putExtra(Constant.CONFIG_INENT_IS_PAY_PWD, "PWD");
		startActivity(intent);
	}

	@OnClick(R.id.check_codeTv)
	public void getCheckCode() {
		// This local shadows the mPhone field, so requesting a code leaves the field unchanged.
		String mPhone = login_phoneEt.getText().toString();
		if (TextUtils.isEmpty(mPhone) || mPhone.length() != 11) {
			ToastUtil.DisplayToast(LoginActivity.this, "请填写正确的手机号!");
			return;
		}
		// While isOk is false, further taps are ignored until the countdown ends or getResult
		// restores it.
		if (isOk) {
			isOk = false;
			getPhoneCodeAPI(mPhone, "USE_LOGIN");
		}
	}

	@OnClick(R.id.login_wx_rl)
	public void loginByWx() {

		if (!api.isWXAppInstalled()) {
			ToastUtil.DisplayToast(LoginActivity.this, "微信客户端未安装!无法通过微信登录!");
			return;
		}
		// The dialog is closed by onEventMainThread, which fires on the WeChat cancel or refuse
		// events, or by onActivityResult.
		showProcessDialog();
		final SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wechat_sdk_demo_test";
		api.sendReq(req);
	}

	@OnClick(R.id.login_qq_rl)
	public void loginByQq() {
		Log.v("SDKQQAgentPref", "loginByQq");
		showProcessDialog();
		onQQLogin();
	}

	private void onQQLogin() {
		// The outcome arrives at loginListener; errors close the dialog in BaseUiListener.onError.
		mTencent.login(this, "get_simple_userinfo", loginListener);
		isServerSideLogin = false;

	}

	@OnClick(R.id.login_tip2_tv)
	public void jumpToUserAgreement() {
		Intent intent = new Intent(LoginActivity.this,UserAgreementActivity.class);
		intent.putExtra(Constant.CONFIG_INTENT_IS_PRIVACY, "privacy");
		startActivity(intent);
	}


	@OnClick(R.id.login_remember_pwd_ll)
	public void getRememberPwd() {

		if (isRememberPwd){
			isRememberPwd = false;
			login_remember_pwd.setImageResource(R.drawable.checkbox_normal);
		}else{
			isRememberPwd = true;
			login_remember_pwd.setImageResource(R.drawable.checkbox_pressed);
		}
	}

	private void initWXViews() {
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		api.registerApp("YOUR_WX_APP_ID");
		// Passing the launch intent lets a WeChat callback that started this activity reach onReq
		// or onResp.
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new intent before it is forwarded to
		// the WeChat API.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		int result = 0;

		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			String code = ((SendAuth.Resp) resp).code;
			result = R.string.errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}

		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}

	/**
	 * EventBus calls this on the main thread. It always closes the dialog, and adds a toast only
	 * for the two WeChat actions checked.
	 */
	public void onEventMainThread(EventBean bean) {
		closeProcessDialog();
		if (bean.getAction().equals("WXENTRY_CANCEL")) {
			ToastUtil.DisplayToast(LoginActivity.this, "登录取消!");
		}
		if (bean.getAction().equals("WXENTRY_REFUSE")) {
			ToastUtil.DisplayToast(LoginActivity.this, "登录拒绝!");
		}
	}
	private void jumpToMain() {

		// When opened from goods detail, it returns result 136 to the caller. Otherwise it posts
		// EVENT_REFRESH_UI and starts MainActivity. Both paths then finish this screen.
		if (isFromGoodsDetail){
			setResult(136);
			Log.i("TTSS","登录成功返回"+isFromGoodsDetail);
		}else{
			Intent intentt = new Intent(LoginActivity.this,
					MainActivity.class);
			EventBus.getDefault().post(new EventBean("EVENT_REFRESH_UI"));
			startActivity(intentt);
		}

		finish();
	}
	@Override
	public void getResult(String result, int action) {
		super.getResult(result, action);
		Log.i("TTSS","LoginActivity.getResult="+result+",type="+action);
		closeProcessDialog();
		if (action == 200) {
			Gson gson = new Gson();
			WXBean rb = gson.fromJson(result, WXBean.class);
			if (rb == null) {
				ToastUtil.DisplayToast(LoginActivity.this, "数据解析异常!");
			}
		}
		// On code "000" a new countdown starts; the old thread reference is dropped without being
		// stopped.
		if (action == Constant.API_GET_PHONE_CODE_SUCCESS) {
			Gson gson = new Gson();
			CodeBean rb = gson.fromJson(result, CodeBean.class);
			if (rb == null) {
				ToastUtil.DisplayToast(LoginActivity.this, "数据解析异常!");
			} else if (rb.getCode().equals("000")) {
				ToastUtil.DisplayToast(LoginActivity.this, "验证码发送成功!");
				thread = null;
				thread = new timeThread();
				thread.start();
			} else {
				ToastUtil.DisplayToast(LoginActivity.this, "数据解析异常!");
			}
		}
		/**
		 * 登录结果
		 */
		if (action == 286) {
			Log.i("TTSS","LoginActivity.getResult=--type->>"+result+",type="+action);
			Gson gson = new Gson();
			UserBean rb = gson.fromJson(result, UserBean.class);
			if (rb == null) {
				ToastUtil.DisplayToast(LoginActivity.this, "数据解析异常!");
			} else if (rb.getCode().equals("000")) {

				UserSettingBean mUser = null;
				// With remember on, the phone and password are saved; otherwise empty values and
				// false are saved, which loadIntent later reads as unchecked and uses to clear the
				// fields.
				if (isRememberPwd){
					 mUser = new UserSettingBean(mPhone, mPwd, true);
				}else{
					 mUser = new UserSettingBean("","",false);
				}
				SharePreferenceUtils.getInstance(LoginActivity.this).saveUserSetting(mUser);

				// user_id is turned into a String by appending ""; the other slots get fixed
				// values or the response data.
				User user = new User( rb.getData().getUser_id()+"", rb.getData().getMobile(), "",
						rb.getData().getNickname(), "message",
						rb.getData().getAvatar(), rb.getData().getToken(), 
						"code", "", "",rb.getData().getFreight());
				SharePreferenceUtils.getInstance(LoginActivity.this).saveUser(user);
				// This flag makes onCreate skip the login screen on the next launch.
				PreferenceUtil.putBooleanSharePreference(LoginActivity.this,
						Constant.CONFIG_IS_LOGIN, true);

				jumpToMain();
			} else {
				ToastUtil.DisplayToast(LoginActivity.this, "数据解析异常!");
			}
		}
		if (action == 404 || action == 405) {
			// isOk is restored only when no countdown is running, so a live countdown still
			// controls when a new code can be requested.
			if (thread == null || !thread.isAlive()) {
				isOk = true;
			}
		}
		if (action == 405) {
			Gson gson = new Gson();
			ReasultBean rb = gson.fromJson(result, ReasultBean.class);
			if (rb == null) {
				ToastUtil.DisplayToast(LoginActivity.this, "数据解析异常!");
				return;
			}
			String tip = rb.getData();
			// Shows the server's data text as a toast, passing the extra argument 1.
			ToastUtil.DisplayToast(LoginActivity.this, tip, 1);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register in onCreate, so this finished activity no longer gets events.
		EventBus.getDefault().unregister(this);
	}
}
