/*
 * Profile screen that loads the user's info from the server, shows it, and lets the user change
 * each field through small dialogs. The edit clicks build a dialog and call one of the
 * BaseActivity request wrappers. The reply comes back through getResult, keyed by request code,
 * and success cases save any locally stored field, set result 145 and reload the info through
 * loadData so the shown values are refreshed from the server. mUser, read from preferences in
 * onCreate, supplies the id and token for the user requests, and mNewNick carries a pending
 * nickname from its dialog to the reply. The screen stays registered on EventBus for its whole
 * life so the log-out event can close it.
 */
package com.jalvevex.kanbaijia.activity.more;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.address.MyAddressActivity;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.mine.CertificationActivity;
import com.jalvevex.kanbaijia.activity.user.ModifyLoginPwdActivity;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.bean.UserInfo;
import com.jalvevex.kanbaijia.selfview.photepicker.utils.PhotoPickerIntent;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.ImageLoaderUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 个人资料与设置: shows the user's info (224) and changes avatar (269), nickname, gender, contact
 * mobile and birthday (222); opens addresses, certification and the password screens, changes the
 * login mobile by SMS code (202 / 201), clears the image cache and logs out. After any change the
 * stored user is updated and the screen reports result 145, which makes the mine page reload.
 * Views and clicks are bound by the committed UserInfoActivity_ViewBinding.
 */
public class UserInfoActivity extends BaseActivity {
    /**
     * Request code for the photo picker; 0x21 is 33.
     */
    private static final int REQUEST_AVATAR = 0x21;
    /**
     * onActivityResult reacts to this request only when it returns 145.
     */
    private static final int REQUEST_CERTIFICATION = 133;

    /**
     * These views are filled by ButterKnife.bind in onCreate and must not be used before it.
     */
    ImageView mine_avartor_iv;
    TextView name_tv;
    TextView sex_Tv;
    TextView nickname_tv;
    TextView birthday_arrow_Tv;
    TextView mine_more_pay_pwd_tv;
    TextView certification_arrow;

    private User mUser;
    /** The nickname just sent, stored with the user once the server accepts it. */
    private String mNewNick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Binding must come before any use of the fields, such as the pay-password label set a few
        // lines down.
        ButterKnife.bind(this);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        setBaseTitle("个人资料", 0);
        // Paired with the unregister in onDestroy; without it onEventMainThread would never be
        // called.
        EventBus.getDefault().register(this);
        mine_more_pay_pwd_tv.setText("修改支付密码");
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        loadData();
    }

    private void loadData() {
        // Loads only when logged in; otherwise the fields keep their layout defaults.
        if (checkLogin(this)) {
            showProcessDialog();
            getUserBaseInfoApi(mUser.getmId(), mUser.getmToken());
        }
    }

    private void updateView(UserInfo.DataEntity data) {
        ImageLoader.getInstance().displayImage(data.getAvatar(), mine_avartor_iv, ImageLoaderUtil.mAvatorIconLoaderOptions);
        nickname_tv.setText(data.getNickname());
        name_tv.setText(data.getCard_name());
        // The gender field wins when present; an empty gender falls back to the sex field.
        sex_Tv.setText(TextUtils.isEmpty(data.getGender()) ? data.getSex() : data.getGender());
        birthday_arrow_Tv.setText(data.getBirthday());
        // Only the exact value "y" counts as certified; null or anything else shows 未认证.
        certification_arrow.setText("y".equals(data.getIs_check_card()) ? "已认证" : "未认证");
    }

    public void avatarclick() {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        // One photo only, which is why onActivityResult uploads just the first path.
        intent.setPhotoCount(1);
        startActivityForResult(intent, REQUEST_AVATAR);
    }

    public void nicknameclick() {
        final EditText et = new EditText(this);
        // Starts from the shown nickname so the user edits it rather than retyping it.
        et.setText(nickname_tv.getText());
        new AlertDialog.Builder(this).setTitle("修改昵称").setView(et)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Kept in the field so getResult can store it once the server accepts it;
                        // trimming means a name of only spaces counts as empty.
                        mNewNick = et.getText().toString().trim();
                        if (TextUtils.isEmpty(mNewNick)) {
                            ToastUtil.DisplayToast(UserInfoActivity.this, "昵称不能为空");
                            return;
                        }
                        showProcessDialog();
                        // The wrapper passes its arguments on in AppClient.postModifyNick's order:
                        // lt-id, lt-token, nickname.
                        postModifyNickApi(mUser.getmId(), mUser.getmToken(), mNewNick);
                    }
                }).show();
    }

    /** Bound to the gender row (rl_mine1_name). */
    public void sexclick() {
        // The chosen label itself is sent, so the server gets 男 or 女, not an index.
        final String[] sexes = {"男", "女"};
        new AlertDialog.Builder(this).setTitle("选择性别")
                .setItems(sexes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProcessDialog();
                        postModifyUserBaseInfoApi(mUser.getmId(), mUser.getmToken(), sexes[which], "gender");
                    }
                }).show();
    }

    /** Bound to the contact-mobile row (rl_mine3_sex). */
    public void mobileclick() {
        final EditText et = new EditText(this);
        et.setInputType(InputType.TYPE_CLASS_PHONE);
        new AlertDialog.Builder(this).setTitle("联系电话").setView(et)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String mobile = et.getText().toString().trim();
                        // Only the length is checked: any 11 characters pass, and fewer or more
                        // are refused with a toast.
                        if (mobile.length() != 11) {
                            ToastUtil.DisplayToast(UserInfoActivity.this, "请输入正确的手机号");
                            return;
                        }
                        showProcessDialog();
                        postModifyUserBaseInfoApi(mUser.getmId(), mUser.getmToken(), mobile, "修改手机号");
                    }
                }).show();
    }

    public void birthdayclick() {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                showProcessDialog();
                // DatePicker months start at 0, so 1 is added: 5 January 1990 arrives as (1990, 0,
                // 5) and is sent as "1990-01-05"; the fixed locale keeps the digits plain whatever
                // the device language.
                String birthday = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                postModifyUserBaseInfoApi(mUser.getmId(), mUser.getmToken(), birthday, "birthday");
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void addressclick() {
        startActivity(new Intent(this, MyAddressActivity.class));
    }

    public void certificationclick() {
        // Started for a result so a changed certification can trigger a reload in
        // onActivityResult.
        startActivityForResult(new Intent(this, CertificationActivity.class), REQUEST_CERTIFICATION);
    }

    public void modifyLoginPwd() {
        Intent intent = new Intent(this, ModifyLoginPwdActivity.class);
        // The login and pay password buttons open the same screen and differ only in this extra.
        intent.putExtra(Constant.CONFIG_INTENT_PWD_TYPE_NAME, "修改登录密码");
        startActivity(intent);
    }

    public void payPwdclick() {
        Intent intent = new Intent(this, ModifyLoginPwdActivity.class);
        intent.putExtra(Constant.CONFIG_INTENT_PWD_TYPE_NAME, "修改支付密码");
        startActivity(intent);
    }

    /** Changes the login mobile: a code is sent to the new number and checked with it. */
    public void modifyPhone() {
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        final EditText phone_et = new EditText(this);
        phone_et.setHint("新手机号");
        phone_et.setInputType(InputType.TYPE_CLASS_PHONE);
        final EditText code_et = new EditText(this);
        code_et.setHint("验证码");
        code_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        ll.addView(phone_et);
        ll.addView(code_et);
        // The buttons get null listeners here and real ones after show, since getButton returns
        // null until the dialog is shown.
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("更换手机号").setView(ll)
                .setNegativeButton("取消", null)
                .setNeutralButton("获取验证码", null)
                .setPositiveButton("确定", null).create();
        dialog.show();
        // Set after show so that tapping "获取验证码" keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                String phone = phone_et.getText().toString().trim();
                // Same length-only check as for the contact mobile; a code is requested only for
                // an 11-character number.
                if (phone.length() != 11) {
                    ToastUtil.DisplayToast(UserInfoActivity.this, "请输入正确的手机号");
                    return;
                }
                getPhoneCodeAPI(phone, "CHANGE_MOBILE");
            }
        });
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                String phone = phone_et.getText().toString().trim();
                String code = code_et.getText().toString().trim();
                // The checks run before the dialog closes, so a bad entry keeps the dialog and its
                // text open.
                if (phone.length() != 11 || TextUtils.isEmpty(code)) {
                    ToastUtil.DisplayToast(UserInfoActivity.this, "请输入手机号和验证码");
                    return;
                }
                // Closed by hand because the replaced button listener stops the dialog from
                // closing on its own.
                dialog.dismiss();
                showProcessDialog();
                // Passed on in AppClient.postChangePhoneValidateCode's order: lt-id, lt-token,
                // mobile, vercode, tag (any tag but "validateCode" changes the mobile).
                postChangePhoneValidateCodeAPI(mUser.getmId(), mUser.getmToken(), phone, code, "editMobile");
            }
        });
    }

    public void clearChane() {
        // Both the memory and disk caches of the image loader are cleared, so images have to be
        // loaded again.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        ToastUtil.DisplayToast(this, "缓存已清除");
    }

    public void exitaccount() {
        DialogUtil.exitAccountDialog(this);
    }

    /** The log-out dialog posts EVENT_EXIT_ACCOUNT; the mine page clears the user, this screen closes. */
    public void onEventMainThread(EventBean eventBean) {
        // Other events delivered on the bus are ignored.
        if (EventBean.EVENT_EXIT_ACCOUNT.equals(eventBean.getAction())) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, does nothing.
        if (requestCode == REQUEST_AVATAR && resultCode == RESULT_OK && data != null) {
            // "SELECTED_PHOTOS" is the key under which the picker returns the chosen paths.
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos != null && !photos.isEmpty()) {
                // The upload dialog is closed in getResult on 269, 404 or 405.
                showUploadDialog();
                postUploadAvatorApi(mUser.getmId(), mUser.getmToken(), photos.get(0), this);
            }
        }
        // Both conditions must match; passing 145 on tells the mine page to reload as well.
        if (requestCode == REQUEST_CERTIFICATION && resultCode == 145) {
            setResult(145);
            loadData();
        }
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        // Closed for every reply, including the upload and code requests.
        closeProcessDialog();
        try {
            switch (requestCode) {
                case 224:
                    // Each {} in the reply becomes an empty string so Gson can read those values
                    // into String fields.
                    UserInfo info = new Gson().fromJson(result.replace("{}", "\"\""), UserInfo.class);
                    if (info != null && info.getData() != null) {
                        updateView(info.getData());
                    }
                    break;
                case 222:   // nickname, gender, contact mobile or birthday changed
                    ToastUtil.DisplayToast(this, new JSONObject(result).getString("data"));
                    // Only a nickname change leaves mNewNick set, so the stored user is changed
                    // just for that; gender, mobile and birthday are only shown after the reload.
                    if (mNewNick != null) {
                        mUser.setmNick(mNewNick);
                        SharePreferenceUtils.getInstance(this).saveUser(mUser);
                        // Cleared so a later gender or birthday reply doesn't store the old
                        // nickname again.
                        mNewNick = null;
                    }
                    setResult(145);
                    loadData();
                    break;
                case 269:   // avatar uploaded; data is its address
                    closeUploadDialog();
                    // The returned address replaces the stored avatar so the stored user matches
                    // the new image.
                    mUser.setmImage(new JSONObject(result).getString("data"));
                    SharePreferenceUtils.getInstance(this).saveUser(mUser);
                    setResult(145);
                    loadData();
                    break;
                // Only a toast; the code itself is typed by the user and sent with the change.
                case Constant.API_GET_PHONE_CODE_SUCCESS:
                    ToastUtil.DisplayToast(this, "验证码已发送");
                    break;
                case 201:   // login mobile changed
                    ToastUtil.DisplayToast(this, new JSONObject(result).getString("data"));
                    setResult(145);
                    loadData();
                    break;
                // Error replies carry the message in "data"; clearing mNewNick drops a nickname
                // the server refused.
                case 404:
                case 405:
                    closeUploadDialog();
                    mNewNick = null;
                    ToastUtil.DisplayToast(this, new JSONObject(result).getString("data"));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Parse failures are only logged; the user sees no message, and the progress dialog is
            // already closed.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must match the register in onCreate so the bus does not keep a reference to this
        // finished screen.
        EventBus.getDefault().unregister(this);
    }
}
