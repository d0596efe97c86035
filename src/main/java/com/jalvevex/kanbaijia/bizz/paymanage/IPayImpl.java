package com.jalvevex.kanbaijia.bizz.paymanage;

import android.app.Activity;

import com.jalvevex.kanbaijia.bean.WxReasultBean;

/**
 * One way of paying an order. payInfo is the Alipay order string from the server, wxInfo the
 * WeChat pay parameters; each handler reads the one it needs.
 */
public interface IPayImpl {

    /**
     * The result may arrive after this call returns; a WeChat payment answers through
     * WXPayEntryActivity.
     */
    void onPay(Activity activity, String payInfo, WxReasultBean wxInfo, PayCallBack callBack);
}
