/*
 * Sets a payment password after the user verifies their phone. A code is requested for the phone;
 * then the phone, the code and the password typed twice are checked and sent with
 * postUserFindBackPwdAPI. In getResult, the code-sent type starts a 30-second countdown thread
 * that drives the main-thread handler, type 230 shows a success dialog tagged
 * EVENT_SET_PAY_PWD_SUCCESS, and 404 or 405 reopen the code gate when no countdown runs. isOk is
 * the gate shared by getCheckCode, the handler and getResult, and onEventMainThread finishes the
 * screen on the success action.
 */
package com.jalvevex.kanbaijia.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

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
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.NetWorkUtil;
import com.jalvevex.kanbaijia.util.ToastUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingPayPwdActivity extends BaseActivity {

	private static final int SUCCESS_REQUESTCODE = 2;
	@BindView(R.id.check_codeTv)
	TextView check_codeTv;
	@BindView(R.id.login_phoneEt)
	EditText login_phoneEt;
	@BindView(R.id.login_codeEt)
	EditText login_codeEt;
	@BindView(R.id.pay_pwdEt)
	EditText pay_pwdEt;
	@BindView(R.id.pay_confirm_pwdEt)
	EditText pay_confirm_pwdEt;

	private Handler handler;
	private timeThread thread;

	/**
	 * Code-request gate: cleared by getCheckCode and set back by the handler at zero or by
	 * getResult on 404/405.
	 */
	private Boolean isOk = true;
	/**
	 * Read by loadIntent and used only to decide whether jumpToMain passes the report flag on.
	 */
	private Boolean isFromReport = false;

	private boolean isLoginSuccess = false;

	public static String mAppid = "YOUR_QQ_APP_ID";

	public static Tencent mTencent;

	private static boolean isServerSideLogin = false;
	private static Intent mPrizeIntent;
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_set_pay_pwd);
		ButterKnife.bind(this);
		initBaseView();
		setBaseTitle(getResources().getString(R.string.user_setting_pay_pwd), 0);
		initBackButton(R.id.top_back_iv);
		setTranslucentStatus(R.color.top_bar_bg);
		EventBus.getDefault().register(this);
		// Defaults to false when the launching intent has no CONFIG_JUMP_FROM_REPORT extra.
		loadIntent();
		if (getIntent() != null) {
			mPrizeIntent = getIntent();
		}

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				int time_temp = msg.arg1;
				if (time_temp > 0) {
					check_codeTv.setEnabled(false);
					check_codeTv.setText(time_temp + "秒后重发");
					check_codeTv.setBackgroundResource(R.drawable.button_getcode_shape_bg2);
				} else {
					isOk = true;
					check_codeTv.setEnabled(true);
					check_codeTv.setText("重新获取");
					check_codeTv.setBackgroundResource(R.drawable.button_getcode_shape_bg3);
				}
			}
		};

		// Shows a network dialog only; the screen is still set up and usable.
		if (!NetWorkUtil.isNetWorkConnected(this)) {
			DialogUtil.showNetWorkDialog(this);
		}
	}

	private void loadIntent() {
		isFromReport = getIntent().getBooleanExtra(Constant.CONFIG_JUMP_FROM_REPORT, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returning activity result closes a pending progress dialog before the base class
		// handles it.
		closeProcessDialog();
		super.onActivityResult(requestCode, resultCode, data);
	}

	@OnClick(R.id.login_Btn)
	public void login() {
		// Inputs are trimmed, so surrounding spaces do not affect the length checks below.
		String phone = login_phoneEt.getText().toString().trim();
		String phoneCode = login_codeEt.getText().toString().trim();
		String pwd = pay_pwdEt.getText().toString().trim();
		String pwdConfirm = pay_confirm_pwdEt.getText().toString().trim();
		if (TextUtils.isEmpty(phone) || phone.length() != 11) {
			ToastUtil.DisplayToast(this, "请填写正确的手机号!");
			return;
		}
		if (TextUtils.isEmpty(phoneCode)) {
			ToastUtil.DisplayToast(this, "填写信息不能为空!");
			return;
		}
		// Rejects empty input or more than six characters; a value of one to six characters
		// passes.
		if (TextUtils.isEmpty(pwd) || pwd.length() > 6) {
			ToastUtil.DisplayToast(this, "请输入6位数纯数字格式支付密码!");
			return;
		}
		if (TextUtils.isEmpty(pwdConfirm) || pwdConfirm.length() > 6) {
			ToastUtil.DisplayToast(this, "请输入6位数纯数字格式支付密码!");
			return;
		}
		if (!pwd.equals(pwdConfirm)) {
			ToastUtil.DisplayToast(this, "两次密码输入不一致!");
			return;
		}
		// The request goes out before the dialog appears; getResult closes it on any reply.
		postUserFindBackPwdAPI(phone, phoneCode, pwd);
		showProcessDialog();
	}

	/**
	 * Builds a MainActivity intent with the login flag and phone and adds the report flag only
	 * when both isFromReport and isLogin are true, then finishes this screen.
	 */
	private void jumpToMain(boolean isLogin, String phone) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra(Constant.CONFIG_IS_LOGIN, isLogin);

		intent.putExtra(Constant.CONFIG_LOGIN_ACCOUTN, phone);
		if (isFromReport && isLogin) {
			intent.putExtra(Constant.CONFIG_JUMP_FROM_REPORT, isFromReport);
		}
		startActivity(intent);
		finish();
	}

	@OnClick(R.id.clear_phone)
	public void clearPhone() {
		login_phoneEt.setText("");
	}

	@OnClick(R.id.check_codeTv)
	public void getCheckCode() {
		String phone = login_phoneEt.getText().toString();
		if (TextUtils.isEmpty(phone) || phone.length() != 11) {
			ToastUtil.DisplayToast(this, "请填写正确的手机号!");
			return;
		}
		// Unlike registration, the countdown starts only after the server confirms the code was
		// sent; a non-success reply reopens the gate in getResult.
		if (isOk) {
			isOk = false;
			getPhoneCodeFindPwdAPI(phone);
		}
	}

	public void onEventMainThread(EventBean result) {
		// The progress dialog is closed for every event, including actions this screen does not
		// handle.
		closeProcessDialog();
		if (result.getAction().equals("WXENTRY_END")) {

		}
		if (result.getAction().equals("WXENTRY_CANCEL")) {
			ToastUtil.DisplayToast(this, "登录取消!");
		}
		if (result.getAction().equals("WXENTRY_REFUSE")) {
			ToastUtil.DisplayToast(this, "登录拒绝!");
		}
		if (result.getAction().equals("EVENT_SET_PAY_PWD_SUCCESS")) {
			finish();
		}
	}

	@Override
	public void getResult(String data, int type) {
		super.getResult(data, type);
		Log.i("TTSS", "LoginActivity.getResult=" + data + ",type=" + type);
		closeProcessDialog();
		if (type == Constant.API_GET_PAY_PWD_PHONE_CODE_SUCCESS) {
			CodeBean bean = new Gson().fromJson(data, CodeBean.class);
			// Only code "000" starts the countdown; a refused or failed request arrives as 405 or
			// 404, which reopen the gate so the code can be requested again.
			if (bean != null && bean.getCode().equals("000")) {
				ToastUtil.DisplayToast(this, "验证码发送成功!");
				thread = null;
				thread = new timeThread();
				thread.start();
			} else {
				ToastUtil.DisplayToast(this, "数据解析异常!");
			}
		}
		// Any reply of this type that parses to a non-null body counts as success.
		if (type == 230) {
			Log.i("TTSS", "LoginActivity.getResult=--type->>" + data + ",type=" + type);
			ReasultBean bean = new Gson().fromJson(data, ReasultBean.class);
			if (bean == null) {
				ToastUtil.DisplayToast(this, "数据解析异常!");
				return;
			}
			DialogUtil.showSuccessDialog(this, "设置密码成功!", "EVENT_SET_PAY_PWD_SUCCESS");
		}
		if (type == 404 || type == 405) {
			// The gate reopens only when no countdown is alive; otherwise the handler reopens it
			// at zero, e.g. a 405 arriving with 12 seconds left leaves the button locked.
			if (thread == null || !thread.isAlive()) {
				isOk = true;
			}
		}
		if (type == 405) {
			if (data != null) {
				try {
					// The failure text comes from the "data" field; if it is missing, a
					// JSONException is thrown and only printed.
					JSONObject jsInfo = new JSONObject(data);
					String reasult = jsInfo.getString("data");
					DialogUtil.showFailureDialog(this, reasult);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtil.DisplayToast(this, "数据解析异常!");
			}
		}
	}

	/**
	 * Counts 30 down to 0 with one message per second; arg1 0 makes the handler restore the
	 * button.
	 */
	private class timeThread extends Thread {
		@Override
		public void run() {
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in onCreate.
		EventBus.getDefault().unregister(this);
	}
}
