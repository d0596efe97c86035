/*
 * Shows the order-finish layout while it receives WeChat payment results, and turns each result
 * into an EventBus event for the rest of the app. onCreate creates the IWXAPI and gives it the
 * launching intent, and onNewIntent does the same for intents delivered to a running instance.
 * onResp handles only pay responses: errCode 0 posts EVENT_WXPAY_SUCCESS, and every other code
 * posts EVENT_PAY_ERROR with a message taken from string resources, after which the activity
 * finishes. If the WeChat package is not among the installed packages, a toast is shown and the
 * activity closes.
 */
package com.jalvevex.kanbaijia.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.List;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String TAG = "Fly";
	

	private IWXAPI api;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_finish);
		
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
        
      // The check runs after handleIntent, so the intent has already been passed to the SDK even
      // when the activity then closes.
      if(!(isWeixinAvilible(WXPayEntryActivity.this))){
  		ToastUtil.DisplayToast(this, "微信客户端未安装!");
  		finish();
  	}
	}

	/**
	 * 判断微信是否安装
	 */
	public static boolean isWeixinAvilible(Context context) {
	    final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
	    List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
	    if (pinfo != null) {
	        // This is a linear scan over every installed package that stops at the first exact
	        // match. An empty list, or a null one, gives false.
	        for (int i = 0; i < pinfo.size(); i++) {
	            String pn = pinfo.get(i).packageName;
	            if (pn.equals("com.tencent.mm")) {
	                return true;
	            }
	        }
	    }
	    return false;
	}
	
	protected void onNewIntent (Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent in step with the callback being handled.
		setIntent(intent);
        api.handleIntent(intent, this);
	}
	

	@Override
	public void onReq(BaseReq req) {
	}

	

	@Override
	public void onResp(BaseResp resp) {
		
		  // Responses of any other type are only logged: no event is posted and the activity is
		  // not finished.
		  LogsUtil.normal("onPayFinish, errCode = " + resp.errCode);
		  // 5: pay response type
		  if (resp.getType() == 5) {
		         // Each known code picks its own message; for example -2 posts error_cacel_wx_pay.
		         // Both -1 and any code not listed share error_wx_pay.
		         if(resp.errCode == 0){
		         	EventBus.getDefault().post(new EventBean("EVENT_WXPAY_SUCCESS"));
		         	finish();
		         }else if(resp.errCode == -1){
		        	 EventBus.getDefault().post(new EventBean("EVENT_PAY_ERROR",getResources().getString(R.string.error_wx_pay)));
		        	 finish();
		         }else if(resp.errCode == -2){
		        	 EventBus.getDefault().post(new EventBean("EVENT_PAY_ERROR",getResources().getString(R.string.error_cacel_wx_pay)));
		         	finish();
		         }else if(resp.errCode == -3){
		        	 EventBus.getDefault().post(new EventBean("EVENT_PAY_ERROR",getResources().getString(R.string.error_wx_pay_send)));
		        	 finish();
		         }else if(resp.errCode == -4){
		        	 EventBus.getDefault().post(new EventBean("EVENT_PAY_ERROR",getResources().getString(R.string.error_wx_pay_get_right)));
		        	 finish();
		         }else if(resp.errCode == -5){
		        	 EventBus.getDefault().post(new EventBean("EVENT_PAY_ERROR",getResources().getString(R.string.error_wx_pay_no_support)));
		        	 finish();
		         }else{
		        	 EventBus.getDefault().post(new EventBean("EVENT_PAY_ERROR",getResources().getString(R.string.error_wx_pay)));
		        	 finish();
		         }
		    }
	}
}
