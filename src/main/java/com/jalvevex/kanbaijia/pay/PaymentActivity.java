/*
 * Shows an order's pay code and total, lets the user pick one of four payment modes, and runs the
 * flow for the chosen mode. onCreate binds views, registers with EventBus, reads the intent extras
 * and sends two API requests, one for user info and one for pay parameters. Every reply comes back
 * through getResult keyed by an integer api id, which fills in the balance and mPayInfo. The
 * selected mode is kept as the string m_payType, "0" to "3", which is also an index into
 * mTextView. EventBus events with action EVENT_PAY_SUCCESS lead to RESULT_OK and finish, and
 * onDestroy unregisters.
 */
package com.jalvevex.kanbaijia.pay;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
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
import com.jalvevex.kanbaijia.bean.UserInfo;
import com.jalvevex.kanbaijia.bean.VoucherBean;
import com.jalvevex.kanbaijia.bean.WxReasultBean;
import com.jalvevex.kanbaijia.bizz.paymanage.PayCallBack;
import com.jalvevex.kanbaijia.bizz.paymanage.PayImplFactory;
import com.jalvevex.kanbaijia.util.CommonUtils;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends BaseActivity {
    private User mUser = null;
    /**
     * m_payType starts as "2", so the third option is highlighted when the screen opens; mPayInfo
     * stays "" until the pay-parameter reply arrives.
     */
    private String m_payCode = "", m_orderCode = "", m_payType = "2", m_orderId = "", mPayInfo = "";
    private Double m_total = 0.0, m_balance = 0.0;
    /**
     * Empty until initView fills it, so a setPointStatus call before then loops over nothing.
     */
    private TextView[] mTextView = new TextView[]{};
    @BindView(R.id.recharge_number_tv)
    TextView recharge_number_tv;
    @BindView(R.id.recharge_money_tv)
    TextView recharge_money_tv;
    @BindView(R.id.recharge_count_tv)
    TextView recharge_count_tv;
    @BindView(R.id.recharge_confirm_btn)
    Button recharge_confirm_btn;
    @BindView(R.id.recharge_coupon_tv)
    TextView recharge_coupon_tv;
    @BindView(R.id.recharge_balance_rl)
    RelativeLayout recharge_balance_rl;
    @BindView(R.id.recharge_balance_tv)
    TextView recharge_balance_tv;
    @BindView(R.id.recharge_balance_right_iv)
    TextView recharge_balance_right_iv;
    @BindView(R.id.recharge_wx_right_iv)
    TextView recharge_wx_right_iv;
    @BindView(R.id.recharge_aliy_right_iv)
    TextView recharge_aliy_right_iv;
    @BindView(R.id.recharge_offline_right_iv)
    TextView recharge_offline_right_iv;
    private static final int REQUEST_VOUCHER = 100;
    AlertDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Must run before initView, because initView puts the bound TextViews into mTextView.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        initBaseView();
        setBaseTitle(getString(R.string.pay_order_title), 0);
        initBackButton(R.id.top_back_iv);
        // Must run before getPayInfo, which sends m_orderId read here.
        loadIntent();
        getBalanceInfo();
        getPayInfo();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mTextView = new TextView[]{recharge_balance_right_iv, recharge_wx_right_iv, recharge_aliy_right_iv,
                recharge_offline_right_iv};
        // Parses the default "2", so the third indicator starts orange.
        setPointStatus(Integer.parseInt(m_payType));
    }

    private void loadIntent() {
        // Falls back to 0 when the extra is missing.
        m_total = getIntent().getDoubleExtra(Constant.CONFIG_INTENT_PAY_MONEY, 0);// 需要支付钱的总数
        m_orderCode = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_CODE);
        m_payCode = getIntent().getStringExtra(Constant.CONFIG_INTENT_PAY_CODE);
        m_orderId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_ID);
        recharge_number_tv.setText(m_payCode);
        // m_total is a Double, so concatenation prints it through Double.toString: 10 shows as
        // "10.0" and 12.5 as "12.5".
        recharge_money_tv.setText(getString(R.string.goods_price_currency_symbol2) + m_total);
        recharge_confirm_btn.setText(getString(R.string.pay_order_pay_need) + getString(R.string.goods_price_currency_symbol2)
                + m_total);
    }

    private void getBalanceInfo() {
        // Skipped when no user is stored, in which case m_balance stays 0.0.
        if (mUser != null) getUserInfoApi(mUser.getmId(), mUser.getmToken());
    }

    private void getPayInfo() {
        // Unlike getBalanceInfo there is no null check here, so a stored user is required.
        getAlipayPayParmsApi(mUser.getmId(), mUser.getmToken(), m_orderId);
    }

    private void getWxPayInfo() {
        // Sends the pay code instead of the order id, with the total passed through
        // CommonUtils.turnDoubleToLong; the reply is handled in getResult case 304.
        getWxPayParmsApi(mUser.getmId(), mUser.getmToken(), m_payCode, CommonUtils.turnDoubleToLong(m_total));
    }

    /**
     * Stores the mode and paints only the matching indicator orange; for example type 1 gives
     * m_payType "1", index 1 orange and indices 0, 2 and 3 gray. A type outside 0..3 is still
     * stored, but every indicator turns gray.
     */
    private void setPointStatus(int type) {
        m_payType = type + "";
        for (int i = 0; i < mTextView.length; i++) {
            if (i == type) mTextView[i].setBackgroundResource(R.drawable.shape_stroke_circle_orange_point);
            else mTextView[i].setBackgroundResource(R.drawable.shape_stroke_circle_gray_point);
        }
    }

    /**
     * Routes on m_payType. For "0" it compares the balance with the total: 50.0 against 80.0 shows
     * a toast, while 80.0 against 80.0 proceeds. For "1" it only requests parameters and continues
     * in getResult. For "2" it pays with mPayInfo, which is still "" if the reply from getPayInfo
     * has not arrived.
     */
    @OnClick(R.id.recharge_confirm_btn)
    public void confirmPay() {
        if (m_payType.equals("0")) {
            if (m_balance < m_total)
                ToastUtil.DisplayToast(this, getString(R.string.pay_order_my_balance_less));
            else chargeCallBack();
        } else if (m_payType.equals("3"))
            chargeCallBack();
        else if (m_payType.equals("1"))
            getWxPayInfo();
        else if (m_payType.equals("2"))
            PayImplFactory.getInstance().getPayImpl(5474).onPay(this, mPayInfo, null, new PayCallBack() {
                @Override
                public void onPaySuccess() {
                    chargeCallBack();
                    DialogUtil.showSuccessDialog(PaymentActivity.this, getString(R.string.pay_order_sucess), "EVENT_PAY_SUCCESS");
                }
            });
    }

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

    /**
     * Opens the transfer screen with the order id and total; request code 133 is matched in
     * onActivityResult.
     */
    @OnClick(R.id.recharge_offline_rl)
    public void jumpToOfficeLine() {
        Intent intent = new Intent(this, LineTransferActivity.class);
        intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, m_orderId);
        intent.putExtra(Constant.CONFIG_INTENT_PAY_MONEY, m_total);
        startActivityForResult(intent, 133);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 triggers chargeCallBack whatever the result code; for 133 only RESULT_OK
        // is passed back before finishing, and other codes are ignored.
        if (requestCode == 1) chargeCallBack();
        if (requestCode == 133) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * EventBus calls this on the main thread for each posted EventBean. The actions are checked
     * with separate ifs, so each matching branch runs.
     */
    public void onEventMainThread(EventBean eventBean) {
        if (eventBean.getAction().equals("EVENT_PAY_SUCCESS")) {
            setResult(RESULT_OK);
            finish();
        }
        if (eventBean.getAction().equals("EVENT_WXPAY_SUCCESS"))
            DialogUtil.showSuccessDialog(this, getString(R.string.pay_order_sucess), "EVENT_PAY_SUCCESS");
        if (eventBean.getAction().equals("EVENT_PAY_ERROR")) {
            LogsUtil.pay("支付失败");
            DialogUtil.showFailureDialog(this, eventBean.getMsg());
        }
        if (eventBean.getAction().equals("EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO")) {
            chargeCallBack();
        }
    }

    /**
     * Only modes "0" and "3" post anything; for "1" and "2" this call does nothing. The "0" branch
     * replaces m_payType with a non-numeric label, so later calls match neither branch until
     * setPointStatus sets the mode again.
     */
    private void chargeCallBack() {
        if (m_payType.equals("0")) {
            m_payType = "余额";
            postPayAfterInfoApi(mUser.getmId(), mUser.getmToken(), m_orderCode, m_total + "");
        } else if (m_payType.equals("3")) {
            postPayAfterInfoApi(mUser.getmId(), mUser.getmToken(), m_orderCode, "");
        }
    }

    @Override
    public void getResult(String result, int whichApi) {
        super.getResult(result, whichApi);
        // The progress dialog is closed before parsing, so it closes even if parsing fails.
        closeProcessDialog();
        String msg = null;
        Gson gson = new Gson();
        ReasultBean reasultBean;
        try {
            // Any exception thrown inside the switch, such as a malformed reply or a null code or
            // data field, ends in the toast in the outer catch.
            switch (whichApi) {
                case 217:
                    reasultBean = gson.fromJson(result, ReasultBean.class);
                    // A code of "000" counts as success in every branch that checks it.
                    if (reasultBean != null && reasultBean.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(this, reasultBean.getData(), "EVENT_PAY_SUCCESS");
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                    break;
                case 201:// 优惠券
                    VoucherBean voucherBean = gson.fromJson(result, VoucherBean.class);
                    if (voucherBean != null) {
                        if (voucherBean.getData().size() > 0) {
                            recharge_coupon_tv.setText("有可用优惠券");
                        } else recharge_coupon_tv.setText("没有可用优惠券");
                    }
                    break;
                case 219:// 用户信息(余额)
                    UserInfo info = gson.fromJson(result, UserInfo.class);
                    if (info != null && info.getCode().equals("000")) {
                        // The money value goes through a string before parsing: 35.5 becomes
                        // "35.5" and then 35.5. This is the balance that confirmPay compares with
                        // the total.
                        m_balance = Double.parseDouble(info.getData().getMoney() + "");
                        recharge_balance_tv.setText(getString(R.string.pay_order_my_balance) + getString(R.string.goods_price_currency_symbol2) + info.getData().getMoney());
                    }
                    break;
                case 288:// 支付参数
                    reasultBean = gson.fromJson(result, ReasultBean.class);
                    // On any other code mPayInfo keeps its earlier value, initially "".
                    if (reasultBean != null && reasultBean.getCode().equals("000"))
                        mPayInfo = reasultBean.getData();
                    LogsUtil.normal("支付参数.mPayInfo=" + mPayInfo);
                    break;
                case 304:// 微信支付参数
                    WxReasultBean wxInfo = gson.fromJson(result, WxReasultBean.class);
                    // Both the stored mPayInfo and the parsed reply go to the pay implementation;
                    // on any other code nothing is shown.
                    if (wxInfo != null && wxInfo.getCode().equals("000"))
                        PayImplFactory.getInstance().getPayImpl(5475).onPay(this, mPayInfo, wxInfo, new PayCallBack() {
                            @Override
                            public void onPaySuccess() {
                                chargeCallBack();
                                DialogUtil.showSuccessDialog(PaymentActivity.this, getString(R.string.pay_order_sucess), "EVENT_PAY_SUCCESS");
                            }
                        });
                    break;
                case 405:
                    if (result != null) {
                        // A JSONException here is only printed, with no message to the user.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            msg = jsonObject.getString("data");
                            ToastUtil.DisplayToast(this, msg + "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.DisplayToast(this, "数据解析异常!");
                    }
                    break;
                case 229:
                    reasultBean = gson.fromJson(result, ReasultBean.class);
                    if (reasultBean != null && reasultBean.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(this, "余额支付成功!", "EVENT_PAY_SUCCESS");
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                    break;
                case 267:
                    if (result != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            msg = jsonObject.getString("data");
                            // Dismisses the dialog if one is set, then posts the after-payment
                            // info for the current mode.
                            if (dialog != null) dialog.dismiss();
                            chargeCallBack();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                    break;
            }
        } catch (Exception e) {
            ToastUtil.DisplayToast(this, "返回内容异常!");
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private boolean verify(String ori_price, String act_price, String count) {

        return true;
    }

    @OnClick(R.id.recharge_coupon_tv)
    public void jumpToCoupon() {
    }
}
