package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Stand-in for the WeChat SDK's factory (no WeChat app here). The API reports WeChat as not
 * installed; a sent request is answered through the app's wxapi.WXEntryActivity (sign-in) or
 * wxapi.WXPayEntryActivity (payment) with "user cancelled", so nobody is signed in and nothing
 * is paid. Only a test may change the answers through the static fields below.
 */
public class WXAPIFactory {

    /** What isWXAppInstalled reports. */
    public static boolean testAppInstalled = false;
    /** Error code of the sign-in answer; the code below is sent only with ERR_OK. */
    public static int testAuthErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
    public static String testAuthCode = null;
    /** Error code of the payment answer. */
    public static int testPayErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    private static final String EXTRA_TYPE = "_wxapi_resp_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_resp_errcode";
    private static final String EXTRA_CODE = "_wxapi_sendauth_resp_code";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context);
    }

    /**
     * Both factories ignore appId and checkSignature, which the real SDK uses for its requests.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context);
    }

    private static class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return testAppInstalled;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_TYPE, req.getType());
            String entry;
            if (req instanceof PayReq) {
                entry = ".wxapi.WXPayEntryActivity";
                intent.putExtra(EXTRA_ERR_CODE, testPayErrCode);
            } else if (req instanceof SendAuth.Req) {
                entry = ".wxapi.WXEntryActivity";
                intent.putExtra(EXTRA_ERR_CODE, testAuthErrCode);
                if (testAuthErrCode == BaseResp.ErrCode.ERR_OK) {
                    intent.putExtra(EXTRA_CODE, testAuthCode);
                }
            } else {
                return false;
            }
            intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + entry));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            int type = intent.getIntExtra(EXTRA_TYPE, 0);
            BaseResp resp;
            if (type == PayReq.TYPE) {
                resp = new PayResp();
            } else if (type == SendAuth.TYPE) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(EXTRA_CODE);
                resp = auth;
            } else {
                return false;
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            handler.onResp(resp);
            return true;
        }
    }
}
