/*
 * Collects a name and a phone number from two text fields. Once both are non-empty, it passes them
 * with the saved user's id and token to postSuggestInfoAPI. The reply arrives in getResult, where
 * a code of "000" opens a success dialog tagged with the action string that onEventMainThread
 * waits for before closing the screen. EventBus registration in onCreate is paired with
 * unregistration in onDestroy. ButterKnife binding must happen before either field is read.
 */
package com.jalvevex.kanbaijia.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.PermissionUtils;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SuggestActivity extends BaseActivity {
    @BindView(R.id.distribution_name_et)
    EditText certification_name_et;
    @BindView(R.id.distribution_mobile_et)
    EditText certification_company_et;
    private ArrayList<String> curPhoto = null;
    /**
     * Loaded once from shared preferences in initView; jumpToNext reads its id and token, so it
     * has to be set before the commit button is clicked.
     */
    private User mUser = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive EventBean posts; onDestroy removes it again.
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.mine_suggest),
                0);
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        initView();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();

    }

    @OnClick(R.id.commit_Btn)
    public void jumpToNext() {
        // Both inputs are trimmed, so whitespace-only entries count as empty. Only emptiness is
        // checked, and the phone text is not matched against any format.
        String name = certification_name_et.getText().toString().trim();
        String companyNumber = certification_company_et.getText().toString()
                .trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.DisplayToast(this, "请输入您的姓名!");
            return;
        } else if (TextUtils.isEmpty(companyNumber)) {
            ToastUtil.DisplayToast(this, "请填写正确的手机号!");
            return;
        } else {
            postSuggestInfoAPI(mUser.getmId(), mUser.getmToken(), name,
                    companyNumber);
        }

    }

    @OnClick(R.id.top_right_tv)
    public void jumpToShoes2() {
        // 认证规则
        Intent intent = new Intent(this, CertificationRulesActivity.class);
        startActivity(intent);
    }

    @Override
    public void getResult(String result, int requestType) {
        super.getResult(result, requestType);
        closeProcessDialog();
        // Only responses for request type 201 are parsed, but the progress dialog is closed for
        // every type.
        if (requestType == 201) {
            try {
                Gson gson = new Gson();
                ReasultBean mCertificationBean = gson.fromJson(result,
                        ReasultBean.class);
                if (mCertificationBean != null) {
                    // A null code throws inside the try and is caught, so no dialog appears; any
                    // other code also shows nothing.
                    if (mCertificationBean.getCode().equals("000")) {
                        String msg = mCertificationBean.getData();
                        DialogUtil.showSuccessDialog(this, msg,
                                "EVENT_UPLOAD_CERTIFICATION_SUCCESS");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onEventMainThread(EventBean event) {
        // The success action closes the screen, and the permission action hands off to
        // PermissionUtils.getAppDetailSettingIntent; the two checks are independent, not
        // else-linked.
        if (event.getAction().equals("EVENT_UPLOAD_CERTIFICATION_SUCCESS")) {
            finish();
        }

        if (event.getAction().equals("EVENT_CONFIRM_GO_SET_PERMISSION")) {
            PermissionUtils.getAppDetailSettingIntent(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
