/*
 * Lists the user's orders in the "RECEIVE_WAITTING" state in a pull-to-refresh list and lets each
 * row's buttons act on its order. Each time the page becomes visible it reloads the stored user
 * and requests page 1. Row buttons either send the refund check, open the logistics screen, or
 * show a confirm dialog whose tag string matches the "CONFIRM_ORDER_RECEPT" action that
 * onEventMainThread handles by sending the receipt confirmation for the remembered m_id. Replies
 * come back through getResult keyed by a type code: list pages fill the adapter, a successful
 * confirmation reloads the list, 263 opens the refund screen and 405 shows the reply's data text
 * as a failure.
 */
package com.jalvevex.kanbaijia.activity.my_order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.kanbaijia.activity.user.LoginActivity;
import com.jalvevex.kanbaijia.adpter.OrderLvAdapter;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.OrderAllSingleBean;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.fragment.BaseFragment;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OCFrag extends BaseFragment {

    private User mUser = null;
    /**
     * Id of the row most recently tapped, kept as a string; the event handler and the 263 reply
     * read it later, so a newer tap before those arrive replaces the target order.
     */
    private String m_id = "";//订单编号
    private int mPage = 1;   //当前页数
    /**
     * refresh resets this to 1000 before every request, so the starting value only matters to a
     * pull-up that runs before any refresh.
     */
    private int mSize = 1000;  //每页请求个数
    /**
     * Total count from the last list reply; loadMore compares the adapter size with it. It stays 0
     * until the first reply arrives, so an early pull-up takes the "no more data" path.
     */
    private int mTotalRecord = 0;
    /**
     * Set only in setUserVisibleHint; onEventMainThread acts only while it is true, so a page that
     * is not showing ignores an event it shares with other pages.
     */
    private Boolean isVisible=false;
    private Context mContext;
    private Boolean isSelectAll = false;
    /**
     * Backing list given to the adapter; its content is then changed through the adapter's
     * clearAll and addAll.
     */
    private List<OrderAllSingleBean.DataEntity.DatasEntity> orderAllBean = new ArrayList<>();
    private OrderLvAdapter orderLvAdapter;

    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;
    @BindView(R.id.base_empty_linear)
    LinearLayout base_empty_linear;
    @BindView(R.id.base_noorder_linear)
    LinearLayout base_noorder_linear;

    private OrderAllSingleBean data = null;
    /**
     * True while the pending list request came from refresh, so the 246 branch clears the adapter
     * first; false after loadMore, so the rows are appended.
     */
    private boolean mIsRefresh = false;

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so layout_* attributes on the layout's root view are not
        // applied.
        view = inflater.inflate(R.layout.fragment_order_all, null);
        // Binding has to come before initLisener and initAdapter because both use base_lv;
        // mContext is set before initAdapter because the adapter is built with it.
        ButterKnife.bind(this, view);
        // Registered once per created view and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        initBaseView();
        initLisener();
        initAdapter();
        return view;
    }


    private void initLisener() {
        // BOTH turns on pull-down, which reloads page 1, and pull-up, which asks for more rows.
        base_lv.setMode(PullToRefreshBase.Mode.BOTH);
        base_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //刷新
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //加载
                loadMore();
            }
        });
    }

    private void initAdapter() {
        orderLvAdapter = new OrderLvAdapter(mContext, orderAllBean);
        base_lv.setAdapter(orderLvAdapter);
        orderLvAdapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemMulViewClick(int viewType, int subViewType, int pos) {
                // pos indexes the adapter's current rows, which can change after a refresh.
                OrderAllSingleBean.DataEntity.DatasEntity moneyShop = (OrderAllSingleBean.DataEntity.DatasEntity) orderLvAdapter.getItem(pos);
                // Stored before the branches so any later event or reply targets this order, even
                // when the view type is neither 1 nor 2.
                m_id = moneyShop.getId() + "";
                if (viewType == 1) {
                    switch (subViewType) {
                        case 2://退货
                            // Uses the user loaded in initView. The 263 reply branch then opens
                            // the refund screen with m_id.
                            postIsRefundApplyOkApi(mUser.getmId(), mUser.getmToken(), moneyShop.getId() + "");
                            break;
                        case 3:
                            // Cases 3 and 4 show the same dialog; its last argument is the action
                            // string that onEventMainThread matches before confirming receipt.
                            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder), getString(R.string.dialog_confirm_receive), "CONFIRM_ORDER_RECEPT");
                            break;
                        case 4://收货
                            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder), getString(R.string.dialog_confirm_receive), "CONFIRM_ORDER_RECEPT");
                            break;
                        default:
                            break;
                    }
                }else if (viewType==2){
                    switch (subViewType) {
                        case 3://查看物流
                            // Opens the logistics screen with flag 1 and m_id as the order code.
                            Intent intent = new Intent(mContext, OrderLogisticsDetailActivity.class);
                            intent.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 1);
                            intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, m_id + "");
                            mContext.startActivity(intent);
                            break;
                        case 4://收货
                            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder), getString(R.string.dialog_confirm_receive), "CONFIRM_ORDER_RECEPT");
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onItemSubViewClick(int position, int viewType) {

            }
        });
    }

    /**
     * Does nothing while no user is loaded. Otherwise it always asks for page 1 with size 1000 of
     * "RECEIVE_WAITTING" orders and marks the reply as a replacement.
     */
    private void refresh() {
        if (mUser != null) {
            mIsRefresh = true;
            mPage = 1;
            mSize = 1000;
            getOrderListApi(mUser.getmId(), mUser.getmToken(),"RECEIVE_WAITTING", mPage, mSize);
        }
    }

    private void loadMore() {
        // Requests again only while fewer rows are shown than the server total, reusing mPage and
        // mSize as they stand. For example, with a total of 5 and 5 rows shown, it shows the toast
        // instead.
        if (orderLvAdapter.getCount() < mTotalRecord) {
            mIsRefresh = false;
            getOrderListApi(mUser.getmId(), mUser.getmToken(),"RECEIVE_WAITTING", mPage, mSize);
        } else {
            ToastUtil.DisplayToast(getActivity(), "无更多数据!");

            // No request is sent on this path, so getResult will not close the pull-up indicator;
            // this closes it after 200 ms.
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);
        }
    }

    private void initView() {
        // Reads the user saved in shared preferences; while it yields null, refresh sends nothing.
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    @OnClick(R.id.base_login_tv)
    public void jumpToLogin() {
        // Bound to the base_login_tv click through OCFrag_ViewBinding.
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
             super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.normal("OrderConfirm.requestCode="+requestCode+",resultCode="+resultCode);
        // Reloads only when the result is RESULT_OK and the request code is 133, the same code
        // ODFrag uses when it opens OrderRefundApplyActivity.
        if (resultCode == getActivity().RESULT_OK && requestCode == 133) {
            LogsUtil.normal("ShopCarSingleFragment.REQUESTCODE_NORMAL");
            refresh();
        }

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the page becomes visible, the user is re-read and page 1 reloaded, so
        // switching back to this tab always fetches fresh data.
        if (isVisibleToUser){
            isVisible=true;
            initView();
            refresh();
        }else {
            isVisible=false;
        }
    }

    /**
     * With greenrobot EventBus the onEventMainThread name makes delivery happen on the main
     * thread. EVENT_JUMP_TO_SHOPCART closes the host activity; CONFIRM_ORDER_RECEPT sends the
     * confirmation for m_id.
     */
    public void onEventMainThread(EventBean bean) {
        LogsUtil.normal("OC.ShopCarSingleFragment=" + bean.getAction());
        if (bean.getAction().equals("EVENT_JUMP_TO_SHOPCART")&& isVisible) {
            getActivity().finish();
        }
        if (bean.getAction().equals("CONFIRM_ORDER_RECEPT")&& isVisible) {
            getOrderConfirmApi(mUser.getmId(), mUser.getmToken(), m_id);
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // Turns every "{}" into an empty string before Gson parses it. For example {"data":{}}
        // becomes {"data":""}, so a field typed as a string does not get an object. The replace
        // also hits "{}" inside string values.
        String result_json = result.replace("{}", "\"\"");
        // Called before the switch, so the pull indicator closes for every reply type, including
        // types with no case here.
        base_lv.onRefreshComplete();
        Gson gson = new Gson();
        ReasultBean bean;

        Log.i("TTLS", "result" + result_json + "type" + type);
        //按请求类型处理返回结果
        switch (type) {
            case 242:
                try {
                    LogsUtil.normal("修改数量:" + result_json);
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 246://订单列表数据请求
                try {
                    // For example, with 3 rows shown, a refresh reply holding 2 orders leaves 2
                    // rows, and a following load-more reply holding 3 orders brings the count to
                    // 5.
                    data = gson.fromJson(result_json, OrderAllSingleBean.class);
                    if (data != null) {
                        if (mIsRefresh){
                            orderLvAdapter.clearAll();
                        }
                        orderLvAdapter.addAll(data.getData().getDatas());
                        mTotalRecord = data.getData().getTotalRecord();
                        // The toast depends on the server total, but the no-order layout depends
                        // on how many rows this reply held, so an empty appended page also shows
                        // it.
                        if (mTotalRecord == 0) {
                            ToastUtil.DisplayToast(mContext, "当前无数据~~");
                        }
                        if (data.getData().getDatas().size()==0){
                            base_noorder_linear.setVisibility(View.VISIBLE);
                        }else {
                            base_noorder_linear.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 248://订单确认
                try {
                    bean = gson.fromJson(result_json, ReasultBean.class);
                    // Only code "000" counts as success. It then shows the reply's data text with
                    // tag EVENT_EMPTY and reloads the list; any other code, or a null parse, shows
                    // the parse-error toast.
                    if (bean != null && bean.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(mContext, bean.getData(), "EVENT_EMPTY");
                        refresh();
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 263:
                try {
                    bean = gson.fromJson(result_json, ReasultBean.class);
                    // Opens the refund screen whenever the reply parses, without checking its
                    // code.
                    if (bean != null) {
                        Intent intent = new Intent(mContext, OrderRefundApplyActivity.class);
                        intent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 405:
                try {
                    if (result_json != null) {
                        try {
                            // Shows the reply's "data" field as the failure message; a reply
                            // without that field is only logged through the stack trace.
                            String message = new JSONObject(result_json).getString("data");
                            DialogUtil.showFailureDialog(mContext, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so events stop reaching this fragment once its
        // view is gone.
        EventBus.getDefault().unregister(this);
    }
}
