/*
 * First step of recovering a password. The user enters a phone number and requests an SMS code;
 * the next button then opens LoginGetBackPwdTwo with the phone number and the typed code as
 * extras. sendCode checks the number and, behind the isOk gate, asks the base class to send a
 * code. getResult starts a 30-second countdown thread on success and reopens the gate on error
 * responses. The thread posts each remaining second to a main-thread Handler, which updates the
 * send view and reopens the gate at zero. The screen closes itself when EVENT_SET_PAY_PWD_SUCCESS
 * arrives over EventBus.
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
import com.jalvevex.kanbaijia.bean.WXBean;
import com.jalvevex.kanbaijia.util.ContentUtil;
import com.jalvevex.kanbaijia.util.MD5Utils;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;
import com.tencent.tauth.Tencent;

import de.greenrobot.event.EventBus;

public class LoginGetBackPwdOne extends BaseActivity {
    @BindView(R.id.get_back_img_codeEt)
    EditText get_back_img_codeEt;
    /**
     * The clickable view that sends the code also shows the countdown text.
     */
    @BindView(R.id.img_code_show)
    TextView time;
    @BindView(R.id.get_backlogin_phoneEt)
    EditText get_backlogin_phoneEt;
    @BindView(R.id.get_back_next_Btn)
    Button get_back_next_Btn;
    /**
     * Gate for sendCode; cleared when a request is sent and set again when the countdown ends or
     * the request fails.
     */
    private boolean isOk = true;
    private Boolean isFromReport = false;
    private Handler handler;
    private timeThread thread;
    /**
     * Set by registerNext; sendCode reads its own local of the same name instead.
     */
    String phone;

    User mUser = null;
    String img_code;
    String uuid;
    public static String mAppid = "YOUR_QQ_APP_ID";
    public static Tencent mTencent;
    private static Intent mPrizeIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_pwd_from_code_one);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.login_getback_pwd), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        loadIntent();
        initView();
        initLisener();
        // A Handler created without a Looper attaches to the current thread, the main thread here,
        // so handleMessage may update views that timeThread cannot touch.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int i = msg.arg1;
                // For example, arg1 = 12 shows "12" followed by the get-code text and keeps the
                // view disabled; arg1 = 0 re-enables it and reopens the send gate.
                if (i > 0) {
                    time.setEnabled(false);
                    time.setText(i + getString(R.string.basic_get_code));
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

    private void initView() {
        // Reads the stored user into mUser when the screen starts.
        mUser = SharePreferenceUtils.getInstance(this).getUser();

    }

    private void loadIntent() {
        isFromReport = getIntent().getBooleanExtra(Constant.CONFIG_JUMP_FROM_REPORT, false);
    }

    private void initLisener() {

        // Focus on the code field switches the next button to the orange background, and losing
        // focus does not switch it back.
        get_back_img_codeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    get_back_next_Btn.setBackground(getResources().getDrawable(R.drawable.shape_stroke_empty_solid_orange));
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        closeProcessDialog();
        super.onActivityResult(arg0, arg1, arg2);

    }


    @OnClick(R.id.get_back_next_Btn)
    public void registerNext() {
        phone = get_backlogin_phoneEt.getText().toString();
        img_code = get_back_img_codeEt.getText().toString();
        // Same rule as the login screen: any 11 characters pass.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.DisplayToast(this, "请填写正确的手机号!");
            return;
        } else {
            // The code is not checked here; whatever was typed is handed on to the next step.
            if (TextUtils.isEmpty(img_code)) {
                ToastUtil.DisplayToast(this, "请输入短信验证码!");
            } else {
                Intent intent = new Intent(LoginGetBackPwdOne.this, LoginGetBackPwdTwo.class);
                intent.putExtra(Constant.CONFIG_INENT_PHONE, phone);
                intent.putExtra(Constant.CONFIG_INENT_IMG_CODE, img_code);
                startActivity(intent);

            }

        }

    }


    @OnClick(R.id.img_code_show)
    public void sendCode() {

        String phone = get_backlogin_phoneEt.getText().toString();
        // Validity is decided entirely by MD5Utils.isMobileNO; an invalid number shows a toast and
        // leaves isOk unchanged.
        if (MD5Utils.isMobileNO(phone)) {//验证手机号是否规范
            // The gate stops a second request while one is pending or the countdown is running.
            if (isOk) {
                isOk = false;
                getPhoneCodeAPI(phone, "GTE_BACK_PWD");
            }

        } else {
            ContentUtil.makeToast(this, getString(R.string.user_register_mobile_error));
        }
    }


    public void onEventMainThread(EventBean event) {
        if (event.getAction().equals("EVENT_SET_PAY_PWD_SUCCESS")) {
            finish();
        }
    }


    @Override
    public void getResult(String text, int apiId) {
        super.getResult(text, apiId);
        Log.i("TTSS", "LoginActivityByPwd.getResult=" + text + ",type=" + apiId);
        closeProcessDialog();
        // For id 200 the response is only parsed, and a null result shows the parse-error toast.
        if (apiId == 200) {
            WXBean fromJson = new Gson().fromJson(text, WXBean.class);
            if (fromJson == null) {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }

        }
        if (Constant.API_GET_PHONE_CODE_SUCCESS == apiId) {//得到手机验证码返回值
            CodeBean resultBean = new Gson().fromJson(text, CodeBean.class);
            if (resultBean != null) {
                // The countdown starts only for code "000".
                if (resultBean.getCode().equals("000")) {
                    ToastUtil.DisplayToast(this, getString(R.string.user_register_send_code_sucess));
                    // The new thread replaces the field's reference; the earlier thread, if any,
                    // is not stopped here.
                    thread = null;
                    thread = new timeThread();
                    thread.start();
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }

        }
        // Response id 404 only reopens the send gate, with no message.
        if (404 == apiId) {
            isOk = true;
        }
        // Error code 999 shows the server message; any error response allows a new send.
        if (405 == apiId) {//错误返回值
            ReasultBean resultBean = new Gson().fromJson(text, ReasultBean.class);
            if (resultBean != null) {
                if (resultBean.getCode().equals("999")) {
                    ToastUtil.DisplayToast(this, resultBean.getData());
                    isOk = true;
                } else {
                    isOk = true;
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } else {
                isOk = true;
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs off the main thread and talks to the UI only through handler messages.
     */
    private class timeThread extends Thread {
        @Override
        public void run() {
            // Sends 31 messages, 30 down to 0, one second apart, so the zero message, which
            // reopens the gate, arrives about 30 seconds after the start.
            for (int i = 30; i >= 0; i--) {
                try {
                    Message msg = handler.obtainMessage();
                    msg.arg1 = i;
                    handler.sendMessage(msg);
                    // Sleeping after each send spaces the messages; an interrupt is only printed
                    // and the loop goes on.
                    sleep(1000);//线程暂停1秒，单位毫秒
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
