/*
 * Shows the user's refund and return-goods records in a pull-to-refresh list and routes taps on
 * each record's buttons to payment, reorder, detail screens or server requests. setUserVisibleHint
 * loads the stored user and triggers refresh. Replies come back through getResult, which switches
 * on requestCode, parses JSON with Gson, and then either fills the adapter through updateView or
 * shows status dialogs and reloads. Dialogs are given action names that onEventMainThread handles
 * later, using order_id and total_money saved from the most recently tapped record. The EventBus
 * registration made in onCreateView is undone in onDestroyView.
 */
package com.jalvevex.kanbaijia.activity.my_return_goods;

import android.app.Activity;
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

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.activity.my_order.OrderDetailActivity;
import com.jalvevex.kanbaijia.activity.my_order.OrderRefundMoneyActivity;
import com.jalvevex.kanbaijia.activity.order.OrderImmediateActivity;
import com.jalvevex.kanbaijia.adpter.RefundGoodsLvAdapter;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.OrderAllBean;
import com.jalvevex.kanbaijia.bean.OrderGoodsBean;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.RefundStatusBean;
import com.jalvevex.kanbaijia.bean.ShopCartBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.fragment.BaseFragment;
import com.jalvevex.kanbaijia.pay.PaymentActivity;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RAFrag extends BaseFragment {
    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;
    private User mUser = null;
    private Context mContext;
    private String m_id = "";
    /**
     * refresh always resets this to page 1, and loadMore increments it before each further
     * request.
     */
    private int mPage = 1;
    private int mSize = 1000;
    /**
     * Holds the total taken from the last list reply (requestCode 260). loadMore compares the
     * adapter's row count against it to decide whether more pages exist.
     */
    private int mTotalRecord = 0;
    private RefundGoodsLvAdapter orderLvAdapter;
    /**
     * Mirrors the last value passed to setUserVisibleHint. onEventMainThread reads it to decide
     * whether EVENT_REFRESH_UI reloads the user.
     */
    private Boolean isVisible = false;
    private Boolean isSelectAll = false;//是否已经全选
    @BindView(R.id.base_noorder_linear)
    LinearLayout base_noorder_linear;

    /**
     * Both lists are handed to the adapter at construction. updateView keeps them paired, so index
     * i of orderGoodsBean holds the goods of order i.
     */
    private List<OrderAllBean.DataEntity.DatasEntity> orderAllBean = new ArrayList<>();
    private List<List<OrderGoodsBean>> orderGoodsBean = new ArrayList<>();
    /**
     * Holds the last parsed list reply. The pay branch of the item click listener reads it for
     * logging.
     */
    private OrderAllBean data = null;
    /**
     * order_id and total_money are overwritten on every sub-view tap and read later by the
     * EventBus handlers, so each dialog action applies to the last tapped record.
     */
    private String order_id;
    private Double total_money;
    /**
     * A comma-separated set of refund and return states that loadMore sends as its status filter.
     */
    private String status = "退款申请,退货退款申请,同意退款,同意退货退款,拒绝退款,拒绝退货退款,已退款,已关闭";

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // view is a field inherited from BaseFragment. It is inflated here without a parent.
        view = inflater.inflate(R.layout.fragment_order_all, null);
        ButterKnife.bind(this, view);
        // This registration is paired with the unregister in onDestroyView, so each created view
        // holds exactly one subscription.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        initBaseView();
        initLisener();
        // initAdapter must run before refresh, because refresh calls orderLvAdapter.clearAll().
        initAdapter();
        // This only loads when mUser is already set. mUser is filled in setUserVisibleHint, which
        // also loads the list when the view already exists.
        refresh();
        return view;
    }


    /**
     * 下拉刷新控件，监听
     */
    private void initLisener() {
        // BOTH enables pull-down, which reloads page 1, and pull-up, which requests the next page.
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

    //adapter创建与监听
    private void initAdapter() {

        orderLvAdapter = new RefundGoodsLvAdapter(mContext, orderAllBean, orderGoodsBean);
        base_lv.setAdapter(orderLvAdapter);

        // relId selects the action: 1 pay, 2 getOrderCacelApi, 3 getOrderConfirmApi, 4 buy again,
        // 5 detail screen, 6 getOrderDeleteApi, 7 refund status, 8 return-goods status.
        // onItemClick is left empty, so tapping a row outside its buttons does nothing.
        orderLvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int itemposition) {
            }

            @Override
            public void onItemSubViewClick(int relId, int itempostion) {
                OrderAllBean.DataEntity.DatasEntity orerBeans = (OrderAllBean.DataEntity.DatasEntity) orderLvAdapter.getItem(itempostion);
                // These values are saved before branching, so they stay current for the EventBus
                // actions that the status dialogs lead to.
                order_id = orerBeans.getId()+"";
                total_money = orerBeans.getTotal_money();
                if (relId == 1) {
                    Log.i("TTLS", "m_orderCode11111---->" + data.getCode() + "m_payCode--->" + orerBeans.getPay_code());
                    Intent intent1 = new Intent(mContext, PaymentActivity.class);
                    intent1.putExtra(Constant.CONFIG_INTENT_PAY_CODE, orerBeans.getPay_code());
                    intent1.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, orerBeans.getOrder_code());
                    intent1.putExtra(Constant.CONFIG_INTENT_PAY_MONEY, orerBeans.getTotal_money());
                    // Request code 133 is the one onActivityResult checks, so a successful payment
                    // reloads the list.
                    startActivityForResult(intent1, 133);
                } else if (relId == 2){
                    getOrderCacelApi(mUser.getmId(), mUser.getmToken(), orerBeans.getId()+"");
                } else if (relId == 3){
                    getOrderConfirmApi(mUser.getmId(), mUser.getmToken(),orerBeans.getId()+"");
                } else if (relId == 4){
                    OrderAllBean.DataEntity.DatasEntity orerBeans2 = orderLvAdapter.getOrerBeans(itempostion);
                    List<OrderGoodsBean> listData = orderLvAdapter.getListData(itempostion);
                    LogsUtil.normal("1."+orerBeans2.toString());
                    LogsUtil.normal("2."+listData.toString());
                    // Each goods row of the tapped order becomes a cart entry for
                    // OrderImmediateActivity. Double.parseDouble throws NumberFormatException if
                    // price or mark is not numeric.
                    List<ShopCartBean.DataEntity.DatasEntity> prepayList1 = new ArrayList<>();
                    for (int i = 0; i < listData.size(); i++) {
                        OrderGoodsBean orderGoodsBean = listData.get(i);
                        ShopCartBean.DataEntity.DatasEntity prepayBean1 = new ShopCartBean.DataEntity.DatasEntity(orderGoodsBean.getTitle(), Double.parseDouble(orderGoodsBean.getPrice()), -1, orderGoodsBean.getCount(), orderGoodsBean.getMarket_price(), orderGoodsBean.getFeature_labels(), orderGoodsBean.getGoods_id(), orderGoodsBean.getPrice_label(), Double.parseDouble(orderGoodsBean.getMark()), orderGoodsBean.getImg(), 0, "");
                        prepayList1.add(prepayBean1);
                    }
                    Intent intent1 = new Intent(mContext, OrderImmediateActivity.class);
                    intent1.putExtra(Constant.CONFIG_INENT_ORDER_BEAN_LIST, (Serializable) prepayList1);
                    intent1.putExtra(Constant.CONFIG_INENT_ORDER_SUM_PRICE, orerBeans2.getTotal_money());
                    startActivity(intent1);
                } else if (relId == 5) {
                    Intent intent2 = new Intent(mContext, OrderDetailActivity.class);
                    // The numeric order id, not the order code, is sent under the ORDER_CODE key.
                    intent2.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, ""+orerBeans.getId());//主订单id，
                    intent2.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 1);//是否可评价
                    mContext.startActivity(intent2);
                } else if (relId == 6) {
                    getOrderDeleteApi(mUser.getmId(), mUser.getmToken(), orerBeans.getId()+"");
                } else if (relId == 7) {
                    getRefundStatusApi(mUser.getmId(), mUser.getmToken(), orerBeans.getId()+"");
                } else if (relId == 8) {
                    getRefunOfGoodsdStatusApi(mUser.getmId(), mUser.getmToken(), orerBeans.getId()+"");
                }
            };
        });
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // When no user is loaded this does nothing. Clearing the adapter first makes the coming
        // reply replace the list instead of appending to it.
        if (mUser != null) {
            orderLvAdapter.clearAll();
            mPage = 1;
            mSize = 1000;
            getRefundListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize);
        }
    }

    /**
     * 加载更多数据
     */
    private void loadMore() {
        // For example, with 20 rows shown and mTotalRecord 20, no request is made and the "no more
        // data" toast appears.
        if (orderLvAdapter.getCount() < mTotalRecord) {
            mPage++;
            // This requests a page through getOrderListApi with the status filter, while refresh
            // uses getRefundListApi.
            getOrderListApi(mUser.getmId(), mUser.getmToken(), status, mPage, mSize);
        } else {
            ToastUtil.DisplayToast(getActivity(), "无更多数据!");
            // The pull indicator is stopped 200 ms later instead of inside the refresh callback.
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);
        }
    }


    /**
     * 初始化变量
     */
    private void initView() {
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }


    /**
     * Groups the flat reply rows by order id. For example, rows with ids [5, 5, 7] give two orders
     * (5 and 7), with goods lists [[row1, row2], [row3]]. The first row of each id supplies the
     * order's own fields.
     */
    private void updateView(List<OrderAllBean.DataEntity.DatasEntity> datas) {
        List<List<OrderGoodsBean>> orderGoodsList = new ArrayList<>();
        List<OrderAllBean.DataEntity.DatasEntity> orderBeanList = new ArrayList<>();
        List<Integer> idlist = new ArrayList<>();
        int count = 0;
        for (int m = 0; m < datas.size(); m++) {
            List<OrderGoodsBean> childList = new ArrayList<>();
            OrderAllBean.DataEntity.DatasEntity orderBean = new OrderAllBean.DataEntity.DatasEntity(datas.get(m).getId(), datas.get(m).getTitle(), datas.get(m).getPrice(), datas.get(m).getCount(), datas.get(m).getMarket_price(), datas.get(m).getFeature_labels(), datas.get(m).getGoods_id(), datas.get(m).getFreight(), datas.get(m).getImg(), datas.get(m).getPrice_label(), datas.get(m).getStatus(), datas.get(m).getPay_code(), datas.get(m).getOrder_code(), datas.get(m).getMark(),datas.get(m).getTotal_money(), datas.get(m).getIs_fanxian(),datas.get(m).getPay_status(),datas.get(m).getAttrs(),datas.get(m).getOver_time());
            Log.i("TTLS", "数据更新pay_code" + datas.get(m).getPay_code() + "order_code" + datas.get(m).getOrder_code());
            OrderGoodsBean order = new OrderGoodsBean(datas.get(m).getId(), datas.get(m).getTitle(), datas.get(m).getPrice() + "", datas.get(m).getCount(), datas.get(m).getMarket_price(), datas.get(m).getFeature_labels(), datas.get(m).getGoods_id(), datas.get(m).getFreight(), datas.get(m).getImg(), datas.get(m).getPrice_label(), datas.get(m).getMark() + "",datas.get(m).getStatus(),datas.get(m).getAttrs(),datas.get(m).getOver_time());
            //判断是否已有
            int orderId = datas.get(m).getId();
            // idlist and orderGoodsList are appended together, so the position of an id in idlist
            // is also the position of its goods list.
            if (idlist.contains(orderId)) {
                //有就添加
                orderGoodsList.get(idlist.indexOf(orderId)).add(order);
            } else {
                //没有就新建child
                idlist.add(orderId);
                orderBeanList.add(orderBean);
                childList.add(order);
                // Only the first row of each order adds to count, and count is used only for the
                // log line.
                count += orderBean.getCount();
                orderGoodsList.add(childList);
            }
        }
        Log.i("TTLS", "商品数目" + count);
        // Because refresh clears the adapter first, this appends to an empty list on a full
        // reload.
        orderLvAdapter.addAll(orderBeanList, orderGoodsList);
    }


    //支付返回后刷新数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.normal("OrderConfirm.requestCode=" + requestCode + ",resultCode=" + resultCode);
        Activity context = getActivity();
        // Only RESULT_OK for request 133 reloads. A cancelled payment leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 133) {
                LogsUtil.normal("ShopCarSingleFragment.REQUESTCODE_NORMAL");
                refresh();
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // The user is re-read on every becoming-visible event, so a login change shows up the
            // next time the tab is shown.
            initView();
            // This hint can arrive before onCreateView. The adapter is still null then, and the
            // refresh in onCreateView does the loading instead.
            if (orderLvAdapter != null) {
                refresh();
            }
        }
    }


    //事件回调
    public void onEventMainThread(EventBean event) {
        LogsUtil.normal("ShopCarSingleFragment=" + event.getAction());

        // EVENT_REFRESH_UI only reloads mUser. It makes no list request.
        if (event.getAction().equals("EVENT_REFRESH_UI")) {
            if (isVisible) {
                initView();
            }
        }
        if (event.getAction().equals("EVENT_CONFIRM_APPLY_AGAIN")) {
            // The two apply actions act on order_id from the last tapped record.
            getRefundSureApi(mUser.getmId(), mUser.getmToken(), order_id);
        }
        if (event.getAction().equals("EVENT_CONFIRM_APPLY_REPEAL")) {
            getRefundRepealApi(mUser.getmId(), mUser.getmToken(), order_id);
        }

        if (event.getAction().equals("EVENT_CONFIRM_RETURN_OF_GOODS_PASSING")) {
            Intent intent1 = new Intent(mContext, OrderRefundMoneyActivity.class);
            intent1.putExtra(Constant.CONFIG_INTENT_ID, "" + order_id);
            intent1.putExtra(Constant.CONFIG_INTENT_PAY_MONEY, total_money);
            // total_money is the boxed value from the last tap and is passed to the next screen as
            // a Double extra.
            intent1.putExtra(Constant.CONFIG_INTENT_TYPE, 2);//同意退货退款: OrderRefundMoneyActivity reads an int, 2 asks for the return's logistics too
            startActivity(intent1);
        }
    }

    /**
     * Pending and approved both show the success dialog with the reasons text. A rejection shows a
     * tip dialog wired to EVENT_CONFIRM_APPLY_REPEAL. Any other status shows the reasons as a
     * toast.
     */
    public void isHasCertificationRefundStatus(RefundStatusBean.DataEntity data) {
        String auth_status = data.getStatus();
        String auth_disc = data.getReasons();
        String hint = data.getType();
        if ("待审核".equals(auth_status)) {
            DialogUtil.showCertificationSuccessDialog(mContext, auth_disc);
        } else if ("审核通过".equals(auth_status)) {
            DialogUtil.showCertificationSuccessDialog(mContext, auth_disc);
        } else if ("审核不通过".equals(auth_status)) {
            DialogUtil.showCertificationTipDialog(mContext, "退款申请", auth_disc, "EVENT_CONFIRM_APPLY_REPEAL", "refund");
        } else {
            ToastUtil.DisplayToast(mContext, auth_disc);
        }
    }

    //退货退款进度查询
    public void isHasCertificationRefundOfGoodsStatus(RefundStatusBean.DataEntity data) {
        String auth_status = data.getStatus();
        String auth_disc = data.getReasons();
        String hint = data.getType();
        String wuliu_no = data.getWuliu_no();
        Log.i("TTLL", "auth_status" + auth_status + "wuliu_no" + wuliu_no);
        if ("待审核".equals(auth_status)) {
            DialogUtil.showCertificationSuccessDialog(mContext, auth_disc);
        } else if ("审核通过".equals(auth_status) && (wuliu_no == null || wuliu_no.isEmpty())) {//快递信息为空
            DialogUtil.showReturnOfGoodsPassingDialog(mContext, "退货/退款申请", auth_disc, "EVENT_CONFIRM_RETURN_OF_GOODS_PASSING", "退货/退款申请");
        } else if ("审核通过".equals(auth_status) && wuliu_no != null) {
            DialogUtil.showCertificationSuccessDialog(mContext, auth_disc);
        } else if ("审核不通过".equals(auth_status)) {
            DialogUtil.showCertificationTipDialog(mContext, "退款申请", auth_disc, "EVENT_CONFIRM_APPLY_REPEAL", "refund");
        } else {
            ToastUtil.DisplayToast(mContext, auth_disc);
        }
    }


    /**
     * 网络请求结果处理
     */
    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        // The pull indicator is stopped for every reply before dispatching, whatever the request
        // code.
        base_lv.onRefreshComplete();
        Gson gson = new Gson();
        // 仅退款状态查询使用替换了空对象的结果
        String replacedResult = result.replace("{}", "\"\"");
        switch (requestCode) {
            // The reply to this request is only logged.
            case 242:
                try {
                    LogsUtil.normal("修改数量:" + result);

                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 260:
                try {
                    data = gson.fromJson(result, OrderAllBean.class);
                    if (data != null) {
                        Log.i("TTLS", "订单信息" + result);
                        // A reply without data, or without datas, throws here. The catch then
                        // shows the debug toast and leaves the list cleared.
                        updateView(data.getData().getDatas());
                        mTotalRecord = data.getData().getTotalRecord();
                        // An empty page shows the placeholder layout and a toast. Any rows hide
                        // the placeholder again.
                        if (data.getData().getDatas().size() == 0) {
                            ToastUtil.DisplayToast(mContext, "您还没有退货/退款的记录哦~~");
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
                    ReasultBean cancelData = gson.fromJson(result, ReasultBean.class);
                    // Codes 247, 248 and 249 are handled the same way: code "000" shows the
                    // message in a success dialog and reloads, and any other code shows the
                    // parse-error toast.
                    if (cancelData != null && cancelData.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(mContext, cancelData.getData(), "EVENT_EMPTY");
                        refresh();
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 248:
                try {
                    ReasultBean confirmData = gson.fromJson(result, ReasultBean.class);
                    if (confirmData != null && confirmData.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(mContext, confirmData.getData(), "EVENT_EMPTY");
                        refresh();
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 249:
                try {
                    ReasultBean payData = gson.fromJson(result, ReasultBean.class);

                    if (payData != null && payData.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(mContext, payData.getData(), "EVENT_EMPTY");
                        refresh();
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 278:
                try {
                    // The two status replies are parsed from replacedResult. All other cases use
                    // the raw result.
                    RefundStatusBean refundStatusBean = gson.fromJson(replacedResult, RefundStatusBean.class);
                    if (refundStatusBean != null) {
                        isHasCertificationRefundStatus(refundStatusBean.getData());
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 279:
                try {
                    RefundStatusBean refundOfGoodsStatusBean = gson.fromJson(replacedResult, RefundStatusBean.class);
                    if (refundOfGoodsStatusBean != null) {
                        isHasCertificationRefundOfGoodsStatus(refundOfGoodsStatusBean.getData());
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 280:
                try {
                    // Codes 280 and 281 show the raw reply body as a toast and reload, whatever it
                    // contains.
                    ToastUtil.DisplayToast(mContext, result);
                    refresh();
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 281:
                try {
                    ToastUtil.DisplayToast(mContext, result);
                    refresh();
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subscription ends with the view, so events posted while the fragment has no view are
        // not delivered to it.
        EventBus.getDefault().unregister(this);
    }

}
