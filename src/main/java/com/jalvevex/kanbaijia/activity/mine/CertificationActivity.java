/*
 * Checks that both fields are non-blank after trimming, then posts them together with the user
 * loaded from preferences. Replies arrive in getResult. A 201 reply shows the server text and
 * closes the screen. A 405 reply shows the server text and keeps the form open for another try. No
 * other check is made on the card number here.
 */
package com.jalvevex.kanbaijia.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证: real name and identity-card number are posted with postCertificationInfoAPI (reply 201).
 * On success the screen closes with result 145, which makes the mine page reload. The top-right
 * text opens the certification rules.
 */
public class CertificationActivity extends BaseActivity {
    private EditText name_et;
    private EditText card_et;
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_certification);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        setBaseTitle("实名认证", 0);
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText("认证规则");
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CertificationActivity.this, CertificationRulesActivity.class));
            }
        });
        name_et = (EditText) findViewById(R.id.certification_name_et);
        card_et = (EditText) findViewById(R.id.certification_card_et);
        findViewById(R.id.certification_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Read once, when the screen opens. submit() uses it only after checkLogin passes.
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void submit() {
        String name = name_et.getText().toString().trim();
        String card = card_et.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.DisplayToast(this, "请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(card)) {
            ToastUtil.DisplayToast(this, "请输入身份证号");
            return;
        }
        // When the check fails, nothing is posted and no progress dialog is shown.
        if (checkLogin(this)) {
            showProcessDialog();
            postCertificationInfoAPI(mUser.getmId(), mUser.getmToken(), name, card);
        }
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        closeProcessDialog();
        // Both the success (201) and the refusal (405) carry the server's message in "data".
        if (requestCode == 201 || requestCode == 405) {
            try {
                // getString throws JSONException if "data" is missing or the body is not JSON.
                // That ends in the generic toast, and the screen stays open even for 201.
                String msg = new JSONObject(result).getString("data");
                ToastUtil.DisplayToast(this, msg);
                if (requestCode == 201) {
                    // 145 is a custom result code, not RESULT_OK, and the caller checks for this
                    // exact value.
                    setResult(145);
                    finish();
                }
            } catch (JSONException e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
    }
}
