/*
 * Shows a pull-to-refresh list of orders requested with status "PS_WAITTING", and reloads it when
 * the fragment becomes visible, after a request-133 activity result returns RESULT_OK, and on a
 * refresh event. Each row's buttons are routed by the order state `pos` and the button `subPos` to
 * payment, a cancel dialog, a refund application, a delete dialog or a toast. The clicked order's
 * id is kept in `m_id`, so a later "CONFIRM_ORDER_CANCEL" event and the 263 response act on that
 * order. Server replies arrive in `getResult`, keyed by request code, where `mIsRefresh` decides
 * whether the list is replaced or appended to.
 */
package com.jalvevex.kanbaijia.activity.my_order;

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
import com.jalvevex.kanbaijia.pay.PaymentActivity;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OBFrag extends BaseFragment {

    /**
     * Injected by OBFrag_ViewBinding when `ButterKnife.bind` runs in onCreateView, and set back to
     * null by its unbind.
     */
    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;
    @BindView(R.id.base_empty_linear)
    LinearLayout base_empty_linear;
    @BindView(R.id.base_noorder_linear)
    LinearLayout base_noorder_linear;

    private Context mContext;
    private OrderLvAdapter orderLvAdapter;
    long over_time_long;
    /**
     * Stays null until setUserVisibleHint(true) loads it from preferences, and refresh does
     * nothing while it is null.
     */
    private User mUser = null;
    /**
     * Id of the order whose row button was clicked last, kept as a string.
     */
    private String m_id = "";
    /**
     * refresh resets these to page 1 and size 1000 before each list request.
     */
    private int mPage = 1;
    private int mSize = 1000;
    /**
     * Total taken from the last list response; loadMore requests only while the adapter holds
     * fewer rows than this.
     */
    private int mTotalRecord = 0;
    /**
     * Lets only the visible fragment react to bus events that every registered listener receives.
     */
    private Boolean isVisible = false;
    private Boolean isSelectAll = false;

    /**
     * The adapter is built on this list and keeps no separate copy in the code shown here.
     */
    private List<OrderAllSingleBean.DataEntity.DatasEntity> orderAllBean = new ArrayList<>();
    private OrderAllSingleBean data = null;

    private Handler mHander2;
    /**
     * Incremented once per what==2 message and reset to 0 when a list response arrives, so it
     * counts messages since the last load.
     */
    private int seconds2 = 0;
    /**
     * When true, the next list response clears the adapter before adding rows; when false, rows
     * are appended.
     */
    boolean mIsRefresh = false;
    /**
     * Cancelled in onDestroyView; a cancelled java.util.Timer cannot schedule again.
     */
    Timer timerOB = new Timer();

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before listeners and the adapter are set up, because both use base_lv;
        // mContext is assigned before initAdapter because the adapter needs it.
        view = inflater.inflate(R.layout.fragment_order_all, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        mContext = getActivity();
        initBaseView();
        initLisener();
        initAdapter();

        // A Handler created without a Looper attaches to the creating thread's looper, here the UI
        // thread, so seconds2 changes there and not on the timer thread.
        mHander2 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 2) {
                    seconds2 = seconds2 + 1;
                    Log.i("TTLS", "seconds2--剩余时间" + seconds2);
                }
            }
        };
        return view;
    }

    private void startTime() {
        // Starts at once and fires every 1000 ms, posting a what==2 message rather than touching
        // fields from the timer thread.
        timerOB.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 2;
                mHander2.sendMessage(msg);
            }
        }, 0, 1000);
    }

    private void initLisener() {
        // BOTH turns on pull-down (refresh) and pull-up (loadMore).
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
        orderLvAdapter = new OrderLvAdapter(mContext, orderAllBean);
        base_lv.setAdapter(orderLvAdapter);
        orderLvAdapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemClick(View view, int pos) {

            }

            @Override
            public void onItemSubViewClick(int pos, int subPos) {

            }

            @Override
            public void onItemMulViewClick(int pos, int subPos, int position) {
                // `position` is the adapter row; `pos` selects the order state (0 unpaid, 1
                // unshipped) and `subPos` the button.
                OrderAllSingleBean.DataEntity.DatasEntity item = (OrderAllSingleBean.DataEntity.DatasEntity) orderLvAdapter
                        .getItem(position);
                m_id = item.getId() + "";
                if (pos == 0) {
                    //pos =0订单未付款
                    switch (subPos) {
                        case 3:
                            //立即付款
                            Intent intent2 = new Intent(mContext, PaymentActivity.class);
                            intent2.putExtra(Constant.CONFIG_INTENT_PAY_CODE, item.getPay_code());
                            intent2.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, m_id);
                            // If total_money is not numeric a toast is shown and payment is not
                            // opened.
                            double payMoney;
                            try {
                                // "12.50" gives 12.5; a value like "abc" shows a toast, and the
                                // break leaves the switch without starting payment.
                                payMoney = Double.parseDouble(item.getTotal_money());
                            } catch (NumberFormatException e) {
                                ToastUtil.DisplayToast(mContext, "数据解析异常!");
                                break;
                            }
                            intent2.putExtra(Constant.CONFIG_INTENT_PAY_MONEY, payMoney);
                            intent2.putExtra(Constant.CONFIG_INTENT_ORDER_IS_FROM_ORDER, true);
                            Log.i("TTLS", "OAFrag--剩余时间" + (over_time_long - seconds2) + ",,,," +
                                    "seconds" + seconds2 + ",,," + "over_time_long" + over_time_long);
                            intent2.putExtra(Constant.CONFIG_INTENT_ORDER_ID, m_id);
                            // The same request code 133 is checked in onActivityResult to reload
                            // the list.
                            startActivityForResult(intent2, 133);

                            break;
                        case 4:
                            //取消订单
                            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder),
                                    getString(R.string.dialog_order_cancle), "CONFIRM_ORDER_CANCEL");
                            break;
                        default:
                            break;
                    }
                } else if (pos == 1) {
                    //pos =1订单未发货
                    switch (subPos) {
                        case 1:
                            //申请退款
                            Intent intent = new Intent(mContext, OrderCancelApplyActivity.class);
                            intent.putExtra(Constant.CONFIG_INTENT_IS_REFUND, true);
                            intent.putExtra(Constant.CONFIG_INTENT_ORDER_MONEY, item.getTotal_money());
                            intent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                            startActivityForResult(intent, 133);
                            break;

                        case 3:
                            //删除订单
                            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder)
                                    , getString(R.string.dialog_delete_order), "CONFIRM_ORDER_DELETE");
                            break;

                        case 4:
                            //提醒发货
                            ToastUtil.DisplayToast(mContext, "提醒发货成功,切勿再次点击");
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }


    /**
     * Marks the request as a refresh so the list response replaces the rows instead of appending
     * them.
     */
    private void refresh() {
        if (mUser != null) {
            mIsRefresh = true;
            mPage = 1;
            mSize = 1000;
            getOrderListApi(mUser.getmId(), mUser.getmToken(), "PS_WAITTING", mPage, mSize);
        }
    }

    private void loadMore() {
        // When nothing is left, no request is sent and getResult will not complete the pull, so
        // the indicator is stopped after 200 ms.
        if (orderLvAdapter.getCount() < mTotalRecord) {
            mIsRefresh = false;
            getOrderListApi(mUser.getmId(), mUser.getmToken(), "PS_WAITTING", mPage, mSize);
        } else {
            ToastUtil.DisplayToast(getActivity(), "无更多数据!");
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);
        }
    }


    private void initView() {
        // Re-read on every visible call, so a login or logout elsewhere is picked up on the next
        // refresh.
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }


    @OnClick(R.id.base_login_tv)
    public void jumpToLogin() {
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogsUtil.normal("OrderConfirm.requestCode=" + requestCode + ",resultCode=" + resultCode);

        // RESULT_OK is the static Activity constant (-1), read here through the instance.
        if (resultCode == getActivity().RESULT_OK && requestCode == 133) {
            LogsUtil.normal("ShopCarSingleFragment.REQUESTCODE_NORMAL");
            refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            initView();
            refresh();
        } else {
            isVisible = false;
        }
    }

    public void onEventMainThread(EventBean bean) {
        LogsUtil.normal("OB.ShopCarSingleFragment=" + bean.getAction());
        // Both branches need isVisible, so hidden sibling fragments on the same bus ignore the
        // event.
        if (bean.getAction().equals("EVENT_REFRESH_ORDER_LIST") && isVisible) {
            refresh();
        }
        if (bean.getAction().equals("CONFIRM_ORDER_CANCEL") && isVisible) {
            //确认取消订单
            getOrderCacelApi(mUser.getmId(), mUser.getmToken(), m_id);
        }

    }

    @Override
    public void getResult(String response, int request) {
        super.getResult(response, request);
        // Every "{}" becomes an empty string literal, e.g. {"data":{}} turns into {"data":""},
        // before Gson parses it.
        response = response.replace("{}", "\"\"");
        // Done for every response so the pull indicator stops whatever the request code.
        base_lv.onRefreshComplete();
        Gson gson = new Gson();
        switch (request) {
            // Only logs the response body.
            case 242://修改数量
                try {
                    LogsUtil.normal("修改数量:" + response);

                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }

                break;
            case 246:
                try {
                    // After a refresh returns 3 rows the adapter holds 3; a later loadMore appends
                    // its rows. The "no order" layout follows this response's row count, not the
                    // adapter total.
                    data = gson.fromJson(response, OrderAllSingleBean.class);
                    if (null != data) {
                        if (mIsRefresh)
                            orderLvAdapter.clearAll();
                        orderLvAdapter.addAll(data.getData().getDatas());

                        mTotalRecord = data.getData().getTotalRecord();
                        if (0 == mTotalRecord)
                            ToastUtil.DisplayToast(mContext, "当前无数据~~");
                        seconds2 = 0;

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

            case 247:
                try {
                    ReasultBean resultData = gson.fromJson(response, ReasultBean.class);
                    // Only the code "000" counts as success; a success dialog is shown and the
                    // list is reloaded.
                    if (null != resultData && resultData.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(mContext, resultData.getData(), "EVENT_EMPTY");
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
                    ReasultBean bean = gson.fromJson(response, ReasultBean.class);
                    // Any parsed reply opens the refund page for m_id, and its code is not
                    // checked.
                    if (null != bean) {
                        Intent intent = new Intent(mContext, OrderRefundApplyActivity.class);
                        intent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                        startActivity(intent);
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
        // Undoes onCreateView's setup: the timer stops posting, and unregistering keeps the bus
        // from delivering to this fragment after its views are gone.
        timerOB.cancel();
        EventBus.getDefault().unregister(this);
    }
}
