/*
 * Takes a name and an account number to submit a withdrawal request for the stored user. onCreate
 * binds the views, sets the title and back button, and reads the user. The submit button checks
 * both inputs and sends them with a fixed method label. getResult handles the reply: type 201
 * returns RESULT_OK, closes the screen and shows the reply's data text, while type 405 shows that
 * text and keeps the form open.
 */
package com.jalvevex.kanbaijia.activity.recommend;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现申请
 */

public class ConfirmWithdrawalActivity extends BaseActivity {
    @BindView(R.id.name_et)
    EditText mNameEt;
    @BindView(R.id.card_zfb_et)
    EditText mZFBCardEt;
    @BindView(R.id.card_wx_et)
    EditText mWXCardEt;

    private User mUser;

    /**
     * Method label sent with the request; it starts as "0" and is set to a fixed label before each
     * submit.
     */
    private String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_withdrawals);
        ButterKnife.bind(this);


        initBaseView();
        setBaseTitle(this.getResources().getText(R.string.mine_confirm_withdrawal) + "", 0);
        initBackButton(R.id.top_back_iv);

        initView();
    }

    @OnClick({R.id.submit_btn})
    public void confirmwithdrawalsubmit() {
        // Both inputs are trimmed, so input that is only whitespace counts as empty and is
        // rejected below.
        String name = mNameEt.getEditableText().toString().trim();
        String zfbCard = mZFBCardEt.getEditableText().toString().trim();

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(zfbCard)) {
            ToastUtil.DisplayToast(this, "姓名和账户不能为空!");
            return;
        }
        type = "支付宝";

        showProcessDialog();
        // Relies on mUser having been set by initView during onCreate.
        postConfirmWithdrawalAPI(name, zfbCard, type, mUser.getmId(), mUser.getmToken());
        Log.i("TTSS", "提现提交内容,name=" + name + ",zfb=" + zfbCard + mUser.getmId());
        Log.i("TTSS", "提交内容,name=" + name + ",zfb=" + zfbCard);
    }


    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }


    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);

        // The dialog is closed for every reply type, including ones not handled below.
        closeProcessDialog();
        switch (type) {
            // org.json's getString throws when "data" is missing; that JSONException is only
            // printed, so setResult and finish are skipped and the screen stays open.
            case 201:
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String tmp = jsonObject.getString("data");
                        setResult(RESULT_OK);
                        finish();
                        ToastUtil.DisplayToast(ConfirmWithdrawalActivity.this, "" + tmp);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
                break;
            // Shows the reply's data text but leaves the form as it is, without setting a result
            // or finishing.
            case 405:
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String tmp = jsonObject.getString("data");
                        ToastUtil.DisplayToast(this, "" + tmp);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
                break;

            default:
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
