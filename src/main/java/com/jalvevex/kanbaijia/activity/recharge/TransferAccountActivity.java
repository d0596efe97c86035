/*
 * Runs a balance-transfer screen. The signed-in user is loaded from preferences, and the recipient
 * field is prefilled from the launching intent. A paged list of past transfer records is shown:
 * pulling down reloads page 1, and pulling up asks for the next page. The confirm button checks
 * the amount and recipient, then opens a pay-password dialog. The hashed password is posted, and a
 * reply with code 267 triggers goToTransferAccount, which posts the transfer; a 292 reply shows a
 * success dialog whose event finishes the screen with RESULT_OK. Every server reply lands in
 * getResult, and the verification-code button runs a 30-second countdown on a background thread
 * that reports through handler.
 */
package com.jalvevex.kanbaijia.activity.recharge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.activity.user.SettingPayPwdActivity;
import com.jalvevex.kanbaijia.adpter.IntegralBillLvAdapter;
import com.jalvevex.kanbaijia.bean.CodeBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.IntegralBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.selfview.PasswordInputView;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.MD5;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 余额账户转账界面
 */

public class TransferAccountActivity extends BaseActivity {
    /**
     * Pay-password dialog; each confirm click builds a new one and replaces this reference, and
     * getResult dismisses it after a 267 reply.
     */
    AlertDialog dialog;

    @BindView(R.id.money_et)
    EditText money_et;
    @BindView(R.id.name_et)
    EditText name_et;
    @BindView(R.id.account_et)
    EditText account_et;
    @BindView(R.id.login_codeEt)
    EditText login_codeEt;
    @BindView(R.id.check_codeTv)
    TextView check_codeTv;
    @BindView(R.id.base_plv)
    PullToRefreshListView base_plv;
    /**
     * Gate for getCheckCode: cleared when a request goes out, set again by handler at countdown 0
     * or by getResult on 404/405 when no countdown is running.
     */
    private Boolean isOk = true;
    /**
     * Copied from the stored user in onCreate, so the verification code goes to the signed-in
     * user's own phone, not to the entered recipient.
     */
    String telephone;
    private timeThread thread;
    /**
     * Built in onCreate with the no-argument constructor, so it runs on the main thread and
     * timeThread can update the button through it.
     */
    private Handler handler;
    IntegralBillLvAdapter mIntegralBillLvAdapter;
    private User mUser;
    /**
     * mPage is 1-based; loadMore compares the adapter's item count with mTotalRecord before asking
     * for the next page.
     */
    private int mPage = 1, mSize = 10, mTotalRecord = 0;
    /**
     * Backing list handed to the adapter; rows are added and cleared through the adapter.
     */
    private List<IntegralBean.DataEntity> dataEntities = new ArrayList<IntegralBean.DataEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_transfer_accounts);
        ButterKnife.bind(this);
        setTranslucentStatus(R.color.top_bar_bg);
        // Registration lets onEventMainThread receive dialog events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle("" + getResources().getText(R.string.balance_transfer_accounts).toString(), 0);
        initBackButton(R.id.top_back_iv);
        initView();
        loadIntent();
        initAdapter();
        initLisener();
        // refresh dereferences mUser (set in initView) and the adapter (set in initAdapter), so it
        // must stay after both calls.
        refresh();
        telephone = mUser.getmPhone();
        // arg1 is the seconds left. For example, 30 shows "30秒后重发" on a disabled button; 0
        // re-enables it, shows "重新获取" and reopens the isOk gate.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int num = msg.arg1;
                if (num > 0) {
                    check_codeTv.setEnabled(false);
                    check_codeTv.setText(num + "秒后重发");
                    check_codeTv.setBackgroundResource(R.drawable.button_getcode_shape_bg2);
                } else {
                    isOk = true;
                    check_codeTv.setEnabled(true);
                    check_codeTv.setText("重新获取");
                    check_codeTv.setBackgroundResource(R.drawable.button_getcode_shape_bg3);
                }
            }
        };
    }

    private void initAdapter() {
        mIntegralBillLvAdapter = new IntegralBillLvAdapter(this, dataEntities);
        mIntegralBillLvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Tapping a history row copies that record's mobile number into the recipient
                // field.
                IntegralBean.DataEntity dataEntity = (IntegralBean.DataEntity) mIntegralBillLvAdapter.getItem(pos);
                account_et.setText(dataEntity.getMobile());
            }

            @Override
            public void onItemSubViewClick(int position, int subPos) {
            }
        });
        base_plv.setAdapter(mIntegralBillLvAdapter);
    }

    private void initLisener() {
        // BOTH enables pull-down refresh and pull-up paging on the same list.
        base_plv.setMode(PullToRefreshBase.Mode.BOTH);
        base_plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新回调
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载更多回调
                loadMore();
            }
        });
    }

    private void loadMore() {
        // For example, with 10 rows shown and a total of 25, page 2 is requested; otherwise a
        // toast is shown and the refresh indicator is ended 200 ms later on the list's queue.
        if (mIntegralBillLvAdapter.getCount() < mTotalRecord) {
            mPage += 1;
            getTransferBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize,"");
        } else {
            ToastUtil.DisplayToast(this, "无更多数据!");
            base_plv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_plv.onRefreshComplete();
                }
            }, 200);
        }
    }

    private void refresh() {
        // Resets to the first page and empties the list; the progress dialog opened here is closed
        // in getResult.
        mPage = 1;
        mSize = 10;
        mIntegralBillLvAdapter.clearAll();
        showProcessDialog();
        getTransferBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize,"");
    }

    private void loadIntent() {
        // Prefills the recipient when the caller passes an account id in the intent.
        String acountId = getIntent().getStringExtra(Constant.CONFIG_INTENT_MOBILE_ID);
        account_et.setText(acountId);
    }

    private void initView() {
        // The rest of the screen calls mUser getters without checks, so it relies on a user being
        // stored in preferences.
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    /**
     * isOk blocks a second request until the countdown reaches 0 or the request is refused or
     * fails. The phone must have exactly 11 characters, and if it does not, isOk is left unchanged.
     */
    @OnClick(R.id.check_codeTv)
    public void getCheckCode() {
        if (TextUtils.isEmpty(telephone) || telephone.length() != 11) {
            ToastUtil.DisplayToast(this, "请填写正确的手机号!");
        } else {
            if (isOk) {
                isOk = false;
                // The reply arrives in getResult under API_GET_PHONE_CODE_SUCCESS; isOk stays
                // false until that path or a 404/405 reopens it.
                getPhoneCodeAPI(telephone, "TRANSFER_ACCOUNTS");
            }
        }
    }

    @OnClick(R.id.recharge_confirm_btn)
    public void rechargesubmitbtn() {
        // Only the amount and recipient are checked here; the amount is re-read and sent later by
        // goToTransferAccount.
        String money = money_et.getEditableText().toString().trim();
        String accountName = account_et.getEditableText().toString().trim();
        String logCode = login_codeEt.getText().toString();
        if (TextUtils.isEmpty(money)) {
            ToastUtil.DisplayToast(this, "请输入金额");
            return;
        }
        if (TextUtils.isEmpty(accountName)) {
            ToastUtil.DisplayToast(this, "请输入对方账户或手机号");
            return;
        }
        showInputPayPwdDialog(this);
    }

    private void showInputPayPwdDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();// 创建对话框
        // show() comes before setContentView because AlertDialog installs its own layout when it
        // is created; setting the window content afterwards replaces it with the pay-password
        // layout.
        dialog.show();
        Window window = dialog.getWindow();// 获取窗口
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Assigning flags rather than OR-ing them leaves only the dim-behind flag on this window.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
        View view = View.inflate(context, R.layout.layout_pay_pwd, null);
        window.setContentView(view);
        final TextView cancelTv = (TextView) view.findViewById(R.id.time_cancel_tv);
        final TextView confirmTv = (TextView) view.findViewById(R.id.time_confirm_tv);
        final LinearLayout settingPayPwdLayout = (LinearLayout) view.findViewById(R.id.setting_pay_pwd_ll);
        final PasswordInputView payPwd = (PasswordInputView) view.findViewById(R.id.passwordInputView);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("TTLS", "获取密码");
                String mUId = mUser.getmId();
                String token = mUser.getmToken();
                // The typed password is trimmed and MD5-hashed before posting; an empty field is
                // hashed and posted the same way.
                String password = MD5.getDigest(payPwd.getEditableText().toString().trim());
                postPayPwdAPI(mUId, token, password);
            }
        });
        // Opens the screen for setting a pay password.
        settingPayPwdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("TTLS", "跳转到设置界面");
                jumpToSeetingPayPwd();
            }
        });
    }

    private void jumpToSeetingPayPwd() {
        Intent intent = new Intent(TransferAccountActivity.this, SettingPayPwdActivity.class);
        startActivity(intent);
    }

    /**
     * Called on the main thread by EventBus for each posted EventBean while the screen is
     * registered.
     */
    public void onEventMainThread(EventBean eb) {
        if (eb.getAction().equals("CONFIRM_TRANSFRER_ACCOUNT")) {
            String money = money_et.getEditableText().toString().trim();
            String accountName = account_et.getEditableText().toString().trim();
            if (TextUtils.isEmpty(money)) {
                ToastUtil.DisplayToast(this, "请输入金额");
                return;
            }
            if (TextUtils.isEmpty(accountName)) {
                ToastUtil.DisplayToast(this, "请输入对方账户或手机号");
                return;
            }
        }
        // This action is attached to the success dialog shown for a 292 reply, so closing that
        // dialog ends the screen with RESULT_OK.
        if (eb.getAction().equals("EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO")) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Reached only from getResult after the password reply, so it re-reads and re-checks both
     * fields in case they changed while the dialog was open.
     */
    private void goToTransferAccount() {
        String money = money_et.getEditableText().toString().trim();
        String accountName = account_et.getEditableText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            ToastUtil.DisplayToast(this, "请输入金额");
            return;
        }
        if (TextUtils.isEmpty(accountName)) {
            ToastUtil.DisplayToast(this, "请输入对方账户或手机号");
            return;
        }
        // The payer is identified by the stored id, token and phone; the raw recipient text and
        // amount string are sent as typed.
        postTransferAccountApi(mUser.getmId(), mUser.getmToken(), mUser.getmPhone(), money, accountName, "");
    }

    @Override
    public void getResult(String result, int responseCode) {
        // Runs for every reply, whatever its code, so both the pull indicator and the progress
        // dialog always end here.
        base_plv.onRefreshComplete();
        closeProcessDialog();
        if (responseCode == 267) {
            //验证支付密码
            if (null != result) {
                try {
                    // Any reply with a "data" key counts as a correct password: the transfer is
                    // posted, then the dialog is closed. A missing key raises JSONException, shows
                    // a debug toast and leaves the dialog open.
                    JSONObject json = new JSONObject(result);
                    String data = json.getString("data");
                    LogsUtil.normal("支付密码正确");
                    goToTransferAccount();
                    dialog.dismiss();
                } catch (JSONException e) {
                    ToastUtil.DisplayToastDebug(TransferAccountActivity.this, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
        if (responseCode == Constant.API_GET_PHONE_CODE_SUCCESS) {
            Gson gson = new Gson();
            CodeBean mCode = gson.fromJson(result, CodeBean.class);
            // Only a reply whose code equals "000" starts a countdown; a null bean shows a toast
            // instead.
            if (mCode != null && mCode.getCode().equals("000")) {
                ToastUtil.DisplayToast(TransferAccountActivity.this, "验证码发送成功!");
                thread = null;// 将倒计时单独写一个线程中可以实现再次获取验证码功能
                // A fresh thread is created for each successful send, because a finished Thread
                // cannot be started again.
                thread = new timeThread();
                thread.start();// 启动线程
            } else {
                ToastUtil.DisplayToast(TransferAccountActivity.this, "数据解析异常!");
            }
        }
        if (responseCode == 292) {
            if (null != result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String data = json.getString("data");
                    // The reply's data text is shown in the success dialog, which posts the
                    // finishing event.
                    DialogUtil.showRechargeSuccessDialog(this, data, "EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO");
                } catch (JSONException e) {
                    ToastUtil.DisplayToastDebug(this, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
        if (responseCode == 295) {
            try {
                // Each page is appended to the rows already shown; a null bean gives a toast, and
                // malformed JSON is only printed.
                IntegralBean dealBean = new Gson().fromJson(result, IntegralBean.class);
                if (dealBean != null) {
                    mIntegralBillLvAdapter.addAll(dealBean.getData());
                } else {
                    ToastUtil.DisplayToast(TransferAccountActivity.this, "数据解析异常!");
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        if (responseCode == 404 || responseCode == 405) {
            // The gate is reopened only when no countdown thread is alive, so a failure reply
            // during a countdown does not let the button fire early.
            if (thread == null || !thread.isAlive()) {
                isOk = true;
            }
        }
        if (responseCode == 405) {
            if (null != result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String data = json.getString("data");
                    // For 405, the server's data text is shown in a failure dialog.
                    DialogUtil.showFailureDialog(this, data);
                } catch (JSONException e) {
                    ToastUtil.DisplayToastDebug(this, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
    }

    /**
     * Sends 31 messages, counting 30 down to 0 one second apart; an interrupted sleep just moves
     * on to the next number.
     */
    private class timeThread extends Thread {
        @Override
        public void run() {
            for (int i = 30; i >= 0; i--) {
                try {
                    Message msg = handler.obtainMessage();
                    msg.arg1 = i;
                    handler.sendMessage(msg);
                    Thread.sleep(1000);// 休眠1秒
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so EventBus keeps no reference to a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }
}
