/*
 * A screen with amount, name and account fields whose confirm button calls postPayPwdAPI for the
 * user stored in SharePreferenceUtils. The reply arrives in getResult: type 201 opens a success
 * dialog and type 405 a failure dialog, each showing the reply's "data" string. onEventMainThread
 * finishes the screen when an EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO event arrives, the same action
 * string handed to the success dialog. EventBus registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.jalvevex.kanbaijia.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.MD5;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class InputPayPwdActivity extends BaseActivity {

    @BindView(R.id.money_et)
    EditText money_et;
    @BindView(R.id.name_et)
    EditText name_et;
    @BindView(R.id.account_et)
    EditText account_et;

    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_pay_pwd);
        // Binding must follow setContentView, because the bound views are looked up in that
        // layout.
        ButterKnife.bind(this);
        setTranslucentStatus(R.color.top_bar_bg);
        // Without this registration onEventMainThread would receive no events.
        EventBus.getDefault().register(this);
        initBaseView();
        String commit_order_title = getResources().getText(R.string.balance_transfer_accounts).toString();
        setBaseTitle("支付密码验证",0);
        initBackButton(R.id.top_back_iv);
        initView();
    }

    private void initView() {
        // The user is read once here; rechargesubmitbtn later reads its id and token.
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    @OnClick(R.id.recharge_confirm_btn)
    public void rechargesubmitbtn(){

        String account = account_et.getEditableText().toString().trim();
        // Trimming runs before the check, so an entry of only spaces also stops here with a toast.
        if (TextUtils.isEmpty(account)){
            ToastUtil.DisplayToast(this,"请输入对方账户或手机号");
            return;
        }

        // The third argument is the MD5 digest of the trimmed account_et text, the same text
        // checked above.
        postPayPwdAPI(mUser.getmId(), mUser.getmToken(), MD5.getDigest(account_et.getEditableText().toString().trim()));
    }

    /**
     * Called on the main thread for each EventBean posted to the default bus while this activity
     * is registered.
     */
    public void onEventMainThread(EventBean event) {
        LogsUtil.normal("OA.ShopCarSingleFragment=" + event.getAction());

        // For this action only validation runs: an empty amount or account shows a toast and
        // returns, and nothing more happens when both are filled.
        if (event.getAction().equals("CONFIRM_TRANSFRER_ACCOUNT")) {
            String money = money_et.getEditableText().toString().trim();
            String account = account_et.getEditableText().toString().trim();
            if (TextUtils.isEmpty(money)) {
                ToastUtil.DisplayToast(this, "请输入金额");
                return;
            }
            if (TextUtils.isEmpty(account)) {
                ToastUtil.DisplayToast(this, "请输入对方账户或手机号");
                return;
            }

        }
        if (event.getAction().equals("EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO")){
            finish();
        }

    }


    @Override
    public void getResult(String result, int type) {
        closeProcessDialog();

        LogsUtil.normal("RechargeCardFragment.getResult=---->result"+result+"type"+type);

        closeProcessDialog();
        // The "data" string becomes the success dialog's message; a reply that is not JSON or
        // lacks "data" throws JSONException, which is only printed, so no dialog appears.
        if (type == 201) {
            if (result != null){
                try {
                    JSONObject object = new JSONObject(result);
                    String msg = object.getString("data");
                    DialogUtil.showRechargeSuccessDialog(InputPayPwdActivity.this, msg, "EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO");

                }catch (JSONException e){
                    e.printStackTrace();
                }
            }else {
                ToastUtil.DisplayToast(this,"数据解析异常!");
            }

        }
        // Same handling as 201, but the "data" string goes to a failure dialog.
        if (type == 405) {
            if (result != null){
                try {
                    JSONObject object = new JSONObject(result);
                    String msg = object.getString("data");
                    DialogUtil.showFailureDialog(InputPayPwdActivity.this, msg);

                }catch (JSONException e){
                    e.printStackTrace();
                }
            }else {
                ToastUtil.DisplayToast(this,"数据解析异常!");
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
