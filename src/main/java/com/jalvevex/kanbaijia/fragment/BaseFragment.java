/*
 * Base fragment that inflates a shared layout with a top bar, offers helpers for a loading dialog,
 * a login check and the bar's texts, and wraps many AppClient requests. Each request wrapper first
 * runs a connectivity check that only shows a toast (and for some ids posts a cache event on the
 * EventBus), then hands the call to AppClient with this fragment as callback. Replies come back
 * through getResult, which here reacts only to id 405: when the server says login is required, it
 * clears the stored session and opens a login dialog. The bar fields stay null until onCreateView
 * has inflated the layout and called initBaseView.
 */
package com.jalvevex.kanbaijia.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.GetResultCallBack;
import com.jalvevex.kanbaijia.bean.CountBean;
import com.jalvevex.kanbaijia.bean.ErrorBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.network.AppClient;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.NetWorkUtil;
import com.jalvevex.kanbaijia.util.PreferenceUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Implements GetResultCallBack so every wrapper below can pass itself as the reply target; a
 * subclass that overrides getResult must call super.getResult to keep the session-expiry handling.
 */
public class BaseFragment extends Fragment implements GetResultCallBack {
    /**
     * Root of the inflated layout, set in onCreateView and used by initBaseView for its lookups,
     * so it is null before the view is created.
     */
    public View view;
    /**
     * Top-bar widgets found by id in initBaseView; setMidTitle writes to title_tv and right_tv, so
     * it may only run after onCreateView.
     */
    public TextView title_tv, right_tv;
    public RelativeLayout top_right_rl;
    /**
     * Loading dialog shared by showProcessDialog and closeProcessDialog; it is built lazily on the
     * first show.
     */
    public Dialog loadDialog;
    private String TAG = "BaseFragment";
    private Context mContext;

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout params are not applied to the
        // layout root; the fragment framework attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_base_listview, null);
        mContext = getActivity();
        // Must follow the inflate, since initBaseView looks its widgets up inside view.
        initBaseView();
        return view;
    }

    public void initBaseView() {
        title_tv = (TextView) view.findViewById(R.id.top_title_tv);
        right_tv = (TextView) view.findViewById(R.id.top_right_tv);
        top_right_rl = (RelativeLayout) view.findViewById(R.id.top_right_rl);
    }

    /**
     * size is a string resource id, not a text size: 0 hides the right text with INVISIBLE, which
     * keeps its space in the bar, and any other value is loaded through getResources. For example,
     * passing 0 shows only the title, while passing an id from R.string shows the title plus that
     * string on the right.
     */
    public void setMidTitle(String title, int size) {
        title_tv.setText(title);
        if (size == 0) {
            right_tv.setVisibility(View.INVISIBLE);
        } else {
            right_tv.setVisibility(View.VISIBLE);
            right_tv.setText(getResources().getString(size));
        }
    }

    /**
     * Creates and shows the dialog only while loadDialog is null; the dialog comes from DialogUtil
     * bound to the host activity.
     */
    public void showProcessDialog() {
        if (loadDialog == null) {
            loadDialog = DialogUtil.loadingDialog(getActivity());
            loadDialog.show();
        }
    }

    /**
     * Reads the login flag with false as default, so a missing flag counts as logged out; in that
     * case a login dialog opens on the given context and false is returned so the caller can stop.
     */
    public boolean checkLogin(Context context) {
        if (!PreferenceUtil.getBooleanSharePreference(context, Constant.CONFIG_IS_LOGIN, false)) {
            DialogUtil.showLoginDialog(context);//登陆先
            return false;
        }
        return true;
    }

    /**
     * Dismisses only a dialog that exists and is showing, so calling it before any show, or twice
     * in a row, does nothing.
     */
    public void closeProcessDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    /**
     * Reply handler for every wrapper below; the id tells which request answered. Only 405, the
     * API error reply, is handled here; other ids pass through the switch untouched.
     */
    @Override
    public void getResult(String result, int id) {
        switch (id) {
            case 405:
                LogsUtil.normal("BaseFragment-----API_ERROR_REBACK=" + result);
                // Gson returns null for an empty body, which the null check below handles; a body
                // that is not valid JSON throws from this call.
                ErrorBean errorBean = new Gson().fromJson(result, ErrorBean.class);
                // Compares the data field exactly with the server's login-required message, so any
                // other 405 error text leaves the session as it is.
                if (errorBean != null && "需要登录！".equals(errorBean.getData())) {
                    //登录失效，清除用户信息
                    SharePreferenceUtils sharePreferenceUtils = SharePreferenceUtils.getInstance(getActivity());
                    // User record, saved address and login flag are all cleared so that checkLogin
                    // and later requests see a logged-out state.
                    sharePreferenceUtils.clearUser();
                    sharePreferenceUtils.clearAddress();
                    PreferenceUtil.clearBooleanSharePreference(getActivity(), Constant.CONFIG_IS_LOGIN);
                    Log.i("TTLL", "退出账户");

                    // Re-reads the flag just cleared, with false as default, so the login dialog
                    // opens once the flag is gone.
                    if (!PreferenceUtil.getBooleanSharePreference(getActivity(), Constant.CONFIG_IS_LOGIN, false)) {
                        DialogUtil.showLoginDialog2(getActivity());
                    }
                }
                break;

        }
    }

    /**
     * Only warns: it shows a toast when there is no connection and does not block the request the
     * caller sends next. The null check skips the toast when the fragment is detached and has no
     * activity.
     */
    private void isNetConnect() {
        if (!NetWorkUtil.isNetWorkConnected(getActivity())) {
            if (getActivity() != null)
                ToastUtil.DisplayToast(getActivity(), "当前网络未连接!");
        }
    }

    /**
     * Same warning as the plain version, plus a cache fallback: for ids 205 and 206 it posts
     * EVENT_GET_CACHE_CONTENT on the default EventBus so a subscriber can show stored content
     * while offline. Other ids, such as 220 from getCompanyInfoApi, match no case and get only the
     * toast.
     */
    private void isNetConnect(int id) {
        if (!NetWorkUtil.isNetWorkConnected(getActivity())) {
            if (getActivity() != null) {
                ToastUtil.DisplayToast(getActivity(), "当前网络未连接!");
                switch (id) {
                    case 205://获取城市列表
                        EventBus.getDefault().post(new EventBean("EVENT_GET_CACHE_CONTENT"));
                        break;
                    case 206:
                        EventBus.getDefault().post(new EventBean("EVENT_GET_CACHE_CONTENT"));
                        break;
                }


            }
        }
    }

    /**
     * Uses id 205, so an offline call both warns and asks for cached content; the request below is
     * still sent afterwards.
     */
    public void getCitysListApi() {
        isNetConnect(205);
        AppClient.getCitysList(this);
    }

    public void getBannerListApi() {
        isNetConnect();
        // The method reference routes the reply to the same getResult that passing this would.
        AppClient.getBannerList(this::getResult);
    }

    /**
     * From here on, each wrapper pairs the plain network warning with one AppClient call and
     * passes this as callback, so its reply arrives in getResult.
     */
    public void getIndexGoodsCategoryListApi(String typeid) {
        isNetConnect();
        AppClient.getIndexGoodsCategoryList(typeid, this);
    }


    public void getGoodsGroupingAPI() {
        isNetConnect();
        AppClient.getGoodsGroupingAPI(this);
    }

    public void getNoticeListAPI() {
        isNetConnect();
        AppClient.getNoticeList(this);
    }

    public void getLineGoodsListAPI(int page, int row, String code) {
        isNetConnect();


    }

    public void getClothListInfo(String sex, String clothid) {
        isNetConnect();
        AppClient.getClothListInfo(sex, clothid, this);
    }

    /**
     * page and row are Strings here, while list wrappers such as getShopCarListApi take ints, so
     * callers convert before calling.
     */
    public void postMyRewardDetailAPI(String token, String userid, String page, String row) {
        isNetConnect();
        AppClient.postMyRewardDetail(token, userid, page, row, this);
    }

    public void postRecommendAwardsDetailAPI(String token, String userid, String page, String row, String code) {
        isNetConnect();
        AppClient.postMyRecommendNumberDetail(token, userid, page, row, code, this);
    }

    public void postMyRecommendAwardsDetailAPI(String token, String userid, String page, String row, String type) {
        isNetConnect();
        AppClient.MyRecommendAwardsDetail(token, userid, page, row, type, this);
    }


    public void postMyPointRecordDetailAPI(String token, String userid, String page, String row, String code) {
        isNetConnect();
        AppClient.postMyPointRecordDetail(token, userid, page, row, code, this);
    }

    public void postMyRechargeCardAPI(String token, String userid, String page) {
        isNetConnect();
        AppClient.postMyRechargeCard(token, userid, page, this);
    }



    /**
     * pagesize comes before pageindex, the reverse of the page, row order used by most other list
     * wrappers.
     */
    public void getUncompletedOrderListApi(String pagesize,String pageindex,int storetype,int paytype ) {
        isNetConnect();
        AppClient.getUncompletedOrderList(pagesize,pageindex,storetype,paytype,this);
    }

    public void postUpdateVersionInfoAPI(String storetype) {
        isNetConnect();
        AppClient.postUpdateVersionInfo(storetype, this);
    }

    public void postCancelOrderApi(String userid, String tokenid, String ordercode) {
        isNetConnect();
        AppClient.postCancelOrder(userid, tokenid, ordercode, this);
    }

    public void getCompanyInfoApi(int page, int row) {
        isNetConnect(220);
        AppClient.getCompanyInfo(page, row, this);
    }

    /**
     * userid comes before tokenid in this and the next two wrappers, while most others take
     * tokenid first; swapping them sends each value in the other's slot.
     */
    public void getUserBaseInfoApi(String userid,String tokenid) {
        isNetConnect();
        AppClient.getUserBaseInfo(userid,tokenid, this);
    }

    public void getVoucherCountInfoApi(String userid,String tokenid) {
        isNetConnect();
        AppClient.getVoucherCountInfo(userid,tokenid, this);
    }

    public void getOrderCountInfoApi(String userid,String tokenid) {
        isNetConnect();
        AppClient.getOrderCountInfoApi(userid,tokenid, this);
    }

    public void postCertificationStatusApi1(String tokenid,String userid,String code) {
        isNetConnect();
        AppClient.postCertificationStatus(tokenid,userid,code, this);
    }

    /**
     * Takes no token, only the user id and row.
     */
    public void getVoucherCardInfoApi(String userid,String row) {
        isNetConnect();
        AppClient.getVoucherCardInfo(userid,row, this);
    }

    public void postShopIndexGoodsInfoApi(String tokenid,String userid,String row,String page) {
        isNetConnect();
        AppClient.postShopIndexGoodsInfo(tokenid,userid,row,page, this);
    }

    public void postSuggestInfoApi(String tokenid,String userid,String suggestcontent) {
        isNetConnect();
        AppClient.postSuggestInfo(tokenid,userid,suggestcontent, this);
    }

    public void postCompliantInfoApi(String tokenid,String userid,String ordercode,String complaintspoint) {
        isNetConnect();
        AppClient.postCompliantInfo(tokenid,userid,ordercode,complaintspoint, this);
    }

    public void getGoodsSalesApi(String tokenid,String userid,String ordercode) {
        isNetConnect();
        AppClient.getGoodsSales(tokenid,userid,ordercode, this);
    }

    public void getGoodsREviewApi(String tokenid,String userid,String ordercode) {
        isNetConnect();
        AppClient.getGoodsReview(tokenid,userid,ordercode, this);
    }

    public void getShopCarListApi(String tokenid,String userid,int page,int row) {
        isNetConnect();
        AppClient.getShopCarList(tokenid,userid,page,row, this);
    }

    public void postDelFromShopCartApi(String tokenid,String userid,String ids) {
        isNetConnect();
        AppClient.postDelFromShopCart(tokenid,userid,ids,this);
    }

    /**
     * Sends the shop and goods ids together with the list of CountBean entries, which is passed
     * straight to AppClient.
     */
    public void postUpdateGoodsNumApi(String shopid,String goodsid,List<CountBean> shops) {
        isNetConnect();
        AppClient.postUpdateGoodsNum(shopid,goodsid,shops, this);
    }

    public void getOrderListApi(String tokenid,String userid,String code,int page,int row) {
        isNetConnect();
        AppClient.getOrderList(tokenid,userid,code,page,row, this);
    }

    public void getOrderCacelApi(String tokenid,String userid,String ordercode) {
        isNetConnect();
        AppClient.getOrderOrderCancel(tokenid,userid,ordercode,this);
    }

    public void getOrderConfirmApi(String tokenid,String userid,String ordercode) {
        isNetConnect();
        AppClient.getOrderConfirm(tokenid,userid,ordercode, this);
    }

    public void getOrderDeleteApi(String tokenid,String userid,String ordercode) {
        isNetConnect();
        AppClient.getOrderDelete(tokenid,userid,ordercode, this);
    }

    public void getRefundListApi(String tokenid,String userid,int page,int row ) {
        isNetConnect();
        AppClient.getRefundList(tokenid,userid,page,row,this);
    }

    public void postIsRefundApplyOkApi(String tokenid,String userid,String ordercode) {
        isNetConnect();
        AppClient.postIsRefundApplyOk(tokenid,userid,ordercode,this);
    }

    public void postIsReturnOfGoodsApplyOkApi(String tokenid,String userid,String ordercode) {
        isNetConnect();
        AppClient.postIsReturnOfGoodsApplyOk(tokenid,userid,ordercode, this);
    }

    public void getRefundStatusApi(String tokenid,String userid,String ordercode) {
        isNetConnect();
        AppClient.getRefundStatus(tokenid,userid,ordercode, this);
    }

    public void getRefunOfGoodsdStatusApi(String tokenid,String userid,String ordercode) {
        isNetConnect();
        AppClient.getRefunOfGoodsdStatus(tokenid,userid,ordercode,this);
    }

    public void getAfterSaleListApi(String tokenid,String userid,int page,int row) {
        isNetConnect();
        AppClient.getAfterSaleList(tokenid,userid,page,row, this);
    }

    public void getRefundSureApi(String tokenid,String userid,String ordercode) {
        isNetConnect();
        AppClient.getRefundSureApi(tokenid,userid,ordercode,this);
    }

    public void getRefundRepealApi(String tokenid,String userid,String ordercode) {
        isNetConnect();
        AppClient.getRefundRepeal(tokenid,userid,ordercode,this);
    }

    public void getGoodsCategoryListApi(int page,int row,String tokenid,String userid) {
        isNetConnect();
        AppClient.getGoodsCategoryList(page,row,tokenid,userid,this);
    }

    public void pstRechargeMobileMoneyCodeApi(String tokenid,String userid,String goodscode,String mobile) {
        isNetConnect();
        AppClient.pstRechargeMobileMoneyCode(tokenid,userid,goodscode,mobile,this);
    }

    public void pstRechargeFlowCheckApi(String tokenid,String userid,String mobile) {
        isNetConnect();
        AppClient.pstRechargeFlowCheck(tokenid,userid,mobile,this);
    }

    /**
     * sign and orderid sit before goodsid and mobile here, while pstRechargeOilCodeApi takes them
     * last, after the oil number and goods.
     */
    public void pstRechargeMobileFlowCodeApi(String tokenid,String userid,String sign,String orderid,String goodsid,String mobile) {
        isNetConnect();
        AppClient.pstRechargeMobileFlowCode(tokenid,userid,sign,orderid,goodsid,mobile,this);
    }

    public void pstRechargeOilCheckApi(String tokenid,String userid,String oilnumber) {
        isNetConnect();
        AppClient.pstRechargeOilCheck(tokenid,userid,oilnumber,this);
    }

    /**
     * Argument order is oilnumber, oilgoods, sign, orderid; keep it aligned with
     * AppClient.pstRechargeOilCodeApi.
     */
    public void pstRechargeOilCodeApi(String tokenid,String userid,String oilnumber,String oilgoods,String sign,String orderid) {
        isNetConnect();
        AppClient.pstRechargeOilCodeApi(tokenid,userid,oilnumber,oilgoods,sign,orderid,this);
    }

    public void pstRechargeLimitApi(String tokenid,String userid) {
        isNetConnect();
        AppClient.pstRechargeLimitApi(tokenid,userid,this);
    }



    public void getBillListApi(String tokenid, String userid, int page, int row, String year, String month) {
        isNetConnect();
        AppClient.getBillList(tokenid, userid, page, row, year, month, this);
    }


    /**
     * Latitude goes first, then longitude, both as Strings forwarded unchanged.
     */
    public void getBaiduCityApi(String laititude, String longitude) {
        isNetConnect();
        AppClient.getBaiduCity(laititude, longitude, this);
    }

    public void getShopGoodsListApi(String tokenid, String userid, String shopid, int page, int row, String code) {
        isNetConnect();
        AppClient.getShopGoodsList(tokenid, userid, shopid, page, row, code, this);
    }

    public void postShopGoodStatusApi(String tokenid, String userid, String code, String status) {
        isNetConnect();
        AppClient.postShopGoodStatus(tokenid, userid, code, status, this);
    }

    /**
     * columncode and juniper are forwarded as they stand; postDelFromCollectApi takes the same
     * pair before the ids to remove.
     */
    public void postMyFavouritesApi(String tokenid, String userid, int page, int row, String columncode, String juniper) {
        isNetConnect();
        AppClient.postMyFavourites(tokenid, userid, page, row, columncode, juniper, this);
    }

    public void postDelFromCollectApi(String tokenid, String userid, String columncode, String juniper, String ids) {
        isNetConnect();
        AppClient.postDelFromCollect(tokenid, userid, columncode, juniper, ids, this);
    }

    public void postApplyOnlineShopCodeApi(String tokenid, String userid, String storename, String storeaddr, String storetel) {
        isNetConnect();
        AppClient.postApplyOnlineShopCode(tokenid, userid, storename, storeaddr, storetel, this);
    }

    /**
     * pagecode and code are forwarded in this order here and in the two refund-status wrappers
     * below; postReturnRefundStatusApi adds refundno last.
     */
    public void getShopRefundOrderListApi(String tokenid, String userid, int page, int row, String pagecode, String code) {
        isNetConnect();
        AppClient.getShopRefundOrderList(tokenid, userid, page, row, pagecode, code, this);
    }

    public void postRefundStatusApi(String tokenid, String userid, String pagecode, String code) {
        isNetConnect();
        AppClient.postRefundStatus(tokenid, userid, pagecode, code, this);
    }

    public void postReturnRefundStatusApi(String tokenid, String userid, String pagecode, String code, String refundno) {
        isNetConnect();
        AppClient.postReturnRefundStatus(tokenid, userid, pagecode, code, refundno, this);
    }

    /**
     * ordertype goes last, after page and row, which stay ints as in the other shop list wrappers.
     */
    public void getShopOrderListApi(String tokenid, String userid, int page, int row, String ordertype) {
        isNetConnect();
        AppClient.getShopOrderList(tokenid, userid, page, row, ordertype, this);
    }


    public void getLineShopCategoriesInfoApi(String tokenid, String userid, String pagecode, String typecode) {
        isNetConnect();
        AppClient.getLineShopCategoriesInfo(tokenid, userid, pagecode, typecode, this);
    }


    public void getLineGoodsCategoryListApi(String tokenid, String userid, int page, int row, String shopid) {
        isNetConnect();
        AppClient.getLineGoodsCategoryList(tokenid, userid, page, row, shopid, this);
    }

    public void getGuessLikeListAPI(int page, int row, String code) {
        isNetConnect();
        AppClient.getGuessLikeList(page, row, code, this);
    }

    public void getKefuPhoneApi(String storetype) {
        isNetConnect();
        AppClient.getKefuPhone(storetype, this);
    }

    /**
     * The user id parameter is named useid here and fills the same slot that userid fills
     * elsewhere.
     */
    public void getShopCategoryGoodsListApi(String tokenid, String useid, String storecode, int page, int row, String shopindexcode) {
        isNetConnect();
        AppClient.getShopCategoryGoodsList(tokenid, useid, storecode, page, row, shopindexcode, this);
    }


}
