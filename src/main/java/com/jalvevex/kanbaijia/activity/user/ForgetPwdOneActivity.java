/*
 * Runs a password-reset screen: the user asks for an SMS code, then submits phone, code and a new
 * password twice. sendCode and register check the input and call request helpers of BaseActivity,
 * whose replies come back through getResult keyed by a flag. A successful code reply starts
 * timeThread, which posts a falling count to handler to lock and relabel the code button, with
 * isOk as the gate these paths share. A success dialog carries an action string that
 * onEventMainThread answers by returning RESULT_OK and finishing, so the EventBus registration
 * made in onCreate is undone in onDestroy.
 */
package com.jalvevex.kanbaijia.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.jalvevex.kanbaijia.util.ContentUtil;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.MD5Utils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class ForgetPwdOneActivity extends BaseActivity{
	@BindView(R.id.forget_pwd_phoneEt)
	EditText telephone_Et;
	@BindView(R.id.forget_codeEt)
	EditText forget_code;
	@BindView(R.id.forget_pwd_newpwdEt)
	EditText forget_pwd_newpwdEt;
	@BindView(R.id.forget_pwd_confirmpwdEt)
	EditText forget_pwd_confirmpwdEt;
	@BindView(R.id.forget_check_codeTv)
	TextView forget_check_codeTv;
	/**
	 * Gate against duplicate code requests: cleared when a request is sent, set again when the
	 * countdown reaches 0 or the code request is not accepted.
	 */
	private boolean isOk = true;
	/**
	 * Created in onCreate on the main thread, so its messages are handled there and may touch the
	 * views; timeThread only posts to it.
	 */
	private Handler handler;
	/**
	 * Raw intent extra: only the exact value "PWD" picks the login-password title and request
	 * mode, and anything else, null included, picks the other.
	 */
	String isPayPwd;
	private timeThread thread;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_back_pwd);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		initBaseView();
		initBackButton(R.id.top_back_iv);
		setTranslucentStatus(R.color.top_bar_bg);
		loadIntent();
		// arg1 carries the seconds left: any value above 0 keeps the button disabled with a
		// countdown label, and 0 re-enables it and reopens isOk.
		handler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				int time = msg.arg1;
				if (time > 0) {
					forget_check_codeTv.setEnabled(false);
					forget_check_codeTv.setText(time + "秒后重发");
					forget_check_codeTv.setBackgroundResource(R.drawable.button_getcode_shape_bg2);
				} else {
					isOk = true;
					forget_check_codeTv.setEnabled(true);
					forget_check_codeTv.setText("重新获取");
					forget_check_codeTv.setBackgroundResource(R.drawable.button_getcode_shape_bg3);
				}
			}
		};
	}
	private void loadIntent() {
		isPayPwd = getIntent().getStringExtra(Constant.CONFIG_INENT_IS_PAY_PWD);
		// Calling equals on the "PWD" literal keeps a missing extra from throwing.
		setBaseTitle("PWD".equals(isPayPwd)?getResources().getString(R.string.login_user_getback_pwd):getResources().getString(R.string.forget_pay_pwd_title), 0);
	}
	/** 获取验证码 */
	@OnClick(R.id.forget_check_codeTv)
	public void sendCode() {
		String telephone = telephone_Et.getText().toString();
		if (MD5Utils.isMobileNO(telephone)) {
			// A click while a request is pending or the countdown runs does nothing, not even a
			// toast.
			if (isOk) {
				isOk = false;
				getPhoneCodeAPI(telephone, "GTE_BACK_PWD");
			}
		} else {
			ContentUtil.makeToast(this, "请输入正确格式的手机号码");
		}
	}
	/** 提交重置密码 */
	@OnClick(R.id.forget_pwd_Btn)
	public void register() {
		String phone_num = telephone_Et.getText().toString();
		String code = forget_code.getText().toString();
		String newPwd = forget_pwd_newpwdEt.getText().toString();
		String confirmPwd = forget_pwd_confirmpwdEt.getText().toString();
		// Only the phone length is checked here, and the code field is sent as typed, even empty.
		// Mismatch is tested before emptiness, so two empty password fields pass the first test
		// and get the empty-field message.
		if (!TextUtils.isEmpty(phone_num) && phone_num.length() == 11) {
			if (!newPwd.equals(confirmPwd)) {
				ToastUtil.DisplayToast(this, "两次密码不一致!");
			}else if (TextUtils.isEmpty(newPwd)) {
				ToastUtil.DisplayToast(this, "填写信息不能为空!");
			}else{
				if("PWD".equals(isPayPwd)){
					postForgetPwdAPI(phone_num, newPwd, code, "PWD");
				}else{
					postForgetPwdAPI(phone_num, newPwd, code, "");
				}
				// The dialog is closed again in getResult, which does so for every flag.
				showProcessDialog();
			}
		} else {
			ToastUtil.DisplayToast(this, "请填写正确的手机号!");
		}
	}

	public void onEventMainThread(EventBean event) {
		if(event.getAction().equals("EVENT_CONFIRM_FORGET_PWD_SUCCESS_INFO")){
				 setResult(RESULT_OK);
				 finish();
		 }
	}
	
	@Override
	public void getResult(String result, int flag) {
		super.getResult(result, flag);
		closeProcessDialog();
		// The flag checks are separate ifs, so a 405 reply both reopens isOk below and shows its
		// own message.
		if (flag == Constant.API_GET_PHONE_CODE_SUCCESS) {
            CodeBean phoneCode = new Gson().fromJson(result, CodeBean.class);
            if (phoneCode != null && phoneCode.getCode().equals("000")) {
            	ToastUtil.DisplayToast(this, "验证码发送成功!");
            	// Only a "000" reply starts the countdown; a refused or failed request arrives as
            	// 405 or 404, which set isOk again, so the button can send a new request.
            	thread = null;
                thread = new timeThread();
                thread.start();
            } else {
            	ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
		 // A "000" reply shows a dialog given the same action string that onEventMainThread waits
		 // for.
		 if (flag == 230) {
            CodeBean phoneCode = new Gson().fromJson(result, CodeBean.class);
            if (phoneCode != null && phoneCode.getCode().equals("000")) {
            	DialogUtil.showRechargeSuccessDialog(this, phoneCode.getData(), "EVENT_CONFIRM_FORGET_PWD_SUCCESS_INFO");
            } else {
            	ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
		 if (flag == 404 || flag == 405) {
            // While a countdown thread is still alive, a failure reply leaves isOk false, so the
            // button stays unusable until the count ends.
            if (thread == null || !thread.isAlive()) {
            	isOk = true;
            }
        }
		 if (flag == 405) {
            CodeBean phoneCode = new Gson().fromJson(result, CodeBean.class);
            if (phoneCode != null && phoneCode.getCode().equals("999")) {
            	ToastUtil.DisplayToast(this, phoneCode.getData());
            } else {
            	ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private class timeThread extends Thread {
        @Override
        public void run() {
        	// Sends 121 messages one second apart, from 120 down to 0; the first shows "120秒后重发"
        	// and the last, 0, restores "重新获取".
        	for(int i = 120;i>=0;i--){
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

}
