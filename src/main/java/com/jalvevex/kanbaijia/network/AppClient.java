/*
 * Wraps the app's server API as static methods that each fill a form map or a formatted URL and
 * pass it, with a numeric reply type, to get, getWithCheck, post or postWithOutCheck. Those
 * helpers send the request through OkHttpUtils and report to a GetResultCallBack as (body, type):
 * the caller's type on success, 405 when the checking helpers see a body whose code is not "000",
 * and 404 on a transport error. The callback travels through the static mCallback, so the request
 * methods assign it just before calling a helper, which copies it at that moment. A second path,
 * queryRequest, turns query objects into form bodies with fastjson and enqueues them with an
 * okhttp3 Callback, and doPost is a blocking HttpURLConnection variant. Multipart uploads go
 * straight to OkHttpUtils, and uploadImgs with fileUpload gather the results of a batch on one
 * instance before reporting.
 */
package com.jalvevex.kanbaijia.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.GetBeanCallBack;
import com.jalvevex.kanbaijia.activity.interfaces.GetResultCallBack;
import com.jalvevex.kanbaijia.activity.interfaces.GetStringCallBack;
import com.jalvevex.kanbaijia.bean.CartCalcBean;
import com.jalvevex.kanbaijia.bean.CountBean;
import com.jalvevex.kanbaijia.bean.ImageBeanForOrder;
import com.jalvevex.kanbaijia.bean.ImgBean;
import com.jalvevex.kanbaijia.bean.LableBean;
import com.jalvevex.kanbaijia.bean.StyleBean;
import com.jalvevex.kanbaijia.findbook.callback.DTOCallback;
import com.jalvevex.kanbaijia.findbook.dto.BookDetailDTO;
import com.jalvevex.kanbaijia.findbook.dto.FindPageDTO;
import com.jalvevex.kanbaijia.findbook.dto.StatusDTO;
import com.jalvevex.kanbaijia.findbook.query.FindApplyQuery;
import com.jalvevex.kanbaijia.findbook.query.IDQuery;
import com.jalvevex.kanbaijia.findbook.query.PageQuery;
import com.jalvevex.kanbaijia.util.CommonUtils;
import com.jalvevex.kanbaijia.util.FileUtils;
import com.jalvevex.kanbaijia.util.ImageUtils;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Almost everything here is static, so every screen that calls these methods shares mCallback; the
 * only instance state is pos, used by the batch upload.
 */
public class AppClient {

    /**
     * Log tag, used by postUploadShopPicture when it logs the upload.
     */
    public static final String TAG = "AppClient";
    /**
     * Callback for the next request sent by get, getWithCheck, post or postWithOutCheck. Each
     * helper reads it once, when it is called, so it must be assigned before the helper is called;
     * assigning it later does not redirect a request that is already in flight.
     */
    public static GetResultCallBack mCallback;
    /**
     * Number of upload responses fileUpload has already handled in the current batch. It lives on
     * one instance, and getInstance makes a new instance on every call, so every fileUpload of one
     * batch must run on the same instance for the count to reach the total.
     */
    int pos = 0;

    /**
     * Read once, at class initialization, from the system property kanbaijia.server, falling back
     * to the built-in host; every endpoint below is concatenated from it at that time, so setting
     * the property later changes nothing. Endpoints ending in '?' are used as POST targets or bare
     * GETs, and endpoints holding %s slots are filled with String.format in slot order.
     */
    public final static String BASE_URL = System.getProperty("kanbaijia.server", "http://203.0.113.10/BestApp/");
    public final static String API_GET_USER_INFO = BASE_URL + "user/info?lt-id=%s&lt-token=%s";

    public final static String API_GET_APPLY_BILL_LIST = BASE_URL + "spreadAwards/applyList?";
    public final static String API_GET_CREATE_ORDER = BASE_URL + "cart/createOrder?lt-id=%s&lt-token=%s&ids=%s";
    public final static String API_GET_CROWDFUNDIG = BASE_URL + "crowdFunding/orders?crowd_funding_id=%s&pageNo=%s&size=%s";
    public final static String API_GET_CROWDFUNDIG_NUMBER = BASE_URL + "crowdFunding/summary?crowd_funding_id=%s";
    public final static String API_GET_CROWDFUNDING_BILL_LIST = BASE_URL + "user/crowdMoneyRecords?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";
    public final static String API_GET_CROWDFUNDING_ORDER_DETAIL = BASE_URL + "crowdFunding/detail?lt-id=%s&lt-token=%s&order_id=%s";
    public final static String API_GET_CROWD_FUNDING_INTRODUCTION = BASE_URL + "crowdFunding/intro?";
    public final static String API_GET_GOODS_LIST_FROM_CATEGORY_LIST = BASE_URL + "goods/list?";
    public final static String API_GET_LOGIN_INFO = BASE_URL + "/user/sns?snsid=%s";
    public final static String API_GET_RECHARGE_BILL_LIST = BASE_URL + "spreadAwards/list?";
    public final static String API_GET_UNION_PAY_URL = "http://101.231.204.84:8091/sim/getacptn";
    public final static String API_GET_WASH_CLOTHES_TITLE = BASE_URL + "cleanPrice/getTitle?type=%s";
    /**
     * The base comes from the kanbaijia.weixin_api property, read once like BASE_URL; the three
     * slots take the appid, secret and code values in that order.
     */
    public final static String API_GET_WEIXIN_OPENID = System.getProperty("kanbaijia.weixin_api", "https://api.weixin.qq.com/") + "sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";
    public final static String API_POST_ORDER_CROWDFUNDING = BASE_URL + "crowdFunding/support?";
    public final static String API_POST_RECHARGE_INFO = BASE_URL + "user/charge?";

    /**
     * Returns a fresh instance on each call, so instance state such as pos is never shared between
     * two callers; only uploadImgs and fileUpload need an instance.
     */
    public static AppClient getInstance() {
        return new AppClient();
    }

    public final static String API_POST_FINDBOOK_FINDAPPLY = BASE_URL + "findBook/findApply";
    /**
     * Sends the query's properties as a form POST through queryRequest; the StatusDTO callback is
     * handed to OkHttp directly and never goes through mCallback.
     */
    public static void findBookApply(FindApplyQuery query, DTOCallback<StatusDTO> callback) {
        queryRequest(API_POST_FINDBOOK_FINDAPPLY, query, callback);
    }

    public final static String API_POST_FINDBOOK_FINDLIST = BASE_URL + "findBook/findList";
    /**
     * Page parameters come from PageQuery's serialized properties; like the other findBook calls
     * it leaves the static callback untouched.
     */
    public static void findBookList(PageQuery query, DTOCallback<FindPageDTO> callback) {
        queryRequest(API_POST_FINDBOOK_FINDLIST, query, callback);
    }

    public final static String API_POST_FINDBOOK_FINDDETAIL = BASE_URL + "findBook/findDetail";
    /**
     * Looks up one entry by the id in IDQuery; the reply reaches the DTOCallback through OkHttp,
     * not through the type codes used elsewhere.
     */
    public static void findBookDetail(IDQuery query, DTOCallback<BookDetailDTO> callback) {
        queryRequest(API_POST_FINDBOOK_FINDDETAIL, query, callback);
    }

    public final static String API_POST_FINDBOOK_FINISH = BASE_URL + "findBook/finish";
    /**
     * Same path as findBookDetail with a different endpoint; the callback receives a StatusDTO.
     */
    public static void findBookFinish(IDQuery query, DTOCallback<StatusDTO> callback) {
        queryRequest(API_POST_FINDBOOK_FINISH, query, callback);
    }

    /**
     * post request
     * @param url
     * @param params
     * @param callback
     */
    public static void queryRequest(String url, Object params, Callback callback) {
        // The form holds one field per non-null property of params, so the query classes' getters
        // decide which fields reach the server.
        FormBody body = fastJsonConvert(params);
        Request req = new Request.Builder().url(url).post(body).build();
        // A new OkHttpClient per call means this path shares no connection pool or dispatcher with
        // the other requests of this class.
        OkHttpClient okHttpClient = new OkHttpClient();
        // enqueue returns at once; OkHttp later calls the callback's onResponse or onFailure on
        // one of its worker threads, so any UI work there has to be posted to the main thread.
        Call call = okHttpClient.newCall(req);
        //进入请求队列
        call.enqueue(callback);
    }


    /**
     * 通过fastjson组装表单
     * @param params
     * @return
     */
    private static FormBody fastJsonConvert(Object params){
        // Serializing to JSON and parsing it back flattens the object into its property map; with
        // fastjson's default settings null properties are left out of the JSON, so they never
        // reach FormBody.Builder.add.
        String json = JSON.toJSONString(params);
        JSONObject jsonObject = JSON.parseObject(json);

        FormBody.Builder builder = new FormBody.Builder();
        // Each top-level key becomes one form field; a nested array or object is sent as its JSON
        // text because getString returns that text, so a property tags holding 1 and 2 is sent as
        // tags=[1,2].
        for (String key : jsonObject.keySet()) {
            builder.add(key, jsonObject.getString(key));
        }
        return builder.build();
    }


    /*------------我的-----------*/
    /**
     * 获取我的界面用户信息
     *
     * @param lt_id
     * @param lt_token
     */
    public static void getUserInfo(String lt_id, String lt_token, GetResultCallBack callBack) {
        // Formats API_GET_USER_BASE_INFO, so this reply comes from the same personInfo path that
        // getUserBaseInfo uses, but is reported with type 219 instead of 224.
        mCallback = callBack;
        String url = String.format(API_GET_USER_BASE_INFO, lt_id, lt_token);
        get(url, 219);
    }
    /*------------我的 end-----------*/

    public final static String API_GET_KEFU_PHONE_NUMBER = BASE_URL + "user/getMobileNumber?shop_id=%s";
    /**
     * 获取企业微店客服电话
     * @param shop_id 企业微店号
     * @param callback
     */
    public static void getKefuPhone(String shop_id, GetResultCallBack callback) {
        // The shop id is the only value in the URL; the reply comes back as type 308 once its code
        // is "000".
        mCallback = callback;
        get(String.format(API_GET_KEFU_PHONE_NUMBER, shop_id), 308);
    }

    /**
     * 只组装参数，不发送请求
     * @param lt_id
     * @param lt_token
     * @param lat
     * @param lng
     * @param pageNum 页码
     * @param pageSize 每页数量
     * @param callback
     */
    public static void getSystemNews(String lt_id, String lt_token, String lat,
                                     String lng,int pageNum, int pageSize, GetResultCallBack callback) {
        // Replaces mCallback although nothing is sent here; requests already in flight still
        // report to the callback each of them copied when it was sent.
        mCallback = callback;
        // The map is local and dropped when the method returns; page numbers are turned into text,
        // so 2 and 20 become "2" and "20", and city_id and guess_you_like hold the same fixed
        // values as in getGuessLikeList.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("city_id", "1");
        params.put("guess_you_like", "y");
    }

    public final static String API_GET_ALIPAY_RECHARGE_PARMS = BASE_URL + "aliPayParams/getRechargeByAliPayParams?lt-id=%s&lt-token=%s&order_id=%s";


    /**
     * 唤醒支付宝充值信息
     * @param lt_id lt-id
     * @param lt_token lt-token
     * @param order_id 订单ID
     * @param callback
     */
    public static void getAlipayRechargeParms(String lt_id, String lt_token, String order_id, GetResultCallBack callback) {
        // The three slots take lt-id, lt-token and order_id in that order; a reply whose code is
        // "000" arrives as type 289.
        mCallback = callback;
        get(String.format(API_GET_ALIPAY_RECHARGE_PARMS, lt_id, lt_token, order_id), 289);
    }

    public final static String API_GET_ALIPAY_PAY_PARMS = BASE_URL + "aliPayParams/getOrderByAliPayParams?lt-id=%s&lt-token=%s&order_ids=%s";
    /**
     * 唤醒支付宝待支付界面
     * @param lt_id
     * @param lt_token
     * @param orderids
     * @param callback
     */
    public static void getAlipayPayParms(String lt_id, String lt_token, String orderids, GetResultCallBack callback) {
        // order_ids goes into the URL as one string, so several ids must already be joined by the
        // caller; type 288 is also used by getOrderCountInfoApi, so a screen using both must track
        // which one it sent.
        mCallback = callback;
        get(String.format(API_GET_ALIPAY_PAY_PARMS, lt_id, lt_token, orderids), 288);
    }

    public final static String API_GET_WX_PAY_PARMS = BASE_URL + "wXPayParams/getCodeForOrderPay?lt-id=%s&lt-token=%s&order_ids=%s&total_money=%s";
    /**
     * 唤醒微信待支付界面
     * @param ltId
     * @param ltToken
     * @param ids
     * @param totalMoney
     * @param callback
     */
    public static void getWxPayParms(String ltId, String ltToken, String ids, String totalMoney, GetResultCallBack callback) {
        // The slots are filled in order with ltId, ltToken, ids and totalMoney; the amount goes in
        // as the caller's text, with no number formatting.
        mCallback = callback;
        get(String.format(API_GET_WX_PAY_PARMS, ltId, ltToken, ids, totalMoney), 304);
    }

    public final static String API_GET_WX_RECHARGE_PARMS = BASE_URL + "wXPayParams/getCodeForRechargePay?lt-id=%s&lt-token=%s&order_id=%s";
    /**
     * 唤醒微信充值界面
     * @param ltId
     * @param ltToken
     * @param id
     * @param callback
     */
    public static void getWxRechargeParms(String ltId, String ltToken, String id, GetResultCallBack callback) {
        // One recharge order id instead of a list of order ids and no amount; reported as type 305
        // so it stays apart from getWxPayParms' 304.
        mCallback = callback;
        get(String.format(API_GET_WX_RECHARGE_PARMS, ltId, ltToken, id), 305);
    }

    public final static String API_GET_TEAM_PERSONS_LIST = BASE_URL + "spreadAwards/list?";
    public static void getTeamPersonsList(String lt_id, String lt_token, String level, GetResultCallBack callback) {
        // Posts to spreadAwards/list, the same path as API_GET_RECHARGE_BILL_LIST and
        // API_POST_RECOMMEND_AWARDS_INFO; level selects the tier and the reply is type 290.
        mCallback = callback;
        Map<String, String> params = new HashMap<String, String>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("level", level);
        post(API_GET_TEAM_PERSONS_LIST, params, 290);
    }

    public final static String API_POST_BIRTH_INFO = BASE_URL + "user/updateBirthday?";
    public final static String API_POST_GENDER_INFO = BASE_URL + "user/updateGender?";
    /**
     * 修改用户基本信息 性别、生日、昵称
     *
     * @param lt_id
     * @param lt_token
     * @param param
     * @param type
     * @param callback
     */
    public static void postModifyUserBaseInfo(String lt_id, String lt_token, String param, String type, GetResultCallBack callback) {
        // type selects both the form key and the endpoint, and every branch reports type 222. A
        // type that matches none of the five strings, null included, sends nothing, so the
        // callback just assigned is never called.
        mCallback = callback;
        Map<String, String> params = new HashMap<String, String>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        // The nickName branch sends the same request as postModifyNick.
        if ("nickName".equals(type)) {
            params.put("nickname", param);
            post(API_POST_NICK_NAME_INFO, params, 222);
        } else if ("gender".equals(type)) {
            params.put("gender", param);
            post(API_POST_GENDER_INFO, params, 222);
        } else if ("修改所在地区".equals(type)) {
            params.put("address", param);
            post(API_POST_GENDER_INFO, params, 222);
        } else if ("修改手机号".equals(type)) {
            params.put("mobile", param);
            post(API_POST_SERVICE_MOBILE_INFO, params, 222);
        } else if ("birthday".equals(type)) {
            params.put("birthday", param);
            post(API_POST_BIRTH_INFO, params, 222);
        }
    }

    public final static String API_POST_CHANGE_PHONE_BY_CODE = BASE_URL + "user/editMobile?";
    public final static String API_POST_CHANGE_PHONE_VALIDATE_CODE = BASE_URL + "user/checkMobile?";
    public static void postChangePhoneValidateCode(String ltId, String ltToken, String mobile, String vercode, String tag, GetResultCallBack callBack) {
        // Both branches send the code with the session values and report type 201.
        mCallback = callBack;
        Map<String, String> params = new HashMap<String, String>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("vercode", vercode);
        // Only the exact tag validateCode checks the code alone and omits mobile; any other tag,
        // null included, adds mobile and posts to editMobile.
        if ("validateCode".equals(tag)) {
            post(API_POST_CHANGE_PHONE_VALIDATE_CODE, params, 201);
        } else {
            params.put("mobile", mobile);
            post(API_POST_CHANGE_PHONE_BY_CODE, params, 201);
        }
    }

    public final static String API_GET_BONUS_DETAIL_LIST = BASE_URL + "user/backDetail?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";
    /**
     * 奖励详细
     *
     * @param lt_id
     * @param lt_token
     * @param pageNum
     * @param pageSize
     * @param callback
     */
    public static void getBonusDetailList(String lt_id, String lt_token, int pageNum, int pageSize, GetResultCallBack callback) {
        // Goes through getWithCheck, so the reply arrives as type 289 even when its code is not
        // "000"; the screen has to inspect the body itself.
        mCallback = callback;
        String url = String.format(API_GET_BONUS_DETAIL_LIST, lt_id, lt_token, pageNum, pageSize);
        getWithCheck(url, 289);
    }

    public final static String API_GET_PHONE_CODE = BASE_URL + "vercode/getCode?mobile=%s&vercode_type=%s";

    /**
     * 获取手机验证码
     *
     * @param mobile 手机号
     * @param type 验证码类型
     * @param callback
     */
    public static void getPhoneCode(String mobile,String type,GetResultCallBack callback) {
        // type fills the vercode_type slot; the success type comes from Constant rather than a
        // literal.
        mCallback = callback;
        get(String.format(API_GET_PHONE_CODE, mobile,type), Constant.API_GET_PHONE_CODE_SUCCESS);
    }

    public final static String API_POST_LOGIN_BY_CODE_INFO = BASE_URL + "user/login?";
    /**
     * 验证码登录
     *
     * @param mobile
     * @param mcode
     * @param callback
     */
    public static void postCodeLogin(String mobile, String mcode, GetResultCallBack callback) {
        // Shares user/login with postPasswordLogin; the two differ only in sending vercode or
        // password, and both report type 286.
        mCallback = callback;
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("vercode", mcode);
        post(API_POST_LOGIN_BY_CODE_INFO, params, 286);
    }

    public final static String API_POST_LOGIN_BY_PASSWORD_INFO = BASE_URL + "user/login?";
    /**
     * 密码登录
     *
     * @param mobile
     * @param password
     * @param callback
     */
    public static void postPasswordLogin(String mobile, String password, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("password", password);
        post(API_POST_LOGIN_BY_PASSWORD_INFO, params, 286);
    }

    /**
     * 找回密码 获取手机验证码
     *
     * @param mobile 手机号
     * @param callback
     */
    public static void getPhoneCodeFindPwd(String mobile, GetResultCallBack callback) {
        // Same endpoint as getPhoneCode with vercode_type fixed to GTE_BACK_PWD, reporting
        // Constant.API_GET_PAY_PWD_PHONE_CODE_SUCCESS on success.
        mCallback = callback;
        get(String.format(API_GET_PHONE_CODE, mobile, "GTE_BACK_PWD"), Constant.API_GET_PAY_PWD_PHONE_CODE_SUCCESS);
    }

    public final static String API_POST_FIND_PWD_INFO = BASE_URL + "user/forgetPwd?";
    public final static String API_POST_FIND_PAY_PWD_INFO = BASE_URL + "user/forgetPayPwd?";
    /**
     * 忘记密码(找回密码)
     *
     * @param mobile
     * @param new_password
     * @param vercode
     * @param payOrUserPswd PWD 登录密码，其他为支付密码
     * @param callback
     */
    public static void postForgetPwd(String mobile, String new_password, String vercode, String payOrUserPswd, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("password", new_password);
        params.put("vercode", vercode);
        // Only the exact string PWD selects user/forgetPwd; any other value, null included, goes
        // to forgetPayPwd. The new password travels under the key password here, while
        // postUserFindBackPwd sends new_password to the same forgetPwd path.
        if ("PWD".equals(payOrUserPswd)) {
            post(API_POST_FIND_PWD_INFO, params, 230);
        } else {
            post(API_POST_FIND_PAY_PWD_INFO, params, 230);
        }
    }

    public final static String API_GET_PROVINCE_LIST = BASE_URL + "shop/getProvinceList?";
    public static void getProvinceList(GetResultCallBack callback) {
        // The URL holds no % sign, so String.format with no arguments returns it unchanged; the
        // same holds for the other argument-less format calls below.
        mCallback = callback;
        get(String.format(API_GET_PROVINCE_LIST), 240);
    }

    public final static String API_GET_CITYS_LIST_FROM_PROVINCE = BASE_URL + "shop/getCityList?id=%s";
    public static void getCitysListFromProvince(String province_id, GetResultCallBack callback) {
        // The province id fills the id slot; city replies share type 205 with getCitysList, so the
        // callback cannot tell the two apart by type.
        mCallback = callback;
        get(String.format(API_GET_CITYS_LIST_FROM_PROVINCE, province_id), 205);
    }


    public final static String API_GET_CITYS_LIST = BASE_URL + "common/citys?";
    public static void getCitysList(GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_GET_CITYS_LIST), 205);
    }

    public final static String API_POST_USER_REGISTER_INFO = BASE_URL + "user/signUp?";
    /**
     * 注册
     *
     * @param phone 手机号
     * @param pwd 密码
     * @param payPwd 支付密码
     * @param code_number 验证码
     * @param inviter_phone 邀请人手机号　非必填
     */
    public static void postUserRegister(String phone, String pwd, String payPwd, String code_number, String inviter_phone, GetResultCallBack callback) {
        // inviter_mobile is put even when the caller has none; the other four values are sent as
        // given and the reply is type 207.
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("password", pwd);
        params.put("pay_password", payPwd);
        params.put("mobile", phone);
        params.put("vercode", code_number);
        params.put("inviter_mobile", inviter_phone);
        post(API_POST_USER_REGISTER_INFO, params, 207);
    }


    public final static String API_POST_LOGOUT_INFO = BASE_URL + "user/logout?";
    /**
     * 登出
     *
     * @param lt_id
     * @param lt_token
     */
    public static void postUserLogOut(String lt_id, String lt_token, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<String, String>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        post(API_POST_LOGOUT_INFO, params, 231);
    }

    public final static String API_POST_MODIFY_PWD_INFO = BASE_URL + "user/updatePassword?";
    public final static String API_POST_USER_MODIFY_LOGIN_PWD = BASE_URL + "user/editPwd?";
    public final static String API_POST_USER_MODIFY_PAY_PWD = BASE_URL + "user/editPayPwd?";
    /**
     * 修改登录密码或支付密码
     *
     * @param lt_id
     * @param lt_token
     * @param old_password 旧密码
     * @param new_password 新密码
     * @param type 修改登录密码，其他为支付密码
     */
    public static void postSettingLoginPwd(String lt_id, String lt_token, String old_password, String new_password, String type, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<String, String>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("old_password", old_password);
        params.put("new_password", new_password);
        // Only the exact text 修改登录密码 selects editPwd; any other type, null included, changes the
        // pay password through editPayPwd. Both report type 201.
        if ("修改登录密码".equals(type)) {
            post(API_POST_USER_MODIFY_LOGIN_PWD, params, 201);
        } else {
            post(API_POST_USER_MODIFY_PAY_PWD, params, 201);
        }
    }

    /**
     * 找回密码
     *
     * @param phone 手机号
     * @param code_number 验证码
     * @param password 新密码
     */
    public static void postUserFindBackPwd(String phone, String code_number, String password, GetResultCallBack callback) {
        // Posts to the same forgetPwd path as postForgetPwd with PWD, but names the field
        // new_password; both report type 230.
        mCallback = callback;
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phone);
        params.put("vercode", code_number);
        params.put("new_password", password);
        post(API_POST_FIND_PWD_INFO, params, 230);
    }

    /**
     * 修改密码
     *
     * @param lt_id
     * @param lt_token
     * @param old_pwd  原来密码
     * @param new_pwd  新密码
     * @param callback
     */
    public static void postUserModifyPwd(String lt_id, String lt_token, String old_pwd, String new_pwd, GetResultCallBack callback) {
        // Uses user/updatePassword and type 200, separate from postSettingLoginPwd's editPwd and
        // editPayPwd.
        mCallback = callback;
        Map<String, String> params = new HashMap<String, String>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("old_password", old_pwd);
        params.put("new_password", new_pwd);
        post(API_POST_MODIFY_PWD_INFO, params, 200);
    }

    public final static String API_GET_BANNER_LIST = BASE_URL + "user/imgs?";
    /**
     * 获取首页banner滚动列表
     */
    public static void getBannerList(GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_GET_BANNER_LIST), 206);
    }

    public final static String API_GET_INDEX_GOODS_CATEGORY_LIST = BASE_URL + "category/querySecondClass?super_id=%s";
    public static void getIndexGoodsCategoryList(String superId, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<String, String>();
        // An empty superId asks category/list for level 1 and reports type 233; any other value,
        // null included, asks for level 2 under that parent and reports 232.
        if ("".equals(superId)) {
            params.put("level", "1");
            post(API_GET_SHOP_GOODS_CATEGORY_ALL_LIST, params, 233);
        } else {
            params.put("level", "2");
            params.put("super_id", superId);
            post(API_GET_SHOP_GOODS_CATEGORY_ALL_LIST, params, 232);
        }
    }

    public final static String API_GET_INDEX_SHOP_GOODS_CATEGORY_LIST = BASE_URL + "shop/getShopCategoryList?";
    public final static String API_GET_SHOP_GOODS_CATEGORY_ALL_LIST = BASE_URL + "category/list?";
    public final static String API_GET_SHOP_GOODS_CATEGORY_THIRD_LIST = BASE_URL + "category/queryThirdClass?";
    public static void getMyShopGoodsCategoryList(String superId, String level, GetResultCallBack callback) {
        // Only levels "2" and "3" send anything: 2 goes to category/list with type 233, 3 to
        // queryThirdClass with 232, and other levels leave the callback uncalled.
        mCallback = callback;
        Map<String, String> params = new HashMap<String, String>();
        params.put("super_id", superId);
        params.put("level", level);
        if ("2".equals(level)) {
            post(API_GET_SHOP_GOODS_CATEGORY_ALL_LIST, params, 233);
        } else if ("3".equals(level)) {
            post(API_GET_SHOP_GOODS_CATEGORY_THIRD_LIST, params, 232);
        }
    }


    public final static String API_GET_BUSINESS_SHOP_GOODS_CATEGORY_ALL_LIST = BASE_URL + "onlineShop/getShopCategory?";
    public static void getShopGoodsCategoryList(String ltId, String ltToken, String superId, String level, String shopId, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<String, String>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("shop_id", shopId);
        // Asks for page 1 with up to 100000 entries so the whole list comes in one reply; level
        // "2" reads onlineShop/getShopCategory (233) and every other level the shop category list
        // (232).
        params.put("pageNo", "1");
        params.put("size", "100000");
        if ("2".equals(level)) {
            post(API_GET_BUSINESS_SHOP_GOODS_CATEGORY_ALL_LIST, params, 233);
        } else {
            post(API_GET_INDEX_SHOP_GOODS_CATEGORY_LIST, params, 232);
        }
    }


    public final static String API_GET_SHOP_REFUND_LIST = BASE_URL + "onlineShop/refundList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s&status=%s";
    public static void getShopRefundOrderList(String lt_id, String lt_token, int pageNum, int pageSize, String title, String status, GetResultCallBack callback) {
        mCallback = callback;
        // The five slots are filled in order with lt_id, lt_token, page number, page size and
        // status; the reply is type 246.
        String url = String.format(API_GET_SHOP_REFUND_LIST, lt_id, lt_token, pageNum, pageSize, status);
        get(url, 246);
    }
    public final static String API_POST_SHOP_REFUND_STATUS = BASE_URL + "onlineShop/agreeRefund?";
    public final static String API_POST_SHOP_DENY_REFUND_STATUS = BASE_URL + "onlineShop/refuseRefund?";
    public static void postRefundStatus(String lt_id, String lt_token, String id, String statusAction, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> param = new HashMap<>();
        param.put("lt-id", lt_id);
        param.put("lt-token", lt_token);
        param.put("id", id);
        // Only the exact action REFUNDED posts to agreeRefund; any other action, null included,
        // posts to refuseRefund. Both report type 259.
        if ("REFUNDED".equals(statusAction)) {
            post(API_POST_SHOP_REFUND_STATUS, param, 259);
        } else {
            post(API_POST_SHOP_DENY_REFUND_STATUS, param, 259);
        }
    }


    public final static String API_POST_SHOP_RETURN_REFUND = BASE_URL + "onlineShop/agreeRefund?";
    public static void postReturnRefundStatus(String lt_id, String lt_token, String id, String message, String money, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("id", id);
        // TextUtils.isEmpty is true for both null and "", so money is sent only when it holds
        // text; the request goes to the same agreeRefund path as postRefundStatus but reports type
        // 247.
        if (!(TextUtils.isEmpty(money))) {
            params.put("money", money);
        }
        post(API_POST_SHOP_RETURN_REFUND, params, 247);
    }

    public final static String API_GET_GOODS_GROUPING_LIST = BASE_URL + "shop/homeShow";
    public static void getGoodsGroupingAPI(GetResultCallBack callback) {
        mCallback = callback;
        get(API_GET_GOODS_GROUPING_LIST, 234);
    }

    public final static String API_GET_GOODS_BANNER_LIST = BASE_URL + "goods/firstCategoryList?category_id=%s";
    public static void getGoodsBannerFromCategory(String id, GetResultCallBack callback) {
        // Shares type 234 with getGoodsGroupingAPI, so a screen issuing both must track which
        // reply it is waiting for.
        mCallback = callback;
        get(String.format(API_GET_GOODS_BANNER_LIST, id), 234);
    }

    public final static String API_GET_NOTICE_LIST = BASE_URL + "notice/list?pageNo=%s&pageSize=%s";
    /**
     * 获取系统消息
     *
     * @param callback
     */
    public static void getNoticeList(GetResultCallBack callback) {
        mCallback = callback;
        // Always asks for page 1 with 100 notices; there is no way to page past them through this
        // method.
        int pageNo = 1;
        int pageSize = 100;
        get(String.format(API_GET_NOTICE_LIST, pageNo, pageSize), 284);
    }

    public final static String API_GET_NEW_GOODS_LIST = BASE_URL + "goods/newGoods?pageNo=%s&pageSize=%s";

    /**
     * 获取周边商家列表
     *
     * @param lat
     * @param lng
     * @param pageNum
     * @param pageSize
     * @param type refresh 刷新   其他为加载更多
     * @param callback
     */
    public static void getLineGoodsList(String lat, String lng, int pageNum, int pageSize, String type, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<String, String>();
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("pageNo", pageNum + "");
        params.put("size", pageSize + "");
        String.format(API_GET_LINE_GUESS_LIKE_LIST, pageNum, pageSize);
        // refresh reports type 248 and any other value 249, so the screen can tell a reload from a
        // next page; both post the same fields to lineShop/shopList.
        if ("refresh".equals(type)) {
            post(API_GET_LINE_GUESS_LIKE_LIST, params, 248);
        } else {
            post(API_GET_LINE_GUESS_LIKE_LIST, params, 249);
        }
    }

    public final static String API_GET_LINE_GUESS_LIKE_LIST = BASE_URL + "lineShop/shopList?";

    public final static String API_GET_BANNER_DETAIL = BASE_URL + "user/getImgDetail?id=%s";
    /**
     * 获取banner图片详情
     *
     * @param id 列表中传过来的Id
     * @param callback
     */
    public static void getBannerDetail(String id, GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_GET_BANNER_DETAIL, id), 201);
    }

    public final static String API_GET_COMPANY_INFO = BASE_URL + "shop/msgList?pageNo=%s&size=%s";

    /**
     * 本公司信息列表
     *
     * @param pageNum
     * @param pageSize
     * @param callback
     */
    public static void getCompanyInfo(int pageNum, int pageSize, GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_GET_COMPANY_INFO, pageNum, pageSize), 220);
    }

    public final static String API_GET_COMPANY_INFO_DETAIL = BASE_URL + "shopNotice/detail?id=%s";

    /**
     * @param id       msg ID
     * @param callback
     */
    public static void getCompanyInfoDetail(String id, GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_GET_COMPANY_INFO_DETAIL, id), 201);
    }

    public final static String API_GET_USER_BASE_INFO = BASE_URL + "user/personInfo?lt-id=%s&lt-token=%s";

    /**
     * 获取用户基本信息
     *
     * @param lt_id
     * @param lt_token
     * @param callback
     */
    public static void getUserBaseInfo(String lt_id, String lt_token, GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_GET_USER_BASE_INFO, lt_id, lt_token), 224);
    }

    public final static String API_GET_BOOKING_TIME = BASE_URL + "cleanReserve/rsvTime?";

    /**
     * 获取预约时间列表
     *
     * @param callback
     */
    public static void getBookingTime(GetResultCallBack callback) {
        // The reply is type 212; getCurrentTime calls the same URL.
        mCallback = callback;
        get(String.format(API_GET_BOOKING_TIME), 212);
    }

    /**
     * 获取当前时间
     *
     * @param callback
     */
    public static void getCurrentTime(GetResultCallBack callback) {
        // Same reservation-time endpoint as getBookingTime; only the reply type differs, 213
        // instead of 212.
        mCallback = callback;
        get(String.format(API_GET_BOOKING_TIME), 213);
    }


    public final static String API_GET_OFFLINE_PAY_TIME = BASE_URL + "offlinePay/getPayInfo?";

    /**
     * 获取线下费用支付配置
     *
     * @param callback
     */
    public static void getOfflinePayInfoTime(GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_GET_OFFLINE_PAY_TIME), 208);
    }

    public final static String API_GET_CLOTHES_LIST_INFO = BASE_URL + "cleanPrice/list?categoryId=%s&city=%s";

    /**
     * 获得标准衣物分类的价格列表
     *
     * @param categoryId 目标分类ID
     * @param city       城市
     * @param callback
     */
    public static void getClothListInfo(String categoryId, String city, GetResultCallBack callback) {
        // categoryId and city fill the two slots in that order; the reply is type 209.
        mCallback = callback;
        get(String.format(API_GET_CLOTHES_LIST_INFO, categoryId, city), 209);
    }

    public final static String API_POST_SUGGSEST = BASE_URL + "user/addRealInfo?";
    public final static String API_POST_SUGGEST_INFO = BASE_URL + "user/feedback?";

    /**
     * 意见反馈
     *
     * @param lt_id
     * @param lt_token
     * @param content
     * @param callback
     */
    public static void postSuggestInfo(String lt_id, String lt_token, String content, GetResultCallBack callback) {
        // This three-string overload goes to user/feedback; the four-string overload of the same
        // name goes to user/addRealInfo, so the argument count decides the endpoint.
        mCallback = callback;
        Map<String, String> params = new HashMap<String, String>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("content", content);
        post(API_POST_SUGGEST_INFO, params, 201);
    }

    /**
     * 提交真实信息
     *
     * @param lt_id
     * @param lt_token
     * @param realName
     * @param companyName
     * @param callback
     */
    public static void postSuggestInfo(String lt_id, String lt_token, String realName, String companyName, GetResultCallBack callback) {
        // Real name and company name go under real_name and company_name; the reply is type 201.
        mCallback = callback;
        Map<String, String> params = new HashMap<String, String>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("real_name", realName);
        params.put("company_name", companyName);
        post(API_POST_SUGGSEST, params, 201);
    }


    public final static String API_POST_COMPLAINT_INFO = BASE_URL + "user/complaint?";

    /**
     * @param lt_id
     * @param lt_token
     * @param content
     * @param category
     * @param callback
     */
    public static void postCompliantInfo(String lt_id, String lt_token, String content, String category, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<String, String>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("content", content);
        params.put("category", category);
        post(API_POST_COMPLAINT_INFO, params, 201);
    }

    public final static String API_GET_ADDRESS_DEFAULT_URL = BASE_URL + "address/setDefault?";

    /**
     * 设置默认地址
     *
     * @param lt_id
     * @param lt_token
     * @param addressId
     * @param callback
     */
    public static void setDefaultAddress(String lt_id, String lt_token, String addressId, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<String, String>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("address_id", addressId);
        post(API_GET_ADDRESS_DEFAULT_URL, params, 210);
    }

    public final static String API_GET_SHOP_CSATEGORY_GOODS_LIST = BASE_URL + "shop/getShopGoodsList?";

    /**
     * 商家商品列表
     *
     * @param type 分类ID，category_id 或 -1 时不按分类
     * @param callback
     */
    public static void getShopCategoryGoodsList(String lt_id, String lt_token, String type, int pageNum, int pageSize, String title, GetResultCallBack callback) {
        // shop_id is filled from the title argument, and pageNo and size are turned into text.
        mCallback = callback;

        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", pageNum + "");
        params.put("size", pageSize + "");
        params.put("shop_id", title);
        // category_id is left out when type is the literal category_id or -1, which asks for the
        // shop's goods in every category; any other type, null included, is sent as the category
        // id.
        if ("category_id".equals(type) || "-1".equals(type)) {

        } else {
            params.put("category_id", type);
        }

        post(API_GET_SHOP_CSATEGORY_GOODS_LIST, params, 238);
    }

    public final static String API_GET_FRUIT_CATEGORIES = BASE_URL + "category/list?";

    public static void getFruitCategoriesInfo(String s1, String s2, String level, String superId, GetResultCallBack callback) {
        // Both branches post the same fields to category/list; level "2" reports type 233 and
        // every other level 235, so only the reply type differs.
        mCallback = callback;
        Map<String, String> param = new HashMap<>();
        param.put("lt-id", s1);
        param.put("lt-token", s2);
        param.put("level", level);
        param.put("super_id", superId);
        if ("2".equals(level)) {
            post(API_GET_FRUIT_CATEGORIES, param, 233);
        } else {
            post(API_GET_FRUIT_CATEGORIES, param, 235);
        }
    }

    public final static String API_GET_BUSIBNESS_CATEGORIES = BASE_URL + "lineShop/categoryList?";

    /**
     * 获取所有线上商家分类
     *
     * @param s3
     * @param s4
     * @param level
     * @param superId
     * @param callback
     */
    public static void getLineShopCategoriesInfo(String s3, String s4, String level, String superId, GetResultCallBack callback) {
        // level "2" goes to the common category/list (233), every other level to
        // lineShop/categoryList (235).
        mCallback = callback;
        Map<String, String> param = new HashMap<>();
        param.put("lt-id", s3);
        param.put("lt-token", s4);
        param.put("level", level);
        param.put("super_id", superId);
        if ("2".equals(level)) {
            post(API_GET_SHOP_GOODS_CATEGORY_ALL_LIST, param, 233);
        } else {
            post(API_GET_BUSIBNESS_CATEGORIES, param, 235);
        }
    }

    public final static String API_GET_LINE_CATEGORY_ALL_LIST = BASE_URL + "lineShop/shopList?";

    public final static String API_GET_LINE_DETAIL_INFO = BASE_URL + "lineShop/shopDetail?lt-id=%s&lt-token=%s&id=%s";

    /**
     * @param lt_id
     * @param lt_token
     * @param shopId   店铺ID
     * @param callback
     */
    public static void getLineDetailInfo(String lt_id, String lt_token, String shopId, GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_GET_LINE_DETAIL_INFO, lt_id, lt_token, shopId), 201);
    }

    public final static String API_GET_GOODS_LIST_DETAIL = BASE_URL + "goods/detail?goods_id=%s";
    public static void getGoodsListDetailInfo(String goodsId, GetResultCallBack callback) {
        // Same goods/detail URL as getGoodsDetail, but reported as type 235, the type category
        // requests also use.
        mCallback = callback;
        get(String.format(API_GET_GOODS_LIST_DETAIL, goodsId), 235);
    }

    public final static String API_GET_GOODS_REST_NUMBER = BASE_URL + "goods/getRestNum?lt-id=%s&lt-token=%s&goods_ids=%s";
    public static void getGoodsRestNumber(String ltId, String ltToken, String goods_ids, GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_GET_GOODS_REST_NUMBER, ltId, ltToken, goods_ids), 266);
    }

    public final static String API_GET_CERTIFICATION_INTRODUCTION = BASE_URL + "realnameAuth/declare?";
    /*
    * 实名认证说明
     */
    public static void getCertificationInstruction(GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_GET_CERTIFICATION_INTRODUCTION), 252);
    }

    /**
     * type（商品、线上），id（商品ID、或者店铺ID）
     * 是否收藏
     *
     * @param ltId
     * @param ltToken
     * @param id
     * @param type
     * @param callback
     */
    public final static String API_POST_IS_MY_FAVOURITES = BASE_URL + "favourites/isfavourite?";
    public final static String API_POST_IS_MY_FAVOURITES_SHOP = BASE_URL + "favourites/isfavouriteShop?";

    public static void postIsMyFavourites(String ltId, String ltToken, String id, String type, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);

        // type must be exactly 商品 or 线上: 商品 sends goods_id to isfavourite, 线上 sends shop_id to
        // isfavouriteShop, both as type 236, and any other value sends nothing.
        if ("商品".equals(type)) {
            params.put("goods_id", id);
            post(API_POST_IS_MY_FAVOURITES, params, 236);
        } else if ("线上".equals(type)) {
            params.put("shop_id", id);
            post(API_POST_IS_MY_FAVOURITES_SHOP, params, 236);
        }
    }

    public final static String API_POST_ADD_FAVOURITES = BASE_URL + "favourites/favouriteGoods?";
    public final static String API_POST_ADD_SHOP_FAVOURITES = BASE_URL + "favourites/favouriteShop?";

    public static void postAddMyFavourites(String ltId, String ltToken, String id, String type, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);

        if ("商品".equals(type)) {
            params.put("goods_id", id);
            post(API_POST_ADD_FAVOURITES, params, 237);
        } else if ("线上".equals(type)) {
            params.put("shop_id", id);
            // Shop favourites also carry type "1"; goods favourites do not, and a type other than
            // the two literals sends nothing.
            params.put("type", "1");
            post(API_POST_ADD_SHOP_FAVOURITES, params, 237);
        }
    }


    public final static String API_GET_MINE_COLLECTION_INFO = BASE_URL + "favourites/favouriteGoodsList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";
    public final static String API_GET_MINE_SHOP_COLLECTION_INFO = BASE_URL + "favourites/favouriteShopList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";
    public final static String API_GET_MINE_HISTORY_BROW_INFO = BASE_URL + "user/browseHistoryList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";

    /* 我的浏览、我的收藏 */
    public static void postMyFavourites(String ltId, String ltToken, int pageNum, int pageSize, String type, String unused, GetResultCallBack callback) {
        mCallback = callback;
        // Issues GET requests: SHOP lists favourite shops (239), browseHistory the browse history
        // (238), and anything else, null included, favourite goods (238).
        if ("SHOP".equals(type)) {
            get(String.format(API_GET_MINE_SHOP_COLLECTION_INFO, ltId, ltToken, pageNum, pageSize), 239);
        } else if ("browseHistory".equals(type)) {
            get(String.format(API_GET_MINE_HISTORY_BROW_INFO, ltId, ltToken, pageNum, pageSize), 238);
        } else {
            get(String.format(API_GET_MINE_COLLECTION_INFO, ltId, ltToken, pageNum, pageSize), 238);
        }
    }


    public final static String API_POST_DEL_COLLECT = BASE_URL + "favourites/notFavouriteGoods?";
    public final static String API_POST_DEL_SHOP_COLLECT = BASE_URL + "favourites/notFavouriteShop?";
    public final static String API_POST_DEL_SHOP_BROWSE_COLLECT = BASE_URL + "user/browseHistoryDel?";

    public static void postDelFromCollect(String ltId, String ltToken, String id, String type, String shopType, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        // 商品 removes a goods favourite, 线上 a shop favourite with type "1", and 足迹 a history row by
        // its id; all three report type 256, and any other type sends nothing.
        if ("商品".equals(type)) {
            params.put("goods_id", id);
            post(API_POST_DEL_COLLECT, params, 256);
            // The goods id is logged after the request has already been handed to post.
            LogsUtil.normal("取消收藏商品goods_id" + id);
        } else if ("线上".equals(type)) {
            params.put("shop_id", id);
            params.put("type", "1");
            post(API_POST_DEL_SHOP_COLLECT, params, 256);
        } else if ("足迹".equals(type)) {
            params.put("id", id);
            post(API_POST_DEL_SHOP_BROWSE_COLLECT, params, 256);
        }
    }


    public final static String API_POST_ADD_TO_CARSHOP = BASE_URL + "cart/add?";
    //商品加入购物车
    public static void postAddToCarShop(String ltId, String ltToken, String goodsId, String price, String count, String speces, String attrs, GetResultCallBack callback) {
        // Every value goes as text exactly as the caller built it, including price, count, speces
        // and attrs; the reply is type 238.
        mCallback = callback;
        Map<String, String> param = new HashMap<>();
        param.put("lt-id", ltId);
        param.put("lt-token", ltToken);
        param.put("goods_id", goodsId);
        param.put("price", price);
        param.put("count", count);
        param.put("speces", speces);
        param.put("attrs", attrs);
        post(API_POST_ADD_TO_CARSHOP, param, 238);
    }

    public final static String API_GET_SHOPCAR_LIST = BASE_URL + "cart/list?lt-id=%s&lt-token=%s&pageNo=%s&pageSize=%s";
    //获取购物车列表
    public static void getShopCarList(String ltId, String ltToken, int start, int limit, GetResultCallBack callback) {
        // start and limit fill pageNo and pageSize, so start is a page number rather than an
        // offset.
        mCallback = callback;
        get(String.format(API_GET_SHOPCAR_LIST, ltId, ltToken, start, limit), 239);
    }

    public final static String API_POST_DEL_SHOP_CART = BASE_URL + "cart/delete?";
    //删除购物车商品
    public static void postDelFromShopCart(String ltId, String ltToken, String ids, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> param = new HashMap<>();
        param.put("lt-id", ltId);
        param.put("lt-token", ltToken);
        param.put("ids", ids);
        post(API_POST_DEL_SHOP_CART, param, 240);
    }

    public final static String API_GET_GOOD_ATTR_INFO = BASE_URL + "goods/speces?lt-id=%s&lt-token=%s&goods_id=%s";
    //获取商品属性
    public static void getGoodAttrInfo(String ltId, String ltToken, String goodsId, GetResultCallBack getResultCallBack) {
        mCallback = getResultCallBack;
        // Goes through getWithCheck, so type 267 comes back without the code check.
        getWithCheck(String.format(API_GET_GOOD_ATTR_INFO, ltId, ltToken, goodsId), 267);
    }

    public final static String API_POST_UPDATE_GOODS_NUM = BASE_URL + "cart/updateGoodsNum?";
    //更新购物车数量
    public static void postUpdateGoodsNum(String ltId, String ltToken, List<CountBean> countBean, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> param = new HashMap<>();
        param.put("lt-id", ltId);
        param.put("lt-token", ltToken);
        // Only the first CountBean is sent, so the list must hold at least one entry; an empty
        // list throws IndexOutOfBoundsException here before any request starts. Ids and counts are
        // turned into text, so a cart id 12 with count 3 gives cart_id=12 and count=3.
        param.put("cart_id", countBean.get(0).getCartId() + "");
        param.put("count", countBean.get(0).getNum() + "");
        post(API_POST_UPDATE_GOODS_NUM, param, 242);
    }

    public final static String API_GET_FREIGHT_PRICE_INFO = BASE_URL + "freight/search?lt-id=%s&lt-token=%s&shop_ids=%s";

    //查询运费
    public static void getFreightPriceInfo(String ltId, String ltToken, String shopIds, GetResultCallBack callBack) {
        mCallback = callBack;
        get(String.format(API_GET_FREIGHT_PRICE_INFO, ltId, ltToken, shopIds), 244);
    }


    public final static String API_GET_DISTRIBUTION_CENTER_BEFORE = BASE_URL + "order/getDistributionCenter?pageNo=%s&pageSize=%s";
    /**
     * 获取配送中心地址
     */
    public static void getServiceAddressList(String pageNo, String pageSize, String unused, GetResultCallBack callBack) {
        // pageNo and pageSize are already strings and go into the URL as given; the reply is type
        // 271.
        mCallback = callBack;
        get(String.format(API_GET_DISTRIBUTION_CENTER_BEFORE, pageNo, pageSize, unused), 271);
    }

    public final static String API_POST_CREATE_ORDER = BASE_URL + "cart/createOrder?";

    /**
     * 结算创建订单
     *
     * @param ids
     */
    public static void postCreateOrder(String ltId, String ltToken, String ids, GetResultCallBack callback) {
        // ids is sent as one field, so several cart ids must be joined by the caller; the reply is
        // type 256.
        mCallback = callback;
        HashMap<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("ids", ids);
        post(API_POST_CREATE_ORDER, params, 256);
    }

    /**
     * 同步POST请求，返回响应的第一行，失败返回空串
     * 记得在子线程里执行，否则阻塞UI线程。
     *
     * @param urlStr
     * @param params
     * @return
     */
    public static String doPost(String urlStr, HashMap<String, String> params) {
        try {
            URL url = new URL(urlStr);
            // The query built here only feeds the log: keys keep their names but each value is
            // masked, so {a=1, b=2} is logged as urlStr followed by a=***&b=*** in HashMap order,
            // with no separator added in between.
            StringBuilder query = new StringBuilder();
            // A null map skips the log query, but paseParams then dereferences it and the
            // exception lands in the catch below, so the method returns "".
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (query.length() > 0) {
                        query.append("&");
                    }
                    query.append(entry.getKey());
                    query.append("=");
                    query.append("***");
                }
            }
            String postUrl = urlStr + query.toString();
            LogsUtil.api("postUrl.url=" + postUrl);

            // openConnection does not connect yet; writing to getOutputStream after
            // setDoOutput(true) opens the connection and sends the body, and getResponseCode waits
            // for the reply.
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");

            String str = paseParams(params);
            conn.setDoOutput(true);
            // getBytes uses the platform default charset, UTF-8 on Android, so the body bytes
            // follow it.
            conn.getOutputStream().write(str.getBytes());
            int response = conn.getResponseCode();            //获得服务器的响应码
            // Any status but 200, even another 2xx, falls through to the empty-string result.
            if (response == HttpURLConnection.HTTP_OK) {
                InputStream input = conn.getInputStream();
                // Only the first line is read, so a multi-line body is cut at its first line
                // break; an empty body gives null from readLine, which is returned as is rather
                // than "".
                String resultStr = new BufferedReader(new InputStreamReader(input)).readLine();
                return resultStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Joins entries in HashMap order as key=value pairs, each prefixed with '&', with no URL
     * encoding, then drops the leading '&': {a=1, b=2} becomes "&a=1&b=2" and then "a=1&b=2". An
     * empty map leaves "" and substring(1) throws StringIndexOutOfBoundsException, which doPost's
     * catch absorbs.
     */
    private static String paseParams(HashMap<String, String> params) {
        String mParams = "";
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String item = "&" + entry.getKey() + "=" + entry.getValue();
            mParams += item;
        }
        mParams = mParams.substring(1);
        return mParams;
    }


    public final static String API_POST_SHOP_CART_CALC = BASE_URL + "cart/checkMoney?";

    //校验购物车
    public static void postShopCartCalc(String l_t_id, String l_t_token, String payCode, String voucher_id, List<CartCalcBean> cartCalcBean, String addressId, String freight, String distribution_type, String map_address, String total_money, GetResultCallBack callback) {
        // Each CartCalcBean becomes one element of the info JSON array, which is sent as a single
        // form field beside the address, delivery type, freight and total; the reply is type 243.
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", l_t_id);
        params.put("lt-token", l_t_token);
        params.put("pay_code", payCode);
        JSONArray jsonArray = new JSONArray();
        // An exception inside the loop ends it at that bean; the elements already added stay in
        // the array and are still sent.
        try {
            for (int i = 0; i < cartCalcBean.size(); i++) {
                org.json.JSONObject jsonObject = new org.json.JSONObject();
                jsonObject.put("order_id", cartCalcBean.get(i).getOrderId());
                jsonObject.put("remark", cartCalcBean.get(i).getRemark());

                // A voucher amount of exactly 0 marks a line with no voucher, so voucher_id and
                // voucher_money are left out of that element. Example: beans with amounts 0 and
                // 5.0 give one element with only order_id and remark and one that also has
                // voucher_id and voucher_money "5.0".
                Double voucherMoney = cartCalcBean.get(i).getVoucherMoney();
                if (voucherMoney == 0) {
                    Log.i("TTLLA", "voucherMoney为空");
                } else {
                    jsonObject.put("voucher_id", cartCalcBean.get(i).getVoucherId() + "");
                    jsonObject.put("voucher_money", voucherMoney + "");
                }
                jsonArray.put(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // toString gives compact JSON text, so the server receives info as one string field.
        params.put("info", jsonArray.toString());
        params.put("address_id", addressId);

        params.put("type", distribution_type);
        params.put("freight", freight);
        params.put("total_money", total_money);
        post(API_POST_SHOP_CART_CALC, params, 243);
    }

    public final static String API_POST_IMMEDIATE_BUT_GET_ORDERID = BASE_URL + "cart/buyNow?";
    //立即购买
    public static void postNowBuyOrderId(String l_t_id, String l_t_token, String goodsId, String count, String addressId, String speces, String attrs, String freight, String remark, GetResultCallBack callback) {
        // Every value is sent as given, including an empty remark; the reply is type 291.
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", l_t_id);
        params.put("lt-token", l_t_token);
        params.put("goods_id", goodsId);
        params.put("address_id", addressId);
        params.put("speces", speces);
        params.put("attrs", attrs);
        params.put("freight", freight);
        params.put("remark", remark);
        params.put("count",count);
        post(API_POST_IMMEDIATE_BUT_GET_ORDERID, params, 291);
    }

    public final static String API_POST_ORDER_IMMEDIATE_ADD = BASE_URL + "order/add?";
    //立即购买
    public static void postImmediateOrderAdd(String l_t_id, String l_t_token, String address_id, String remark,
                                             String type, String total_money, String distribution_type,
                                             String voucher_id, List<LableBean> data, String voucherIds,
                                             List<LableBean> data2, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", l_t_id);
        params.put("lt-token", l_t_token);
        params.put("address_id", address_id);
        params.put("remark", remark);
        // The delivery method is sent as ps_method and filled from the type argument.
        params.put("ps_method", type);
        params.put("total_money", total_money);
        params.put("voucher_id", distribution_type);
        params.put("voucher_money", voucher_id);

        JSONArray jsonArray = new JSONArray();
        try {
            // Each LableBean in data is used as a pair: its id goes out as goods_id and its title
            // as count, building add_order_dtos such as [{"goods_id":..,"count":..}].
            for (int i = 0; i < data.size(); i++) {
                org.json.JSONObject jsonObject = new org.json.JSONObject();
                jsonObject.put("goods_id", data.get(i).getId());
                jsonObject.put("count", data.get(i).getTitle());
                jsonArray.put(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("add_order_dtos", jsonArray.toString());
        // is_fanxian is added, with the fixed value shown, only when voucherIds holds text;
        // otherwise the field is absent.
        if (!TextUtils.isEmpty(voucherIds)) {
            params.put("is_fanxian", "是");
        }
        JSONArray jsonArray1 = new JSONArray();
        try {
            // data2 pairs are mapped the other way: title becomes value and id becomes attr,
            // collected into dtos. As with the first list, an exception stops the loop but the
            // partial array is still sent.
            for (int i = 0; i < data2.size(); i++) {
                org.json.JSONObject jsonObject = new org.json.JSONObject();
                jsonObject.put("value", data2.get(i).getTitle());
                jsonObject.put("attr", data2.get(i).getId());
                jsonArray1.put(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("dtos", jsonArray1.toString());
        post(API_POST_ORDER_IMMEDIATE_ADD, params, 243);
    }

    public final static String API_POST_ORDER_ANOTHER_ONE = BASE_URL + "order/anotherOne?";
    //提交订单
    public static void postAnotherOneOrder(String l_t_id, String l_t_token, String order_id,
                                           String address_id, String remark, String type, String total_money,
                                           String distribution_type, String voucher_id,
                                           GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", l_t_id);
        params.put("lt-token", l_t_token);
        params.put("order_id", order_id);
        params.put("address_id", address_id);
        params.put("remark", remark);
        params.put("ps_method", type);
        // freight is fixed at "0" for this request; the other fields come from the arguments and
        // the reply is type 243.
        params.put("freight", "0");
        params.put("voucher_id", distribution_type);
        params.put("voucher_money", voucher_id);
        post(API_POST_ORDER_ANOTHER_ONE, params, 243);
    }

    public final static String API_POST_ORDER = BASE_URL + "order/list?";

    /**
     * 订单列表，type 为空时查询全部
     *
     * @param ltId
     * @param ltToken
     * @param type
     * @param start
     * @param limit
     */
    public static void getOrderList(String ltId, String ltToken, String type, int start, int limit, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", start + "");
        params.put("pageSize", limit + "");
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        // An empty type sends no status and asks for every order. FINISHED sends
        // review_status=REVIEW_WAITTING together with status=FINISHED, and any other value, null
        // included, sends status alone.
        if (!"".equals(type)) {
            if ("FINISHED".equals(type)) {
                params.put("review_status", "REVIEW_WAITTING");
                params.put("status", type);
            } else {
                params.put("status", type);
            }
        }
        post(API_POST_ORDER, params, 246);
    }

    public final static String API_POST_ORDER_CANCEL = BASE_URL + "order/cancel?lt-id=%s&lt-token=%s&order_id=%s";

    //订单列表 取消订单
    public static void getOrderOrderCancel(String ltId, String ltToken, String orderId, GetResultCallBack callback) {
        // The constant carries an API_POST_ name, but this is a GET with the order id in the query
        // string; the reply is type 247.
        mCallback = callback;
        get(String.format(API_POST_ORDER_CANCEL, ltId, ltToken, orderId), 247);
    }

    public final static String API_POST_ORDER_ONFIRM = BASE_URL + "order/finish?lt-id=%s&lt-token=%s&order_id=%s";

    //确认提货
    public static void getOrderConfirm(String ltId, String ltToken, String orderId, GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_POST_ORDER_ONFIRM, ltId, ltToken, orderId), 248);
    }

    public final static String API_POST_ORDER_DELETE = BASE_URL + "order/delete?lt-id=%s&lt-token=%s&order_id=%s";

    //删除订单
    public static void getOrderDelete(String ltId, String ltToken, String id, GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_POST_ORDER_DELETE, ltId, ltToken, id), 249);
    }


    public final static String API_GET_GOODS_DETAIL = BASE_URL + "goods/detail?goods_id=%s";
    /**
     * Only goodsId fills the URL; the reply type 257 is shared with getShopGoodsDetail.
     */
    public static void getGoodsDetail(String ltId, String ltToken, String goodsId, GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_GET_GOODS_DETAIL, goodsId), 257);
    }

    public final static String API_GET_SHOP_GOODS_DETAIL = BASE_URL + "onlineShop/goodsDetail?id=%s";
    public static void getShopGoodsDetail(String ltId, String ltToken, String goodsId, GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_GET_SHOP_GOODS_DETAIL, goodsId), 257);
    }

    /**
     * 获取商品销售详情
     *
     * @param starNum
     * @param limit
     * @param goodsId
     * @param callback
     */
    public final static String API_GET_GOODS_SALES = BASE_URL + "goods/sales?goods_id=%s&pageNo=%s&size=%s";
    /**
     * The URL's slots run goods_id, pageNo, size, so the arguments are passed in that order rather
     * than the method's own order.
     */
    public static void getGoodsSales(String starNum, String limit, String goodsId, GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_GET_GOODS_SALES, goodsId, starNum, limit), 201);
    }


    /**
     * 获取商品评论详情
     *
     * @param pageNo  起始
     * @param pageNum 数目
     * @param goods_id   商品ID
     * @param callback
     */
    public final static String API_GET_GOODS_REVIEW = BASE_URL + "orderReview/list?goods_id=%s&pageNo=%s&size=%s";
    /**
     * pageNo is the page number and pageNum the page size, both placed after goods_id to match the
     * URL's slots.
     */
    public static void getGoodsReview(String pageNo, String pageNum, String goods_id, GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_GET_GOODS_REVIEW, goods_id, pageNo, pageNum), 201);
    }

    public final static String API_POST_GOODS_SEARCH_INFO = BASE_URL + "goods/list?";
    /**
     * 按分类获取商品列表
     *
     * @param pageNo
     * @param pageSize
     * @param category_id
     * @param sort_type
     * @param callback
     */
    public static void getGoodsCategoryList(int pageNo, int pageSize, String category_id, String sort_type, GetResultCallBack callback) {
        // category_id and sort_type are sent as given with the page values turned into text; the
        // reply is type 233.
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("category_id", category_id);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        params.put("sort_type", sort_type);

        post(API_POST_GOODS_SEARCH_INFO, params, 233);
    }

    /**
     * 按分类、标签、品牌获取商品列表
     *
     * @param pageNo
     * @param pageSize
     * @param category_id
     * @param sort_type
     * @param ids
     * @param brand_id
     * @param callback
     */
    public static void getNewsGoodsList(int pageNo, int pageSize, String category_id, String sort_type, String ids,
                                        String brand_id, GetResultCallBack callback) {
        // Same goods/list path as getGoodsCategoryList, adding ids and brand_id; type 283 keeps
        // its replies apart from the category-only list and the title search.
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        params.put("category_id", category_id);
        params.put("sort_type", sort_type);
        params.put("ids", ids);
        params.put("brand_id", brand_id);
        post(API_POST_GOODS_SEARCH_INFO, params, 283);
    }

    /**
     * 按标题搜索商品
     *
     * @param title
     * @param callback
     */
    public static void postSearchContent(String title, GetResultCallBack callback) {
        // Fetches page 1 with up to 1000 matches, so results are not paged; the reply is type 255.
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("pageNo", "1");
        params.put("pageSize", "1000");
        post(API_POST_GOODS_SEARCH_INFO, params, 255);
    }

    public final static String API_GET_BRAND_LIST = BASE_URL + "labelAndBrand/brandList?category_id=%s";
    public static void getBrandListFromCategoryAPI(String category_id, GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_GET_BRAND_LIST, category_id), 306);
    }

    public final static String API_GET_LABEL_LIST = BASE_URL + "labelAndBrand/labelList?category_id=%s";
    public static void getLabelFromCategory(String category_id, GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_GET_LABEL_LIST, category_id), 307);
    }


    public final static String API_GETI_IS_CAN_BUY = BASE_URL + "cart/canBuy?lt-id=%s&lt-token=%s&goods_id=%s&provice=%s&city=%s";
    public static void getIsCanBuy(String ltId, String ltToken, String goodsId, String province, String city, GetResultCallBack callback) {
        // province fills the provice slot; the reply goes through getWithCheck, so type 259 comes
        // back without the code check.
        mCallback = callback;
        getWithCheck(String.format(API_GETI_IS_CAN_BUY, ltId, ltToken, goodsId, province, city), 259);
    }

    public final static String API_POST_REFUND_APPLY = BASE_URL + "order/refund?";
    public static void postRefundApplyInfo(String ltId, String ltToken, String orderId, String reason, String images, String type
            , String money, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("order_id", orderId);
        params.put("reason", reason);
        // images is left out when empty; it must not be null, because isEmpty is called on it
        // directly.
        if (!images.isEmpty()) {
            params.put("images", images);
        }
        params.put("money", money);
        params.put("type", type);
        post(API_POST_REFUND_APPLY, params, 261);
    }


    public final static String API_POST_IS_REFUND_APPLY = BASE_URL + "refund/applyIsOk?";

    public static void postIsRefundApplyOk(String ltId, String ltToken, String orderId, GetResultCallBack callback) {
        // postIsRefundApplyOk and postIsReturnOfGoodsApplyOk post the same fields to the same
        // path; only the reply type, 263 versus 264, tells the caller which one was asked.
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("order_id", orderId);
        post(API_POST_IS_REFUND_APPLY, params, 263);
    }

    public static void postIsReturnOfGoodsApplyOk(String ltId, String ltToken, String orderId, GetResultCallBack callback) {
        // Type 264 is also used by postAfterSaleApply, so a screen using both must track which
        // request it sent.
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("order_id", orderId);
        post(API_POST_IS_REFUND_APPLY, params, 264);
    }


    public final static String API_POST_REFUND_APPLY_STATUS = BASE_URL + "refund/result?lt-id=%s&lt-token=%s&order_id=%s";

    public static void getRefundStatus(String ltId, String ltToken, String order_id, GetResultCallBack callBack) {
        // getRefundStatus and getRefunOfGoodsdStatus read the same refund/result URL; only the
        // reply type, 278 versus 279, differs.
        mCallback = callBack;
        get(String.format(API_POST_REFUND_APPLY_STATUS, ltId, ltToken, order_id), 278);
    }

    public final static String API_POST_REFUND_OF_GOODS_APPLY_STATUS = BASE_URL + "refund/result?lt-id=%s&lt-token=%s&order_id=%s";

    public static void getRefunOfGoodsdStatus(String ltId, String ltToken, String order_id, GetResultCallBack callBack) {
        mCallback = callBack;
        get(String.format(API_POST_REFUND_OF_GOODS_APPLY_STATUS, ltId, ltToken, order_id), 279);
    }


    public final static String API_POST_REFUND_APPLY_SURE = BASE_URL + "refund/sure?lt-id=%s&lt-token=%s&order_id=%s";

    public static void getRefundSureApi(String ltId, String ltToken, String order_id, GetResultCallBack callBack) {
        // The order id and session values go in the query string; the reply is type 280.
        mCallback = callBack;
        get(String.format(API_POST_REFUND_APPLY_SURE, ltId, ltToken, order_id), 280);
    }

    public final static String API_POST_REFUND_APPLY_REPEAL = BASE_URL + "refund/cancel?lt-id=%s&lt-token=%s&order_id=%s";

    public static void getRefundRepeal(String ltId, String ltToken, String order_id, GetResultCallBack callBack) {
        mCallback = callBack;
        get(String.format(API_POST_REFUND_APPLY_REPEAL, ltId, ltToken, order_id), 281);
    }


    public final static String API_POST_REFUND_APPLY_PASS = BASE_URL + "refund/applyPass?";

    public static void postRefundApplyPass(String ltId, String ltToken, String orderId, String company, String wuliu_no, String money, GetResultCallBack callback) {
        // Company, waybill number and amount are sent as given; the reply is type 262.
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("order_id", orderId);
        params.put("company", company);
        params.put("wuliu_no", wuliu_no);
        params.put("money", money);
        post(API_POST_REFUND_APPLY_PASS, params, 262);

    }

    public final static String API_GET_REFUND_LIST = BASE_URL + "order/refundList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";

    public static void getRefundList(String ltId, String ltToken, int start, int limit, GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_GET_REFUND_LIST, ltId, ltToken, start, limit), 260);
    }


    public final static String API_GET_CONSIGNEE_INFO_SUCESS = BASE_URL + "refund/getAddress?lt-id=%s&lt-token=%s&order_id=%s";

    public static void getConsigneeInfo(String ltId, String ltToken, String orderId, GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_GET_CONSIGNEE_INFO_SUCESS, ltId, ltToken, orderId), 282);
    }

    public final static String API_POST_AFTER_SALES_APPLY = BASE_URL + "afterSales/apply?";
    public static void postAfterSaleApply(String ltId, String ltToken, String orderId, String content, GetResultCallBack callback) {
        // The content is sent as given; the reply is type 264, the same as
        // postIsReturnOfGoodsApplyOk.
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("order_id", orderId);
        params.put("content", content);
        post(API_POST_AFTER_SALES_APPLY, params, 264);
    }


    public final static String API_GET_AFTER_SALES_LIST = BASE_URL + "afterSales/list?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";
    /**
     * @param ltId
     * @param ltToken
     * @param pageNo
     * @param limit
     * @param callback
     */
    public static void getAfterSaleList(String ltId, String ltToken, int pageNo, int limit, GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_GET_AFTER_SALES_LIST, ltId, ltToken, pageNo, limit), 265);
    }

    public final static String API_POST_ATTR_GET_RESTNUM = BASE_URL + "goods/num?";

    public static void postAttrGetRestNum(String ltId, String ltToken, String id, String speces, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("goods_id", id);
        params.put("speces", speces);
        post(API_POST_ATTR_GET_RESTNUM, params, 268);
    }


    public final static String API_GET_ADDRESS_URL = BASE_URL + "address/list?lt-id=%s&lt-token=%s&no=%s&size=%s";
    public static void getAddressList(String ltId, String ltToken, int no, int size, GetResultCallBack callback) {
        // no and size fill the no and size slots, page number first; the reply is type 201.
        mCallback = callback;
        get(String.format(API_GET_ADDRESS_URL, ltId, ltToken, no, size), 201);
    }

    public final static String API_GET_MY_VOUCHER_INFO = BASE_URL + "voucher/list?lt-id=%s&lt-token=%s&no=%s&size=%s";

    /**
     * @param ltId
     * @param ltToken
     * @param no
     * @param size
     * @param callback
     */
    public static void getVoucherList(String ltId, String ltToken, int no, int size, GetResultCallBack callback) {
        // Same slot order as getAddressList, against the voucher list path; the reply is type 201.
        mCallback = callback;
        get(String.format(API_GET_MY_VOUCHER_INFO, ltId, ltToken, no, size), 201);
    }

    public final static String API_POST_NICK_NAME_INFO = BASE_URL + "user/updateNickname?";

    public static void postModifyNick(String lt_id, String lt_token, String nickname, GetResultCallBack callback) {
        // Sends the same request as postModifyUserBaseInfo with type nickName, reporting type 222.
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("nickname", nickname);
        post(API_POST_NICK_NAME_INFO, params, 222);
    }

    public final static String API_GET_USER_VOUCHER_COUNT_INFO = BASE_URL + "voucher/count?lt-id=%s&lt-token=%s";
    /**
     * 获取用户优惠券个数
     *
     * @param ltId
     * @param ltToken
     * @param callback
     */
    public static void getVoucherCountInfo(String ltId, String ltToken, GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_GET_USER_VOUCHER_COUNT_INFO, ltId, ltToken), 228);
    }

    public final static String API_GET_USER_ORDER_COUNT_INFO = BASE_URL + "order/orderCount?lt-id=%s&lt-token=%s";

    public static void getOrderCountInfoApi(String ltId, String ltToken, GetResultCallBack callback) {
        // Type 288 is also used by getAlipayPayParms.
        mCallback = callback;
        get(String.format(API_GET_USER_ORDER_COUNT_INFO, ltId, ltToken), 288);
    }

    public final static String API_POST_WITHDRAW_STATUS = BASE_URL + "payAccount/result?";
    /**
     * 提现状态
     *
     * @param ltId
     * @param ltToken
     * @param callback
     */
    public static void postWithDrawStatus(String ltId, String ltToken, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        post(API_POST_WITHDRAW_STATUS, params, 275);
    }


    public final static String API_POST_SHOP_CERTIFICATION_STATUS = BASE_URL + "shop/getShopStatus?";
    public final static String API_POST_IDCARD_CERTIFICATION_STATUS = BASE_URL + "idCard/getStatus?";

    /**
     * 店铺或身份证审核情况 type
     *
     * @param ltId
     * @param ltToken
     * @param type
     * @param callback
     */
    public static void postCertificationStatus(String ltId, String ltToken, String type, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        // shop reports 270 and idCard 274; any other type sends nothing and the callback is never
        // called.
        if ("shop".equals(type)) {
            post(API_POST_SHOP_CERTIFICATION_STATUS, params, 270);
        } else if ("idCard".equals(type)) {
            post(API_POST_IDCARD_CERTIFICATION_STATUS, params, 274);
        }
    }

    public final static String API_GET_APPLY_SHOP = BASE_URL + "shop/apply?";
    public static void getApplyShopInfo(String s, String s2, String shopname, String unused3, String citizen_id, String mobile, String contact, String license_img, String unused8,
                                        String lat, String lng, String address, String unused12, String unused13, String type, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("shopname", shopname);
        params.put("lt-id", s);
        params.put("lt-token", s2);
        params.put("citizen_id", citizen_id);
        params.put("contact", contact);
        params.put("mobile", mobile);
        params.put("license_img", license_img);
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("address", address);
        // edit posts the same fields to user/editImages instead of shop/apply; both report type
        // 233.
        if ("edit".equals(type)) {
            post(API_GET_EDIT_SHOP_INFO, params, 233);
        } else {
            post(API_GET_APPLY_SHOP, params, 233);
        }
    }

    public final static String API_GET_EDIT_SHOP_INFO = BASE_URL + "user/editImages?";
    public final static String API_POST_SHOP_INFO = BASE_URL + "user/getImages?";

    public static void getShopInfo(String s, String s2, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", s);
        params.put("lt-token", s2);
        post(API_POST_SHOP_INFO, params, 201);
    }


    public final static String API_GET_VOUCHERCARDS_INFO = BASE_URL + "user/vouchercards?lt-id=%s&lt-token=%s";

    public static void getVoucherCardInfo(String s, String s2, GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_GET_VOUCHERCARDS_INFO, s, s2), 225);
    }

    public final static String API_POST_VOUCHERCARDS_BEFORE = BASE_URL + "user/charge?";

    /**
     * 提交我要充值
     *
     * @param ltId
     * @param ltToken
     * @param voucherId
     * @param type
     * @param money
     * @param callback
     */
    public static void postVouchercardsBefore(String ltId, String ltToken, String voucherId, String type, String money, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        // The voucher id is sent under the key vid; the reply is type 226.
        params.put("vid", voucherId);
        params.put("type", type);
        params.put("money", money);
        post(API_POST_VOUCHERCARDS_BEFORE, params, 226);
    }

    public final static String API_GET_VOUCHERCARDS_BEFORE = BASE_URL + "user/nextChargeCode?lt-id=%s&lt-token=%s";

    public static void getVouchercardsBefore(String ltId, String ltToken, GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_GET_VOUCHERCARDS_BEFORE, ltId, ltToken), 241);
    }


    public final static String API_POST_VOUCHERCARDS_AFTER = BASE_URL + "payAccount/charge?";

    /**
     * 确认充值
     *
     * @param ltId
     * @param ltToken
     * @param chargeMoney 充值金额
     * @param payCode
     * @param payType
     * @param callback
     */
    public static void postVouchercardsAfter(String ltId, String ltToken, String chargeMoney, String payCode, String payType, GetResultCallBack callback) {
        // The amount is sent as chargeMoney and the method as pay_method; the reply is type 227.
        mCallback = callback;
        Map<String, String> param = new HashMap<>();
        param.put("lt-id", ltId);
        param.put("lt-token", ltToken);
        param.put("chargeMoney", chargeMoney);
        param.put("pay_code", payCode);
        param.put("pay_method", payType);
        post(API_POST_VOUCHERCARDS_AFTER, param, 227);
    }


    public final static String API_GET_BALANCE_HISTORY_URL = BASE_URL + "user/moneyrecords?lt-id=%s&lt-token=%s&no=%s&size=%s";
    /*
    余额流水
     */
    public static void getBalanceHistory(String lt_id, String lt_token, int no, int size, GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_GET_BALANCE_HISTORY_URL, lt_id, lt_token, no, size), 201);
    }

    public final static String API_GET_BILL_LIST = BASE_URL + "bill/moneyBillList?";
    public final static String API_GET_I_INTEGRAL_LIST = BASE_URL + "bill/pointsBillList?";

    /**
     * 账单列表
     *
     * @param type balanceBill、pointBill、applyBill，其他为积分账单
     */
    public static void getBillList(String lt_id, String lt_token, int pageNum, int pageSize, String unused, String type, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("pageNo", pageNum + "");
        params.put("size", pageSize + "");
        // balanceBill, pointBill and applyBill pick their endpoints, pointBill going to
        // spreadAwards/list, and any other type, null included, the points bill list; all four
        // report type 201.
        if ("balanceBill".equals(type)) {
            post(API_GET_BILL_LIST, params, 201);
        } else if ("pointBill".equals(type)) {
            post(API_GET_RECHARGE_BILL_LIST, params, 201);
        } else if ("applyBill".equals(type)) {
            post(API_GET_APPLY_BILL_LIST, params, 201);
        } else {
            post(API_GET_I_INTEGRAL_LIST, params, 201);
        }
    }

    public final static String API_GET_RECHARGE_MOBILE_BILL_LIST = BASE_URL + "autoRechargeMobileMoney/orderList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";
    public final static String API_GET_RECHARGE_FLOW_BILL_LIST = BASE_URL + "autoRechargeFlow/orderList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";
    public final static String API_GET_RECHARGE_OIL_BILL_LIST = BASE_URL + "autoRechargeOil/orderList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";

    /**
     * 话费、流量、加油卡充值账单
     */
    public static void getRechargeMobileBillList(String lt_id, String lt_token, int pageNum, int pageSize, String type, GetResultCallBack callback) {
        // The three type strings pick the mobile, flow or oil order list, each formatted with the
        // same four slots and reported as type 297.
        mCallback = callback;
        String url = "";
        if ("话费充值账单".equals(type)) {
            url = String.format(API_GET_RECHARGE_MOBILE_BILL_LIST, lt_id, lt_token, pageNum, pageSize);
        } else if ("流量充值账单".equals(type)) {
            url = String.format(API_GET_RECHARGE_FLOW_BILL_LIST, lt_id, lt_token, pageNum, pageSize);
        } else if ("加油卡充值账单".equals(type)) {
            url = String.format(API_GET_RECHARGE_OIL_BILL_LIST, lt_id, lt_token, pageNum, pageSize);
        }
        get(url, 297);
    }

    public final static String API_GE_TRANSFER_BILL_LIST = BASE_URL + "user/transferedUserList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s&recordType=%s";

    /**
     * 转账记录
     */
    public static void getTransferBillListApi(String lt_id, String lt_token, int pageNum, int pageSize, String recordType, GetResultCallBack callback) {
        // recordType fills the fifth slot after the page values; the reply is type 295.
        mCallback = callback;
        get(String.format(API_GE_TRANSFER_BILL_LIST, lt_id, lt_token, pageNum, pageSize, recordType), 295);
    }

    public final static String API_POST_RECHARGE_CARD = BASE_URL + "user/chargeByCard?";

    /**
     * 充值卡充值
     */
    public static void postMyRechargeCard(String password, String lt_id, String lt_token, GetResultCallBack callback) {
        // The card password is the first argument, ahead of the session values, and is sent under
        // password.
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("password", password);
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        post(API_POST_RECHARGE_CARD, params, 201);
    }

    public final static String API_POST_WITHDRAW = BASE_URL + "spreadAwards/apply?";

    public static void postWithDraw(String s, String s2, String money, String account_name, String account, String remark, GetResultCallBack callback) {
        // Posts money, account name, account and remark to spreadAwards/apply; postWithDrawBank
        // uses the same path with different keys.
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", s);
        params.put("lt-token", s2);
        params.put("money", money);
        params.put("account_name", account_name);
        params.put("account", account);
        params.put("remark", remark);
        post(API_POST_WITHDRAW, params, 201);
    }


    public final static String API_POST_WITHDRAW_YUE = BASE_URL + "spreadAwards/withdraw?";

    public static void postWithDrawYue(String s, String s2, String money, String account_name, String account, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", s);
        params.put("lt-token", s2);
        params.put("money", money);
        params.put("account_name", account_name);
        params.put("account", account);
        post(API_POST_WITHDRAW_YUE, params, 201);
    }

    /**
     * 申请提现银行卡
     */
    public static void postWithDrawBank(String s, String s2, String cashMoney, String userName, String account, String bank, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", s);
        params.put("lt-token", s2);
        params.put("cashMoney", cashMoney);
        params.put("username", userName);
        params.put("account", account);
        params.put("bank_name", bank);
        // branch_name is always sent as "1"; the amount goes under cashMoney and the bank under
        // bank_name.
        params.put("branch_name", "1");
        post(API_POST_WITHDRAW, params, 201);
    }

    public final static String API_POST_SETTLEMENT = BASE_URL + "user/recharge?";

    public static void postSettlement(String s, String s2, String money, String mobile, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", s);
        params.put("lt-token", s2);
        params.put("money", money);
        params.put("mobile", mobile);
        post(API_POST_SETTLEMENT, params, 201);
    }


    public final static String API_POST_TRANSFER_CODE = BASE_URL + "pay/getTransferCode?";

    public static void postTransferCode(String s, String s2, String phone, String s3, GetResultCallBack callback) {
        // Only the mobile is sent beyond the session values; type 293 is shared with
        // postApplyOnlineShopCode and postMembershipUpgradeCode.
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", s);
        params.put("lt-token", s2);
        params.put("mobile", phone);
        post(API_POST_TRANSFER_CODE, params, 293);
    }


    public final static String API_POST_APPLY_ONLINE_SHOP_CODE = BASE_URL + "onlineShop/applyOnlineShop?";

    /**
     * 申请线上成为商家
     */
    public static void postApplyOnlineShopCode(String s, String s2, String shopName, String contact, String mobile, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", s);
        params.put("lt-token", s2);
        params.put("shopname", shopName);
        params.put("contact", contact);
        params.put("mobile", mobile);
        post(API_POST_APPLY_ONLINE_SHOP_CODE, params, 293);
    }

    //会员升级 finish_level会员等级
    public final static String API_POST_UPGRADE_MEMBER_CODE = BASE_URL + "userLevel/getLevelCode?";

    /**
     * 会员码升级
     */
    public static void postMembershipUpgradeCode(String ltId, String ltToken, String finish_level, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> param = new HashMap<>();
        param.put("lt-id", ltId);
        param.put("lt-token", ltToken);
        param.put("finish_level", finish_level);
        post(API_POST_UPGRADE_MEMBER_CODE, param, 293);

    }


    public final static String API_POST_RECHARGE_MOBILE_CODE = BASE_URL + "autoRechargeMobileMoney/createOrder?";

    /**
     * 话费充值生成订单
     */
    public static void pstRechargeMobileMoneyCode(String s, String s2, String mobile, String rechargeMoney, GetResultCallBack callback) {
        // The amount goes under money; type 296 is shared with the flow and oil createOrder calls.
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", s);
        params.put("lt-token", s2);
        params.put("mobile", mobile);
        params.put("money", rechargeMoney);
        post(API_POST_RECHARGE_MOBILE_CODE, params, 296);
    }

    public final static String API_POST_RECHARGE_MOBILE_ACCOUNTS = BASE_URL + "pay/restMoneyForMoblieRecharge?";
    public final static String API_POST_RECHARGE_FLOW_ACCOUNTS = BASE_URL + "pay/restMoneyForFlowRecharge?";
    public final static String API_POST_RECHARGE_OIL_ACCOUNTS = BASE_URL + "pay/restMoneyForOilRecharge?";
    public final static String API_POST_USER_LEVEL_ACCOUNTS = BASE_URL + "pay/restMoneyForUserLevel?";
    public final static String API_POST_APPLY_ONLINE_ACCOUNTS = BASE_URL + "pay/restMoneyForApplyOnlineShop?";

    /**
     * 余额支付
     *
     * @param ltId
     * @param ltToken
     * @param pay_code
     * @param pay_method
     * @param u1
     * @param orderid
     * @param type
     * @param callback
     */
    public static void postRechargeMobileAccount(String ltId, String ltToken, String pay_code, String pay_method, String u1, String orderid, String type, GetResultCallBack callback) {
        // Five type strings pick the balance-payment endpoint for mobile, flow, oil, member
        // upgrade or online shop; all report type 217, and any other type sends nothing. Only
        // orderid travels with the session values.
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("orderid", orderid);
        if ("话费充值".equals(type)) {
            post(API_POST_RECHARGE_MOBILE_ACCOUNTS, params, 217);
        } else if ("流量充值".equals(type)) {
            post(API_POST_RECHARGE_FLOW_ACCOUNTS, params, 217);
        } else if ("加油卡充值".equals(type)) {
            post(API_POST_RECHARGE_OIL_ACCOUNTS, params, 217);
        } else if ("会员升级".equals(type)) {
            post(API_POST_USER_LEVEL_ACCOUNTS, params, 217);
        } else if ("线上开店".equals(type)) {
            post(API_POST_APPLY_ONLINE_ACCOUNTS, params, 217);
        }
    }


    public final static String API_POST_RECHARGE_FLOW_CHECK = BASE_URL + "autoRechargeFlow/checkMobile?";

    public static void pstRechargeFlowCheck(String ltId, String ltToken, String mobile, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("mobile", mobile);
        // Uses postWithOutCheck, so the raw body is checked for code "000" without passing through
        // CommonUtils.removeBrace.
        postWithOutCheck(API_POST_RECHARGE_FLOW_CHECK, params, 298);
    }

    public final static String API_POST_RECHARGE_FLOW_CODE = BASE_URL + "autoRechargeFlow/createOrder?";

    /**
     * 流量充值
     */
    public static void pstRechargeMobileFlowCode(String ltId, String ltToken, String mobile, String flow_price, String flow_id, String flow_name, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("mobile", mobile);
        params.put("flow_price", flow_price);
        params.put("flow_id", flow_id);
        params.put("flow_name", flow_name);
        post(API_POST_RECHARGE_FLOW_CODE, params, 296);
    }

    public final static String API_POST_RECHARGE_OLIL_CHECK = BASE_URL + "autoRechargeOil/oilList?";
    /**
     * 获取加油卡充值列表
     */
    public static void pstRechargeOilCheck(String ltId, String ltToken, String unused, GetResultCallBack callback) {
        // A plain GET with no session values; the URL has no slots, and the reply is type 298.
        mCallback = callback;
        get(String.format(API_POST_RECHARGE_OLIL_CHECK), 298);
    }

    public final static String API_POST_RECHARGE_OIL_CODE = BASE_URL + "autoRechargeOil/createOrder?";
    public static void pstRechargeOilCodeApi(String ltId, String ltToken, String oil_tel, String oil_price, String oil_id, String oil_name, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        // The card number goes under oil_number and the product under oil_id; the reply is type
        // 296.
        params.put("oil_number", oil_tel);
        params.put("oil_id", oil_id);

        post(API_POST_RECHARGE_OIL_CODE, params, 296);
    }

    public final static String API_POST_RECHARGE_LIMIT = BASE_URL + "autoRechargeOil/overMobileAndOil?";
    public static void pstRechargeLimitApi(String lt_id, String lt_token, GetResultCallBack callBack) {
        // Uses postWithOutCheck with only the session values; the reply is type 299.
        mCallback = callBack;
        Map<String, String> param = new HashMap<>();
        param.put("lt-id", lt_id);
        param.put("lt-token", lt_token);
        postWithOutCheck(API_POST_RECHARGE_LIMIT, param, 299);
    }

    public final static String API_POST_TRANSFER_BACK_SUCESS = BASE_URL + "pay/transferForAliPayBack?";
    /**
     * 二维码转账返回参数
     */
    public static void postAliPayBack(String lt_id, String lt_token, String code, String unused, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("code", code);
        post(API_POST_TRANSFER_BACK_SUCESS, params, 294);
    }


    public final static String API_POST_TRANSFERACCOUNTS = BASE_URL + "pay/transferForRestMoney?";
    /**
     * 余额转账
     */
    public static void postTransferAccount(String lt_id, String lt_token, String alipay, String money, String mobile, String unused, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("money", money);
        params.put("mobile", mobile);
        post(API_POST_TRANSFERACCOUNTS, params, 292);
    }

    /**
     * The base comes from the kanbaijia.baidu_api property, read once; the single slot takes
     * "lat,lng", so 31.2 and 121.5 give location=31.2,121.5.
     */
    public final static String API_GET_CITY_BY_BMAPI = System.getProperty("kanbaijia.baidu_api", "http://api.map.baidu.com/") + "geocoder/v2/?ak=YOUR_BAIDU_AK&location=%s&output=json&pois=1&mcode=YOUR_BAIDU_MCODE";
    public static void getBaiduCity(String lat, String lng, GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_GET_CITY_BY_BMAPI, lat + "," + lng), 232);
    }

    public final static String API_GET_CASH_BACK_INTRODUCTION = BASE_URL + "activity/cashBackNotice?";
    public final static String API_GET_CASH_BACK_RELUS = BASE_URL + "activity/cashBackRule?";

    public final static String API_POST_OPEN_SHOP_APPLY_INFO = BASE_URL + "lineShop/applyLineShop?";
    /**
     * 提交线上开店申请
     * 店面照片：shopface
     * 授权公司：company_name
     * 营业执照：license
     * 营业执照注册号：license_number
     * 分类id：category_id
     */
    public static void postOpenShopApply(String lt_id, String lt_token, String shopname, String mobile, String contact, String address,
                                         String city, String lng, String lat, String card_front, String card, String card_face, String card_back,
                                         String card_person, String shopface, String license, String company_name, String license_number,
                                         String cardPhone, String category_id, GetResultCallBack callback) {
        // Posts the shop's name, contact, position, category and image fields to applyLineShop;
        // the reply is type 233.
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("shopname", shopname);
        params.put("mobile", mobile);
        params.put("contact", contact);
        params.put("city", city);
        params.put("address", address);
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("card_face", card_face);
        params.put("card_back", card_back);
        params.put("card_person", card_person);
        params.put("shopface", shopface);
        params.put("license", license);
        params.put("company_name", company_name);
        params.put("license_number", license_number);
        params.put("category_id", category_id);
        post(API_POST_OPEN_SHOP_APPLY_INFO, params, 233);
    }

    public final static String API_POST_MOD_SHOP_INFO = BASE_URL + "lineShop/editInfo?";
    /**
     * 修改线上店铺
     *
     * @param lt_id
     * @param lt_token
     * @param shopname
     * @param shop_phone
     * @param shop_man
     * @param address
     * @param city
     * @param lng        经度
     * @param lat        纬度
     * @param shop_face  店面照片
     * @param callback
     */
    public static void postModShopApplyApi(String lt_id, String lt_token, String shopname,
                                           String shop_phone, String shop_man, String address,
                                           String city, String lng, String lat,
                                           String shop_face, GetResultCallBack callback) {
        // shop_phone is sent as mobile, shop_man as contact and shop_face as shopface; the reply
        // is type 233.
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("mobile", shop_phone);
        params.put("contact", shop_man);
        params.put("city", city);
        params.put("address", address);
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("shopface", shop_face);
        post(API_POST_MOD_SHOP_INFO, params, 233);
    }

    public final static String API_POST_CERTIFICATION = BASE_URL + "idCard/check?";

    public static void postCertificationInfo(String lt_id, String lt_token, String realName, String idCard, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("realname", realName);
        params.put("idcard", idCard);
        post(API_POST_CERTIFICATION, params, 201);
    }

    public final static String API_POST_DISTRIBUTION = BASE_URL + "user/distributionApply?";

    public static void postDistributionInfo(String lt_id, String lt_token, String realName, String idCard, String iphone, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("name", realName);
        // The id card number is sent under the key DNI and the phone under mobile.
        params.put("DNI", idCard);
        params.put("mobile", iphone);
        post(API_POST_DISTRIBUTION, params, 201);
    }


    public final static String API_POST_MYRECOMMENDDETAIL_INFO = BASE_URL + "spreadAwards/memberList?";
    /**
     * level 为 1 与其他等级返回不同类型
     *
     * @param size
     * @param no
     * @param lt_id
     * @param lt_token
     * @param level
     */
    public static void postMyRecommendNumberDetail(String size, String no, String lt_id, String lt_token, String level, GetResultCallBack callback) {
        // level "1" reports type 223 and any other level 225, so the screen can pick its parser by
        // type.
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("size", size);
        params.put("no", no);
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("level", level);
        if ("1".equals(level)) {
            post(API_POST_MYRECOMMENDDETAIL_INFO, params, 223);
        } else {
            post(API_POST_MYRECOMMENDDETAIL_INFO, params, 225);
        }
    }


    public final static String API_POST_MYREWARDDETAIL_INFO = BASE_URL + "spread/getRewards?";
    /**
     * @param size
     * @param no
     * @param lt_id
     * @param lt_token
     */
    public static void postMyRewardDetail(String size, String no, String lt_id, String lt_token, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("size", size);
        params.put("no", no);
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        post(API_POST_MYREWARDDETAIL_INFO, params, 222);
    }

    /**
     * @param size
     * @param pageNo
     * @param ltId
     * @param ltToken
     * @param level
     * @param callback
     */
    public static void MyRecommendAwardsDetail(String size, String pageNo, String ltId, String ltToken, String level, GetResultCallBack callback) {
        // Posts to API_POST_RECOMMEND_AWARDS_INFO, declared further down; type 251 is shared with
        // postMyPointRecordDetail.
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("size", size + "");
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        params.put("level", level);
        post(API_POST_RECOMMEND_AWARDS_INFO, params, 251);

    }

    public final static String API_POST_POINTS_RECORD_INFO = BASE_URL + "user/iPointsRecordList?";

    /**
     * 积分记录
     *
     * @param size
     * @param pageNo
     * @param ltId
     * @param ltToken
     * @param unused
     * @param callback
     */
    public static void postMyPointRecordDetail(String size, String pageNo, String ltId, String ltToken, String unused, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("size", size + "");
        params.put("lt-id", ltId);
        params.put("lt-token", ltToken);
        post(API_POST_POINTS_RECORD_INFO, params, 251);
    }

    public final static String API_POST_SUMREWARD_INFO = BASE_URL + "spread/getSumRewards?";

    public static void postSumReward(String lt_id, String lt_token, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        post(API_POST_SUMREWARD_INFO, params, 221);
    }

    public final static String API_GET_RELUS = BASE_URL + "activity/sharePageTip?";

    public static void getRuleInstruction(GetResultCallBack callback) {
        mCallback = callback;
        get(API_GET_RELUS, 203);
    }

    public final static String API_GET_H5_URL = BASE_URL + "user/share_url?";

    public static void getRecommendInviter(String lt_id, String lt_token, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        post(API_GET_H5_URL, params, 201);
    }

    public final static String API_POST_WITHDRAW_INFO = BASE_URL + "cleanReserve/withdraw?";

    public static void postConfirmWithdrawal(String account_name, String account, String account_type,
                                             String lt_id, String lt_token, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("account_name", account_name);
        params.put("account", account);
        params.put("account_type", account_type);
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        post(API_POST_WITHDRAW_INFO, params, 201);
    }

    public final static String API_POST_REVERT_VOUCHER = BASE_URL + "cleanReserve/alipayFailed?";

    public static void postShopIndexGoodsInfo(String lt_id, String lt_token, String orderId, String type, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("order_id", orderId);
        post(API_POST_REVERT_VOUCHER, params, 201);
    }

    public final static String API_POST_RECOMMEND_AWARDS_INFO = BASE_URL + "spreadAwards/list?";

    /**
     * 获取周边商家
     */
    public static void getLineCategoryGoodsListInfo(String lat, String lng, String pageNo, String size,
                                                    String category_id, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("pageNo", pageNo + "");
        params.put("size", size + "");
        params.put("category_id", category_id);
        post(API_GET_LINE_CATEGORY_ALL_LIST, params, 200);
    }

    public final static String API_GET_GOODS_CATEGORY_ALL_LIST = BASE_URL + "category/queryFirstClass?";

    /**
     * category_id 为空时获取一级分类，否则按分类获取周边商家
     */
    public static void getLineGoodsCategoryList(String lat, String lng, int pageNum, int pageSize, String category_id,
                                                GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        // An empty category_id ignores the position and page arguments and GETs the first-level
        // categories (233); otherwise they are posted to lineShop/shopList (232). The map is
        // created in both cases but only filled in the second.
        if ("".equals(category_id)) {
            get(String.format(API_GET_GOODS_CATEGORY_ALL_LIST), 233);
        } else {
            params.put("lat", lat);
            params.put("lng", lng);
            params.put("pageNo", pageNum + "");
            params.put("size", pageSize + "");
            params.put("category_id", category_id);
            post(API_GET_LINE_CATEGORY_ALL_LIST, params, 232);
        }
    }

    public final static String API_GET_GUESS_LIKE_LIST = BASE_URL + "goods/list?";

    /**
     * 猜你喜欢
     *
     * @param type refresh 刷新   其他为加载更多
     */
    public static void getGuessLikeList(int pageNum, int pageSize, String type, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNum + "");
        params.put("pageSize", pageSize + "");
        // city_id is fixed at "1"; refresh reports type 285 and any other value 287.
        params.put("city_id", "1");
        params.put("guess_you_like", "y");
        if ("refresh".equals(type)) {
            post(API_GET_GUESS_LIKE_LIST, params, 285);
        } else {
            post(API_GET_GUESS_LIKE_LIST, params, 287);
        }
    }

    public final static String API_GET_LOGISTICS_INFORMATION_INFO = BASE_URL + "logisticsInfo/weishopInfo?";

    public static void getLogisticsInformationInfo(String lt_id, String lt_token,String expressCompany, String expressCode, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("express_company", expressCompany);
        params.put("express_code", expressCode);
        post(API_GET_LOGISTICS_INFORMATION_INFO, params, 254);
    }

    public final static String API_POST_PAY_BEFORE_RECHARGE_INFO = BASE_URL + "user/getRechargeCode?";

    public static void postPayBeforeRecharge(String lt_id, String lt_token, String money, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("money", money);
        post(API_POST_PAY_BEFORE_RECHARGE_INFO, params, 216);
    }


    public final static String API_POST_PAY_AFTER_INFO = BASE_URL + "pay/restmoney?";
    public final static String API_POST_PAY_AFTER_DELIVERY = BASE_URL + "pay/cashOnDelivery?";

    /**
     * money 为空时货到付款，否则余额支付
     */
    public static void postPayAfterInfo(String lt_id, String lt_token, String orderid, String money, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("order_ids", orderid);
        // An empty money string means cash on delivery and sends no pay_money; any other text pays
        // from balance with pay_money. money must not be null, since isEmpty is called on it
        // directly.
        if (money.isEmpty()) {
            post(API_POST_PAY_AFTER_DELIVERY, params, 217);
        } else {
            params.put("pay_money", money);
            post(API_POST_PAY_AFTER_INFO, params, 217);
        }
    }

    /**
     * 余额支付，单个订单传 order_id，多个订单传 order_ids
     */
    public static void postPayAfterInfo(String lt_id, String lt_token, String unused, List<Integer> orderIds, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        // A single id is sent as order_id, so [42] gives order_id=42; two or more ids, and also an
        // empty list, go through CommonUtils.getListIds into order_ids.
        if (orderIds.size() == 1) {
            params.put("order_id", "" + String.valueOf(orderIds.get(0)));
        } else {
            params.put("order_ids", CommonUtils.getListIds(orderIds));
        }
        post(API_POST_PAY_AFTER_INFO, params, 217);
    }


    public final static String API_GET_GOODS_KIND_NUM = BASE_URL + "goods/count?lt-id=%s&lt-token=%s&shop_id=%s";

    public static void getShopGoodsKindsNum(String lt_id, String lt_token, String shop_id, GetResultCallBack callback) {
        mCallback = callback;
        get(String.format(API_GET_GOODS_KIND_NUM, lt_id, lt_token, shop_id), 201);
    }

    public final static String API_POST_PAY_BEFORE_INFO = BASE_URL + "cleanReserve/cleanRsvPay?";

    public final static String API_POST_CANCEL_ORDER = BASE_URL + "cleanReserve/cancel?";
    public static void postCancelOrder(String lt_id, String lt_token, String order_id, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("order_id", order_id);
        post(API_POST_CANCEL_ORDER, params, 218);
    }


    public final static String API_POST_SERVICE_FREIGHT_INFO = BASE_URL + "onlineShop/setFreight?";
    public final static String API_POST_SERVICE_MOBILE_INFO = BASE_URL + "onlineShop/setMobile?";
    public final static String API_POST_GOODS_EDIT_STATUS = BASE_URL + "onlineShop/editGoods?";
    public final static String API_POST_GOODS_MODIFY = BASE_URL + "onlineShop/editGoods?";

    public static void postGoodModifyInfo(String lt_id, String lt_token,
                                          String goods_id,
                                          String img,
                                          String images,
                                          String introduce_images, String title,
                                          String sub_title, String feature_labels, String price,
                                          String sale_price, String seckill_price,
                                          String seckill_count, String seckill_begin,
                                          String secikill_end, String category_id, List<StyleBean> data,
                                          GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("goods_id", goods_id);
        params.put("img", img);
        params.put("images", images);
        params.put("introduce_images", introduce_images);
        params.put("title", title);
        // sub_title is sent under text and sale_price under market_price; the caller's price is
        // sent first and may be replaced below.
        params.put("text", sub_title + "");
        params.put("feature_labels", feature_labels);
        params.put("price", price);
        params.put("market_price", sale_price);
        // The four seckill fields are sent only when seckill_price holds text; otherwise none of
        // them is sent.
        if (!TextUtils.isEmpty(seckill_price)) {
            params.put("seckill_price", seckill_price);
            params.put("seckill_count", seckill_count);
            params.put("seckill_begin", seckill_begin);
            params.put("secikill_end", secikill_end);
        }
        params.put("category_id", category_id);

        JSONArray jsonArray = new JSONArray();
        JSONArray jsonArray2 = new JSONArray();
        // Specs whose toString is empty are skipped. A spec with any of speces_id, price_id or
        // num_id at 0 counts as new and goes to new_spec only if isFullData; a spec with all three
        // ids goes to old_speces together with them.
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).toString().isEmpty()) {
                if (data.get(i).getSpeces_id() == 0 || data.get(i).getPrice_id() == 0 || data.get(i).getNum_id() == 0) {
                    if (data.get(i).isFullData()) {
                        org.json.JSONObject jsonObject = new org.json.JSONObject();
                        try {
                            jsonObject.put("title", data.get(i).getTitle());
                            jsonObject.put("speces_price", data.get(i).getPrice());
                            jsonObject.put("rest_num", data.get(i).getRest());
                        } catch (JSONException e) {
                            // A failed put leaves a partly filled object, which is still added to
                            // its array.
                            e.printStackTrace();
                        }
                        jsonArray2.put(jsonObject);
                    }
                } else {
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    try {
                        jsonObject.put("speces_id", data.get(i).getSpeces_id());
                        jsonObject.put("title", data.get(i).getTitle());
                        jsonObject.put("speces_price", data.get(i).getPrice());
                        jsonObject.put("rest_num", data.get(i).getRest());
                        jsonObject.put("num_id", data.get(i).getNum_id());
                        jsonObject.put("price_id", data.get(i).getPrice_id());
                        // Only when the first spec is an existing one does its price replace the
                        // price field. Example: specs [existing A priced 9, full new B] give
                        // old_speces=[A], new_spec=[B] and price 9; with B first, the caller's
                        // price stays.
                        if (i == 0) {
                            params.put("price", data.get(i).getPrice());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject);
                }
            }
        }

        // Both arrays go as JSON text, "[]" when empty; the reply is type 237.
        params.put("old_speces", jsonArray.toString());
        params.put("new_spec", jsonArray2.toString());
        post(API_POST_GOODS_MODIFY, params, 237);

    }


    /**
     * 重新编辑，商家的所有商品列表
     */
    public static void getShopGoodsList(String lt_id, String lt_token,
                                        String categoryId, int pageNum, int pageSize,
                                        String status, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("pageNo", pageNum + "");
        params.put("size", pageSize + "");
        params.put("status", status);
        params.put("category_id", categoryId);
        post(API_GET_SHOP_GOODS_LIST, params, 238);
    }

    public static void postShopGoodStatus(String lt_id, String lt_token, String goodsId, String status, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("goods_id", goodsId);
        params.put("status", status);
        post(API_POST_GOODS_EDIT_STATUS, params, 239);
    }

    public final static String API_GET_SHOP_GOODS_LIST = BASE_URL + "onlineShop/goodsList?";
    public final static String API_POST_SHOP_DELIVERY_MONEY = BASE_URL + "onlineShop/setFreight?";

    /**
     * 设置运费
     *
     * @param freight
     * @param unused
     * @param unused3
     */
    public static void postSetDeliveryMoney(String lt_id, String lt_token, String freight, String unused, String unused3, GetResultCallBack callback) {
        // Goes through postWithOutCheck with only the session values and freight; the reply is
        // type 200.
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("freight", freight);
        postWithOutCheck(API_POST_SHOP_DELIVERY_MONEY, params, 200);
    }

    public final static String API_GET_SHOP_DETAIL_INFO = BASE_URL + "shop/getShopInfo?";

    /**
     * @param unused
     * @param unused1
     * @param shopId
     * @param callback
     */
    public static void getShopDetailInfo(String unused, String unused1, String shopId, GetResultCallBack callback) {
        // Only shop_id is sent; the reply is type 240.
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("shop_id", shopId);
        post(API_GET_SHOP_DETAIL_INFO, params, 240);
    }

    public final static String API_POST_RESERVER_INFO = BASE_URL + "cleanReserve/reserve?";

    public static final String API_POST_INTEGRAL_PAY_AFTER_INFO = BASE_URL + "offlinePay/transferAccounts?";

    /**
     * @param lt_id        l-t-id
     * @param lt_token     l-t-token
     * @param name         户名
     * @param account_name 银行账号
     * @param bank         银行
     * @param imgStr       图片地址
     * @param order_id     订单ID
     * @param pay_money    支付金额
     * @param callback
     */
    public static void postLinePayAfterInfo(String lt_id, String lt_token, String name, String account_name,
                                            String bank, String imgStr, String order_id,
                                            String pay_money, GetResultCallBack callback) {
        // account_name is sent under account and imgStr under img; the reply is type 217.
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("name", name);
        params.put("account", account_name);
        params.put("bank", bank);
        params.put("img", imgStr);
        params.put("order_id", order_id);
        params.put("pay_money", pay_money);
        post(API_POST_INTEGRAL_PAY_AFTER_INFO, params, 217);
    }

    /**
     * 新增或修改收货地址，addressId 为空时新增
     *
     * @param lt_id
     * @param lt_token
     * @param addressId
     * @param city_id
     * @param name
     * @param mobile
     * @param address
     * @param lat
     * @param lng
     * @param province
     * @param city
     * @param area
     * @param callback
     */
    public static void postModifyAddressInfo(String lt_id, String lt_token, String addressId,
                                             String city_id, String name, String mobile, String address, String lat,
                                             String lng, String province, String city, String area,
                                             GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("city_id", city_id);
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("address", address);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        // A non-empty addressId is sent twice, as aid and address_id, and selects address/edit; an
        // empty or null one selects address/add. Both report type 201.
        if (!TextUtils.isEmpty(addressId)) {
            params.put("aid", addressId);
        }

        if (!TextUtils.isEmpty(addressId)) {
            params.put("address_id", addressId);
            post(API_POST_MODIFY_ADDRESS, params, 201);
        } else {
            post(API_POST_ADD_ADDRESS, params, 201);
        }
    }

    public final static String API_POST_MODIFY_ADDRESS = BASE_URL + "address/edit?";
    public final static String API_POST_ADD_ADDRESS = BASE_URL + "address/add?";

    /**
     * 删除地址
     *
     * @param lt_id
     * @param lt_token
     * @param addrId
     */

    public static void postDelAddressInfo(String lt_id, String lt_token, String addrId, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("address_id", addrId);
        post(API_POST_DEL_ADDRESS, params, 211);
    }

    public final static String API_POST_DEL_ADDRESS = BASE_URL + "address/delete?";


    public static void postUserDistribution(String lt_id, String lt_token, String code, String price, String imgs, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("code", code);
        params.put("price", price);
        params.put("imgs", imgs);
        post(API_POST_ADD_NEWS, params, 201);
    }

    public final static String API_POST_ADD_NEWS = BASE_URL + "user/distribution?";

    /**
     * 评论
     *
     * @param lt_id
     * @param lt_token
     * @param mark     评分
     * @param order_id
     * @param goods_id
     * @param content
     * @param imgs
     * @param pub_type 规格
     */
    public static void postOrderEvaInfoWithPicture(String lt_id, String lt_token, String
            mark, String order_id, String goods_id, String content, String imgs, String pub_type,
                                                   GetResultCallBack callback) {
        // pub_type is sent as speces and imgs as images; the reply is type 201.
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("mark", mark);
        params.put("order_id", order_id);
        params.put("goods_id", goods_id);

        params.put("content", content);
        params.put("images", imgs);
        params.put("speces", pub_type);
        post(API_POST_ORDER_EVALUATION, params, 201);
    }

    public final static String API_POST_ORDER_EVALUATION = BASE_URL + "orderReview/review?";

    public static void getOrderReceive(String lt_id, String lt_token, String goods_id, GetResultCallBack callback) {
        mCallback = callback;
        String url = String.format(API_POST_ORDER_RECEIVE, lt_id, lt_token, goods_id);
    }

    public final static String API_POST_ORDER_RECEIVE = BASE_URL + "taskHall/receiveNow?lt-id=%s&lt-token=%s&goods_id=%s";

    /**
     * @param lt_id
     * @param lt_token
     * @param start
     * @param num
     * @param callback
     */
    public static void getUncompletedOrderList(String lt_id, String lt_token, int start, int num, GetResultCallBack callback) {
        // start and num are the page number and page size; the uncompleted list reports type 214.
        mCallback = callback;
        String url = String.format(API_GET_UNCOMPLETED_ORDER, lt_id, lt_token, start, num);
        get(url, 214);
    }

    public final static String API_GET_UNCOMPLETED_ORDER = BASE_URL + "cleanReserve/ordersForUser?lt-id=%s&lt-token=%s&pageNo=%s&pageSize=%s";

    public static void getCompletedOrderList(String lt_id, String lt_token, int start, int num, GetResultCallBack callback) {
        // API_GET_COMPLETED_ORDER adds status=FINISHED to the same path, and type 215 keeps these
        // replies apart from the uncompleted list.
        mCallback = callback;
        String url = String.format(API_GET_COMPLETED_ORDER, lt_id, lt_token, start, num);
        get(url, 215);
    }

    public final static String API_GET_COMPLETED_ORDER = BASE_URL + "cleanReserve/ordersForUser?lt-id=%s&lt-token=%s&pageNo=%s&pageSize=%s&status=FINISHED";

    /**
     * 锁定订单
     *
     * @param id
     * @param callback
     */
    public static void getOrderLock(String id, GetResultCallBack callback) {
        // Only the order id is sent, with no session values; lock reports type 276.
        mCallback = callback;
        String url = String.format(API_GET_ORDER_LOCK, id);
        get(url, 276);
    }

    public final static String API_GET_ORDER_LOCK = BASE_URL + "order/lock?order_id=%s";

    /**
     * @param id
     * @param callback
     */
    public static void getOrderUnlocking(String id, GetResultCallBack callback) {
        // Mirrors getOrderLock against the unlock path, reporting type 277.
        mCallback = callback;
        String url = String.format(API_GET_ORDER_UNLOCKING, id);
        get(url, 277);
    }

    public final static String API_GET_ORDER_UNLOCKING = BASE_URL + "order/unlock?order_id=%s";

    /**
     * 获取订单具体信息
     *
     * @param id
     */
    public static void getOrderDetailInfo(String lt_id, String lt_token, String id, GetResultCallBack callback) {

        mCallback = callback;
        String url = String.format(API_GET_ORDER_DETAIL_INFO, lt_id, lt_token, id);
        get(url, 201);
    }

    public final static String API_GET_ORDER_DETAIL_INFO = BASE_URL + "order/detail?lt-id=%s&lt-token=%s&order_id=%s";
    public final static String API_GET_ORDER_DETAIL_INFO_REFUND = BASE_URL + "manageOrder/refundDetail?lt-id=%s&lt-token=%s&order_id=%s";

    /**
     * 物流信息
     *
     * @param id 订单ID
     */
    public static void getOrderLogisInfo(String lt_id, String lt_token, String id, GetResultCallBack callback) {
        mCallback = callback;
        String url = String.format(API_GET_ORDER_LOGIS_INFO, lt_id, lt_token, id);
        get(url, 241);
    }


    public final static String API_GET_ORDER_LOGIS_INFO = BASE_URL + "manageOrder/logistics?lt-id=%s&lt-token=%s&order_id=%s";

    /**
     * expressCom 物流公司名字 expressNumber 物流运单号码
     *
     * @param expressCom    物流公司名字
     * @param expressNumber 物流运单号码
     */
    public static void getLogisProgressInfo(String lt_id, String lt_token, String expressCom, String expressNumber, GetResultCallBack callback) {
        mCallback = callback;
        String url = String.format(API_GET_ORDER_LOGIS_PROGRESS, lt_id, lt_token, expressCom, expressNumber);
        get(url, 242);
    }

    public final static String API_GET_ORDER_LOGIS_PROGRESS = BASE_URL + "logisticsInfo/info?lt-id=%s&lt-token=%s&express_company=%s&express_code=%s";

    /**
     * 获取商家订单列表
     */
    public static void getShopOrderList(String lt_id, String lt_token, int pageNum, int pageSize, String status, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("pageNo", pageNum + "");
        params.put("size", pageSize + "");
        params.put("status", status);
        post(API_GET_SHOP_ORDER_LIST, params, 243);
    }

    public final static String API_GET_SHOP_ORDER_LIST = BASE_URL + "onlineShop/orderList?";

    public static void getOrderReviewInfo(String lt_id, String lt_token, String order_id, GetResultCallBack callback) {
        mCallback = callback;
        String url = String.format(API_GET_ORDER_REVIEW_INFO, lt_id, lt_token, order_id);
        get(url, 244);
    }

    public final static String API_GET_ORDER_REVIEW_INFO = BASE_URL + "manageOrder/review?lt-id=%s&lt-token=%s&order_id=%s";

    public static void postModifyLogisticInfo(String lt_id, String lt_token, String order_id, String company, String no, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("order_id", order_id);
        params.put("logistics_company", company);
        params.put("logistics_no", no);
        post(API_POST_MODIFY_ORDER_LOGIS, params, 245);
    }

    public final static String API_POST_MODIFY_ORDER_LOGIS = BASE_URL + "manageOrder/editLogistics?";
    public final static String API_POST_ORDER_DELIVER_INFO = BASE_URL + "onlineShop/deliver?";

    public static void postOrderDeliverInfo(String lt_id, String lt_token, String order_id, String company, String no, String deliver_img, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("order_id", order_id);
        params.put("logistics_company", company);
        params.put("logistics_no", no);
        params.put("deliver_img", deliver_img);
        post(API_POST_ORDER_DELIVER_INFO, params, 200);
    }

    public final static String API_POST_ORDER_CHECK_GOODS_INFO = BASE_URL + "onlineShop/checkGoods?";

    public static void postOrderheckGoods(String lt_id, String lt_token, String order_id, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("order_id", order_id);
        post(API_POST_ORDER_CHECK_GOODS_INFO, params, 201);
    }

    public static void getRefundOrderDetail(String lt_id, String lt_token, String orderId, GetResultCallBack callback) {
        // Reads manageOrder/refundDetail, a different path from getOrderDetailInfo's order/detail,
        // but both report type 201.
        mCallback = callback;
        String url = String.format(API_GET_ORDER_DETAIL_INFO_REFUND, lt_id, lt_token, orderId);
        get(url, 201);
    }


    public final static String UPDATA_VERSION_INFO = BASE_URL + "system/upgrade?";

    /**
     * 检查版本更新
     */
    public static void postUpdateVersionInfo(String versionCode, GetResultCallBack callback) {
        // target is always CUSTOMER; the reply is type 201.
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("version_code", versionCode);
        params.put("target", "CUSTOMER");
        post(UPDATA_VERSION_INFO, params, 201);
    }

    public final static String INTRODUCE_FUNCTION_INFO = BASE_URL + "user/getMobileNumber?";

    public static void getIntroduceFunctionInfo(GetResultCallBack callback) {
        // INTRODUCE_FUNCTION_INFO points at user/getMobileNumber, the path getKefuPhone uses, here
        // without shop_id; type 203 is shared with getRuleInstruction and getCommonProblemInfo.
        mCallback = callback;
        get(INTRODUCE_FUNCTION_INFO, 203);
    }

    public final static String COMMOM_PROBLEM_INFO = BASE_URL + "user/commonProblem?";

    public static void getCommonProblemInfo(GetResultCallBack callback) {
        mCallback = callback;
        get(COMMOM_PROBLEM_INFO, 203);
    }

    /*
    校验支付密码
     */
    public static void postPayPwd(String lt_id, String lt_token, String new_pwd, GetResultCallBack callback) {
        // The password to check is sent under password; type 267 is also used by getGoodAttrInfo.
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("password", new_pwd);
        post(API_POST_PAY_PWD, params, 267);
    }

    public final static String API_POST_PAY_PWD = BASE_URL + "user/checkPayPassword?";
    public final static String API_POST_SHOP_PICTURE_INFO = BASE_URL + "aliYunOss/upload?";
    public final static String API_POST_EDIT_BANNER = BASE_URL + "onlineShop/editBanner?";

    public static void postShopImagesInfo(String lt_id, String lt_token, String imgs, GetResultCallBack callback) {
        mCallback = callback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("images", imgs);
        post(API_POST_EDIT_BANNER, params, 201);
    }


    public static void postReleaseGood(String lt_id,
                                       String lt_token,
                                       String goods_id,
                                       String img,
                                       String images,
                                       String introduce_images,
                                       String title,
                                       String sub_title,
                                       String feature_labels,
                                       String price,
                                       String sale_price,
                                       String seckill_price,
                                       String seckill_count,
                                       String seckill_begin,
                                       String secikill_end,
                                       String category_id,
                                       List<StyleBean> styleBeans,
                                       GetResultCallBack mCallback) {
        // The parameter named mCallback hides the static field, so the class name is needed to
        // assign the field.
        AppClient.mCallback = mCallback;
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        params.put("img", img);
        params.put("images", images);
        params.put("introduce_images", introduce_images);
        params.put("title", title);
        if (!TextUtils.isEmpty(seckill_price)) {
            params.put("seckill_price", seckill_price);
            params.put("seckill_count", seckill_count);
            params.put("seckill_begin", seckill_begin);
            params.put("secikill_end", secikill_end);
        }
        params.put("category_id", category_id);

        JSONArray jsonArray = new JSONArray();
        // Every spec with non-empty toString becomes {title, price, rest_num} in speces.
        for (int i = 0; i < styleBeans.size(); i++) {
            if (!styleBeans.get(i).toString().isEmpty()) {
                org.json.JSONObject jsonObject = new org.json.JSONObject();
                try {
                    jsonObject.put("title", styleBeans.get(i).getTitle());
                    jsonObject.put("price", styleBeans.get(i).getPrice());
                    jsonObject.put("rest_num", styleBeans.get(i).getRest());
                    // The first spec's price is the only price field this request carries, so an
                    // empty list, or an empty first spec, sends no price at all.
                    if (i == 0) {
                        params.put("price", styleBeans.get(i).getPrice());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
        }

        // speces goes as JSON text, "[]" when no spec qualified; the reply is type 236.
        params.put("speces", jsonArray.toString());
        post(API_POST_GOODS_RELEASE, params, 236);
    }

    public final static String API_POST_GOODS_RELEASE = BASE_URL + "onlineShop/addGoods?";

    public static void postUploadShopPicture(String lt_id, String lt_token, String img, String unused, Context context, GetResultCallBack callBack) {
        // A missing file returns without calling the callback, so the caller gets no reply in that
        // case.
        mCallback = callBack;
        File file = new File(img);

        Log.i(TAG, "uploadPic.uid=" + lt_id + ",path=" + img + ",file=" + file);
        if (!file.exists()) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        // API_POST_AVATAR_INFO ends in '?', not '%s', so the else branch runs and the shop picture
        // URL is used unformatted.
        String url = API_POST_AVATAR_INFO;
        if (url.endsWith("%s")) {
            url = String.format(API_POST_SHOP_PICTURE_INFO, lt_id, lt_token);
        } else {
            url = API_POST_SHOP_PICTURE_INFO;
        }

        // Multipart POST: the file goes in the part img under its own name with the session values
        // as extra fields; the callback gets 269 with the raw body or 404 with the error message,
        // with no code check.
        OkHttpUtils.post()
                .addFile("img", file.getName(), file)
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.getResult(e.getMessage(), 404);
                        LogsUtil.api("onError--response=" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogsUtil.api("response=" + response);
                        callBack.getResult(response.toString(), 269);
                    }

                });
    }

    /**
     * 批量上传
     * @param ltId
     * @param ltToken
     * @param imgs
     * @param category_id
     * @param context
     * @param mCallback
     */
    public void uploadImgs(String ltId, String ltToken, List<String> imgs,
                           String category_id, Context context,
                           GetBeanCallBack<ImgBean> mCallback) {
        // Runs on the caller's thread and sleeps 500 ms before each image, so n images block it
        // for at least n half-seconds; each copy is then uploaded asynchronously by fileUpload,
        // all adding to one ImgBean.
        LogsUtil.error("AppClient.uploadImgs");
        ArrayList<ImageBeanForOrder> imageBeans = new ArrayList<>();
        final ImgBean mImgBeans = new ImgBean(imageBeans);
        for (int i = 0; i < imgs.size(); i++) {
            try {
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The picture is decoded through ImageUtils with the limits 360 and 600, then written
            // under the app's Download directory; the saved copy, not the original file, is
            // uploaded.
            Bitmap bitmap = ImageUtils.decodeBitmapWithOrientationMax(imgs.get(i), 360, 600);
            try {
                File myFile = ImageUtils.saveToFile2(FileUtils.getInst().getBasePath() + "/Download", true, bitmap);
                fileUpload(ltId, ltToken, myFile, context, mCallback, mImgBeans,imgs.size(), category_id);
                Log.i("AppClient", "上传第:" + i + "张,一共多少张:" + imgs.size());
            } catch (IOException e) {
                e.printStackTrace();
                Log.i("TEST", "Error=" + e.getMessage());
            }
        }

    }


    /**
     * @param lt_id
     * @param lt_token
     * @param file
     * @param context
     * @param mCallback
     * @param mImgBeans
     * @param total       一共多少张
     * @param category_id 上传目录
     */
    public void fileUpload(String lt_id,
                           String lt_token,
                           File file,
                           Context context,
                           GetBeanCallBack<ImgBean> mCallback,
                           final ImgBean mImgBeans,
                          int total,
                           String category_id) {
        // A missing file returns at once without reporting and without moving pos.
        if (!file.exists()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("lt-id", lt_id);
        params.put("lt-token", lt_token);
        // category_id is sent as directory, the folder for the upload.
        params.put("directory", category_id);
        // As in postUploadShopPicture, the else branch runs, giving API_POST_PICTURE_INFO
        // unformatted.
        String url = API_POST_AVATAR_INFO;
        if (url.endsWith("%s")) {
            url = String.format(API_POST_PICTURE_INFO, lt_id, lt_token);
        } else {
            url = API_POST_PICTURE_INFO;
        }

        OkHttpUtils.post()
                .addFile("img", file.getName(), file)
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed upload reports 404 at once with the images collected so far,
                        // and does not move pos.
                        mCallback.getResult(mImgBeans, 404);
                        Log.e("AppClient", "单张上传onError:" + e.getMessage() + "\nImgUrl=" + API_POST_PICTURE_INFO);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("response:" + response);
                        // Only replies whose code is "000" are parsed into ImageBeanForOrder and
                        // appended; other replies still count toward the batch below.
                        if (isParse(response)) {
                            ImageBeanForOrder imageBeanPassed = new Gson().fromJson(response, ImageBeanForOrder.class);
                            mImgBeans.getData().add(imageBeanPassed);
                        }
                        // pos counts the responses before this one, so the batch ends on the
                        // total-th response: with total 3, responses move pos to 1, then 2, and
                        // the third sees 3 - 1 == 2, resets pos to 0 and delivers the ImgBean as
                        // REQUEST_TYPE_UPLOAD_PICS.
                        if (total - 1 == pos) {
                            pos = 0;
                            Log.i("AppClient", "图片上传最终:" + mImgBeans.getData().size());
                            mCallback.getResult(mImgBeans, Constant.REQUEST_TYPE_UPLOAD_PICS);
                        } else {
                            pos++;
                        }
                    }

                });
    }

    public final static String API_POST_PICTURE_INFO = BASE_URL + "upload/shop_upload?";


    public static void postUploadImage(String l_token, String lt_token, String img, GetResultCallBack callBack) {
        // Unlike the other uploads this never assigns mCallback; it reports only to callBack.
        File file = new File(img);

        if (!file.exists()) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("lt-id", l_token);
        params.put("lt-token", lt_token);
        // API_POST_AVATAR_INFO ends in '?', so the else branch runs and the avatar URL is used
        // unformatted; the callback gets 269 with the raw body or 404.
        String url = API_POST_AVATAR_INFO;
        if (url.endsWith("%s")) {
            url = String.format(API_POST_AVATAR_INFO, l_token, lt_token);
        } else {
            url = API_POST_AVATAR_INFO;
        }

        OkHttpUtils.post()
                .addFile("img", file.getName(), file)
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.getResult(e.getMessage(), 404);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callBack.getResult(response.toString(), 269);
                    }

                });
    }


    /**
     * 用户头像上传
     *
     * @param l_token
     * @param lt_token
     * @param path
     * @param context
     * @param callback
     */
    public final static String API_POST_AVATAR_INFO = BASE_URL + "user/updateIcon?";

    public static void postUploadAvator(String l_token, String lt_token, String path, Context context, GetResultCallBack callback) {
        // A missing file returns without reporting; otherwise the avatar URL is used unformatted
        // because it ends in '?', and the callback gets 269 with the raw body or 404 with the
        // error message.
        mCallback = callback;
        File file = new File(path);

        if (!file.exists()) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("lt-id", l_token);
        params.put("lt-token", lt_token);
        String url = API_POST_AVATAR_INFO;
        if (url.endsWith("%s")) {
            url = String.format(API_POST_AVATAR_INFO, l_token, lt_token);
        } else {
            url = API_POST_AVATAR_INFO;
        }

        OkHttpUtils.post()
                .addFile("img", file.getName(), file)
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.getResult(e.getMessage(), 404);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callback.getResult(response.toString(), 269);
                        String s2 = CommonUtils.removeBrace(response);
                    }

                });
    }

    /**
     * 校验返回的code是否为"000"
     * @param response
     * @return
     */
    public static boolean isParse(String response) {
        org.json.JSONObject object = null;
        try {
            // True only for a JSON object whose code, read as a string, is exactly "000"; a
            // missing code, any other value, or text that is not a JSON object gives false.
            // Example: {"code":"000"} is true, while {"code":"001"} and {"msg":"x"} are false.
            object = new org.json.JSONObject(response);
            if (object.has("code")) {
                if (!object.getString("code").equals("000")) {
                    return false;
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }


    /**
     * 提供默认处理--包括解析错误，获取接口数据
     * 网络错误返回404，code不为"000"返回405
     *
     * @param url
     * @param type 返回请求返回值的类型
     */
    public static void get(final String url, final int type) {
        // The reply goes to the screen that asked, even if another request has started since.
        final GetResultCallBack callback = mCallback;
        LogsUtil.api("get.url=" + url);
        // The request id is set to type, so OkHttpUtils hands it back as id; the reply handling
        // below uses the captured type instead.
        OkHttpUtils
                .get()
                .url(url)
                .id(type)
                .build()
                .execute(new GetStringCallBack() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Transport failures report the exception's toString with 404, whatever
                        // type the caller asked for.
                        callback.getResult(e.toString(), 404);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        // CommonUtils.removeBrace runs before the code check and the log, so the
                        // callback receives the processed text, trimmed.
                        String s2 = CommonUtils.removeBrace(response);
                        LogsUtil.api("get.response=" + s2);
                        try {
                            // Success passes the caller's type; a body that is not JSON is treated
                            // like a code other than "000" and passed with 405.
                            if (isParse(s2)) {
                                callback.getResult(s2.trim(), type);
                            } else {
                                callback.getResult(s2.trim(), 405);
                            }
                        } catch (Exception e) {
                            // An exception thrown by the screen's callback is caught and printed
                            // here, so it does not propagate into OkHttpUtils.
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 不校验返回的code，直接回调
     *
     * @return String
     */
    public static void getWithCheck(final String url, final int type) {
        // The reply goes to the screen that asked, even if another request has started since.
        final GetResultCallBack callback = mCallback;
        LogsUtil.api("getWithOutCheck.url=" + url);
        // No code check happens here whatever the log label says: every body, after removeBrace
        // and trim, goes to the callback with the caller's type, and only transport failures get
        // 404.
        OkHttpUtils
                .get()
                .url(url)
                .id(type)
                .build()
                .execute(new GetStringCallBack() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogsUtil.api("onError=" + e.getMessage());
                        callback.getResult(e.toString(), 404);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        String s2 = CommonUtils.removeBrace(response);
                        callback.getResult(s2.trim(), type);
                        LogsUtil.api("onResponse2=" + s2);
                    }
                });
    }


    /**
     * 提供默认处理--包括解析错误，获取接口数据
     * 网络错误返回404，code不为"000"返回405
     *
     * @param url
     * @param params
     * @param type   返回请求返回值的类型
     */
    public static void post(final String url, Map<String, String> params, final int type) {
        // The reply goes to the screen that asked, even if another request has started since.
        final GetResultCallBack callback = mCallback;
        // The log line shows the URL with each key and *** in place of its value; the real body
        // carries the values as form fields through params.
        StringBuilder sb = new StringBuilder();
        if (params != null)
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(e.getKey());
                sb.append("=");
                sb.append("***");
            }
        String postUrl = url + sb.toString();
        LogsUtil.api("postUrl.url=" + postUrl);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new GetStringCallBack() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        callback.getResult(e.toString(), 404);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        // removeBrace runs before the code check, as in get, and the trimmed
                        // result goes to the callback.
                        String s3 = CommonUtils.removeBrace(response);
                        LogsUtil.api("post.onResponse=" + s3);
                        try {
                            // Code "000" gives the caller's type; any other code, a missing code
                            // or a non-JSON body gives 405, and a callback exception is only
                            // printed.
                            if (isParse(s3)) {
                                callback.getResult(s3.trim(), type);
                            } else {
                                callback.getResult(s3.trim(), 405);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }


    /**
     * 与post相同，但不去除返回内容的外层括号
     *
     * @param url
     * @param params
     * @param type   返回请求返回值的类型
     */
    public static void postWithOutCheck(final String url, Map<String, String> params, final int type) {
        // The reply goes to the screen that asked, even if another request has started since.
        final GetResultCallBack callback = mCallback;
        // Builds the same masked log line and form body as post.
        StringBuilder sb = new StringBuilder();
        if (params != null)
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(e.getKey());
                sb.append("=");
                sb.append("***");
            }
        String postUrl = url + sb.toString();
        LogsUtil.api("postWithOutCheck.url=" + postUrl);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new GetStringCallBack() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        callback.getResult(e.toString(), 404);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        try {
                            // The raw body is checked and passed without removeBrace, only
                            // trimmed; code "000" gives the caller's type and anything else 405.
                            if (isParse(response)) {
                                callback.getResult(response.trim(), type);
                            } else {
                                callback.getResult(response.trim(), 405);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }


}
