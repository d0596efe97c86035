package com.jalvevex.kanbaijia.bizz.paymanage;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvevex.kanbaijia.bean.WxReasultBean;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat pay: turns the server's pay parameters (the reply's "data": appid, partnerid, prepayid,
 * noncestr, timestamp, package, sign) into a PayReq and sends it to WeChat. WeChat answers through
 * wxapi.WXPayEntryActivity, which posts "EVENT_WXPAY_SUCCESS" or "EVENT_PAY_ERROR"; when there
 * are no parameters or the request cannot be sent, the order is reported unpaid here.
 */
public class WxPayImpl implements IPayImpl {

    @Override
    public void onPay(Activity activity, String payInfo, WxReasultBean wxInfo, PayCallBack callBack) {
        // The bean is read by its JSON keys, which are the server's.
        JsonElement tree = wxInfo == null ? null : new Gson().toJsonTree(wxInfo);
        // A null bean, a missing "data" or a "data" that is not an object all end in the unpaid
        // path below.
        JsonElement data = tree != null && tree.isJsonObject() ? tree.getAsJsonObject().get("data") : null;
        if (data == null || !data.isJsonObject()) {
            LogsUtil.pay("wxpay: no pay parameters, unpaid");
            callBack.onPayFailure("微信支付参数缺失，订单未支付");
            return;
        }
        JsonObject params = data.getAsJsonObject();
        PayReq req = new PayReq();
        req.appId = value(params, "appid");
        req.partnerId = value(params, "partnerid");
        req.prepayId = value(params, "prepayid");
        req.nonceStr = value(params, "noncestr");
        req.timeStamp = value(params, "timestamp");
        req.packageValue = value(params, "package");
        req.sign = value(params, "sign");
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
        api.registerApp(req.appId);
        LogsUtil.pay("wxpay, prepayId=" + req.prepayId);
        // True only means the request was handed to WeChat; the result comes through
        // WXPayEntryActivity, so success is not reported here.
        if (!api.sendReq(req)) {
            callBack.onPayFailure("微信支付请求发送失败，订单未支付");
        }
    }

    /**
     * Missing or JSON-null keys give null; a number comes back as its text, e.g. 1500000000 gives
     * "1500000000"; a nested object or array makes getAsString throw.
     */
    private static String value(JsonObject params, String key) {
        JsonElement e = params.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
