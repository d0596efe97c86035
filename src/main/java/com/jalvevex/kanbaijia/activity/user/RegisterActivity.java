/*
 * Runs the phone-number registration screen. The user asks for an SMS code, fills in the phone
 * number, the code, the login password twice and an optional referral, ticks the agreement box and
 * submits. Click handlers call request helpers inherited from BaseActivity, and the replies come
 * back through getResult, sorted by a type code. A background countdown thread posts one message
 * per second to a main-thread handler, which disables the code button and reopens the isOk gate
 * when the count reaches zero. A success reply shows a dialog tagged
 * EVENT_CONFIRM_REGISTER_SUCCESS_INFO; an EventBean with that action makes onEventMainThread
 * return RESULT_OK and finish.
 */
package com.jalvevex.kanbaijia.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.jalvevex.kanbaijia.bean.RegisterSucessBean;
import com.jalvevex.kanbaijia.util.ContentUtil;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class RegisterActivity extends BaseActivity {

	@BindView(R.id.top_title_tv)
	TextView top_title_tv;
	@BindView(R.id.register_check_codeTv)
	TextView time;
	@BindView(R.id.service_tip_tv)
	TextView service_tip_tv;
	@BindView(R.id.reg_phone_et)
	EditText reg_phone_et;
	@BindView(R.id.reg_code_et)
	EditText reg_code_et;
	/**
	 * Bound to the distribution_din_et view; register reads it as the first login password.
	 */
	@BindView(R.id.distribution_din_et)
	EditText reg_pass_et;
	@BindView(R.id.reg_confirm_pass_et)
	EditText reg_confirm_pass_et;
	@BindView(R.id.reg_pass_repeat_et)
	EditText reg_pass_repeat_et;
	@BindView(R.id.reg_confirm_pass_repeat_et)
	EditText reg_confirm_pass_repeat_et;
	@BindView(R.id.reg_recommend_et)
	EditText reg_recommend_et;

	@BindView(R.id.login_remember_pwd)
	ImageView login_remember_pwd;

	/**
	 * Gate for sendCode: it is cleared when a code request goes out and set back only by the
	 * handler at count zero, so taps during the countdown do nothing.
	 */
	private boolean isOk = true;
	/**
	 * Tracks the agreement checkbox image; register refuses to submit while this is false.
	 */
	boolean isRememberPwd = false;
	private Handler handler;
	private timeThread thread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		ButterKnife.bind(this);
		initBaseView();
		// Paired with the unregister in onDestroy so events stop reaching a destroyed screen.
		EventBus.getDefault().register(this);
		setBaseTitle(getResources().getText(R.string.user_register) + "", 0);
		initBackButton(R.id.top_back_iv);
		setTranslucentStatus(R.color.top_bar_bg);
		service_tip_tv.setText("《" + getString(R.string.app_name) + getString(R.string.user_agreement) + "》");

		// Created on the main thread, so the countdown thread's messages update the views there;
		// arg1 is the seconds left, e.g. 5 shows "5" plus the label and keeps the button disabled,
		// while 0 restores it.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				int time_temp = msg.arg1;
				if (time_temp > 0) {
					time.setEnabled(false);
					time.setText(time_temp + getString(R.string.basic_get_code));
					time.setBackgroundResource(R.drawable.button_getcode_shape_bg2);
				} else {
					isOk = true;
					time.setEnabled(true);
					time.setText(getString(R.string.basic_get_code_again));
					time.setBackgroundResource(R.drawable.button_getcode_shape_bg3);
				}
			}

		};
	}

	// 记住密码
	@OnClick(R.id.login_remember_pwd_ll)
	public void getRememberPwd() {
		if (isRememberPwd) {
			isRememberPwd = false;
			login_remember_pwd.setImageResource(R.drawable.checkbox_normal);
		} else {
			isRememberPwd = true;
			login_remember_pwd.setImageResource(R.drawable.checkbox_pressed);
		}
	}

	@OnClick(R.id.register_check_codeTv)
	public void sendCode() {
		String phone = reg_phone_et.getText().toString();
		// The number must be exactly 11 characters; its content is not checked further.
		if (TextUtils.isEmpty(phone) || phone.length() != 11) {
			ContentUtil.makeToast(this, getString(R.string.user_register_mobile_error));
			return;
		}
		if (isOk) {
			isOk = false;
			// "USE_REGISTER" tells the shared code request which purpose the SMS serves.
			getPhoneCodeAPI(phone, "USE_REGISTER");
			thread = null;
			thread = new timeThread();
			thread.start();
		}
	}

	@OnClick(R.id.register_Btn)
	public void register() {
		String phone = reg_phone_et.getText().toString();
		String getCode = reg_code_et.getText().toString();
		String password_first = reg_pass_et.getText().toString();
		String password_first_confirm = reg_confirm_pass_et.getText().toString();
		String password_second = reg_pass_repeat_et.getText().toString();
		String password_second_confirm = reg_confirm_pass_repeat_et.getText().toString();
		String recommend = reg_recommend_et.getText().toString();

		// Checks run in order (phone length, password length, password match, non-empty code,
		// agreement); the first failure shows a toast and stops, e.g. a 5-character password stops
		// at the second check.
		if (phone.length() != 11) {
			ToastUtil.DisplayToast(this, "请填写正确的手机号!");
			return;
		}
		// Accepts 6 to 18 characters inclusive.
		if (password_first.length() < 6 || password_first.length() > 18) {
			ToastUtil.DisplayToast(this, "密码长度6-18位!");
			return;
		}
		if (!password_first.equals(password_first_confirm)) {
			ToastUtil.DisplayToast(this, "两次输入登录密码不一致");
			return;
		}
		if (TextUtils.isEmpty(getCode)) {
			ToastUtil.DisplayToast(this, "验证码不能为空!");
			return;
		}
		if (!isRememberPwd) {
			ToastUtil.DisplayToast(this, "请勾选用户协议!");
			return;
		}
		showProcessDialog();
		// The progress dialog is shown before the request; getResult closes it for every reply
		// type.
		postUserRegisterApi(phone, password_first, password_second, getCode, recommend);
	}

	@OnClick(R.id.service_tip_rl)
	public void serviceTip() {
		Intent service_agreement = new Intent(this, UserAgreementActivity.class);
		service_agreement.putExtra(Constant.CONFIG_INTENT_IS_PRIVACY, "agree");
		startActivity(service_agreement);
	}

	/**
	 * EventBus calls this on the main thread for each posted EventBean; other actions are ignored.
	 */
	public void onEventMainThread(EventBean result) {
		if (result.getAction().equals("EVENT_CONFIRM_REGISTER_SUCCESS_INFO")) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void getResult(String data, int type) {
		super.getResult(data, type);
		closeProcessDialog();
		if (type == Constant.API_GET_PHONE_CODE_SUCCESS) {
			CodeBean bean = new Gson().fromJson(data, CodeBean.class);
			// Only code "000" counts as sent; a null body or any other code shows the parse-error
			// toast.
			if (bean != null && bean.getCode().equals("000")) {
				ToastUtil.DisplayToast(this, getString(R.string.user_register_send_code_sucess));
				thread = null;
				thread = new timeThread();
				thread.start();
			} else {
				ToastUtil.DisplayToast(this, "数据解析异常!");
			}
		}

		// Any registration reply that parses to a non-null body is treated as success.
		if (type == 207) {
			RegisterSucessBean bean = new Gson().fromJson(data, RegisterSucessBean.class);
			if (bean == null) {
				ToastUtil.DisplayToast(this, "数据解析异常!");
				return;
			}
			DialogUtil.showRechargeSuccessDialog(this, getString(R.string.user_register_sucess), "EVENT_CONFIRM_REGISTER_SUCCESS_INFO");
		}

		if (type == 405) {
			String result = data;
			Gson resultGson = new Gson();
			try {
				ReasultBean reasultList = resultGson.fromJson(result, ReasultBean.class);
				// 999 时直接提示返回信息，否则弹出失败对话框
				if (reasultList == null || !reasultList.getCode().equals("999")) {
					DialogUtil.showFailureDialog(this, reasultList.getData());
					return;
				}
				ToastUtil.DisplayToast(this, reasultList.getData() + "");
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Counts 120 down to 0 with one message per second, about two minutes; the final message (arg1
	 * 0) re-enables the button.
	 */
	private class timeThread extends Thread {
		@Override
		public void run() {
			for (int i = 120; i >= 0; i--) {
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
		EventBus.getDefault().unregister(this);
	}
}
