/*
 * Runs the second step of recovering a login password: it takes the phone number and code passed
 * in by the previous screen, checks the new password typed twice, and sends the reset request.
 * Server replies come back through getResult, keyed by an integer type. The progress dialog shown
 * after the request is closed on every reply. A successful reset opens a dialog carrying the
 * action string that onEventMainThread listens for; that handler then opens LoginActivity and
 * finishes this screen. EventBus registration in onCreate is paired with unregistration in
 * onDestroy.
 */
package com.jalvevex.kanbaijia.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.bean.CodeBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class LoginGetBackPwdTwo extends BaseActivity {

	@BindView(R.id.get_back_pwd)
	EditText get_back_pwd;
	@BindView(R.id.get_back_confirm_pwd)
	EditText get_back_confirm_pwd;
	@BindView(R.id.check_codeTv)
	TextView check_codeTv;
	@BindView(R.id.get_back_pwd_Btn)
	Button get_back_pwd_Btn;

	/**
	 * Filled from the launching intent in loadIntent; login reads phone and img_code before it
	 * sends anything.
	 */
	String phone;
	String img_code, uuid;
	private Boolean isOk = true;
	private Boolean isFromReport = false;
	User mUser = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_pwd_from_code_two);
		ButterKnife.bind(this);
		initBaseView();
		setBaseTitle(getResources().getString(R.string.login_user_getback_pwd), 0);
		initBackButton(R.id.top_back_iv);
		setTranslucentStatus(R.color.top_bar_bg);
		// Must come before any event can arrive, and must stay matched by the unregister in
		// onDestroy or the bus keeps a reference to a finished activity.
		EventBus.getDefault().register(this);
		loadIntent();
		initView();
		initLisener();
	}

	private void initLisener() {

		get_back_confirm_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// Only gaining focus changes the button; losing focus later leaves the orange
					// background in place.
					get_back_pwd_Btn.setBackground(getResources().getDrawable(R.drawable.shape_stroke_empty_solid_orange));
				}

			}
		});
	}

	private void initView() {
		mUser = SharePreferenceUtils.getInstance(this).getUser();
	}

	private void loadIntent() {
		// The intent must carry the phone extra, because its length is read a few lines below.
		phone = this.getIntent().getStringExtra(Constant.CONFIG_INENT_PHONE);
		img_code = this.getIntent().getStringExtra(Constant.CONFIG_INENT_IMG_CODE);
		isFromReport = this.getIntent().getBooleanExtra(Constant.CONFIG_JUMP_FROM_REPORT, false);
		String phoneStr = phone;
		// Keeps the first 3 and last 4 digits, so "13812345678" becomes "138**5678"; any other
		// length is left as it is.
		if (phone.length() == 11) {
			String beign = phoneStr.substring(0, 3);
			String end = phoneStr.substring(7, 11);
			phoneStr = beign + "**" + end;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Closes the progress dialog before handing the result on, so a returning screen never
		// leaves it showing.
		closeProcessDialog();
		super.onActivityResult(requestCode, resultCode, data);

	}

	// 校验新密码后提交找回密码请求。
	@OnClick(R.id.get_back_pwd_Btn)
	public void login() {
		String pwd = get_back_pwd.getText().toString();
		String confirm_pwd = get_back_confirm_pwd.getText().toString();

		// The phone number must be exactly 11 characters; an empty or missing value fails here
		// first.
		if (TextUtils.isEmpty(phone) || phone.length() != 11) {
			ToastUtil.DisplayToast(this, "请填写正确的手机号!");
			return;
		}
		if (TextUtils.isEmpty(img_code)) {
			ToastUtil.DisplayToast(this, "填写信息不能为空!");
			return;
		}
		// The length limits are inclusive: 5 characters is rejected, 6 and 20 are accepted, 21 is
		// rejected.
		if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 20) {
			ToastUtil.DisplayToast(this, "请输入6到20位字符密码");
			return;
		}
		// EditText.length() gives the length of its text, so this upper bound checks the same
		// string as confirm_pwd.
		if (TextUtils.isEmpty(confirm_pwd) || confirm_pwd.length() < 6 || get_back_confirm_pwd.length() > 20) {
			ToastUtil.DisplayToast(this, "请确认输入6到20位字符密码");
			return;
		}
		// Exact, case-sensitive comparison, so "Abc123" and "abc123" do not match.
		if (!pwd.equals(confirm_pwd)) {
			ToastUtil.DisplayToast(this, "两次密码不一致!");
			return;
		}

		// "PWD" selects the login password; the reply reaches getResult, which closes the dialog
		// opened next.
		postForgetPwdAPI(phone, pwd, img_code, "PWD");
		showProcessDialog();

	}

	public void onEventMainThread(EventBean eventbus) {
		if (eventbus.getAction().equals("EVENT_CONFIRM_FORGET_PWD_SUCCESS_INFO")) {
			startActivity(new Intent(LoginGetBackPwdTwo.this, LoginActivity.class));
			finish();
		}
	}

	@Override
	public void getResult(String result, int type) {
		super.getResult(result, type);
		Log.i("TTSS", "LoginActivityByPwd.getResult=" + result + ",type=" + type);
		closeProcessDialog();
		// Success needs a parsed CodeBean whose code is "000"; its data becomes the dialog text.
		if (type == 230) {
			CodeBean reasult = new Gson().fromJson(result, CodeBean.class);
			if (reasult != null && reasult.getCode().equals("000")) {
				DialogUtil.showRechargeSuccessDialog(LoginGetBackPwdTwo.this, reasult.getData(), "EVENT_CONFIRM_FORGET_PWD_SUCCESS_INFO");
			} else {
				ToastUtil.DisplayToast(this, "数据解析异常!");
			}
		}
		// Any reply that parses to a non-null User counts as success here, with no code check.
		if (type == 207) {
			User reasult = new Gson().fromJson(result, User.class);
			if (reasult != null) {
				ToastUtil.DisplayToast(this, "注册成功", 1);
				startActivity(new Intent(LoginGetBackPwdTwo.this, LoginActivity.class));
				finish();

			} else {
				ToastUtil.DisplayToast(this, "数据解析异常!");
			}
		}
		// Starts a fresh countdown thread and drops the reference to any earlier one without
		// stopping it.
		if (type == Constant.API_GET_PHONE_CODE_SUCCESS) {
			CodeBean reasult = new Gson().fromJson(result, CodeBean.class);
			if (reasult != null && reasult.getCode().equals("000")) {
				ToastUtil.DisplayToast(this, "验证码发送成功!");
				thread = null;
				thread = new timeThread();
				thread.start();
			} else {
				ToastUtil.DisplayToast(this, "数据解析异常!");
			}
		}
		// Only code "999" shows the server's message and sets isOk back to true; anything else
		// shows the parse error toast.
		if (type == 405) {
			ReasultBean reasult = new Gson().fromJson(result, ReasultBean.class);
			if (reasult != null && reasult.getCode().equals("999")) {
				ToastUtil.DisplayToast(this, reasult.getData());
				isOk = true;
			} else {
				ToastUtil.DisplayToast(this, "数据解析异常!");
			}
		}
	}

	@OnClick(R.id.check_codeTv)
	public void getCheckCode() {

	}
	private timeThread thread;

	/**
	 * Counts from 20 down to 0, sending one message each second with the remaining seconds in
	 * arg1, so 21 messages in about 21 seconds.
	 */
	private class timeThread extends Thread {
		@Override
		public void run() {
			int recLen = 20;
			while (recLen >= 0) {
				try {
					Message msg = handler.obtainMessage();
					msg.arg1 = recLen;
					handler.sendMessage(msg);
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				recLen--;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate.
		EventBus.getDefault().unregister(this);
	}

	private Handler handler;

}
