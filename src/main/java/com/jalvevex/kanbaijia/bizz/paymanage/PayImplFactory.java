package com.jalvevex.kanbaijia.bizz.paymanage;

/**
 * Hands out the payment handler for a pay type id.
 */
public class PayImplFactory {

    public static final int PAY_TYPE_ALIPAY = 5474;
    public static final int PAY_TYPE_WXPAY = 5475;

    private static PayImplFactory instance;

    private final IPayImpl aliPay = new AliPayImpl();
    private final IPayImpl wxPay = new WxPayImpl();

    /**
     * Synchronized so two threads never build two factories; the two handlers are shared by every
     * caller and hold no per-order state.
     */
    public static synchronized PayImplFactory getInstance() {
        if (instance == null) {
            instance = new PayImplFactory();
        }
        return instance;
    }

    /** PAY_TYPE_ALIPAY or PAY_TYPE_WXPAY; null for any other id. */
    public IPayImpl getPayImpl(int payType) {
        switch (payType) {
            case PAY_TYPE_ALIPAY:
                return aliPay;
            case PAY_TYPE_WXPAY:
                return wxPay;
            default:
                // Callers must check for null before calling onPay.
                return null;
        }
    }
}
