/*
 * Shows the user's orders of every status in a pull-to-refresh list and turns each row's buttons
 * into order actions. onCreateView wires the list, adapter and EventBus. setUserVisibleHint loads
 * the stored user and calls refresh, which requests page 1 through getOrderListApi, and each
 * server reply comes back through getResult keyed by a request code. Most buttons either open
 * another screen, whose result can trigger a refresh in onActivityResult, or show a confirm dialog
 * whose action string is handled in onEventMainThread, which then sends the delete, cancel or
 * confirm request for the order id held in m_id. A per-second Handler counter, reset on each list
 * load, is subtracted from over_time_long to give the payment countdown.
 */
package com.jalvevex.kanbaijia.activity.my_order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.kanbaijia.adpter.OrderLvAdapter;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.OrderAllSingleBean;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.fragment.BaseFragment;
import com.jalvevex.kanbaijia.pay.PaymentActivityShop;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部
 */

public class OAFrag extends BaseFragment {
    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;

    /**
     * Empty-state layout, made visible when a list reply brings back no rows for the page just
     * loaded.
     */
    @BindView(R.id.base_noorder_linear)
    LinearLayout base_noorder_linear;

    /**
     * Host activity, set in onCreateView; used for intents, dialogs and toasts.
     */
    private Context mContext;
    /**
     * Stays null until initView reads the stored user; refresh sends nothing while it is null.
     */
    private User mUser = null;
    /**
     * Id of the row whose button was pressed last. It is a field because a confirm dialog's answer
     * arrives later in onEventMainThread, which sends the request for whatever id is stored here
     * at that moment.
     */
    private String m_id = "";
    /**
     * Paging state: mPage is the page requested next, mSize the rows per page (1000), and
     * mTotalRecord the server's total count, which loadMore compares with the rows already in the
     * adapter.
     */
    private int mPage = 1, mSize = 1000, mTotalRecord = 0;
    /**
     * Set from setUserVisibleHint; every branch of onEventMainThread requires it, so broadcast
     * events act only while this fragment is shown to the user.
     */
    private Boolean isVisible = false;
    /**
     * Backing list handed to the adapter at construction; rows are added and cleared through the
     * adapter's addAll and clearAll.
     */
    private List<OrderAllSingleBean.DataEntity.DatasEntity> orderAllBean = new ArrayList<>();
    private OrderAllSingleBean data = null;
    private OrderLvAdapter orderLvAdapter;
    /**
     * Ticks counted by the Handler since the last list reply; getResult sets it back to 0 and the
     * pay button subtracts it from over_time_long.
     */
    private int seconds = 0;
    /**
     * True for a page-1 request, so the list reply replaces the rows; false for loadMore, so the
     * rows are appended.
     */
    boolean mIsRefresh = false;

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_all, null);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; needed for onEventMainThread to receive
        // EventBean posts.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        initBaseView();
        initLisener();
        initAdapter();
        // Only sends a request if mUser was already loaded by an earlier setUserVisibleHint(true),
        // since initView is the only place mUser is filled.
        refresh();

        // A Handler built without a Looper binds to the thread running onCreateView, so ticks
        // posted from the Timer thread change seconds on the UI thread, where the click handler
        // reads it.
        mHander = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    seconds++;
                    Log.i("TTLS", "seconds--剩余时间" + seconds);
                }
            }
        };

        return view;
    }

    Timer timer = new Timer();

    /**
     * Posts a what=1 message at once and then every 1000 ms, adding one to seconds per tick. The
     * Timer is cancelled in onDestroyView, and java.util.Timer throws IllegalStateException on
     * schedule after cancel, so this must not run after that point.
     */
    private void startTime() {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                mHander.sendMessage(message);
            }
        }, 0, 1000);
    }

    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            mHander.sendMessage(message);
        }
    };

    private Handler mHander;

    private void initLisener() {
        // BOTH enables pull-down (refresh) and pull-up (loadMore) on the same list.
        base_lv.setMode(PullToRefreshBase.Mode.BOTH);
        base_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
    }

    private void initAdapter() {
        // The adapter shares orderAllBean, so getItem(position) in the click listener returns the
        // same row objects that getResult added.
        orderLvAdapter = new OrderLvAdapter(mContext, orderAllBean);
        base_lv.setAdapter(orderLvAdapter);
        orderLvAdapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemMulViewClick(int type, int choice, int position) {
                LogsUtil.normal("type=" + type + ",choice=" + choice);
                OrderAllSingleBean.DataEntity.DatasEntity item = (OrderAllSingleBean.DataEntity.DatasEntity) orderLvAdapter.getItem(position);
                // Stored before the switch so the dialog confirmations handled later in
                // onEventMainThread act on this row.
                m_id = "" + item.getId();
                pay_status = "" + item.getPay_status();
                if (type == 0) {//待付款
                    switch (choice) {
                        case 3://付款
                            // Wrapped in a one-element list because the order code extra is passed
                            // as a Serializable list.
                            List<String> order_code = new ArrayList<>();
                            order_code.add("" + m_id);
                            Intent intent = new Intent(mContext, PaymentActivityShop.class);
                            intent.putExtra(Constant.CONFIG_INTENT_PAY_CODE, item.getPay_code());
                            intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, (Serializable) order_code);
                            // If total_money is not numeric a toast is shown and payment is not
                            // opened.
                            double payMoney;
                            try {
                                payMoney = Double.parseDouble(item.getTotal_money());
                            } catch (NumberFormatException e) {
                                ToastUtil.DisplayToast(mContext, "数据解析异常!");
                                break;
                            }
                            intent.putExtra(Constant.CONFIG_INTENT_PAY_MONEY, payMoney);
                            intent.putExtra(Constant.CONFIG_INTENT_ORDER_IS_FROM_ORDER, true);
                            // Remaining seconds for the payment screen: with over_time_long 1800
                            // and 30 ticks since the last list reply, 1770 is passed.
                            long pauseTime = over_time_long - seconds;
                            Log.i("TTLS", "OAFrag--剩余时间" + pauseTime + ",,,,seconds" + seconds + ",,,over_time_long" + over_time_long);
                            intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, m_id);
                            intent.putExtra(Constant.CONFIG_INTENT_COUNTDOWN_TIME, pauseTime);
                            // Request 133: onActivityResult refreshes the list when this screen
                            // returns RESULT_OK.
                            startActivityForResult(intent, 133);
                            break;
                        case 4://取消订单
                            // The last argument is the action string that onEventMainThread
                            // matches to send the cancel request.
                            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder),
                                    getString(R.string.dialog_order_cancle), "CONFIRM_ORDER_CANCEL");
                            break;
                    }
                } else if (type == 1) {//待发货
                    switch (choice) {
                        case 1://退款
                            Intent intent = new Intent(mContext, OrderCancelApplyActivity.class);
                            intent.putExtra(Constant.CONFIG_INTENT_IS_REFUND, true);
                            intent.putExtra(Constant.CONFIG_INTENT_ORDER_MONEY, item.getTotal_money());
                            intent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                            startActivityForResult(intent, 133);
                            break;
                        case 3://删除
                            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder),
                                    getString(R.string.dialog_delete_order), "CONFIRM_ORDER_DELETE");
                            break;
                        case 4://提示发货
                            // Only a toast; no request is sent for this button.
                            ToastUtil.DisplayToast(mContext, "提醒发货成功,切勿再次点击");
                            break;
                    }
                } else if (type == 2) {//待收货
                    switch (choice) {
                        case 3://查看物流
                            Intent intent = new Intent(mContext, OrderLogisticsDetailActivity.class);
                            intent.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 1);
                            intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, "" + m_id);
                            // Started through mContext without a request code, so returning from
                            // it does not refresh the list.
                            mContext.startActivity(intent);
                            break;
                        case 4://确认收货
                            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder),
                                    getString(R.string.dialog_confirm_receive), "CONFIRM_ORDER_RECEPT");
                            break;
                    }
                } else if (type == 3) {//待评价
                    switch (choice) {
                        case 1://售后
                            Intent intent = new Intent(mContext, OrderAfterSaleActivity.class);
                            intent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                            startActivity(intent);
                            break;
                        case 2://查询能否申请退换货
                            // Sends the current user's id and token with this row's id; this
                            // branch opens no screen itself.
                            postIsRefundApplyOkApi(mUser.getmId(), mUser.getmToken(), item.getId() + "");
                            break;
                        case 3://评价
                            Intent intent2 = new Intent(mContext, OrderDetailActivity.class);
                            intent2.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, "" + item.getId());
                            intent2.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 1);
                            // Request 146 gets no refresh for RESULT_OK; only result code 145
                            // refreshes, in onActivityResult.
                            startActivityForResult(intent2, 146);
                            break;
                        case 4://删除
                            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder),
                                    getString(R.string.dialog_delete_order), "CONFIRM_ORDER_DELETE");
                            break;
                    }
                } else if (type == 4) {//已完成
                    switch (choice) {
                        case 1://售后
                            Intent intent = new Intent(mContext, OrderAfterSaleActivity.class);
                            intent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                            startActivity(intent);
                            break;
                        case 2://查询能否申请退换货
                            postIsRefundApplyOkApi(mUser.getmId(), mUser.getmToken(), item.getId() + "");
                            break;
                        case 4://删除
                            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder),
                                    getString(R.string.dialog_delete_order), "CONFIRM_ORDER_DELETE");
                            break;
                    }
                } else if (type == 5) {//换货
                    switch (choice) {
                        case 1://申请换货
                            Intent intent = new Intent(mContext, OrderRefundApplyActivity.class);
                            intent.putExtra(Constant.CONFIG_INTENT_IS_REFUND, false);//false 换货
                            intent.putExtra(Constant.CONFIG_INTENT_ORDER_MONEY, ("" + item.getTotal_money()));
                            intent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                            startActivityForResult(intent, 133);

                            break;
                        case 3://删除
                            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder),
                                    getString(R.string.dialog_delete_order), "CONFIRM_ORDER_DELETE");
                            break;
                        case 4://查看进度
                            Intent intent2 = new Intent(mContext, OrderDetailActivity.class);
                            intent2.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, "" + item.getId());
                            intent2.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 1);
                            startActivityForResult(intent2, 146);
                            break;
                    }
                } else if (type == 6) {//审核中
                    switch (choice) {
                        case 4://删除
                            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder),
                                    getString(R.string.dialog_delete_order), "CONFIRM_ORDER_DELETE");
                            break;
                    }
                } else if (type == 9) {//已取消
                    switch (choice) {
                        case 4://删除
                            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder),
                                    getString(R.string.dialog_delete_order), "CONFIRM_ORDER_DELETE");
                            break;
                    }
                }
            }

            @Override
            public void onItemSubViewClick(int position, int subPosition) {

            }

            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    /**
     * Restarts paging from page 1 with 1000 rows; mIsRefresh makes getResult clear the adapter
     * before adding the reply's rows.
     */
    private void refresh() {
        if (mUser != null) {
            mIsRefresh = true;
            mPage = 1;
            mSize = 1000;
            getOrderListApi(mUser.getmId(), mUser.getmToken(), "", mPage, mSize);
        }
    }

    /**
     * Asks for the next page only while fewer rows are shown than the server total: with 1000 rows
     * shown and mTotalRecord 1200, page 2 is requested; with 1200 shown, the toast is shown
     * instead.
     */
    private void loadMore() {
        if (orderLvAdapter.getCount() < mTotalRecord) {
            mPage++;
            mIsRefresh = false;
            getOrderListApi(mUser.getmId(), mUser.getmToken(), "", mPage, mSize);
        } else {
            ToastUtil.DisplayToast(getActivity(), "无更多数据!");
            // The pull indicator is stopped after 200 ms through the list's message queue, so it
            // runs after this pull callback has returned.
            base_lv.postDelayed(new Runnable() {

                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);
        }
    }

    /**
     * Reloads the stored user; called when the fragment becomes visible and on the
     * EVENT_REFRESH_UI event.
     */
    private void initView() {
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Covers the payment, refund and exchange screens, which all use request 133.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 133) {
                LogsUtil.normal("ShopCarSingleFragment.REQUESTCODE_NORMAL");
                refresh();
            }
        }
        // Result code 145 refreshes whatever the request code, which is how the detail screens
        // opened with request 146 cause a reload.
        if (resultCode == 145) {
            refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time this page is shown, the user is reloaded and the list fetched again, so it
        // reflects changes made on other pages.
        if (isVisibleToUser) {
            isVisible = true;
            initView();
            refresh();
        } else {
            isVisible = false;
        }
    }

    /**
     * Dispatches EventBus actions by string; each branch runs only while isVisible, and several
     * actions can in principle match one bean since the checks are independent ifs.
     */
    public void onEventMainThread(EventBean bean) {
        LogsUtil.normal("OA.ShopCarSingleFragment=" + bean.getAction());
        if (bean.getAction().equals("EVENT_REFRESH_ORDER_LIST") && isVisible) {
            refresh();
        }
        if (bean.getAction().equals("EVENT_REFRESH_UI") && isVisible) {
            initView();
        }
        if (bean.getAction().equals("EVENT_JUMP_TO_SHOPCART") && isVisible) {
            // Closes the host activity so the user lands on the screen below it.
            getActivity().finish();
        }
        if (bean.getAction().equals("CONFIRM_ORDER_DELETE") && isVisible) {
            // Uses m_id stored by the last button click, which opened the confirm dialog that
            // posted this action.
            getOrderDeleteApi(mUser.getmId(), mUser.getmToken(), m_id);

        }
        if (bean.getAction().equals("CONFIRM_ORDER_CANCEL") && isVisible) {
            getOrderCacelApi(mUser.getmId(), mUser.getmToken(), m_id);
        }
        if (bean.getAction().equals("CONFIRM_ORDER_RECEPT") && isVisible) {
            getOrderConfirmApi(mUser.getmId(), mUser.getmToken(), m_id);
        }
    }

    /**
     * over_time_long is read only to compute the payment countdown; pay_status is set on every
     * button click.
     */
    long over_time_long;
    String pay_status;

    @Override
    public void getResult(String response, final int code) {
        super.getResult(response, code);
        // Runs for every reply code, so the pull indicator also stops after action replies, not
        // just list loads.
        base_lv.onRefreshComplete();
        // Turns every empty JSON object into an empty string before parsing, e.g. {"data":{}}
        // becomes {"data":""}, so Gson can map such fields to String.
        response = response.replace("{}", "\"\"");
        Log.i("TTLS", "result" + response);
        Gson gson = new Gson();
        try {
            ReasultBean bean;
            switch (code) {
                // List reply: replaces or appends rows depending on mIsRefresh, stores the server
                // total for loadMore and restarts the countdown counter.
                case 246://全部订单
                    try {
                        data = gson.fromJson(response, OrderAllSingleBean.class);
                        if (data != null) {
                            if (mIsRefresh) {
                                orderLvAdapter.clearAll();
                            }
                            orderLvAdapter.addAll(data.getData().getDatas());
                            mTotalRecord = data.getData().getTotalRecord();
                            if (mTotalRecord == 0) {
                                ToastUtil.DisplayToast(mContext, "当前无数据~~");
                            }
                            seconds = 0;
                            // Checks only this reply's rows, not the rows already in the adapter.
                            if (data.getData().getDatas().size() == 0) {
                                base_noorder_linear.setVisibility(View.VISIBLE);
                            } else {
                                base_noorder_linear.setVisibility(View.GONE);
                            }
                        }

                    } catch (Exception e) {
                        ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                        e.printStackTrace();
                    }
                    break;
                // Reply to one of the order actions; code "000" shows the server's message in a
                // success dialog and reloads the list, any other code shows a parse-error toast.
                case 247://订单操作结果
                    try {
                        bean = gson.fromJson(response, ReasultBean.class);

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
                case 248://订单操作结果
                    try {
                        bean = gson.fromJson(response, ReasultBean.class);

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
                case 249://订单操作结果
                    try {
                        bean = gson.fromJson(response, ReasultBean.class);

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

                // Opens the refund application for the stored m_id whenever the reply parses,
                // without checking its code; 264 does the same with the flag false for an
                // exchange.
                case 263://退货
                    try {
                        bean = gson.fromJson(response, ReasultBean.class);
                        if (bean != null) {
                            Intent intent3 = new Intent(mContext, OrderRefundApplyActivity.class);
                            intent3.putExtra(Constant.CONFIG_INTENT_IS_REFUND, true);//false 换货
                            intent3.putExtra(Constant.CONFIG_INTENT_ID, (m_id));
                            startActivity(intent3);
                        }
                    } catch (Exception e) {
                        ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                        e.printStackTrace();
                    }
                    break;
                case 264://换货
                    try {
                        bean = gson.fromJson(response, ReasultBean.class);
                        if (bean != null) {
                            Intent intent3 = new Intent(mContext, OrderRefundApplyActivity.class);
                            intent3.putExtra(Constant.CONFIG_INTENT_IS_REFUND, false);//false 换货
                            intent3.putExtra(Constant.CONFIG_INTENT_ID, (m_id));
                            startActivity(intent3);
                        }
                    } catch (Exception e) {
                        ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                        e.printStackTrace();
                    }
                    break;

                // Shows the server's "data" text in a failure dialog; a JSON error is only
                // printed. The local data string hides the data field inside this case.
                case 405://其他情况
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.getString("data");
                            DialogUtil.showFailureDialog(mContext, data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                    break;

            }
        } catch (Exception e) {
            ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timer.cancel();
        EventBus.getDefault().unregister(this);
    }

}
