/*
 * Shows the signed-in user's orders in the "PAY_WAITTING" state in a pull-to-refresh list, and
 * lets an order be paid for or cancelled. Becoming visible reloads the user from preferences and
 * refreshes the list. Pull-down reloads from page 1, and pull-up requests again only while the
 * adapter holds fewer rows than the last reported total. Responses come back through getResult by
 * action code, and action 246 fills the adapter. Item button clicks store the order id in m_id,
 * which the cancel-confirmation event and the 263 branch read later, and EventBus registration
 * spans onCreateView to onDestroyView.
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

public class OAFrag01 extends BaseFragment {

    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;
    @BindView(R.id.base_empty_linear)
    LinearLayout base_empty_linear;
    @BindView(R.id.base_noorder_linear)
    LinearLayout base_noorder_linear;
    long over_time_long;
    private Context mContext;
    private User mUser = null;

    /**
     * Id of the order whose item button was last clicked; every later click replaces it, and later
     * cancel and refund steps use whatever it holds then.
     */
    private String m_id = "";
    /**
     * Paging values passed with every list request; refresh resets them to page 1 and size 1000.
     */
    private int mPage = 1;
    private int mSize = 1000;
    /**
     * Total from the last list response; while it is 0, pull-up never sends a request.
     */
    private int mTotalRecord = 0;
    private OrderLvAdapter orderLvAdapter;

    /**
     * Set by setUserVisibleHint so that bus events only act in the page the user sees.
     */
    private Boolean isVisible = false;
    private Boolean isSelectAll = false;

    private Handler mHander2;
    /**
     * Backing list handed to the adapter; rows are added and cleared through the adapter.
     */
    private List<OrderAllSingleBean.DataEntity.DatasEntity> orderAllBean = new ArrayList<>();
    private OrderAllSingleBean data = null;
    private int seconds2 = 0;
    /**
     * Tells the 246 branch whether to clear the adapter before appending, so true replaces the
     * list and false appends to it.
     */
    boolean mIsRefresh = false;
    Timer timerOB = new Timer();

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_all, null);
        // Binding must come before initLisener and initAdapter, because both use base_lv.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so each created view registers once.
        EventBus.getDefault().register(OAFrag01.this);
        mContext = getActivity();
        initBaseView();
        initLisener();
        initAdapter();
        mHander2 = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 2) {
                    seconds2++;

                    Log.i("TTLS", "seconds2--剩余时间" + seconds2);

                }

            }
        };
        return view;

    }

    /**
     * 开启订单TimerTask
     **/
    private void startTime() {

        timerOB.schedule(new TimerTask() {

            @Override
            public void run() {
                Message message = new Message();
                message.what = 2;
                mHander2.sendMessage(message);
            }
        }, 0, 1000);
    }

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
        orderLvAdapter = new OrderLvAdapter(mContext, orderAllBean);
        base_lv.setAdapter(orderLvAdapter);

        orderLvAdapter.setItemClickListener(new ItemMoreClickListener() {

            public void onItemClick(View v, int position) {
            }

            @Override
            public void onItemSubViewClick(int groupPosition, int childPosition) {
            }

            @Override
            public void onItemMulViewClick(int groupPosition, int childPosition, int position) {

                // Takes the row at the list position, and m_id is updated for any button,
                // including ones the switch ignores.
                OrderAllSingleBean.DataEntity.DatasEntity item = (OrderAllSingleBean.DataEntity.DatasEntity) orderLvAdapter.getItem(position);
                m_id = item.getId() + "";
                // Only group 0 is acted on: child 3 opens payment and child 4 asks to cancel.
                switch (groupPosition) {
                    case 0:
                        switch (childPosition) {
                            case 3://去支付按钮
                                // The single order id goes in a one-element list, sent as a
                                // Serializable under the order-code key.
                                List<String> id = new ArrayList<String>();
                                id.add(m_id + "");
                                Intent intent = new Intent(mContext, PaymentActivityShop.class);
                                intent.putExtra(Constant.CONFIG_INTENT_PAY_CODE, item.getPay_code());
                                intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, (Serializable) id);
                                // If total_money is not numeric a toast is shown and payment is not
                                // opened.
                                double payMoney;
                                try {
                                    // For example "12.50" gives 12.5, while "abc" throws and the
                                    // break leaves the inner switch without starting payment.
                                    payMoney = Double.parseDouble(item.getTotal_money());
                                } catch (NumberFormatException e) {
                                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                                    break;
                                }
                                intent.putExtra(Constant.CONFIG_INTENT_PAY_MONEY, payMoney);
                                intent.putExtra(Constant.CONFIG_INTENT_ORDER_IS_FROM_ORDER, true);
                                intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, m_id);
                                // Request code 133 is the one onActivityResult checks before
                                // refreshing.
                                startActivityForResult(intent, 133);
                                break;
                            case 4://取消付款按钮

                                // The last argument is the same action string onEventMainThread
                                // handles by cancelling order m_id.
                                DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder), getString(R.string.dialog_order_cancle), "CONFIRM_ORDER_CANCEL");

                                break;
                            default:
                                break;
                        }
                        break;
                    case 1:
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 刷新
     */
    private void refresh() {
        // With no stored user nothing is requested.
        if (mUser != null) {
            // Marks the coming 246 response to replace the list rather than append to it.
            mIsRefresh = true;
            mPage = 1;
            mSize = 1000;
            getOrderListApi(mUser.getmId(), mUser.getmToken(), "PAY_WAITTING".toString(), mPage, mSize);
        }
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // For example, 20 rows with a total of 20 gives a toast and no request, while 5 rows with
        // a total of 12 sends a request whose rows are appended.
        if (orderLvAdapter.getCount() < mTotalRecord) {
            mIsRefresh = false;
            getOrderListApi(mUser.getmId(), mUser.getmToken(), "PAY_WAITTING".toString(), mPage, mSize);
        } else {
            ToastUtil.DisplayToast(getActivity(), "无更多数据!");
            // No request goes out here, so getResult will not end the pull-up indicator; this ends
            // it after 200 ms instead.
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);
        }
    }

    private void initView() {
        // Reread on every show, so a login done elsewhere is picked up on the next visit.
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.normal("OrderConfirm.requestCode=" + requestCode + ",resultCode=" + resultCode);
        Activity activity = getActivity();

        // Only an OK return from the payment screen started with 133 reloads the list.
        if (resultCode == Activity.RESULT_OK && requestCode == 133) {
            LogsUtil.normal("ShopCarSingleFragment.REQUESTCODE_NORMAL");
            refresh();
        }
    }

    /**
     * 隐藏时isVisibleToUser为false，显示时为true
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page is shown, the user is reloaded before refresh so the request uses the
        // current id and token.
        if (isVisibleToUser) {

            isVisible = true;
            initView();
            refresh();

        } else {
            isVisible = false;
        }
    }

    /**
     * 处理刷新列表与取消订单事件
     *
     * @param event 事件
     */
    public void onEventMainThread(EventBean event) {
        LogsUtil.normal("OB.ShopCarSingleFragment=" + event.getAction());
        // The refresh request is ignored while this page is hidden.
        if (event.getAction().equals("EVENT_REFRESH_ORDER_LIST")) {
            if (isVisible)
                refresh();
        }
        // Cancels whichever order m_id holds, which is the last row whose button was clicked.
        if (event.getAction().equals("CONFIRM_ORDER_CANCEL")) {
            if (isVisible)
                getOrderCacelApi(mUser.getmId(), mUser.getmToken(), m_id);
        }

    }


    /**
     * 获取数据
     *
     * @param content 内容
     * @param action  动作
     */
    @Override
    public void getResult(String content, int action) {
        super.getResult(content, action);

        // Every "{}" becomes an empty string before parsing; for example {"data":{}} turns into
        // {"data":""}.
        content = content.replace("{}", "\"\"");
        // Ends the pull indicator for every response, whatever the action code.
        base_lv.onRefreshComplete();
        Gson gson = new Gson();
        try {
            // The outer catch covers anything thrown outside the per-branch try blocks.
            switch (action) {

                case 246:
                    try {
                        data = gson.fromJson(content, OrderAllSingleBean.class);
                        if (data != null) {
                            //刷新
                            if (mIsRefresh)
                                orderLvAdapter.clearAll();

                            // Adds this page's rows after the optional clear; the total is stored
                            // for loadMore's comparison.
                            orderLvAdapter.addAll(data.getData().getDatas());
                            mTotalRecord = data.getData().getTotalRecord();

                            // A zero total only shows a toast, and the adapter has still been
                            // updated above.
                            if (mTotalRecord == 0) {
                                ToastUtil.DisplayToast(mContext, "当前无数据~~");
                            }

                            //重置倒数时间
                            seconds2 = 0;

                            // The empty-state view follows the size of this response's page, not
                            // the adapter's row count.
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

                case 242:

                    try {
                        LogsUtil.normal("修改数量:" + content);
                    } catch (Exception e) {
                        ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                        e.printStackTrace();
                    }

                    break;

                case 247:

                    try {
                        ReasultBean result = gson.fromJson(content, ReasultBean.class);
                        // Only code "000" counts as success; the dialog is shown and the list is
                        // then reloaded.
                        if (result != null && result.getCode().equals("000")) {
                            DialogUtil.showSuccessDialog(mContext, result.getData(), "EVENT_EMPTY");
                            refresh();
                        } else
                            ToastUtil.DisplayToast(mContext, "数据解析异常!");

                    } catch (Exception e) {
                        ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                        e.printStackTrace();
                    }

                    break;
                case 263:

                    try {
                        ReasultBean result = gson.fromJson(content, ReasultBean.class);
                        // Any parsed result opens the refund screen for m_id, and the result code
                        // is not checked.
                        if (result != null) {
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
        } catch (Exception e) {
            ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Bound to the login text view, which opens the login screen.
     */
    @OnClick({R.id.base_login_tv})
    public void jumpToLogin() {
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled Timer cannot schedule again, so timerOB is unusable after this.
        timerOB.cancel();
        EventBus.getDefault().unregister(this);
    }
}
