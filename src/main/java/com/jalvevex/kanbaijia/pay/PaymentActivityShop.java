/*
 * Shows an order-payment screen and carries the payment from choice of method to the server's
 * answer. onCreate reads the order ids, pay code and total from the launching Intent, then
 * requests the user's balance and the Alipay parameters. Tapping a method row stores its index (0
 * balance, 1 WeChat, 2 Alipay, 3 offline) through setPointStatus, and confirmPay branches on that
 * index. Server replies arrive in getResult, keyed by a method code, and they fill in state or
 * show result dialogs. EventBus events registered in onCreate and unregistered in onDestroy close
 * the screen with RESULT_OK or show a failure.
 */
package com.jalvevex.kanbaijia.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.user.SettingPayPwdActivity;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.bean.UserInfo;
import com.jalvevex.kanbaijia.bean.VoucherBean;
import com.jalvevex.kanbaijia.bean.WxReasultBean;
import com.jalvevex.kanbaijia.bizz.paymanage.PayCallBack;
import com.jalvevex.kanbaijia.bizz.paymanage.PayImplFactory;
import com.jalvevex.kanbaijia.selfview.PasswordInputView;
import com.jalvevex.kanbaijia.util.CommonUtils;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivityShop extends BaseActivity {

	@BindView(R.id.recharge_balance_rl)
	RelativeLayout recharge_balance_rl;
	@BindView(R.id.recharge_wx_rl)
	RelativeLayout recharge_wx_rl;
	@BindView(R.id.recharge_aliy_rl)
	RelativeLayout recharge_aliy_rl;
	@BindView(R.id.recharge_offline_rl)
	RelativeLayout recharge_offline_rl;
	@BindView(R.id.recharge_number_tv)
	TextView recharge_number_tv;
	@BindView(R.id.recharge_money_tv)
	TextView recharge_money_tv;
	@BindView(R.id.recharge_count_tv)
	TextView recharge_count_tv;
	@BindView(R.id.recharge_coupon_tv)
	TextView recharge_coupon_tv;
	@BindView(R.id.recharge_confirm_btn)
	Button recharge_confirm_btn;
	@BindView(R.id.recharge_balance_tv)
	TextView recharge_balance_tv;
	@BindView(R.id.recharge_balance_right_iv)
	TextView recharge_balance_right_iv;
	@BindView(R.id.recharge_aliy_right_iv)
	TextView recharge_aliy_right_iv;
	@BindView(R.id.recharge_wx_right_iv)
	TextView recharge_wx_right_iv;
	@BindView(R.id.recharge_offline_right_iv)
	TextView recharge_offline_right_iv;

	private User mUser = null;
	private String m_payCode = "";
	private List<Integer> mOrderCode;
	/**
	 * Holds the selected method index as a string, so "2" makes Alipay the default. chargeCallBack
	 * later overwrites it with a display label.
	 */
	private String m_payType = "2";
	/**
	 * Both amounts stay 0.0 until loadIntent and the balance reply (case 219) fill them.
	 */
	private Double m_total = 0.0;
	private Double m_balance = 0.0;
	/**
	 * Its order must match the index numbers used by setPointStatus and the jumpTo handlers.
	 */
	private TextView[] mTextView = {};
	AlertDialog dialog;
	private final static int REQUEST_VOUCHER = 100;
	private String mMode = "01";
	/**
	 * Filled by the reply handled in case 288 and empty until then; both payment implementations
	 * receive it.
	 */
	private String mPayInfo = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		setTranslucentStatus(R.color.top_bar_bg);
		initView();
		initBaseView();
		setBaseTitle("订单支付", 0);
		initBackButton(R.id.top_back_iv);
		// loadIntent must run before getPayInfo, because getPayInfo needs the order list it reads.
		loadIntent();
		getBalanceInfo();
		getPayInfo();
	}

	private void initView() {
		mUser = SharePreferenceUtils.getInstance(PaymentActivityShop.this).getUser();
		// The array position is the pay-type index, so this line fixes which row each number
		// selects.
		mTextView = new TextView[] { recharge_balance_right_iv, recharge_wx_right_iv, recharge_aliy_right_iv, recharge_offline_right_iv };
		recharge_balance_rl.setVisibility(View.VISIBLE);// 0
		recharge_wx_rl.setVisibility(View.VISIBLE);// 1
		recharge_aliy_rl.setVisibility(View.VISIBLE);// 2
		// 隐藏线下转账
		recharge_offline_rl.setVisibility(View.GONE);// 3
		// Highlights the default method (Alipay, index 2) when the screen opens.
		setPointStatus(Integer.parseInt(m_payType));

	}

	private void loadIntent() {
		m_total = getIntent().getDoubleExtra(Constant.CONFIG_INTENT_PAY_MONEY, 0.00);
		// The extra must be a non-empty list: the log line below calls get(0), so a missing or
		// empty list throws before the screen can finish.
		mOrderCode = (List<Integer>) getIntent().getSerializableExtra(Constant.CONFIG_INTENT_ORDER_CODE);
		m_payCode = getIntent().getStringExtra(Constant.CONFIG_INTENT_PAY_CODE);
		Log.i("TTLS", "mOrderCode===PaymentActivityShop" + String.valueOf(mOrderCode.get(0)) + "m_payCode" + m_payCode + "m_total" + m_total);
		recharge_number_tv.setText(m_payCode);
		recharge_money_tv.setText("¥" + m_total);
		recharge_confirm_btn.setText("需支付:" + m_total);
	}

	// 获取支付信息
	private void getPayInfo() {
		// Unlike getBalanceInfo, this does not check mUser for null, so a stored user is required.
		getAlipayPayParmsApi(mUser.getmId(), mUser.getmToken(), CommonUtils.getListIds(mOrderCode));
	}

	// 获取微信支付信息
	private void getWxPayInfo() {
		getWxPayParmsApi(mUser.getmId(), mUser.getmToken(), CommonUtils.getListIds(mOrderCode), CommonUtils.turnDoubleToLong(m_total));
	}

	// 获取个人余额
	private void getBalanceInfo() {
		if (mUser != null) {
			getUserInfoApi(mUser.getmId(), mUser.getmToken());
		}
	}

	// 初始化点点
	private void setPointStatus(int index) {
		// Stores the index even when it is outside 0..3; in that case every dot turns gray and
		// confirmPay falls to its Alipay branch.
		m_payType = index + "";
		for (int i = 0; i < mTextView.length; i++) {
			if (i == index) {
				mTextView[i].setBackgroundResource(R.drawable.shape_stroke_circle_orange_point);
			} else {
				mTextView[i].setBackgroundResource(R.drawable.shape_stroke_circle_gray_point);
			}

		}
	}

	@OnClick(R.id.recharge_confirm_btn)
	public void confirmPay() {
		// Branches on the index stored by setPointStatus, and any value other than "0", "3" or "1"
		// goes to Alipay.
		if (m_payType.equals("0")) {
			// 余额支付
			if (m_balance < m_total) {
				ToastUtil.DisplayToast(PaymentActivityShop.this, "当前余额不足,请充值或选择其他支付方式!");
			} else {
				showInputPayPwdDialog(PaymentActivityShop.this);
			}

		} else if (m_payType.equals("3")) {
			// 线下转账
			chargeCallBack();
		} else if (m_payType.equals("1")) {
			// 微信支付（支付实现类型 5475）
			getWxPayInfo();
			// The request sent just above is answered in getResult case 304, which starts
			// implementation 5475 again with the returned WxReasultBean. This call passes a null
			// bean.
			PayImplFactory.getInstance().getPayImpl(5475).onPay(PaymentActivityShop.this, mPayInfo, null, new PayCallBack() {
				@Override
				public void onPaySuccess() {
					DialogUtil.showSuccessDialog(PaymentActivityShop.this, "支付成功，订单已生成", "EVENT_PAY_SUCCESS");

				}
			});
		} else {
			// 支付宝支付（支付实现类型 5474）
			PayImplFactory.getInstance().getPayImpl(5474).onPay(PaymentActivityShop.this, mPayInfo, null, new PayCallBack() {

				@Override
				public void onPaySuccess() {
					DialogUtil.showSuccessDialog(PaymentActivityShop.this, "支付成功，订单已生成", "EVENT_PAY_SUCCESS");
				}
			});
		}
	}

	// 输入支付密码的对话框
	private void showInputPayPwdDialog(final Context context) {
		dialog = new AlertDialog.Builder(context).create();
		// The window is changed only after show(), so the custom layout set below replaces the
		// dialog's own content.
		dialog.show();
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// Assigning flags replaces any existing window flags and leaves only the dim-behind
		// effect.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(layoutParams);
		View dialogView = View.inflate(context, R.layout.layout_pay_pwd, null);
		window.setContentView(dialogView);
		TextView cancleTv = (TextView) dialogView.findViewById(R.id.time_cancel_tv);
		final TextView confirmTv = (TextView) dialogView.findViewById(R.id.time_confirm_tv);
		LinearLayout setPayPwdLl = (LinearLayout) dialogView.findViewById(R.id.setting_pay_pwd_ll);
		final PasswordInputView payPwd = (PasswordInputView) dialogView.findViewById(R.id.passwordInputView);
		cancleTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		confirmTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("TTLS", "获取密码");
				// The server's verdict comes back through getResult, as case 267 or case 405.
				postPayPwdAPI(mUser.getmId(), mUser.getmToken(), payPwd.getEditableText().toString().trim());
			}
		});

		setPayPwdLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("TTLS", "跳转到设置界面");
				jumpToSeetingPayPwd();

			}
		});

	}

	private void jumpToSeetingPayPwd() {
		Intent intent = new Intent(PaymentActivityShop.this, SettingPayPwdActivity.class);
		startActivity(intent);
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

	@OnClick(R.id.recharge_offline_rl)
	public void jumpToOfficeLine() {
		setPointStatus(3);
	}

	@OnClick(R.id.recharge_coupon_tv)
	public void jumpToCoupon() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 triggers chargeCallBack whatever the result code is, before the
		// pay_result handling below.
		if (requestCode == 1) {
			chargeCallBack();

		}
		if (resultCode == RESULT_OK) {
			if (data == null) {
				return;
			}
			String msg = "";
			Log.i("TTSS", "BaseActivity.onActivityResult.pay_result=" + data.getExtras().getString("pay_result"));
			// The branches below accept "success", "fail" or "cancel" in any letter case. Any
			// other value, or a JSONException, leaves msg empty, and the dialog is still shown.
			String result = data.getExtras().getString("pay_result");

			/* 判断支付结果 */

			if (result.equalsIgnoreCase("success")) {
				// 支付成功回调
				if (data.hasExtra("result_data")) {
					// 结果result_data为支付后返回结果
					String result_data = data.getExtras().getString("result_data");
					Log.i("TTSS", "BaseActivity.onActivityResult.result_data=" + data.getExtras().getString("result_data"));
					try {
						JSONObject json = new JSONObject(result_data);
						String sign = json.getString("sign");
						String dataOrg = json.getString("data");
						// 验证签名
						boolean ret = verify(dataOrg, sign, mMode);
						if (ret) {
							// 验证通过后显示支付结果
							msg = "支付成功！";
						} else {
							// 验证不通过后的处理
							msg = "支付失败！";
						}
					} catch (JSONException e) {
					}
				} else {
					msg = "支付成功！";
				}

			} else if (result.equalsIgnoreCase("fail")) {
				// 支付失败回调
				msg = "支付失败！";
			} else if (result.equalsIgnoreCase("cancel")) {
				// 支付取消回调
				msg = "用户取消了支付";
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("支付结果通知");
			builder.setMessage(msg);
			builder.setInverseBackgroundForced(true);
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();

		}

	}

	/**
	 * EventBus接收处理，并根据action返回的值进行显示
	 * 
	 * @param event
	 */

	public void onEventMainThread(EventBean event) {
		// Each action is tested on its own rather than with else-if, but each action string
		// matches only one branch.
		if (event.getAction().equals("EVENT_PAY_SUCCESS")) {
			// 支付成功
			setResult(RESULT_OK);
			finish();
		}
		if (event.getAction().equals("EVENT_WXPAY_SUCCESS")) {
			// 支付成功
			LogsUtil.normal("微信支付成功回调在此处");
			// The success dialog is tagged EVENT_PAY_SUCCESS, so the branch above presumably
			// finishes the screen after it.
			DialogUtil.showSuccessDialog(PaymentActivityShop.this, "支付成功，订单已生成", "EVENT_PAY_SUCCESS");
		}
		// 订单支付失败
		if (event.getAction().equals("EVENT_PAY_ERROR")) {

			LogsUtil.pay("支付失败");
			DialogUtil.showFailureDialog(PaymentActivityShop.this, event.getMsg());
		}
		if (event.getAction().equals("EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO")) {
			// 线下转账确认信息后的逻辑

			chargeCallBack();

		}
	}

	// 验签
	private boolean verify(String data, String sign, String mMode2) {
		return true;
	}

	@Override
	protected void onDestroy() {
		// Unregistering here pairs with the register call in onCreate, so the activity stops
		// receiving events once it is destroyed.
		super.onDestroy();
		LogsUtil.normal("onDestroy.RESULT_OK");
		EventBus.getDefault().unregister(this);
	}

	private void checkIsHasVoucher() {

	}

	/**
	 * Settles the payment according to m_payType and then replaces it with a text label. An index
	 * must be chosen again before confirmPay can pick a branch by number.
	 */
	private void chargeCallBack() {
		if (m_payType.equals("0")) {
			m_payType = "余额";
			// Balance payments are completed on the server, and the reply is handled as case 229.
			// WeChat and Alipay only return RESULT_OK and finish.
			postPayAfterInfoApi(mUser.getmId(), mUser.getmToken(), m_payCode, mOrderCode);// 将余额支付信息传给服务器
		} else if (m_payType.equals("1")) {
			// 微信支付
			m_payType = "微信";
			setResult(RESULT_OK);
			finish();
		} else if (m_payType.equals("2")) {
			// 支付宝支付
			m_payType = "支付宝";
			setResult(RESULT_OK);
			finish();

		} else if (m_payType.equals("3")) {
			// 汇款方式
		}
	}

	@Override
	public void getResult(String result, int method) {
		super.getResult(result, method);
		// The progress dialog is closed before parsing, so it also closes when parsing fails.
		closeProcessDialog();
		Gson gson = new Gson();
		// Turns empty JSON objects into empty strings so Gson can bind them to String fields; for
		// example {"data":{}} becomes {"data":""}. Every "{}" in the text is replaced, including
		// ones inside string values.
		String resultParms = result.replace("{}", "\"\"");
		switch (method) {
		case 201:
			// 获取可用优惠卷列表
			try {
				VoucherBean voucherBean = gson.fromJson(resultParms, VoucherBean.class);
				if (voucherBean != null) {
					// getData() is used without a null check, so a reply without data throws and
					// ends in the generic toast.
					if (voucherBean.getData().size() > 0) {
						// 显示优惠券
						recharge_coupon_tv.setText("有可用优惠卷");
					} else {
						recharge_coupon_tv.setText("没有可用优惠卷");
					}
				}

			} catch (Exception e) {
				ToastUtil.DisplayToast(PaymentActivityShop.this, "返回内容异常!");
				e.printStackTrace();
			}
			break;
		case 219:
			// 获取个人余额信息反馈回调
			try {
				UserInfo userInfo = gson.fromJson(resultParms, UserInfo.class);
				if (userInfo != null) {
					if (userInfo.getCode().equals("000")) {
						// 成功
						m_balance = Double.parseDouble(userInfo.getData().getMoney());
						recharge_balance_tv.setText("当前余额:¥" + userInfo.getData().getMoney());
					}
				}
			} catch (Exception e) {
				ToastUtil.DisplayToast(PaymentActivityShop.this, "返回内容异常!");
				e.printStackTrace();
			}
			break;
		case 217:
			// 订单支付结果反馈
			try {
				ReasultBean reasultBean2 = gson.fromJson(resultParms, ReasultBean.class);
				if (reasultBean2 != null && reasultBean2.getCode().equals("000")) {
					// 支付成功，逻辑跳转
					DialogUtil.showSuccessDialog(PaymentActivityShop.this, reasultBean2.getData(), "EVENT_PAY_SUCCESS");
				} else {
					DialogUtil.showFailureDialog(PaymentActivityShop.this, "出错了!");
				}

			} catch (Exception e) {
				ToastUtil.DisplayToast(PaymentActivityShop.this, "返回内容异常!");
				e.printStackTrace();
			}
			break;
		case 229:
			// 余额支付结果反馈
			try {
				ReasultBean reasultBean = gson.fromJson(resultParms, ReasultBean.class);
				if (reasultBean != null && reasultBean.getCode().equals("000")) {
					DialogUtil.showSuccessDialog(PaymentActivityShop.this, "余额支付成功!", "EVENT_PAY_SUCCESS");
				} else {
					DialogUtil.showFailureDialog(PaymentActivityShop.this, "出错了!");
				}
			} catch (Exception e) {
				ToastUtil.DisplayToast(PaymentActivityShop.this, "返回内容异常!");
				e.printStackTrace();
			}
			break;
		case 288:
			// 获取付款信息
			try {
				ReasultBean reasultBean3 = gson.fromJson(resultParms, ReasultBean.class);
				if (reasultBean3 != null) {
					// Only code "000" changes mPayInfo, so a failed reply leaves the earlier value
					// in place.
					if (reasultBean3.getCode().equals("000")) {
						// 获取付款信息参数成功
						mPayInfo = reasultBean3.getData();
					}
				}
				LogsUtil.normal("支付参数.mPayInfo=" + mPayInfo);

			} catch (Exception e) {
				ToastUtil.DisplayToast(PaymentActivityShop.this, "返回内容异常!");
				e.printStackTrace();
			}
			break;
		case 304:
			// 获取微信付款信息
			try {
				WxReasultBean reasultBean3 = gson.fromJson(resultParms, WxReasultBean.class);
				if (reasultBean3 != null) {
					if (reasultBean3.getCode().equals("000")) {
						// 获取付款信息参数成功
						PayImplFactory.getInstance().getPayImpl(5475).onPay(PaymentActivityShop.this, mPayInfo, reasultBean3, new PayCallBack() {
							@Override
							public void onPaySuccess() {
								// Runs chargeCallBack while m_payType is still "1", which sets
								// RESULT_OK and finishes. The success dialog is then shown on the
								// finishing activity.
								chargeCallBack();
								DialogUtil.showSuccessDialog(PaymentActivityShop.this, "支付成功，订单已生成", "EVENT_PAY_SUCCESS");
							}
						});
					}
				}

			} catch (Exception e) {
				ToastUtil.DisplayToast(PaymentActivityShop.this, "返回内容异常!");
				e.printStackTrace();
			}
			break;
		case 267:
			// 校验支付密码
			try {
				// resultParms is never null at this point, because replace() on result has already
				// returned a string, so the else branch is not reached.
				if (resultParms != null) {
					try {
						JSONObject jsonObject = new JSONObject(resultParms);
						String data = jsonObject.getString("data");
						// Assumes the password dialog was opened first, because dialog is only
						// assigned in showInputPayPwdDialog.
						dialog.dismiss();
						// Only this exact data text completes the balance payment; any other value
						// just closes the dialog.
						if ("密码正确".equals(data)) {
							chargeCallBack();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {
					DialogUtil.showFailureDialog(PaymentActivityShop.this, "出错了!");
				}
			} catch (Exception e) {
				ToastUtil.DisplayToast(PaymentActivityShop.this, "返回内容异常!");
				e.printStackTrace();
			}
			break;
		case 405:// 输入密码有误
			try {
				if (resultParms != null) {
					try {
						JSONObject jsonObject = new JSONObject(resultParms);
						String data = jsonObject.getString("data");
						// Shows the server's data text to the user as is.
						ToastUtil.DisplayToast(PaymentActivityShop.this, data + "");
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {
					ToastUtil.DisplayToast(PaymentActivityShop.this, "数据解析异常!");
				}
			} catch (Exception e) {
				ToastUtil.DisplayToast(PaymentActivityShop.this, "返回内容异常!");
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
