/*
 * Lets a signed-in user change either the login password or the payment password; the title string
 * in the intent picks which one. The screen shows the stored account's phone number with its
 * middle masked and sets field hints for the chosen mode. login checks the three fields by that
 * mode's rules and sends the old password, the new password and the title string to the server. A
 * reply of type 201 opens a success dialog tied to an action that onEventMainThread answers by
 * finishing. The forgot-password link opens ForgetPwdOneActivity with a flag that tells the two
 * modes apart.
 */
package com.jalvevex.kanbaijia.activity.user;

import android.content.Intent;
import android.os.Bundle;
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
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyLoginPwdActivity extends BaseActivity {

    @BindView(R.id.setting_login_pwd_tip_tv)
    TextView setting_login_pwd_tip_tv;
    @BindView(R.id.login_old_pwdEt)
    EditText login_old_pwdEt;
    @BindView(R.id.login_pwdEt)
    EditText login_pwdEt;
    @BindView(R.id.login_confirm_pwdEt)
    EditText login_confirm_pwdEt;
    @BindView(R.id.get_back_pwd_tv)
    TextView get_back_pwd_tv;

    /**
     * The screen title and the mode selector at once: only the exact text "修改登录密码" picks login
     * mode, and any other value, including null, picks payment mode.
     */
    private String mPwd_name;

    User mUser = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_modify_login_pwd);
        ButterKnife.bind(this);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.user_modify_login_pwd), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        EventBus.getDefault().register(this);
        // initView needs mUser to be stored with a phone number; loadIntent then sets the title
        // again, replacing the one set above.
        initView();
        loadIntent();

    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        String phone = mUser.getmPhone();
        // For example "13812345678" is shown as "138**5678"; numbers of other lengths appear
        // unmasked.
        if (phone.length() == 11) {
            String beign = phone.substring(0, 3);
            String end = phone.substring(7, 11);
            phone = beign + "**" + end;
        }
        setting_login_pwd_tip_tv.setText("已登录账户：" + phone);

    }

    private void loadIntent() {
        // Runs the base setup a second time so the title can be replaced with the intent's text.
        initBaseView();
        initBackButton(R.id.top_back_iv);
        mPwd_name = this.getIntent().getStringExtra(Constant.CONFIG_INTENT_PWD_TYPE_NAME);
        // Appending "" turns a missing extra into the visible text "null" rather than a null
        // title.
        setBaseTitle(mPwd_name + "", 0);
        // Calling equals on the literal keeps a missing extra from throwing here.
        if ("修改登录密码".equals(mPwd_name)) {
            login_old_pwdEt.setHint("原登录密码");
            login_pwdEt.setHint("设置新密码");
            login_confirm_pwdEt.setHint("再次输入新密码");
            get_back_pwd_tv.setText("忘记密码?");
        } else {
            login_old_pwdEt.setHint("原支付密码");
            login_pwdEt.setHint("设置新支付密码");
            login_confirm_pwdEt.setHint("再次输入新支付密码");
            get_back_pwd_tv.setText("忘记支付密码?");
        }
    }

    @OnClick(R.id.login_Btn)
    public void login() {
        String old_pwd = login_old_pwdEt.getText().toString();
        String pwd = login_pwdEt.getText().toString();
        String confirm_pwd = login_confirm_pwdEt.getText().toString();
        if ("修改登录密码".equals(mPwd_name)) {
            // New login passwords must be 6 to 8 characters; the old password needs at least 6.
            if (TextUtils.isEmpty(old_pwd) || old_pwd.length() < 6) {
                ToastUtil.DisplayToast(this, "请输入原密码");
                return;
            }
            if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 8) {
                ToastUtil.DisplayToast(this, "请输入6-8位数纯数字或字母密码!");
                return;
            }
            if (TextUtils.isEmpty(confirm_pwd) || confirm_pwd.length() < 6 || confirm_pwd.length() > 8) {
                ToastUtil.DisplayToast(this, "请再次输入6-8位数纯数字或字母密码!");
                return;
            }
        } else {
            // Payment mode checks only for non-empty text and an upper bound of 6, so a
            // 3-character entry passes and a 7-character one is rejected.
            if (TextUtils.isEmpty(old_pwd) || old_pwd.length() > 6) {
                ToastUtil.DisplayToast(this, "请输入6位数纯数字格式支付密码!");
                return;
            }
            if (TextUtils.isEmpty(pwd) || pwd.length() > 6) {
                ToastUtil.DisplayToast(this, "请输入6位数纯数字格式支付密码!");
                return;
            }
            if (TextUtils.isEmpty(confirm_pwd) || confirm_pwd.length() > 6) {
                ToastUtil.DisplayToast(this, "请再次输入6位数纯数字格式支付密码");
                return;
            }
        }
        // Applies to both modes once their own length checks have passed.
        if (!pwd.equals(confirm_pwd)) {
            ToastUtil.DisplayToast(this, "两次密码输入不一致!");
            return;
        }
        // The mode string is sent as the last argument, so the same call serves both password
        // kinds.
        postSettingLoginPwdAPI(mUser.getmId(), mUser.getmToken(), old_pwd, pwd, mPwd_name);
        showProcessDialog();
    }

    @OnClick(R.id.get_back_pwd_tv)
    public void get_back_pwd() {
        Intent mIntent = null;
        // Both branches open the same screen; only the "PWD" or "PAY_PWD" extra differs.
        if ("修改登录密码".equals(mPwd_name)) {
            mIntent = new Intent(this, ForgetPwdOneActivity.class);
            mIntent.putExtra(Constant.CONFIG_INENT_IS_PAY_PWD, "PWD");
        } else {
            mIntent = new Intent(this, ForgetPwdOneActivity.class);
            mIntent.putExtra(Constant.CONFIG_INENT_IS_PAY_PWD, "PAY_PWD");
        }
        startActivity(mIntent);
    }

    public void onEventMainThread(EventBean eventbus) {
        if (eventbus.getAction().equals("EVENT_SET_PAY_PWD_SUCCESS")) {
            finish();
        }
    }
    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        // Any non-null ReasultBean counts as success; its data is the dialog text.
        if (type == 201) {
            ReasultBean reasult = new Gson().fromJson(result, ReasultBean.class);
            if (reasult != null) {
                DialogUtil.showSuccessDialog(ModifyLoginPwdActivity.this, reasult.getData(), "EVENT_SET_PAY_PWD_SUCCESS");

            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
        // Reads the "data" field of the reply; a JSONException is only logged, so no toast appears
        // in that case.
        if (type == 405) {
            if (result != null) {
                try {
                    JSONObject object = new JSONObject(result);
                    String msg = object.getString("data");
                    ToastUtil.DisplayToast(this, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
