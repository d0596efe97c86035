/*
 * Shows the signed-in user's shopping cart in a pull-to-refresh list, keeps a list of selected
 * items with a live price total, deletes selected items after a confirm dialog, and sends the
 * selection to the order screen. Becoming visible, or receiving a refresh event, calls initView,
 * which checks the login flag and then calls refresh to reset paging and request the list. Server
 * replies come back through getResult, which branches on a numeric tag. EventBus actions change
 * selectedBeanList or trigger count-update and delete requests, and each event ends by recomputing
 * the bottom total.
 */
package com.jalvevex.kanbaijia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.order.OrderImmediateActivity;
import com.jalvevex.kanbaijia.activity.user.LoginActivity;
import com.jalvevex.kanbaijia.adpter.ShopCarGoodsLvAdapter;
import com.jalvevex.kanbaijia.bean.CountBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.ShopCartBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.PreferenceUtil;
import com.jalvevex.kanbaijia.util.RegexUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopCarSingleFragment extends BaseFragment {

    private Context mContext;

    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;

    @BindView(R.id.base_empty_linear)
    LinearLayout base_empty_linear;

    @BindView(R.id.base_noorder_linear)
    LinearLayout base_noorder_linear;

    @BindView(R.id.item_select_all_tv)
    TextView item_select_all_tv;

    @BindView(R.id.order_sum_tv)
    TextView order_sum_tv;

    private User mUser = null;

    private String m_id = "";
    private ShopCarGoodsLvAdapter mShopCarGoodsLvAdapter;
    /**
     * Paging state: mPage starts at 1 and mSize is 1000, so one request usually returns the whole
     * cart; mTotalRecord is the server's total from the last list response and is compared against
     * the adapter row count in loadMore.
     */
    private int mPage = 1;
    private int mSize = 1000;
    private int mTotalRecord = 0;
    /**
     * Mirrors the last value passed to setUserVisibleHint.
     */
    private Boolean isVisible = false;
    private Boolean isSelectAll = false;
    /**
     * Set to false whenever a list response is handled; the jump-to-cart events call refresh only
     * while it is true.
     */
    private Boolean isRefresh = false;

    /**
     * Chooses the delete-success branch in getResult: 0 shows the server's message and reloads the
     * cart, 1 shows a fixed message without reloading.
     */
    private int mClearStatus = 0;

    private double mTotalMoney = 0;
    private int mTotalSum = 0 ;

    private List<Integer> idsList = new ArrayList<>();
    /**
     * Passed to the adapter's constructor in initAdapter, which then adds and clears rows through
     * its own methods.
     */
    private List<ShopCartBean.DataEntity.DatasEntity> beanList = new ArrayList<>();
    /**
     * Items whose count times price make up the bottom total; it is sent as-is to the order screen
     * in submit.
     */
    private List<ShopCartBean.DataEntity.DatasEntity> selectedBeanList = new ArrayList<>();


    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shopcar, null);
        // Binding must come before any use of the @BindView fields, and mContext must be set
        // before initAdapter and initView use it.
        ButterKnife.bind(this, view);
        // Registration is undone in onDestroyView; while registered, onEventMainThread receives
        // posted EventBean events on the main thread.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        initBaseView();
        setMidTitle(getResources().getString(R.string.home_third), R.string.basic_delete);
        initLisener();
        initAdapter();
        return view;
    }

    private void initLisener() {
        // BOTH enables pull-down, which calls refresh, and pull-up, which calls loadMore.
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
        mShopCarGoodsLvAdapter = new ShopCarGoodsLvAdapter(mContext, beanList);
        base_lv.setAdapter(mShopCarGoodsLvAdapter);
    }

    private void initView() {
        // Reads the user before refresh runs, because refresh does nothing when mUser is null.
        mUser = SharePreferenceUtils.getInstance(mContext).getUser();
        if (PreferenceUtil.getBooleanSharePreference(mContext, Constant.CONFIG_IS_LOGIN)) {
            base_empty_linear.setVisibility(View.INVISIBLE);
            base_lv.setVisibility(View.VISIBLE);
            refresh();
        } else {
            base_noorder_linear.setVisibility(View.INVISIBLE);
            base_empty_linear.setVisibility(View.VISIBLE);
            base_lv.setVisibility(View.INVISIBLE);
        }
    }

    private void loadMore() {
        if (mUser != null) {
            // Example: mTotalRecord 12 and 12 rows loaded means no request is made and the "no
            // more data" toast is shown.
            if (mShopCarGoodsLvAdapter.getCount() < mTotalRecord) {
                mPage++;
                getShopCarListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize);
            } else {
                ToastUtil.DisplayToast(mContext, "无更多数据!");
                // No request is made on this branch, so getResult never closes the pull-up
                // indicator; it is closed here after 200 ms instead.
                base_lv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        base_lv.onRefreshComplete();
                    }
                }, 200);
            }
        }
    }

    private void refresh() {
        if (mUser != null) {
            mPage = 1;
            mSize = 1000;
            // Selection and rows are cleared before the fetch because getResult appends with
            // addAll; without clearing, a reload would duplicate every row.
            clearSelectedBean();
            mShopCarGoodsLvAdapter.clearAll();
            getShopCarListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize);
        }
    }

    @OnClick(R.id.top_right_tv)
    public void deleteGoods() {
        // Scans the adapter's per-row flags, where 1 means selected; getSelectList must be
        // index-aligned with getListData and at least as long.
        mClearStatus = 0;

        Boolean isSelect = false ;
        for(int i = 0 ; i < mShopCarGoodsLvAdapter.getListData().size() ; i ++){
            int selectState =  (int) mShopCarGoodsLvAdapter.getSelectList().get(i);
            if(selectState==1){
                isSelect = true ;
                break;
            }
        }

        if (isSelect) {
            // The dialog is given the action "CONFIRM_DELETE", which onEventMainThread handles by
            // building the id list and sending the delete request.
            DialogUtil.showDeleteDialog(mContext, getString(R.string.dialog_kindly_reminder), getString(R.string.dialog_delete_shopcar), "CONFIRM_DELETE");
        } else {
            DialogUtil.showTipDialog(mContext);
        }

    }

    @OnClick(R.id.base_login_tv)
    public void jumpToLogin() {
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    @OnClick(R.id.item_select_all_linear)
    public void selectAll() {
        // Toggles between select-all and none; the adapter flags, the icon, and selectedBeanList
        // are all updated together so the total stays consistent.
        if (isSelectAll) {
            mShopCarGoodsLvAdapter.cancelSelectAll();
            isSelectAll = false;
            item_select_all_tv.setBackgroundResource(R.drawable.icon_select_normal);
            clearSelectedBean();
        } else {
            mShopCarGoodsLvAdapter.selectAll();
            isSelectAll = true;
            item_select_all_tv.setBackgroundResource(R.drawable.icon_selected_red);
            selectAllCount(mShopCarGoodsLvAdapter.getListInfo());
        }
    }

    /**
     * 清除选中状态
     */
    private void clearSelectedBean() {
        // Sets the total text to "0.00" directly instead of recomputing it, since the selection is
        // now empty.
        isSelectAll = false;
        item_select_all_tv.setBackgroundResource(R.drawable.icon_select_normal);
        if (selectedBeanList != null)
            selectedBeanList.clear();
        order_sum_tv.setText("0.00");
    }

    /**
     * 全选时，构建全部选中的对象集合
     */
    private void selectAllCount(List<ShopCartBean.DataEntity.DatasEntity> datasEntities) {
        // Cleared first so that selecting all twice does not add each item twice.
        selectedBeanList.clear();
        for (int i = 0; i < datasEntities.size(); i++) {
            selectedBeanList.add(datasEntities.get(i));
        }
        updateBottomPrice(selectedBeanList);
    }

    /**
     * 更新底部价格
     */
    private void updateBottomPrice(List<ShopCartBean.DataEntity.DatasEntity> datasEntities) {
        Double price_allDouble = 0.0;
        // Example: counts 2 and 1 at prices 3.5 and 10 give 2*3.5 + 1*10 = 17.0, shown as "17.00".
        for (int i = 0; i < datasEntities.size(); i++) {
            price_allDouble = price_allDouble + ((double) datasEntities.get(i).getCount() * datasEntities.get(i).getPrice());
        }
        order_sum_tv.setText(RegexUtil.numberFormat("0.00", price_allDouble));
    }


    @OnClick(R.id.order_submit_tv)
    public void submit() {
        Boolean isLogin = false;
        // The total is taken from the displayed text, so the order screen receives the formatted
        // string, such as "17.00".
        String mPriceTotal = order_sum_tv.getText().toString();

        if(selectedBeanList.size() == 0){
            ToastUtil.DisplayToast(mContext, getString(R.string.shop_car_not_select_goods));
            return ;
        }

        if(isLogin){
            isLogin = true ;
        }else{
            isLogin = true ;
        }


        if (isLogin) {
            Intent intentOrder = new Intent(mContext, OrderImmediateActivity.class);
            // The list is passed as Serializable, so its element type must be serializable for the
            // extra to be written.
            intentOrder.putExtra(Constant.CONFIG_INENT_ORDER_BEAN_LIST, (Serializable) selectedBeanList);
            intentOrder.putExtra(Constant.CONFIG_INENT_ORDER_SUM_PRICE, mPriceTotal);
            // Request code 133 is matched in onActivityResult, which reloads the cart whatever
            // result code comes back.
            startActivityForResult(intentOrder, 133);
        } else {
            DialogUtil.showTipDialog(mContext);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 133) {
            refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Reloads each time the page becomes visible, picking up login changes and cart edits made
        // elsewhere.
        if (isVisibleToUser) {
            initView();
        }
    }

    public void onEventMainThread(EventBean eventBean) {
        // The action checks are separate ifs rather than else-ifs, so every event runs through all
        // of them and then always reaches the price update at the end.
        if (eventBean.getAction().equals("EVENT_REFRESH_CART_SHOP")) {
            initView();
        }
        if (eventBean.getAction().equals("EVENT_REFRESH_UI")) {
            initView();
        }
        if (eventBean.getAction().equals("EVENT_JUMP_TO_SHOPCART") && isRefresh) {
            refresh();
        }

        //从搜索页面跳转过来
        if(eventBean.getAction().equals("EVENT_JUMP_TO_SHOPCART_SEARCH") ){
            LogsUtil.normal("新加入的商品ID="+eventBean.getMsg());
                if (isRefresh ) {
                    refresh();
                }

        }

        if (eventBean.getAction().equals("CONFIRM_DELETE")) {
            // Collects the ids of selected rows and joins each with a trailing comma; ids 5 and 9
            // become "5,9,". This needs mUser to be non-null.
            List<Integer> idStrings = new ArrayList<>();
            for(int m=0;m<mShopCarGoodsLvAdapter.getListData().size();m++){
                int selectState = (int) mShopCarGoodsLvAdapter.getSelectList().get(m);
                if(selectState==1){
                    Integer goodsId=  ((ShopCartBean.DataEntity.DatasEntity)mShopCarGoodsLvAdapter.getItem(m)).getId();
                    idStrings.add(goodsId);
                }
            }

            String idsString="";
            for(int k=0;k<idStrings.size();k++){
                idsString=idsString +idStrings.get(k)+",";
            }

            Log.i("TTLS", "ShopCarFragment要删除的商品ID" + idsString);
            postDelFromShopCartApi(mUser.getmId(), mUser.getmToken(), idsString);
        }

        if (eventBean.getAction().equals("EVENT_ADD_ORDER")) {
            Log.i("TTLS", "增加总价=====");
            // Adds the event's bean whether or not it is already in the list.
            selectedBeanList.add(eventBean.getGoodBean());
        }

        if (eventBean.getAction().equals("EVENT_SUB_ORDER")) {
            Log.i("TTLS", "减少总价=====");
            // Removes only the first element equal to the event's bean.
            selectedBeanList.remove(eventBean.getGoodBean());
        }

        if (eventBean.getAction().equals("EVENT_GOODS_ADD")) {
            Log.i("TTLS1", "增加到"+eventBean.getCount().getNum());
            List<CountBean> numList=new ArrayList<>();
            // The update request takes a list, so the single count change is wrapped in one.
            numList.add(eventBean.getCount());
            postUpdateGoodsNumApi(mUser.getmId(), mUser.getmToken(), numList);
        }

        if (eventBean.getAction().equals("EVENT_GOODS_SUB")) {
            List<CountBean> numList=new ArrayList<>();
            CountBean countBean=eventBean.getCount();
            Log.i("TTLS1", "减少到"+eventBean.getCount().getNum());
            numList.add(countBean);
            postUpdateGoodsNumApi(mUser.getmId(), mUser.getmToken(), numList);
        }

        for(int i = 0 ; i < selectedBeanList.size() ; i ++ ){
            Log.i("TTLS", "现在价格" + selectedBeanList.get(i).getPrice()
                    + "现在数量" + selectedBeanList.get(i).getCount());
        }
        // Runs after every event, so the total follows any add, sub or select change just handled.
        updateBottomPrice(selectedBeanList);
    }

    @Override
    public void getResult(String json, int tag) {
        super.getResult(json, tag);
        // Called for every tag, which ends any pull indicator started by refresh or loadMore.
        base_lv.onRefreshComplete();

        // Every empty object literal becomes an empty string before parsing; for example,
        // "data":{} becomes "data":"".
        json = json.replace("{}", "\"\"");
        Log.i("TTLS", "购物车" + json);
        Gson mGson = new Gson();

        // 购物车列表
        if (tag == 239) {
            try {
                isRefresh = false;
                ShopCartBean shopCartBean = mGson.fromJson(json, ShopCartBean.class);
                if (shopCartBean != null) {
                    mTotalRecord = shopCartBean.getData().getTotalRecord();
                    Log.i("TTLS1", "增加商品");
                    mShopCarGoodsLvAdapter.addAll(shopCartBean.getData().getDatas());

                    if (mTotalRecord == 0) {
                        ToastUtil.DisplayToast(mContext, getString(R.string.shop_car_empty));
                    }
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(mContext, "返回内容异常!");
                e.printStackTrace();

            }
        }

        // 删除购物车商品
        if (tag == 240) {
            try {
                ReasultBean shopCartBean = mGson.fromJson(json, ReasultBean.class);
                // Code "000" is success; a null parse result takes the else branch, throws there,
                // and is caught below.
                if (shopCartBean != null && shopCartBean.getCode().equals("000")) {
                    if (mClearStatus == 0) {
                        DialogUtil.showSuccessDialog(mContext, shopCartBean.getData(), "EVENT_EMPTY");
                        refresh();
                    } else if (mClearStatus == 1) {
                        DialogUtil.showSuccessDialog(mContext, getString(R.string.my_collect_delete_sucess), "EVENT_EMPTY");
                    }
                } else {
                    DialogUtil.showFailureDialog(mContext, shopCartBean.getData(), "EVENT_EMPTY");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // 修改商品数量
        if (tag == 242) {
            // Any reply on tag 242 resets the adapter's flag to 0 without checking the response
            // body.
            mShopCarGoodsLvAdapter.isAddGoodsNumberMethod(0);
            LogsUtil.normal("修改数量:" + json);
        }
        // 校验商品数量
        if (tag == 405) {

            try{
                ReasultBean shopCartBean = mGson.fromJson(json, ReasultBean.class);
                // Code "999" sets the adapter flag to 1 and shows the server's data text as a
                // toast; any other code shows the failure dialog.
                if (shopCartBean != null && shopCartBean.getCode().equals("999")) {
                    mShopCarGoodsLvAdapter.isAddGoodsNumberMethod(1);
                    ToastUtil.DisplayToast(getActivity(), "" + shopCartBean.getData());

                } else {
                    DialogUtil.showFailureDialog(mContext, shopCartBean.getData(), "EVENT_EMPTY");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView, so a re-created view can register again
        // without a duplicate registration.
        EventBus.getDefault().unregister(this);
    }
}
