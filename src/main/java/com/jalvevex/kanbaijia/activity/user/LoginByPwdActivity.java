/*
 * Signs a user in with a phone number and password. The login button handler checks both inputs,
 * starts the password-login request through the base class and shows a progress dialog. getResult
 * later receives the response text with a request id. For id 286 with code "000" it stores the
 * returned user, sets the logged-in preference and finishes with result 136, posting a UI refresh
 * event first unless the screen was opened from the shop flow. EventBus registration in onCreate
 * is paired with unregistration in onDestroy, and onEventMainThread gives toast feedback for
 * cancelled or refused third-party login events.
 */
package com.jalvevex.kanbaijia.activity.user;

import android.content.Intent;
import android.os.Bundle;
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
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.bean.UserBean;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.NetWorkUtil;
import com.jalvevex.kanbaijia.util.PreferenceUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import de.greenrobot.event.EventBus;

public class LoginByPwdActivity extends BaseActivity {
    private IWXAPI api;
    @BindView(R.id.check_codeTv)
    TextView check_codeTv;
    @BindView(R.id.login_phoneEt)
    EditText login_phoneEt;
    @BindView(R.id.login_pwdEt)
    EditText login_pwdEt;
    private Boolean isOk = true;
    /**
     * Read from the launching intent in loadIntent, defaulting to false; it is forwarded to
     * MainActivity only by the two-argument jumpToMain.
     */
    private Boolean isFromReport = false;

    private static final int SUCCESS_REQUESTCODE = 2;
    public static String mAppid = "YOUR_QQ_APP_ID";
    public static Tencent mTencent;
    private static boolean isServerSideLogin = false;
    private static Intent mPrizeIntent;
    private boolean isLoginSuccess = false;
    private UMSocialService mController = UMServiceFactory.getUMSocialService(
            "com.umeng.login");// 友盟当前分享模块对象
    /**
     * Defaults to 0 when the extra is absent, and any value other than 1 lets jumpToMain post the
     * refresh event.
     */
    private int companyInfoLogin;//区分店铺模块跳入登录界面的标志1，店铺跳入

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_pwd);
        // Binding must follow setContentView, because the required lookups search the decor view
        // and throw if a view is not there yet.
        ButterKnife.bind(this);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.user_login), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        // Needed so that onEventMainThread receives posted EventBean events; onDestroy unregisters
        // to balance it.
        EventBus.getDefault().register(this);
        loadIntent();
        if (getIntent() != null) {
            mPrizeIntent = getIntent();
        }
        // Only warns; the screen stays usable, and a later request can still fail through the base
        // class.
        if (!NetWorkUtil.isNetWorkConnected(LoginByPwdActivity.this)) {
            DialogUtil.showNetWorkDialog(LoginByPwdActivity.this);
        }
    }

    private void loadIntent() {
        //店铺跳入
        companyInfoLogin = getIntent().getIntExtra(Constant.CONFIG_INTENT_LOGIN_FLAG, 0);
        isFromReport = getIntent().getBooleanExtra(Constant.CONFIG_JUMP_FROM_REPORT, false);
    }


    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        // Any returned activity result closes the progress dialog before the base class handles
        // it.
        closeProcessDialog();
        super.onActivityResult(arg0, arg1, arg2);
    }

    @OnClick(R.id.login_Btn)
    public void login() {
        String phone = login_phoneEt.getText().toString();
        String pwd = login_pwdEt.getText().toString();
        // Only the length is checked, so "1380013800" (10 characters) is rejected, but any 11
        // characters pass, digits or not.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.DisplayToast(this, "请填写正确的手机号!");
            return;
        } else {
            if (TextUtils.isEmpty(pwd)) {
                ToastUtil.DisplayToast(this, "填写信息不能为空!");
                return;
            } else {
                // The response comes back asynchronously through getResult, which closes the
                // dialog shown on the next line.
                postPasswordLoginAPI(phone, pwd);
                showProcessDialog();
            }

        }

    }

    /**
     * 跳入到首页
     */
    private void jumpToMain(boolean login, String account) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(Constant.CONFIG_IS_LOGIN, login);
        intent.putExtra(Constant.CONFIG_LOGIN_ACCOUTN, account);
        // The report flag is passed on only for a successful login; with isFromReport true and
        // login false the extra is left out.
        if (isFromReport && login) {
            intent.putExtra(Constant.CONFIG_JUMP_FROM_REPORT, isFromReport);
        }
        startActivity(intent);
        finish();
    }

    /**
     * EventBus calls this on the main thread for every posted EventBean, so the dialog is closed
     * whatever the action.
     */
    public void onEventMainThread(EventBean event) {
        closeProcessDialog();

        if (event.getAction().equals("WXENTRY_END")) {
        }
        if (event.getAction().equals("WXENTRY_CANCEL")) {
            ToastUtil.DisplayToast(this, "登录取消!");

        }
        if (event.getAction().equals("WXENTRY_REFUSE")) {
            ToastUtil.DisplayToast(this, "登录拒绝!");
        }

    }

    /**
     * 登录成功后返回，非店铺跳入时刷新首页
     */
    private void jumpToMain() {
        Log.i("TTLL", "companyInfoLogin" + companyInfoLogin);
        // A shop entry (flag 1) skips the refresh event; every other value posts it before the
        // screen closes.
        if (companyInfoLogin != 1) {
            EventBus.getDefault().post(new EventBean("EVENT_REFRESH_UI"));
        }
        // Result code 136 is set before finish so the caller's onActivityResult receives it.
        setResult(136);
        finish();
    }

    @Override
    public void getResult(String text, int apiId) {
        super.getResult(text, apiId);
        Log.i("TTSS", "LoginActivity.getResult,type=" + apiId);
        closeProcessDialog();

        // Only id 286 is handled; every other id just closes the dialog.
        if (apiId == 286) {
            Log.i("TTSS", "LoginActivity.getResult--type->>" + apiId);
            // Gson returns null for empty input, which the else branch reports as a parse error.
            UserBean resultBean = new Gson().fromJson(text, UserBean.class);
            if (resultBean != null) {
                if (resultBean.getCode().equals("000")) {
                    // The id is turned into a string by concatenating it with "", and several
                    // constructor fields are filled with fixed strings rather than response data.
                    User user = new User(resultBean.getData().getUser_id() + "", resultBean.getData().getMobile(), "",
                            resultBean.getData().getNickname(),
                            "message", resultBean.getData().getAvatar(), resultBean.getData().getToken(), "code",
                            "", "", resultBean.getData().getFreight());
                    // The user is saved and the logged-in flag is set before leaving, so screens
                    // that are refreshed or resumed afterwards read the new state.
                    SharePreferenceUtils.getInstance(this).saveUser(user);
                    PreferenceUtil.putBooleanSharePreference(this, Constant.CONFIG_IS_LOGIN, true);
                    Log.i("TTLS", "登录成功-》PreferenceUtil");
                    jumpToMain();
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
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


}
