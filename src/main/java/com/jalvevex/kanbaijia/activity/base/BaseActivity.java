/*
 * Shared base for the app's screens: on creation it locks the screen to portrait, builds a loading
 * dialog and an upload dialog, and looks up the standard title-bar views. Subclasses send server
 * requests through the many wrapper methods, and most of them run the same two steps. First, a
 * connectivity check shows a toast when offline but does not stop the request. Then the call goes
 * to the matching AppClient method, with this activity as the callback. Responses therefore come
 * back through getResult. The base version logs each one and handles a 405 login-required reply by
 * clearing the stored user data and asking the user to log in again.
 */
package com.jalvevex.kanbaijia.activity.base;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.GetResultCallBack;
import com.jalvevex.kanbaijia.bean.CartCalcBean;
import com.jalvevex.kanbaijia.bean.CountBean;
import com.jalvevex.kanbaijia.bean.ErrorBean;
import com.jalvevex.kanbaijia.bean.LableBean;
import com.jalvevex.kanbaijia.bean.StyleBean;
import com.jalvevex.kanbaijia.network.AppClient;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.MyStatusBarUtil;
import com.jalvevex.kanbaijia.util.NetWorkUtil;
import com.jalvevex.kanbaijia.util.PreferenceUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.StatusBarUtil;
import com.jalvevex.kanbaijia.util.SystemBarTintManager;
import com.jalvevex.kanbaijia.util.ToastUtil;

import java.util.List;

/**
 * Implementing GetResultCallBack lets each wrapper pass this activity to AppClient, so every
 * response from those calls reaches getResult here or in a subclass override.
 */
public class BaseActivity extends FragmentActivity implements GetResultCallBack {
    /**
     * Both dialogs are created once per activity in onCreate; showProcessDialog and
     * showUploadDialog call show() directly, so they expect onCreate to have run first.
     */
    public Dialog loadDialog;
    public Dialog uploadDialog;
    /**
     * Filled by initBaseView through findViewById, so each stays null when the current layout has
     * no view with the matching id.
     */
    public ImageView back_iv, right_iv;
    public TextView title_tv, right_tv;
    public RelativeLayout top_default_rl;
    public RelativeLayout top_right_rl;

    /**
     * Dialogs are built before the title-bar lookup, and the lookup happens inside this call. A
     * subclass that sets its layout only after calling super.onCreate gets null title-bar fields
     * until it calls initBaseView again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is fixed to portrait for every subclass, so subclass layouts only need a
        // portrait form.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        loadDialog = DialogUtil.loadingDialog(this);
        // The upload dialog carries a fixed "submitting, please wait" message and is reused for
        // every submit on this screen.
        uploadDialog = DialogUtil.showUploadDialog(this, "提交中,请稍后...");
        initBaseView();
    }

    /**
     * Can be called again after setContentView to refresh the title-bar fields; the casts fail
     * only if a view with one of these ids has a different type.
     */
    public void initBaseView() {
        back_iv = (ImageView) findViewById(R.id.top_back_iv);
        title_tv = (TextView) findViewById(R.id.top_title_tv);
        right_iv = (ImageView) findViewById(R.id.top_right_iv);
        right_tv = (TextView) findViewById(R.id.top_right_tv);
        top_right_rl = (RelativeLayout) findViewById(R.id.top_right_rl);
        top_default_rl = (RelativeLayout) findViewById(R.id.top_default_rl);
    }

    public void showProcessDialog() {
        loadDialog.show();
    }

    public void closeProcessDialog() {
        // Checking isShowing first makes repeated close calls, for example one per finished
        // request, do nothing once the dialog is already hidden.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    public void showUploadDialog() {
        uploadDialog.show();
    }

    public void closeUploadDialog() {
        if (uploadDialog != null & uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }
    }

    /**
     * Separate from back_iv: the caller names the id, and that view must exist and be an
     * ImageView, or the cast or setOnClickListener fails. A click simply finishes the activity,
     * with no result set.
     */
    protected void initBackButton(int resId) {
        ImageView back = (ImageView) findViewById(resId);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * title is plain text, while rightContent is a string resource id. For example,
     * setBaseTitle("Orders", 0) sets only the title and leaves the right text view as it was.
     */
    public void setBaseTitle(String title, int rightContent) {
        title_tv.setText(title);
        // Zero means "no right-hand text", because 0 is never a valid resource id. The view is not
        // hidden in that case, so any earlier visibility stays.
        if (rightContent != 0) {
            right_tv.setVisibility(View.VISIBLE);
            right_tv.setText(rightContent);
        }
    }

    /**
     * The login flag defaults to false when it was never stored, so a fresh install counts as
     * logged out and sees the login dialog.
     */
    public boolean checkLogin(Context context) {
        // Read from the same flag that getResult clears on a login-required reply, so the two stay
        // consistent.
        boolean isLogin = PreferenceUtil.getBooleanSharePreference(context, Constant.CONFIG_IS_LOGIN, false);
        if (!isLogin) {
            DialogUtil.showLoginDialog(context);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Unlike setBaseTitle, both arguments are string resource ids and the right text is always
     * shown, so a zero or unknown id here would make setText throw.
     */
    public void setRightTitle(int title, int rightContent) {
        title_tv.setText(title);
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText(rightContent);
    }

    /**
     * statusBarTintResource is the resource the tint manager paints behind the status bar. The
     * window flags are set first so that the content can extend under the bar before the tint view
     * covers it.
     */
    public void setTranslucentStatus(int statusBarTintResource) {
        if (Build.VERSION.SDK_INT >= 19) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            // OR-ing the flag into the existing attributes keeps whatever other window flags were
            // already set.
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        //修改状态栏字体颜色
        if (Build.VERSION.SDK_INT >= 23) {
            // Fullscreen layout lets content draw behind the status bar, and the light-status-bar
            // flag asks for dark icons; both flags exist only from API 23, hence the separate
            // check.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The tint manager is created fresh on each call and set to the given resource, so calling
        // this again with another resource changes the bar colour.
        SystemBarTintManager mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(statusBarTintResource);
        StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this));
    }

    /**
     * 隐藏软键盘
     */
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for touches that no view consumed. While some view holds focus, the
        // keyboard is hidden and the result of that request is returned, so super.onTouchEvent is
        // skipped for that event.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Thin pass-through so subclasses can set the bar colour without importing MyStatusBarUtil;
     * sdk and color are forwarded unchanged.
     */
    protected void setStatusBar(int sdk, int color) {
        MyStatusBarUtil.setColor(this, sdk, color);
    }

    /**
     * Every AppClient call made through this class reports back here with the raw response text
     * and a request code. Subclasses that override this should call super to keep the login-expiry
     * handling below.
     */
    @Override
    public void getResult(String result, int requestCode) {
        Log.i("TTSS", "BaseActivity,result=" + result + ",type=" + requestCode);
        // Only request code 405 is inspected; every other code is logged and left to subclass
        // overrides.
        if (requestCode == 405) {
            Gson gson = new Gson();
            // A body that is not valid JSON for ErrorBean makes Gson throw here. A null body
            // yields null, which the next check covers.
            ErrorBean error = gson.fromJson(result, ErrorBean.class);
            // The data field must equal the login-required message exactly, including the
            // full-width exclamation mark; any other 405 message is ignored.
            if (error != null && "需要登录！".equals(error.getData())) {
                SharePreferenceUtils sp = SharePreferenceUtils.getInstance(this);
                Log.i("TTLL", "退出账户");
                // The user record, the saved address and the login flag are all cleared, so no
                // later screen can read data from the expired session.
                sp.clearUser();
                sp.clearAddress();
                PreferenceUtil.clearBooleanSharePreference(this, Constant.CONFIG_IS_LOGIN);
                // Read back with default false right after clearing, so in practice the flag is
                // false here and the re-login dialog is shown.
                boolean isLogin = PreferenceUtil.getBooleanSharePreference(this, Constant.CONFIG_IS_LOGIN, false);
                if (!isLogin) {
                    DialogUtil.showLoginDialog2(this);
                }
            }
        }
    }


    /**
     * 检查网络状态
     */
    private void isNetConnect() {
        // Used before each request, but it only warns: when offline the toast appears and the
        // caller still goes on to call AppClient.
        boolean netWorkConnected = NetWorkUtil.isNetWorkConnected(this);
        if (!netWorkConnected) {
            ToastUtil.DisplayToast(this, "当前网络未连接!");
        }
    }

    //忘记密码接口
    public void postForgetPwdAPI(String phone, String type, String code, String nextEdit) {
        // Most wrappers below follow this shape: warn if offline, then forward the arguments in
        // the same order to AppClient with this as the callback; the server reply arrives later in
        // getResult.
        isNetConnect();
        AppClient.postForgetPwd(phone, type, code, nextEdit, this);
    }

    //获取注册手机号验证码
    public void getPhoneCodeAPI(String phone, String type) {
        // type is passed through as a string, so the caller decides which kind of verification
        // code is requested.
        isNetConnect();
        AppClient.getPhoneCode(phone, type, this);
    }

    public void getPhoneCodeFindPwdAPI(String phone) {
        isNetConnect();
        AppClient.getPhoneCodeFindPwd(phone, this);
    }

    /**
     * pageIndex and pageSize go to the request unchanged; paging limits and the starting index are
     * whatever AppClient and the server accept.
     */
    public void getLineGoodsCategoryListApi(String lineId, String lineShopId, int pageIndex, int pageSize, String token) {
        isNetConnect();
        AppClient.getLineGoodsCategoryList(lineId, lineShopId, pageIndex, pageSize, token, this);
    }

    public void getIndexGoodsCategoryListApi(String addressId) {
        isNetConnect();
        AppClient.getIndexGoodsCategoryList(addressId, this);
    }

    public void getShopGoodsCategoryListApi(String shopId, String addressId) {
        isNetConnect();
        AppClient.getMyShopGoodsCategoryList(shopId, addressId, this);
    }

    /**
     * cartId and uid travel with the shop and address ids, so one request can carry both the
     * category data and the user's cart.
     */
    public void getLineShopCategoriesInfoApi(String shopId, String addressId, String cartId, String uid) {
        isNetConnect();
        AppClient.getLineShopCategoriesInfo(shopId, addressId, cartId, uid, this);
    }

    public void getLineGoodsListAPI(String lineId, String lineShopId, int pageIndex, int pageSize, String token) {
        isNetConnect();
        AppClient.getLineGoodsList(lineId, lineShopId, pageIndex, pageSize, token, this);
    }

    public void getLineCategoryGoodsList(String cartIds, String token, String addressId, String shopsId, String categoryId) {
        isNetConnect();
        AppClient.getLineCategoryGoodsListInfo(cartIds, token, addressId, shopsId, categoryId, this);
    }

    public void postSettingLoginPwdAPI(String mobile, String passwd, String repasswd, String type, String token) {
        isNetConnect();
        AppClient.postSettingLoginPwd(mobile, passwd, repasswd, type, token, this);
    }

    public void postUserFindBackPwdAPI(String mobile, String type, String token) {
        isNetConnect();
        AppClient.postUserFindBackPwd(mobile, type, token, this);
    }

    /**
     * The two login wrappers differ only in the second value: a password here, a one-time code in
     * postCodeLoginAPI.
     */
    public void postPasswordLoginAPI(String phone, String password) {
        isNetConnect();
        AppClient.postPasswordLogin(phone, password, this);
    }

    public void postCodeLoginAPI(String phone, String pin) {
        isNetConnect();
        AppClient.postCodeLogin(phone, pin, this);
    }

    /**
     * Registration sends the code, the chosen password and a token together; the outcome arrives
     * through getResult.
     */
    public void postUserRegisterApi(String phone, String pin, String password, String type, String token) {
        isNetConnect();
        AppClient.postUserRegister(phone, pin, password, type, token, this);
    }

    public void getBannerDetailApi(String id) {
        isNetConnect();
        AppClient.getBannerDetail(id, this);
    }

    public void getCompanyInfoDetailApi(String id) {
        isNetConnect();
        AppClient.getCompanyInfoDetail(id, this);
    }

    public void postSuggestInfoApi(String uid, String token, String feedback) {
        isNetConnect();
        AppClient.postSuggestInfo(uid, token, feedback, this);
    }

    public void getRecommendInviterAPI(String ucode, String uid) {
        isNetConnect();
        AppClient.getRecommendInviter(ucode, uid, this);
    }

    public void getRuleInstructionAPI() {
        isNetConnect();
        AppClient.getRuleInstruction(this);
    }

    /**
     * Withdrawal confirmation carries the phone, the verification code and the password in one
     * request.
     */
    public void postConfirmWithdrawalAPI(String phone, String verify, String pwd, String uid, String token) {
        isNetConnect();
        AppClient.postConfirmWithdrawal(phone, verify, pwd, uid, token, this);
    }

    public void getIntroduceFunctionInfoAPI() {
        isNetConnect();
        AppClient.getIntroduceFunctionInfo(this);
    }

    public void getCommonProblemInfoAPI() {
        isNetConnect();
        AppClient.getCommonProblemInfo(this);
    }

    /**
     * The app's current version string is sent as is; comparing versions is left to the server
     * reply handled in getResult.
     */
    public void postUpdateVersionInfoAPI(String version) {
        isNetConnect();
        AppClient.postUpdateVersionInfo(version, this);
    }

    public void getCitysListApi() {
        isNetConnect();
        AppClient.getCitysList(this);
    }

    public void getCitysListWithProvinceApi(String provinceId) {
        isNetConnect();
        AppClient.getCitysListFromProvince(provinceId, this);
    }

    /**
     * The address list is paged like the other list calls, with uid and token identifying the
     * user.
     */
    public void getAddressListApi(String uid, String token, int pageIndex, int pageSize) {
        isNetConnect();
        AppClient.getAddressList(uid, token, pageIndex, pageSize, this);
    }

    public void setDefaultAddressApi(String addressId, String token, String bianma) {
        isNetConnect();
        AppClient.setDefaultAddress(addressId, token, bianma, this);
    }

    /**
     * Twelve string parameters are forwarded positionally, so adding or reordering one here means
     * changing AppClient.postModifyAddressInfo the same way.
     */
    public void postModifyAddressInfoApi(String token, String uid, String address, String city, String phone, String uname, String postcode, String addressId, String lat, String lng, String isDefault, String from) {
        isNetConnect();
        AppClient.postModifyAddressInfo(token, uid, address, city, phone, uname, postcode, addressId, lat, lng, isDefault, from, this);
    }

    public void postDelAddressInfoApi(String token, String uid, String addressId) {
        isNetConnect();
        AppClient.postDelAddressInfo(token, uid, addressId, this);
    }

    public void getBookingTimeApi() {
        isNetConnect();
        AppClient.getBookingTime(this);
    }

    public void getCurrentTimeApi() {
        isNetConnect();
        AppClient.getCurrentTime(this);
    }

    public void getCompletedOrderListApi(String funName, String token, int pageIndex, int pageSize) {
        isNetConnect();
        AppClient.getCompletedOrderList(funName, token, pageIndex, pageSize, this);
    }

    public void getOrderLockApi(String orderId) {
        // Lock and unlock are separate requests that take only the order id, with no token.
        isNetConnect();
        AppClient.getOrderLock(orderId, this);
    }

    public void getOrderUnlockingApi(String orderId) {
        isNetConnect();
        AppClient.getOrderUnlocking(orderId, this);
    }

    public void getOrderDetailInfoApi(String funName, String token, String orderId) {
        isNetConnect();
        AppClient.getOrderDetailInfo(funName, token, orderId, this);
    }

    public void getLineDetailInfoApi(String lineServiceId, String category_id, String favorableGoodsIds) {
        isNetConnect();
        AppClient.getLineDetailInfo(lineServiceId, category_id, favorableGoodsIds, this);
    }

    public void getLogisticsInformationInfoApi(String funName, String token, String expressCode, String expressSn) {
        isNetConnect();
        AppClient.getLogisticsInformationInfo(funName, token, expressCode, expressSn, this);
    }

    public void postPayBeforeRechargeApi(String mobile, String pin, String amount) {
        isNetConnect();
        AppClient.postPayBeforeRecharge(mobile, pin, amount, this);
    }

    public void postPayAfterInfoApi(String payType, String orderId, String pin, String token) {
        // This overload sends a token string; the one below sends a List<Integer> in the same
        // position, so Java picks between them by the type of the fourth argument.
        isNetConnect();
        AppClient.postPayAfterInfo(payType, orderId, pin, token, this);
    }

    public void postPayAfterInfoApi(String payType, String orderId, String pin, List<Integer> webviewurl) {
        // The List<Integer> is handed to AppClient as is; any encoding of the list happens there.
        isNetConnect();
        AppClient.postPayAfterInfo(payType, orderId, pin, webviewurl, this);
    }

    public void postLinePayAfterInfoAPI(String from, String orderId, String orderSigns, String payType, String amount, String ids, String useIntegral, String pin) {
        // All eight values, amounts and the integral flag included, are strings, so the caller
        // formats any numbers before this call.
        isNetConnect();
        AppClient.postLinePayAfterInfo(from, orderId, orderSigns, payType, amount, ids, useIntegral, pin, this);
    }

    public void getVoucherListApi(String pin, String token, int pageIndex, int pageSize) {
        isNetConnect();
        AppClient.getVoucherList(pin, token, pageIndex, pageSize, this);
    }

    public void getVouchercardsBeforeApi(String pin, String token) {
        isNetConnect();
        AppClient.getVouchercardsBefore(pin, token, this);
    }

    public void getBillListApi(String token, String pin, int pageIndex, int pageSize,String truename,String mobile) {
        // truename and mobile go after the paging values, matching the parameter order of
        // AppClient.getBillList.
        isNetConnect();
        AppClient.getBillList(token, pin, pageIndex, pageSize,truename,mobile, this);
    }

    public void getTransferBillListApi(String token, String pin, int pageIndex, int pageSize, String id) {
        // Transfer and mobile-recharge bill lists take the same parameters in the same order and
        // differ only in the AppClient method called.
        isNetConnect();
        AppClient.getTransferBillListApi(token, pin, pageIndex, pageSize, id, this);
    }

    public void getRechargeMobileBillListApi(String token, String pin, int pageIndex, int pageSize, String id) {
        isNetConnect();
        AppClient.getRechargeMobileBillList(token, pin, pageIndex, pageSize, id, this);
    }

    public void getUserInfoApi(String pin, String token) {
        // pin and token are passed in that order; several wrappers use the names pin or uid for
        // the same leading argument.
        isNetConnect();
        AppClient.getUserInfo(pin, token, this);
    }

    public void postOrderEvaInfoApiWithPicture(String pin, String token, String orderId, String score, String bianma, String status, String content, String webviewurl) {
        // Although named webviewurl, the last value is a single string sent with the evaluation,
        // after the score, status and content fields.
        isNetConnect();
        AppClient.postOrderEvaInfoWithPicture(pin, token, orderId, score, bianma, status, content, webviewurl, this);
    }

    public void postUserDistribution(String pin, String bianma, String status, String content, String voucher) {
        isNetConnect();
        AppClient.postUserDistribution(pin, bianma, status, content, voucher, this);
    }

    public void postCertificationInfoAPI(String uid, String token, String trueName, String card) {
        isNetConnect();
        AppClient.postCertificationInfo(uid, token, trueName, card, this);
    }

    public void postDistributionInfoAPI(String uid, String token, String captcha, String mobile, String distribution) {
        isNetConnect();
        AppClient.postDistributionInfo(uid, token, captcha, mobile, distribution, this);
    }

    public void postSuggestInfoAPI(String content, String contact, String uid, String token) {
        // Differs from postSuggestInfoApi only in letter case and arguments: this one sends four
        // values starting with the content, the other three starting with uid, and AppClient
        // resolves the two calls to its own overloads.
        isNetConnect();
        AppClient.postSuggestInfo(content, contact, uid, token, this);
    }

    public void postModifyNickApi(String nickname, String uid, String token) {
        isNetConnect();
        AppClient.postModifyNick(nickname, uid, token, this);
    }

    public void postUploadAvatorApi(String uid, String token, String fileUrl, Context context) {
        // The Context is passed separately from the callback; AppClient receives both, here the
        // activity itself, as two arguments.
        isNetConnect();
        AppClient.postUploadAvator(uid, token, fileUrl, context, this);
    }

    public void postVouchercardsBeforeApi(String uid, String token, String voucherId, String useIntegral, String useAmount) {
        // The before and after voucher calls share uid, token and voucherId but send different
        // trailing fields, so they are not interchangeable.
        isNetConnect();
        AppClient.postVouchercardsBefore(uid, token, voucherId, useIntegral, useAmount, this);
    }

    public void postVouchercardsAfterApi(String uid, String token, String voucherId, String type, String cardId) {
        isNetConnect();
        AppClient.postVouchercardsAfter(uid, token, voucherId, type, cardId, this);
    }

    public void postWithDrawApi(String uid, String token, String amount, String captcha, String type, String uname) {
        // Three withdrawal variants exist: this one and the bank one take a type, while the
        // balance one does not.
        isNetConnect();
        AppClient.postWithDraw(uid, token, amount, captcha, type, uname, this);
    }

    public void postWithDrawYueApi(String uid, String token, String amount, String captcha, String uname) {
        isNetConnect();
        AppClient.postWithDrawYue(uid, token, amount, captcha, uname, this);

    }

    public void postWithDrawBankApi(String uid, String token, String amount, String captcha, String type, String uname) {
        isNetConnect();
        AppClient.postWithDrawBank(uid, token, amount, captcha, type, uname, this);

    }

    public void postSettlementApi(String uid, String token, String amount, String startDate) {
        isNetConnect();
        AppClient.postSettlement(uid, token, amount, startDate, this);
    }

    public void postTransferCodeApi(String uid, String token, String card, String captcha) {
        // Both code requests carry uid, token and a captcha; the transfer one also sends a card
        // value.
        isNetConnect();
        AppClient.postTransferCode(uid, token, card, captcha, this);
    }

    public void postMembershipUpgradeCodeApi(String uid, String token, String captcha) {
        isNetConnect();
        AppClient.postMembershipUpgradeCode(uid, token, captcha, this);
    }

    public void postAliPayBackApi(String uid, String token, String serialNumber, String state) {
        isNetConnect();
        AppClient.postAliPayBack(uid, token, serialNumber, state, this);
    }

    public void postTransferAccountApi(String uid, String token, String amount, String captcha, String book, String uname) {
        isNetConnect();
        AppClient.postTransferAccount(uid, token, amount, captcha, book, uname, this);
    }

    public void postRechargeMobileAccountApi(String uid, String token, String amount, String captcha, String book, String type, String uname) {
        // Adds a type field to the same parameters the transfer request uses; amount remains a
        // string.
        isNetConnect();
        AppClient.postRechargeMobileAccount(uid, token, amount, captcha, book, type, uname, this);
    }

    //修改支付密码
    public void postPayPwdAPI(String uid, String token, String amount) {
        isNetConnect();
        AppClient.postPayPwd(uid, token, amount, this);
    }

    public void getBalanceHistoryApi(String pin, String token, int pageIndex, int pageSize) {
        // Balance history uses the same pin, token and paging order as the voucher and bonus
        // lists.
        isNetConnect();
        AppClient.getBalanceHistory(pin, token, pageIndex, pageSize, this);
    }

    public void getGoodsCategoryListApi(int pageIndex, int pageSize, String pin, String token) {
        // Note the order: paging values come before pin and token here, unlike most other list
        // wrappers.
        isNetConnect();
        AppClient.getGoodsCategoryList(pageIndex, pageSize, pin, token, this);
    }

    public void getNewsGoodsListAPI(int pageIndex, int pageSize, String token, String Id, String bianma, String mobile) {
        // The capitalised Id parameter is passed in fourth position, between token and bianma.
        isNetConnect();
        AppClient.getNewsGoodsList(pageIndex, pageSize, token, Id, bianma, mobile, this);
    }

    public void getBrandListFromCategoryAPI(String categoryId) {
        isNetConnect();
        AppClient.getBrandListFromCategoryAPI(categoryId, this);
    }

    public void getLabelFromCategoryAPI(String categoryId) {
        isNetConnect();
        AppClient.getLabelFromCategory(categoryId, this);
    }

    //认证说明
    public void getCertificationInstructionAPI() {
        isNetConnect();
        AppClient.getCertificationInstruction(this);
    }

    //我的收藏
    public void postMyFavouritesApi(String uid, String token, int pageIndex, int pageSize, String sign, String time) {
        isNetConnect();
        AppClient.postMyFavourites(uid, token, pageIndex, pageSize, sign, time, this);
    }

    public void postDelFromCollectApi(String uid, String token, String sign, String time, String type) {
        isNetConnect();
        AppClient.postDelFromCollect(uid, token, sign, time, type, this);
    }

    public void postCreateOrderApi(String token, String uid, String find_time) {
        isNetConnect();
        AppClient.postCreateOrder(token, uid, find_time, this);
    }

    public void postShopCartCalcApi(String token, String uid, String cartId, String category_id, List<CartCalcBean> types, String place, String user_addr, String userLev, String stamp, String order) {
        // The CartCalcBean list is forwarded as is; whatever serialisation it needs happens inside
        // AppClient.
        isNetConnect();
        AppClient.postShopCartCalc(token, uid, cartId, category_id, types, place, user_addr, userLev, stamp, order, this);
    }

    public void postImmediateOrderAddApi(String type, String uid, String cartId, String idcard, String entity, String category_id, String userLev, String phone, List<LableBean> type1, String order, List<LableBean> uid1) {
        isNetConnect();
        // Two separate LableBean lists are sent, in positions nine and eleven; swapping them would
        // compile but send the wrong data.
        AppClient.postImmediateOrderAdd(type, uid, cartId, idcard, entity, category_id, userLev, phone, type1, order, uid1, this);
    }


    public void getServiceAddressListApi(String uid, String token, String addrId) {
        isNetConnect();
        AppClient.getServiceAddressList(uid, token, addrId, this);
    }


    public void postNowBuyOrderIdApi(String uid, String token, String cartId, String category_id, String userLev, String phone, String arr, String type, String arr1) {
        // arr and arr1 are already strings here, unlike the list-based order call above, so the
        // caller serialises them.
        isNetConnect();
        AppClient.postNowBuyOrderId(uid, token, cartId, category_id, userLev, phone, arr, type, arr1, this);
    }

    public void postAnotherOneOrderApi(String uid, String token, String phone, String count, String uName, String address, String sToday, String eToday, String note) {
        isNetConnect();
        AppClient.postAnotherOneOrder(uid, token, phone, count, uName, address, sToday, eToday, note, this);
    }

    public void postSearchContentApi(String keyWord) {
        // The keyword is sent unchanged; an empty string is forwarded like any other value.
        isNetConnect();
        AppClient.postSearchContent(keyWord, this);
    }

    public void postRefundApplyInfoApi(String uid, String token, String type, String orderId, String orderSId, String art, String serialNumber) {
        // Refund application and the later refund-pass step are separate requests with different
        // fields.
        isNetConnect();
        AppClient.postRefundApplyInfo(uid, token, type, orderId, orderSId, art, serialNumber, this);
    }

    public void getConsigneeInfoApi(String uid, String token, String page) {
        isNetConnect();
        AppClient.getConsigneeInfo(uid, token, page, this);
    }

    public void postRefundApplyPassApi(String uid, String token, String expressCode, String expressSn, String page, String state) {
        isNetConnect();
        AppClient.postRefundApplyPass(uid, token, expressCode, expressSn, page, state, this);
    }

    public void postAfterSaleApplyApi(String uid, String token, String state, String captcha) {
        // state and captcha are sent with the user's identifiers, in that order.
        isNetConnect();
        AppClient.postAfterSaleApply(uid, token, state, captcha, this);
    }


    /**
     * Takes the same arguments as postUploadShopPictureApi: uid, token, fileUrl, tag.
     */
    public void postUploadPictureApi(String uid, String token, String fileUrl, String tag, Context context) {
        isNetConnect();
        // This and postUploadShopPictureApi call the same AppClient method with the same
        // arguments, so both send an identical request.
        AppClient.postUploadShopPicture(uid, token, fileUrl, tag, context, this);
    }


    /**
     * Parameter order here is uid, token, fileUrl, tag, as in postUploadPictureApi.
     */
    public void postUploadShopPictureApi(String uid, String token, String fileUrl, String tag, Context context) {
        isNetConnect();
        AppClient.postUploadShopPicture(uid, token, fileUrl, tag, context, this);
    }

    public void getCompanyInfoApi(int pageIndex, int pageSize) {
        // Company info is paged but needs no user identity.
        isNetConnect();
        AppClient.getCompanyInfo(pageIndex, pageSize, this);
    }

    public void getKefuPhoneApi(String token) {
        // Only the token is sent, and the reply comes back through getResult like every other
        // call.
        isNetConnect();
        AppClient.getKefuPhone(token, this);
    }

    //积分明细
    public void getBonusDetailListAPI(String pin, String token, int pageIndex, int pageSize) {
        isNetConnect();
        AppClient.getBonusDetailList(pin, token, pageIndex, pageSize, this);
    }

    //获取团队人员
    public void getTeamPersonsListAPI(String pin, String token, String status) {
        isNetConnect();
        AppClient.getTeamPersonsList(pin, token, status, this);
    }

    //修改用户基本信息
    public void postModifyUserBaseInfoApi(String pin, String token, String uname, String gender) {
        isNetConnect();
        AppClient.postModifyUserBaseInfo(pin, token, uname, gender, this);
    }


    public void postChangePhoneValidateCodeAPI(String mobile, String token, String category_id, String ids, String capture) {
        // Despite its name this sends five values, including category_id and ids, in the order
        // AppClient.postChangePhoneValidateCode expects.
        isNetConnect();
        AppClient.postChangePhoneValidateCode(mobile, token, category_id, ids, capture, this);
    }

    public void getUserBaseInfoApi(String uid, String token) {
        isNetConnect();
        AppClient.getUserBaseInfo(uid, token, this);
    }


    //定位相关接口
    public void getBaiduCityApi(String lat, String lng) {
        // lat and lng are strings, so the caller formats the coordinates before this call.
        isNetConnect();
        AppClient.getBaiduCity(lat, lng, this);
    }

    public void getProvinceListApi() {
        isNetConnect();
        AppClient.getProvinceList(this);
    }

    public void getApplyShopInfoApi(String uid, String token, String contactsPhone, String userId, String categoryId, String categoryName, String pics, String cardName, String address, String cityId, String provinceId, String provinceName, String contactsName, String addressName, String shopName) {
        // Fifteen positional strings are forwarded; names such as userId and uid both appear, so
        // the order must match AppClient exactly.
        isNetConnect();
        AppClient.getApplyShopInfo(uid, token, contactsPhone, userId, categoryId, categoryName, pics, cardName, address, cityId, provinceId, provinceName, contactsName, addressName, shopName, this);
    }

    public void postOpenShopApplyApi(String shopName, String mobile, String card, String uname, String address, String cityId, String provinceId, String captcha, String pics, String business, String pwd, String question, String best, String question1, String address1, String pwd1, String user_id, String lat, String lng, String categoryId) {
        // Twenty positional strings, several with near-duplicate names such as pwd and pwd1 or
        // question and question1; keep the order in step with AppClient.postOpenShopApply.
        isNetConnect();
        AppClient.postOpenShopApply(shopName, mobile, card, uname, address, cityId, provinceId, captcha, pics, business, pwd, question, best, question1, address1, pwd1, user_id, lat, lng, categoryId, this);
    }

    public void postModShopApplyApi(String shopId, String shopName, String mobile, String card, String uname, String captcha, String pics, String business, String imgName, String address) {
        // Like the open-shop request but keyed by shopId, with fewer fields.
        isNetConnect();
        AppClient.postModShopApplyApi(shopId, shopName, mobile, card, uname, captcha, pics, business, imgName, address, this);
    }

    public void getGoodsDetailApi(String id, String token, String uid) {
        isNetConnect();
        AppClient.getGoodsDetail(id, token, uid, this);
    }

    public void getShopGoodsDetailApi(String sign, String time, String status) {
        // sign and time identify the request here instead of uid and token.
        isNetConnect();
        AppClient.getShopGoodsDetail(sign, time, status, this);
    }

    public void getShopCarListApi(String pin, String token, int pageIndex, int pageSize) {
        isNetConnect();
        AppClient.getShopCarList(pin, token, pageIndex, pageSize, this);
    }


    public void postDelFromShopCartApi(String pin, String token, String arr) {
        // The items to remove go in arr as a single string prepared by the caller.
        isNetConnect();
        AppClient.postDelFromShopCart(pin, token, arr, this);
    }

    public void postUpdateGoodsNumApi(String uid, String token, List<CountBean> type) {
        // Quantities go as a list of CountBean rather than as strings.
        isNetConnect();
        AppClient.postUpdateGoodsNum(uid, token, type, this);
    }


    public void getFreightPriceInfoApi(String uid, String token, String vid) {
        isNetConnect();
        AppClient.getFreightPriceInfo(uid, token, vid, this);
    }

    public void getFruitCategoriesInfoApi(String type, String shopsId, String time, String sign) {
        // type comes first, followed by the shop id and the time and sign pair.
        isNetConnect();
        AppClient.getFruitCategoriesInfo(type, shopsId, time, sign, this);
    }

    //上架商品
    public void postReleaseGoodApi(String token, String uid, String brand, String category_id, String goods_name, String shopCates, String shopCartGoodsTypes, String entity, String type, String goods_group, String type1, String shopBrands, String marketPrice, String holidayPrice, String nightPrice, String visitStock, List<StyleBean> styles) {
        isNetConnect();
        // Release and modify take identical parameter lists and differ only in the AppClient
        // method called; the StyleBean list is forwarded as is.
        AppClient.postReleaseGood(token, uid, brand, category_id, goods_name, shopCates, shopCartGoodsTypes, entity, type, goods_group, type1, shopBrands, marketPrice, holidayPrice, nightPrice, visitStock, styles, this);
    }

    //编辑商品信息
    public void postGoodModifyInfoApi(String token, String uid, String brand, String category_id, String goods_name, String shopCates, String shopCartGoodsTypes, String entity, String type, String goods_group, String type1, String shopBrands, String marketPrice, String holidayPrice, String nightPrice, String visitStock, List<StyleBean> styles) {
        isNetConnect();
        // Same arguments as postReleaseGoodApi, but sent to the modify request.
        AppClient.postGoodModifyInfo(token, uid, brand, category_id, goods_name, shopCates, shopCartGoodsTypes, entity, type, goods_group, type1, shopBrands, marketPrice, holidayPrice, nightPrice, visitStock, styles, this);

    }
    //设置配送费、外送
    public void  postSetDeliveryMoneyApi(String uid,String token,String user_id,String delivery_fee,String is_outside_delivery){
        isNetConnect();
        // delivery_fee and is_outside_delivery are strings, so the caller chooses their format.
        AppClient.postSetDeliveryMoney(uid,token,user_id,delivery_fee,is_outside_delivery,this);
    }



    //获取店铺图片
    public void postShopImagesInfoApi(String uid, String token, String id) {
        isNetConnect();
        // Despite the post prefix, this requests a shop's images, keyed by id.
        AppClient.postShopImagesInfo(uid, token, id, this);
    }

    public void getOrderLogisInfoApi(String pin, String token, String bianma) {
        isNetConnect();
        AppClient.getOrderLogisInfo(pin, token, bianma, this);
    }

    public void getLogisProgressInfoApi(String uid, String token, String expressCode, String expressSn) {
        isNetConnect();
        AppClient.getLogisProgressInfo(uid, token, expressCode, expressSn, this);
    }

    public void getShopOrderListApi(String uid, String token, int pageIndex, int pageSize, String sign) {
        // sign is passed after the paging values to pick which shop order list is returned.
        isNetConnect();
        AppClient.getShopOrderList(uid, token, pageIndex, pageSize, sign, this);
    }

    public void getOrderReviewInfoApi(String uid, String token, String orderId) {
        isNetConnect();
    }

    public void postModifyLogisticInfoApi(String uid, String token, String expressCode, String expressSn, String orderId) {
        // orderId comes last, after the express code and number.
        isNetConnect();
        AppClient.postModifyLogisticInfo(uid, token, expressCode, expressSn, orderId, this);
    }

    public void postOrderheckGoodApi(String uid, String token, String expressCode) {
        isNetConnect();
        AppClient.postOrderheckGoods(uid, token, expressCode, this);
    }

    //订单发货
    public void postOrderDeliverInfoApi(String pin, String token, String expressCode, String expressSn, String mobile, String orderId) {
        isNetConnect();
        // mobile sits between the express number and the order id.
        AppClient.postOrderDeliverInfo(pin, token, expressCode, expressSn, mobile, orderId, this);
    }


    //退款订单详情
    public void getRefundOrderDetailApi(String uid, String token, String expressCode) {
        isNetConnect();
        // The value named expressCode is what identifies the refund order here.
        AppClient.getRefundOrderDetail(uid, token, expressCode, this);
    }


    //支付宝支付参数
    public void getAlipayPayParmsApi(String uid, String token, String orderId) {
        isNetConnect();
        // Order payment parameters are keyed by orderId, while the recharge variant below is keyed
        // by an amount string.
        AppClient.getAlipayPayParms(uid, token, orderId, this);
    }

    public void getAlipayRechargeParmsApi(String pin, String token, String amount) {
        isNetConnect();
        AppClient.getAlipayRechargeParms(pin, token, amount, this);
    }

    //微信支付参数
    public void getWxPayParmsApi(String uid, String token, String orderId, String categoryId) {
        isNetConnect();
        // This payment-parameter request also needs the categoryId along with the order id.
        AppClient.getWxPayParms(uid, token, orderId, categoryId, this);
    }

    public void getWxRechargeParmsApi(String pin, String token, String amount) {
        // Recharge uses pin and amount, in the same way as the other recharge parameter request.
        isNetConnect();
        AppClient.getWxRechargeParms(pin, token, amount, this);
    }


    public void getGoodsGroupingAPI() {
        isNetConnect();
        AppClient.getGoodsGroupingAPI(this);
    }

    public void getGoodsBannerFromCategoryAPI(String favorableGoodsIds) {
        // favorableGoodsIds is forwarded as a single string.
        isNetConnect();
        AppClient.getGoodsBannerFromCategory(favorableGoodsIds, this);
    }

    public void getOfflinePayInfoTimeApi() {
        // Needs no arguments; the reply is delivered to getResult like every other request.
        isNetConnect();
        AppClient.getOfflinePayInfoTime(this);
    }
}
