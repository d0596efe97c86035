package com.jalvevex.kanbaijia.bizz.paymanage;

import com.jalvevex.kanbaijia.bean.EventBean;

import de.greenrobot.event.EventBus;

/**
 * Answer of a payment handler to the pay screen. A WeChat payment also answers through
 * wxapi.WXPayEntryActivity ("EVENT_WXPAY_SUCCESS" / "EVENT_PAY_ERROR").
 */
public abstract class PayCallBack {

    /** The payment went through. */
    public abstract void onPaySuccess();

    /**
     * The order stays unpaid; by default this posts "EVENT_PAY_ERROR" with msg, the event the pay
     * screens already handle for a failed WeChat payment.
     */
    public void onPayFailure(String msg) {
        // A subclass that overrides this without calling super keeps the pay screens from hearing
        // of the failure.
        EventBus.getDefault().post(new EventBean(EventBean.EVENT_PAY_ERROR, msg));
    }
}
