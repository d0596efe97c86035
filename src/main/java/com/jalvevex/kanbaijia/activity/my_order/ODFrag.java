/*
 * Lists the user's "FINISHED" orders using the same pull-to-refresh, adapter and reply-type flow
 * as OCFrag, with different row actions. Only row type 5 is handled: one button opens the
 * refund-apply screen for a result, one sends the refund check, and one opens order details for a
 * result. onActivityResult reloads after an OK result for request 133 or any result code 145. The
 * CONFIRM_ORDER_DELETE event sends a delete for the remembered m_id, and a 249 reply with code
 * "000" shows success and reloads.
 */
package com.jalvevex.kanbaijia.activity.my_order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class ODFrag extends BaseFragment {

    private User mUser = null;
    /**
     * Id of the last tapped row; the delete event and the 263 reply both use it after the tap.
     */
    private String m_id = "";//订单编号
    private int mPage = 1;   //当前页数
    /**
     * refresh overwrites this with 1000, so the value 10 is used only if loadMore runs before any
     * refresh.
     */
    private int mSize = 10;  //每页请求条数

    private int mTotalRecord = 0;
    private Boolean isVisible=false;
    private Context mContext;
    private Boolean isSelectAll = false;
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
     * True when the pending list reply should replace the rows rather than be appended to them.
     */
    boolean mIsRefresh = false;

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Uses the same layout and view ids as OCFrag, so the view binding for this class must
        // find base_lv, both empty layouts and base_login_tv.
        view = inflater.inflate(R.layout.fragment_order_all, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, once per view.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        initBaseView();
        initLisener();
        initAdapter();
        return view;
    }


    private void initLisener() {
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
                // The cast assumes the adapter's rows are DatasEntity; pos indexes the current
                // rows.
                OrderAllSingleBean.DataEntity.DatasEntity moneyShop = (OrderAllSingleBean.DataEntity.DatasEntity) orderLvAdapter.getItem(pos);
                m_id = moneyShop.getId() + "";
                // Only view type 5 is acted on; taps of any other type still overwrite m_id.
                if (viewType == 5) {
                    switch (subViewType) {
                        case 1:

                            Intent intent = new Intent(mContext, OrderRefundApplyActivity.class);
                            // Opens the refund screen with the refund flag false, the order total
                            // as text and the id. Request 133 makes onActivityResult reload the
                            // list when that screen returns RESULT_OK.
                            intent.putExtra(Constant.CONFIG_INTENT_IS_REFUND, false);
                            intent.putExtra(Constant.CONFIG_INTENT_ORDER_MONEY, moneyShop.getTotal_money()+"");
                            intent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                            startActivityForResult(intent, 133);
                            break;
                        case 2:
                            // Sends the refund check; the 263 reply then opens the refund screen
                            // with m_id.
                            postIsRefundApplyOkApi(mUser.getmId(), mUser.getmToken(), moneyShop.getId() + "");
                            break;
                        case 4://订单详情
                            Intent intent_buy = new Intent(mContext, OrderDetailActivity.class);
                            intent_buy.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, moneyShop.getId() + "");
                            intent_buy.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 1);
                            // Request 146 is not checked in onActivityResult; the list reloads
                            // only if the detail screen returns result code 145.
                            startActivityForResult(intent_buy, 146);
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
     * Skipped while no user is loaded; otherwise always asks for page 1, 1000 rows, of "FINISHED"
     * orders.
     */
    private void refresh() {
        if (mUser != null) {
            mIsRefresh = true;
            mPage = 1;
            mSize = 1000;
            getOrderListApi(mUser.getmId(), mUser.getmToken(),"FINISHED", mPage, mSize);
        }
    }

    private void loadMore() {
        // Sends a request only while fewer rows are shown than the server total; otherwise it
        // shows the toast and closes the pull-up indicator after 200 ms, since no reply will close
        // it.
        if (orderLvAdapter.getCount() < mTotalRecord) {
            mIsRefresh = false;
            getOrderListApi(mUser.getmId(), mUser.getmToken(),"FINISHED", mPage, mSize);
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
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    @OnClick(R.id.base_login_tv)
    public void jumpToLogin() {
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
             super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.normal("OrderConfirm.requestCode="+requestCode+",resultCode="+resultCode);
        // Either condition triggers its own refresh; a RESULT_OK for request 133 and a result code
        // of 145 are separate cases.
        if (resultCode == getActivity().RESULT_OK && requestCode == 133) {
            LogsUtil.normal("ShopCarSingleFragment.REQUESTCODE_NORMAL");
            refresh();
        }
        if (resultCode == 145){
            refresh();
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        // Re-reads the stored user and reloads page 1 every time this page becomes visible.
        if (isVisibleToUser){
            isVisible=true;
            initView();
            refresh();
        }else {
            isVisible=false;
        }
    }

    public void onEventMainThread(EventBean bean) {
        LogsUtil.normal("OD.ShopCarSingleFragment=" + bean.getAction());
        // Only the delete action is handled here, and only while this page is showing.
        if (bean.getAction().equals("CONFIRM_ORDER_DELETE")&& isVisible) {
            getOrderDeleteApi(mUser.getmId(), mUser.getmToken(), m_id);
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // Every "{}" becomes an empty string before parsing, so {"data":{}} is read as
        // {"data":""}.
        String result_json = result.replace("{}", "\"\"");
        // Runs for every reply type, so the pull indicator never stays open after a reply.
        base_lv.onRefreshComplete();
        Gson gson = new Gson();
        ReasultBean bean;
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
                    // A refresh reply replaces the rows and a load-more reply is appended to them;
                    // the no-order layout follows this reply's row count, not the total.
                    data = gson.fromJson(result_json, OrderAllSingleBean.class);
                    if (data != null) {
                        if (mIsRefresh){
                            orderLvAdapter.clearAll();
                        }
                        orderLvAdapter.addAll(data.getData().getDatas());
                        mTotalRecord = data.getData().getTotalRecord();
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
            case 249:
                try {
                    bean = gson.fromJson(result_json, ReasultBean.class);
                    // Success needs code "000"; the success dialog uses tag EVENT_EMPTY and the
                    // list reloads so it matches the server.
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
                    // Opens the refund screen for m_id whenever the reply parses, whatever its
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

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery to this fragment once its view is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
