/*
 * Receives WeChat SDK callbacks after a WeChat login or share, and passes the outcome to the rest
 * of the app as EventBus events. Both onCreate and onNewIntent hand the launching intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp on this activity. Before posting, onResp
 * stores a login code in the shared Constant.WEXIN_RETURN_CODE, then finishes the activity.
 */
package com.jalvevex.kanbaijia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	
	private Button gotoBtn, regBtn, launchBtn, checkBtn, loginBtn;
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
	
	private RelativeLayout wxRl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		// The api field must be set before this call; onNewIntent reuses the same instance.
		api.handleIntent(getIntent(), this);
	}
	
	protected void onNewIntent (Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return the newest callback
		// rather than the first one.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		LogsUtil.pay("errCode="+resp.errCode);
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// a login response carries an auth code; other responses (e.g. share) fail the cast
			try{
				String code = ((SendAuth.Resp) resp).code;
				// A null or empty code posts no event, yet the activity still finishes, so
				// listeners hear nothing for that response.
				if(!TextUtils.isEmpty(code)){
					Constant.WEXIN_RETURN_CODE=code;
					EventBus.getDefault().post(new EventBean("WXENTRY_END"));
				}
			}catch(Exception e){
				e.printStackTrace();
				EventBus.getDefault().post(new EventBean("EVENT_WX_SHARE_SUCCESS"));
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			EventBus.getDefault().post(new EventBean("WXENTRY_CANCEL"));
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			EventBus.getDefault().post(new EventBean("WXENTRY_REFUSE"));
			break;
		// Any other error code is reported exactly like a user cancel.
		default:
			EventBus.getDefault().post(new EventBean("WXENTRY_CANCEL"));
			break;
		}
		 // Every outcome ends here, so the activity closes after each response.
		 finish();
	}

}
