package com.jalvevex.kanbaijia.bizz.paymanage;

import android.app.Activity;

import com.jalvevex.kanbaijia.bean.WxReasultBean;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.ToastUtil;

/**
 * Alipay. The app carries no Alipay SDK, so the order string cannot be handed to an Alipay
 * client: the order is reported unpaid.
 */
public class AliPayImpl implements IPayImpl {

    private static final String MSG_UNPAID = "支付宝支付不可用，订单未支付";

    @Override
    public void onPay(Activity activity, String payInfo, WxReasultBean wxInfo, PayCallBack callBack) {
        LogsUtil.pay("alipay, orderInfo=" + payInfo + ": unpaid");
        ToastUtil.DisplayToast(activity, MSG_UNPAID);
        // Answers before onPay returns; unless the callback overrides onPayFailure, the pay screen
        // gets "EVENT_PAY_ERROR" with this message.
        callBack.onPayFailure(MSG_UNPAID);
    }
}
