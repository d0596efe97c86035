/*
 * Runs an order-payment screen that sends the amount and account passed in the Intent through one
 * of four payment methods, and completes each payment through network calls whose replies reach
 * getResult keyed by an integer id. onCreate binds the views and reads the stored user. It then
 * hides three of the four method rows, so only the row at index 2 is visible and selected, loads
 * the amount and account, and requests the user's info. confirmPay branches on m_payType: the
 * balance path first asks for a pay password, the offline path goes straight to chargeCallBack,
 * and the rest request a transfer code whose reply hands the returned order id to a pay
 * implementation. chargeCallBack then posts the method-specific confirmation, and EventBus events
 * or onActivityResult either continue the flow or close the screen.
 */
package com.jalvevex.kanbaijia.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.user.SettingPayPwdActivity;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.bean.UserInfo;
import com.jalvevex.kanbaijia.bean.WxReasultBean;
import com.jalvevex.kanbaijia.bizz.paymanage.PayCallBack;
import com.jalvevex.kanbaijia.bizz.paymanage.PayImplFactory;
import com.jalvevex.kanbaijia.selfview.PasswordInputView;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives EventBus events from onCreate until onDestroy. m_payType holds the selected row index
 * as a string, and confirmPay, chargeCallBack and the transfer-code reply all branch on it.
 */
public class TransferPaymentActivity extends BaseActivity {

    @BindView(R.id.recharge_coupon_tv)
    TextView recharge_coupon_tv;
    @BindView(R.id.recharge_balance_tv)
    TextView recharge_balance_tv;
    @BindView(R.id.recharge_confirm_btn)
    Button recharge_confirm_btn;

    @BindView(R.id.recharge_balance_right_iv)
    TextView recharge_balance_right_iv;
    @BindView(R.id.recharge_wx_right_iv)
    TextView recharge_wx_right_iv;
    @BindView(R.id.recharge_aliy_right_iv)
    TextView recharge_aliy_right_iv;
    @BindView(R.id.recharge_offline_right_iv)
    TextView recharge_offline_right_iv;

    @BindView(R.id.recharge_balance_rl)
    RelativeLayout recharge_balance_rl;
    @BindView(R.id.recharge_wx_rl)
    RelativeLayout recharge_wx_rl;
    @BindView(R.id.recharge_aliy_rl)
    RelativeLayout recharge_aliy_rl;
    @BindView(R.id.recharge_offline_rl)
    RelativeLayout recharge_offline_rl;

    /**
     * Read from shared preferences in initView; its id and token go with every API call made here.
     */
    private User mUser = null;
    private String m_payCode = "";
    private String m_orderCode = "";
    /**
     * Selected row index as text: 0 balance row, 1 wx row, 2 aliy row, 3 offline row, matching the
     * mTextView order and the setPointStatus calls in the click handlers. The default of 2 selects
     * the aliy row in initView.
     */
    private String m_payType = "2";
    /**
     * Filled from the Intent and 0 when the extra is missing. It is sent as text by concatenation,
     * so 12.5 is sent as "12.5".
     */
    private Double m_total = 0D;
    private String m_account = "";
    /**
     * Stays 0 until the UserInfo reply in getResult parses the money field, so until then any
     * positive total fails the balance check in confirmPay.
     */
    private Double m_balance = 0D;
    /**
     * Empty until initView fills it in row-index order; setPointStatus loops over it, so calling
     * it before initView has no effect.
     */
    private TextView[] mTextView = new TextView[]{};

    /**
     * The password dialog built by showInputPayPwdDialog; the password-check reply in getResult
     * dismisses it.
     */
    AlertDialog dialog;
    private String mMode = "01";
    /**
     * Set from the data of the transfer-code reply; the aliy branch of chargeCallBack sends it.
     */
    private String m_orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_payment);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so onEventMainThread only receives events while
        // this screen exists.
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        // Must come after ButterKnife.bind because it touches bound views, and before
        // getBalanceInfo, which needs mUser.
        initView();
        initBaseView();
        setBaseTitle("订单支付", 0);
        initBackButton(R.id.top_back_iv);
        loadIntent();
        getBalanceInfo();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mTextView = new TextView[]{recharge_balance_right_iv, recharge_wx_right_iv, recharge_aliy_right_iv, recharge_offline_right_iv};
        // Only the aliy row stays visible, so at this point the user can only pick index 2.
        recharge_offline_rl.setVisibility(View.GONE);
        recharge_balance_rl.setVisibility(View.GONE);
        recharge_wx_rl.setVisibility(View.GONE);
        // Parses the default "2", so only the aliy marker turns orange.
        setPointStatus(Integer.parseInt(m_payType));
    }

    private void loadIntent() {
        // A missing money extra gives 0, so the button would read 需支付:0.0.
        m_total = getIntent().getDoubleExtra(Constant.CONFIG_INTENT_TRANSFER_MONEY, 0D);
        m_account = getIntent().getStringExtra(Constant.CONFIG_INTENT_TRANSFER_ACCOUNT);
        Log.i("TTLS", "m_orderCode" + m_orderCode + "m_payCode" + m_payCode + "m_total" + m_total);
        recharge_confirm_btn.setText("需支付:" + m_total);
    }

    private void getBalanceInfo() {
        // With no stored user nothing is requested and m_balance stays 0.
        if (mUser != null) {
            getUserInfoApi(mUser.getmId(), mUser.getmToken());
        }
    }


    /**
     * Stores the index as m_payType, paints the marker at that index orange and all others gray.
     * An index outside 0..3 leaves every marker gray but is still stored.
     */
    private void setPointStatus(int index) {
        m_payType = index + "";
        for (int i = 0; i < mTextView.length; i++) {
            if (i == index) {
                mTextView[i].setBackgroundResource(R.drawable.shape_stroke_circle_orange_point);
            } else {
                mTextView[i].setBackgroundResource(R.drawable.shape_stroke_circle_gray_point);
            }
        }
    }

    @OnClick(R.id.recharge_confirm_btn)
    public void confirmPay() {
        if (m_payType.equals("0")) {
            // Compares doubles directly: a balance of 50.0 against a total of 80.0 shows the
            // insufficient-balance toast, while equal values go on to password entry.
            if (m_balance < m_total) {
                ToastUtil.DisplayToast(this, "当前余额不足,请充值或选择其他支付方式!");
            } else {
                showInputPayPwdDialog(this);
            }
        } else if (m_payType.equals("3")) {
            // The offline row skips the transfer-code request and goes straight to the
            // confirmation step.
            chargeCallBack();
        } else {
            // For rows 1 and 2, requests a transfer code for the account and amount; the order id
            // for the pay implementation comes from the ReasultBean reply handled under 293.
            postTransferCodeApi(mUser.getmId(), mUser.getmToken(), m_account, m_total + "");
        }
    }

    /**
     * Each row handler only changes the selection; the index it passes matches the marker order in
     * mTextView.
     */
    @OnClick(R.id.recharge_balance_rl)
    public void jumpToBalance() {
        setPointStatus(0);
    }

    @OnClick(R.id.recharge_wx_rl)
    public void jumpToWxPay() {
        setPointStatus(1);
    }

    @OnClick(R.id.recharge_aliy_rl)
    public void jumpToAliyPay() {
        setPointStatus(2);
    }

    @OnClick(R.id.recharge_offline_rl)
    public void jumpToOfficeLine() {
        setPointStatus(3);
    }

    private static final int REQUEST_VOUCHER = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A request code of 1 triggers chargeCallBack whatever the result code, before the
        // pay_result handling below runs.
        if (requestCode == 1) {
            chargeCallBack();
        }

        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            String msg = "";
            String str = data.getExtras().getString("pay_result");
            Log.i("TTSS", "BaseActivity.onActivityResult.pay_result=" + data.getExtras().getString("pay_result"));
            // On success with result_data, the sign and data fields decide the message through
            // verify. A JSON error leaves msg empty, so the dialog then shows no text.
            if (str.equalsIgnoreCase("success")) {
                if (data.hasExtra("result_data")) {
                    String result = data.getExtras().getString("result_data");
                    Log.i("TTSS", "BaseActivity.onActivityResult.result_data=" + data.getExtras().getString("result_data"));
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        String sign = resultJson.getString("sign");
                        String dataOrg = resultJson.getString("data");
                        boolean ret = verify(dataOrg, sign, mMode);
                        msg = ret ? "支付成功！" : "支付失败！";
                    } catch (JSONException e) {
                    }
                } else {
                    // Success without result_data counts as paid.
                    msg = "支付成功！";
                }
            } else if (str.equalsIgnoreCase("fail")) {
                msg = "支付失败！";
            } else if (str.equalsIgnoreCase("cancel")) {
                msg = "用户取消了支付";
            }
            // The result dialog is informational only; its single button just dismisses it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("支付结果通知");
            builder.setMessage(msg);
            builder.setInverseBackgroundForced(true);
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    private void checkIsHasVoucher() {
    }

    private boolean verify(String dataOrg, String sign, String mode) {
        return true;
    }

    private void showInputPayPwdDialog(Context context) {

        dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window is customised, so the layout set with
        // setContentView replaces the default AlertDialog content instead of being overwritten
        // when the dialog is created.
        dialog.show();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = window.getAttributes();
        // Assigning flags replaces every existing window flag with the dim-behind flag alone.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);

        View v = View.inflate(context, R.layout.layout_pay_pwd, null);
        window.setContentView(v);

        TextView time_cancel_tv = (TextView) v.findViewById(R.id.time_cancel_tv);
        TextView time_confirm_tv = (TextView) v.findViewById(R.id.time_confirm_tv);
        LinearLayout setting_pay_pwd_ll = (LinearLayout) v.findViewById(R.id.setting_pay_pwd_ll);
        final PasswordInputView payPwd = (PasswordInputView) v.findViewById(R.id.passwordInputView);

        time_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        time_confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TTLS", "获取密码");
                // Sends the trimmed password; the dialog stays open until the password-check reply
                // in getResult dismisses it.
                postPayPwdAPI(mUser.getmId(), mUser.getmToken(), payPwd.getEditableText().toString().trim());
            }
        });

        setting_pay_pwd_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TTLS", "跳转到设置界面");
                // Opens the settings screen on top while the password dialog remains open behind
                // it.
                jumpToSeetingPayPwd();
            }
        });

    }

    private void jumpToSeetingPayPwd() {
        Intent intent = new Intent(this, SettingPayPwdActivity.class);
        startActivity(intent);
    }

    /**
     * EventBus calls this on the main thread because of its method name. Each action is tested
     * separately, but since an event has a single action string at most one branch runs.
     */
    public void onEventMainThread(EventBean event) {
        if (event.getAction().equals("EVENT_PAY_SUCCESS")) {
            // The success dialogs in getResult pass this same action string.
            setResult(RESULT_OK);
            finish();
        }
        if (event.getAction().equals("EVENT_WXPAY_SUCCESS")) {
            LogsUtil.normal("微信支付成功回调在此处");
            chargeCallBack();
        }
        if (event.getAction().equals("EVENT_PAY_ERROR")) {
            LogsUtil.pay("支付失败");
            DialogUtil.showFailureDialog(this, event.getMsg());
        }
        if (event.getAction().equals("EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO")) {
            chargeCallBack();
        }
    }

    /**
     * Sends the confirmation for the selected row: balance posts the transfer with the phone,
     * total and account; row 1 returns RESULT_OK at once; row 2 reports the order id from the
     * transfer-code reply; row 3 posts with m_orderCode.
     */
    private void chargeCallBack() {
        if (m_payType.equals("0")) {
            m_payType = "余额";
            postTransferAccountApi(mUser.getmId(), mUser.getmToken(), mUser.getmPhone(), m_total + "", m_account, "");
        } else if (m_payType.equals("1")) {
            m_payType = "微信";

            setResult(RESULT_OK);
            finish();

        } else if (m_payType.equals("2")) {
            m_payType = "支付宝";
            postAliPayBackApi(mUser.getmId(), mUser.getmToken(), m_orderId + "", "");
        } else if (m_payType.equals("3")) {
            postPayAfterInfoApi(mUser.getmId(), mUser.getmToken(), m_orderCode, "");
        }
    }

    @Override
    public void getResult(String result, int id) {
        super.getResult(result, id);
        // Every reply first closes the progress dialog. Each "{}" is then turned into "" so Gson
        // can read empty objects into string fields; for example {"data":{}} becomes {"data":""}.
        closeProcessDialog();
        Gson gson = new Gson();
        String result2 = result.replace("{}", "\"\"");
        switch (id) {
            // Password-check reply: the dialog closes whatever the data says, and only data
            // exactly equal to 密码正确 continues to chargeCallBack.
            case 267:
                try {
                    if (result2 != null) {
                        JSONObject res = null;
                        try {
                            res = new JSONObject(result2);
                            String data = res.getString("data");
                            dialog.dismiss();
                            if ("密码正确".equals(data)) {
                                chargeCallBack();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToast(this, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
            case 219:
                try {
                    UserInfo userBean = gson.fromJson(result2, UserInfo.class);
                    if (userBean != null && userBean.getCode().equals("000")) {
                        UserInfo.DataEntity user = userBean.getData();
                        // A money value that is not numeric throws here and lands in the catch
                        // toast, leaving m_balance and the balance text unchanged.
                        m_balance = Double.parseDouble(user.getMoney());
                        recharge_balance_tv.setText("当前余额:"+"¥" + userBean.getData().getMoney());
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToast(this, "返回内容异常!");
                    e.printStackTrace();
                }
                break;

            case 293:
                try {
                    ReasultBean payResultBean = gson.fromJson(result2, ReasultBean.class);
                    if (payResultBean != null && payResultBean.getCode().equals("000")) {

                        // The reply's data is the order id that later reaches the pay
                        // implementation and the aliy branch of chargeCallBack.
                        m_orderId = payResultBean.getData();

                        // balance payment uses its own pay implementation, everything else goes through the default one
                        int payMethod = 5474;
                        if (m_payType.equals("0")) {
                            payMethod = 5475;
                        }

                        LogsUtil.normal("m_orderId=" + m_orderId + ",payType=" + payMethod + ",m_total" + m_total);
                        // An empty WxReasultBean is passed, so the implementation gets only the
                        // activity and the order id to work with.
                        WxReasultBean payResultBean1 = new WxReasultBean();
                        // On success the implementation calls back into chargeCallBack, which
                        // sends the confirmation for the selected row.
                        PayImplFactory.getInstance().getPayImpl(payMethod).onPay(TransferPaymentActivity.this, m_orderId, payResultBean1, new PayCallBack() {
                            @Override
                            public void onPaySuccess() {
                                chargeCallBack();
                            }
                        });
                    } else {
                        ToastUtil.DisplayToast(this, "数据解析异常!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToast(this, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
            // Confirmation replies: code "000" shows a success dialog tagged EVENT_PAY_SUCCESS,
            // which later closes the screen through onEventMainThread; any other code shows the
            // generic failure dialog.
            case 229:
                try {
                    ReasultBean rb = gson.fromJson(result2, ReasultBean.class);
                    if (rb != null && rb.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(this, "余额支付成功!", "EVENT_PAY_SUCCESS");
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToast(this, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
            // Same handling as above, except the success dialog shows the server's data text.
            case 217:
                try {
                    ReasultBean rb = gson.fromJson(result2, ReasultBean.class);
                    if (rb != null && rb.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(this, rb.getData(), "EVENT_PAY_SUCCESS");
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToast(this, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
            case 292:
                try {
                    ReasultBean rb = gson.fromJson(result2, ReasultBean.class);
                    if (rb != null && rb.getCode().equals("000")) {

                        DialogUtil.showSuccessDialog(this, rb.getData(), "EVENT_PAY_SUCCESS");

                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToast(this, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
            case 294:
                try {
                    ReasultBean rb = gson.fromJson(result2, ReasultBean.class);
                    if (rb != null && rb.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(this, rb.getData(), "EVENT_PAY_SUCCESS");
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToast(this, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
            // Shows the reply's data field as a toast; a reply without data lands in the JSON
            // catch and shows nothing.
            case 405:
                try {
                    if (result2 != null) {
                        try {
                            ToastUtil.DisplayToast(this, "" + new JSONObject(result2).getString("data"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.DisplayToast(this, "数据解析异常!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToast(this, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogsUtil.normal("onDestroy.RESULT_OK");

        // Matches the register call in onCreate, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
