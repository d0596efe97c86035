/*
 * Collects a withdrawal amount, a name and an Alipay account from three text fields, checks them,
 * and posts them with the stored user's id and token through postWithDrawYueApi. getResult
 * branches on its flag: one branch shows a success dialog tagged with the
 * EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO action. When that action comes back over EventBus, the
 * activity sets RESULT_OK and finishes. The header link opens the bill list and the tip row shows
 * the fee rules; both first pass checkLogin. A popup picker dims the window through
 * setBackgroundAlpha, and the pay-password dialog is kept in a field that getResult dismisses.
 */
package com.jalvevex.kanbaijia.activity.recharge.rewards_member;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemClickListener;
import com.jalvevex.kanbaijia.activity.recharge.BalanceRechargeBillListActivity;
import com.jalvevex.kanbaijia.activity.user.SettingPayPwdActivity;
import com.jalvevex.kanbaijia.adpter.SelectLableAdapter;
import com.jalvevex.kanbaijia.bean.CategoryBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.selfview.PasswordInputView;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.MD5;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WithDrawYueActivity extends BaseActivity {
    @BindView(R.id.money_et)
    EditText money_et;
    @BindView(R.id.name_et)
    EditText name_et;
    @BindView(R.id.account_et)
    EditText account_et;

    /**
     * Loaded once in initView from shared preferences; goToWithDraw and the password dialog read
     * its id and token from here.
     */
    private User mUser;
    /**
     * Held as a field so getResult can dismiss it when the pay-password reply arrives.
     */
    AlertDialog dialog;
    int currentSelect = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_withdraw_yue);
        // Must follow setContentView, since binding looks up money_et, name_et, account_et and the
        // click targets in the inflated layout; a missing required view throws here.
        ButterKnife.bind(this);
        setTranslucentStatus(R.color.top_bar_bg);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives events only
        // while this activity is alive.
        EventBus.getDefault().register(this);
        initBaseView();
        initView();
        setBaseTitle(getResources().getText(R.string.balance_withdraw).toString(), 0);
        initBackButton(R.id.top_back_iv);
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(WithDrawYueActivity.this).getUser();
    }

    @OnClick(R.id.top_right_tv)
    public void jumpToBalanceClick() {
        // checkLogin gates the jump; when it returns false nothing is started.
        if (checkLogin(WithDrawYueActivity.this)) {
            Intent toIntent = new Intent(this, BalanceRechargeBillListActivity.class);
            toIntent.putExtra(Constant.CONFIG_INTENT_BILL_TYPE, "applyBill");
            startActivityForResult(toIntent, 133);
        }
    }

    @OnClick(R.id.balance_withdraw_ll)
    public void jumpToWithdrawTipClick() {
        if (checkLogin(WithDrawYueActivity.this)) {
            // Only displays the fee tiers for merchants and non-merchants as text; no fee is
            // computed anywhere in this class.
            DialogUtil.showTipDialog(WithDrawYueActivity.this, "商户，每日2万及以内免收服务费，5万以内收取0.1%服务费，10万以内0.6%，10万以上1%。\n \n非商户，每日5万以内（不包含5万）收取0.6%服务费，5万以上收取1%服务费。");
        }
    }

    @OnClick(R.id.withdraw_confirm_btn)
    public void withdrawsubmitbtn() {
        goToWithDraw();
    }

    /**
     * Shows Data as a dropdown list anchored under locView, dimming the window to 0.7 alpha until
     * the popup closes.
     */
    private void showBrandSelectDialog(final Context context, List<CategoryBean.DataEntity> Data, View locView) {
        LogsUtil.normal("locView=" + locView);
        setBackgroundAlpha(0.7f);
        LayoutInflater layoutInflater = (LayoutInflater) WithDrawYueActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupWindowView = layoutInflater.inflate(R.layout.layout_select_withdraw_type, null);
        //内容，宽度，高度
        final PopupWindow pop = new PopupWindow(popupWindowView, locView.getWidth() + locView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        //自定义view添加触摸事件
        pop.update();
        // The popup created above is twice the anchor's width, e.g. a 300 px anchor gives 600 px,
        // with height wrapping its content; INPUT_METHOD_NEEDED lets it interact with the input
        // method.
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setTouchable(true);
        pop.setOutsideTouchable(false);
        pop.setFocusable(true);
        //这行代码是为了弹出后除pop以外区域的点击生效
        pop.setBackgroundDrawable(new ColorDrawable(0x7dc0c0c0));
        // The last setBackgroundDrawable call wins, so this empty BitmapDrawable is the background
        // in effect.
        pop.setBackgroundDrawable(new BitmapDrawable());
        //显示位置
        pop.showAsDropDown(locView);
        final ListView listView = popupWindowView.findViewById(R.id.select_lv);
        final SelectLableAdapter brandAdapter = new SelectLableAdapter(context, Data);
        listView.setAdapter(brandAdapter);
        // Any item tap just dismisses the popup, which runs the dismiss listener below and
        // restores full alpha; the tapped position is not used.
        brandAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, final int pos) {
                pop.dismiss();
            }


            @Override
            public void onItemLongClick(View v, int pos) {

            }

            @Override
            public void onItemSubViewClick(View v, int pos) {

            }
        });
        //消失时，恢复背景透明度
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.7 dim applied when the popup opened.
                setBackgroundAlpha(1f);
            }
        });
    }

    //设置屏幕透明度
    public void setBackgroundAlpha(float alpha) {
        //获取上下文中的Activity的WindowManager.LayoutParams
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha runs from 0 (transparent) to 1 (opaque).
        lp.alpha = alpha;
        // The change takes effect only once setAttributes pushes the params back to the window.
        getWindow().setAttributes(lp);
    }

    private void goToWithDraw() {
        // Fields are trimmed first, so input of only spaces counts as empty.
        String strMoney = money_et.getEditableText().toString().trim();
        String strName = name_et.getEditableText().toString().trim();
        String strAccount = account_et.getEditableText().toString().trim();
        if (TextUtils.isEmpty(strMoney)) {
            ToastUtil.DisplayToast(WithDrawYueActivity.this, "请输入提现金额");
            return;
        }
        double money;
        try {
            // A non-numeric entry such as "abc" gets the same prompt as an empty one.
            money = Double.parseDouble(strMoney);
        } catch (NumberFormatException e) {
            ToastUtil.DisplayToast(WithDrawYueActivity.this, "请输入提现金额");
            return;
        }
        // The minimum is 3: "2.99" is rejected, while "3" and "3.00" pass.
        if (money < 3) {
            ToastUtil.DisplayToast(WithDrawYueActivity.this, "3元以上才能提现哦");
            return;
        }
        if (TextUtils.isEmpty(strName)) {
            ToastUtil.DisplayToast(WithDrawYueActivity.this, "姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(strAccount)) {
            ToastUtil.DisplayToast(WithDrawYueActivity.this, "支付宝账户不能为空");
            return;
        }
        // The trimmed text, not the parsed double, is sent, so "10.50" goes out as typed rather
        // than as 10.5.
        postWithDrawYueApi(mUser.getmId(), mUser.getmToken(), strMoney, strName, strAccount);
    }

    /**
     * Builds a centered dialog holding a PasswordInputView; confirm sends the MD5 digest of the
     * trimmed password with the user's id and token, and the settings row opens the pay-password
     * screen.
     */
    private void showInputPayPwdDialog(final Context context) {

        dialog = new AlertDialog.Builder(context).create();
        // show() runs before setContentView, so the custom layout replaces the AlertDialog's own
        // content instead of being overwritten when the dialog is shown.
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Assigning rather than OR-ing replaces every existing window flag with FLAG_DIM_BEHIND
        // alone.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
        View view = View.inflate(context, R.layout.layout_pay_pwd, null);
        window.setContentView(view);
        TextView cancleTv = view.findViewById(R.id.time_cancel_tv);
        TextView confirmTv = view.findViewById(R.id.time_confirm_tv);
        TextView settingPayPwdTv = view.findViewById(R.id.setting_pay_pwd_tv);
        LinearLayout settingPayPwdll = view.findViewById(R.id.setting_pay_pwd_ll);
        final PasswordInputView payPwd = view.findViewById(R.id.passwordInputView);
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without sending anything.
                dialog.dismiss();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TTLS", "获取密码");
                // Only the digest is sent; the dialog stays open until getResult sees a reply
                // containing a data key.
                postPayPwdAPI(mUser.getmId(), mUser.getmToken(), MD5.getDigest(payPwd.getEditableText().toString().trim()));
            }
        });
        settingPayPwdll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TTLS", "跳转到设置界面");
                jumpToSeetingPayPwd();
            }
        });

    }

    private void jumpToSeetingPayPwd() {
        Intent intent = new Intent(WithDrawYueActivity.this, SettingPayPwdActivity.class);
        startActivity(intent);
    }

    /**
     * EventBus calls this on the main thread for each posted EventBean while registered; only the
     * withdrawal-confirmation action is acted on.
     */
    public void onEventMainThread(EventBean eventBean) {
        LogsUtil.normal("WithDrawActivity.=----》onEventMainThread" + eventBean.getAction());
        /**
         * 余额提现
         */
        if (eventBean.getAction().equals("EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO")) {
            // -1 is Activity.RESULT_OK, so the launching screen receives OK before this one
            // closes.
            setResult(-1);
            WithDrawYueActivity.this.finish();
        }
    }

    /**
     * Dispatches on flag; a null result shows a parse-error toast, and a JSONException, such as a
     * missing "data" key, is only printed, so the user sees nothing in that case.
     */
    @Override
    public void getResult(String result, int flag) {
        closeProcessDialog();
        LogsUtil.normal("WithDrawActivity.getResult=---->result" + result + "type" + flag);
        JSONObject jsonObject = null;
        closeProcessDialog();
        /***
         * 验证支付密码
         */
        if (flag == 267) {
            if (result != null) {
                try {
                    jsonObject = new JSONObject(result);
                    // The value is discarded: the call only checks that "data" exists, since a
                    // missing key throws and skips the dismiss below.
                    jsonObject.getString("data");
                    LogsUtil.normal("支付密码正确");
                    dialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(WithDrawYueActivity.this, "数据解析异常!");
            }
        }
        /**
         * 会员余额提现
         */
        if (flag == 201) {
            if (result != null) {
                try {
                    jsonObject = new JSONObject(result);
                    String dataEntityStr = jsonObject.getString("data");
                    // The success dialog is tagged with the action onEventMainThread waits for,
                    // which then closes this screen with RESULT_OK.
                    DialogUtil.showRechargeSuccessDialog(WithDrawYueActivity.this, dataEntityStr, "EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(WithDrawYueActivity.this, "数据解析异常!");
            }
        }
        if (flag == 405) {
            if (result != null) {
                try {
                    jsonObject = new JSONObject(result);
                    String dataEntityStr = jsonObject.getString("data");
                    // The reply's data text becomes the failure message.
                    DialogUtil.showFailureDialog(WithDrawYueActivity.this, dataEntityStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(WithDrawYueActivity.this, "数据解析异常!");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus drops its reference to the finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
