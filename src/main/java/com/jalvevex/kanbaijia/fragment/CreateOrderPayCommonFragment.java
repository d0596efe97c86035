/*
 * Base for order-payment fragments: on attach it reads the host activity's boolean extra
 * "from_where", defaulting to true, into mIsFromShopCar. The two dialog methods do nothing unless
 * overridden, and PayCallBack reports a successful payment.
 */
package com.jalvevex.kanbaijia.fragment;

import android.app.Activity;
import android.app.ProgressDialog;

public abstract class CreateOrderPayCommonFragment extends BaseFragment {
  protected boolean mIsFromShopCar;
  private String mOrderId;
  private int mPayMethod;
  private String mPayMoney;
  private String mProductName;
  private int mProductType;
  protected ProgressDialog mProgressDialog;

  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.mIsFromShopCar = activity.getIntent().getBooleanExtra("from_where", true);
  }

  protected void showDeleteDialog() {
  }

  protected void showDialog() {
  }

  public static abstract interface PayCallBack {
    public abstract void onPaySuccess();
  }
}
