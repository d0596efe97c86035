/*
 * Shows the logged-in user's shopping cart as a pull-to-refresh list grouped by shop, tracks which
 * goods are selected and displays the selected total. refresh clears the selection and the
 * adapter, then requests the cart; getResult parses the reply, and updateView groups it by shop id
 * for the adapter. Selection and quantity changes arrive as EventBus events or from the select-all
 * button, and selectedBeanList is what submitting passes on. A delete starts from an adapter
 * sub-view click, goes through a confirmation dialog and an event to the delete request, and a
 * successful result reloads the list.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.activity.order.ShopOrderConfirmActivity2;
import com.jalvevex.kanbaijia.activity.user.LoginActivity;
import com.jalvevex.kanbaijia.adpter.ShopCarLvAdapter;
import com.jalvevex.kanbaijia.bean.CountBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.ShopBean;
import com.jalvevex.kanbaijia.bean.ShopCartBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.IOUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.PreferenceUtil;
import com.jalvevex.kanbaijia.util.RegexUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */

public class ShopCarFragment extends BaseFragment {

    /**
     * Set from getActivity() in onCreateView and used for preferences, toasts, dialogs and
     * intents.
     */
    private Context mContext;

    @BindView(R.id.fake_status_bar)
    View mFakeStatusBar;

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

    @BindView(R.id.top_title_tv)
    TextView top_title_tv;

    @BindView(R.id.top_default_rl)
    RelativeLayout top_default_rl;

    /**
     * Created in initAdapter with the two list fields below. refresh empties it and updateView
     * refills it.
     */
    private ShopCarLvAdapter shopCarLvAdapter;

    String shop_id;

    /**
     * Read from SharePreferenceUtils in initView. refresh sends no request while it is null, and
     * the event handlers take the id and token from it.
     */
    private User mUser = null;
    private String m_id = "";

    //获取商品分页信息
    private int mPage = 1;
    /**
     * Neither value is reassigned here, so every refresh asks for page 1 with 10 items.
     */
    private int mSize = 10;
    private int mTotalRecord = 0;

    /**
     * Mirrors the last setUserVisibleHint value. It decides whether onCreateView and the
     * EVENT_REFRESH_UI branch call initView.
     */
    private Boolean isVisible = false;

    /**
     * An adapter item click sets it to true, and a cart list result sets it back to false.
     * EVENT_JUMP_TO_SHOPCART reloads only while it is true.
     */
    private Boolean isRefresh = false;

    /**
     * Tracks the select-all toggle, and clearSelectedBean resets it to false.
     */
    private Boolean isSelectAll = false;

    /**
     * Handed to the adapter's constructor. updateView builds its own local lists and passes them
     * to addAll instead of filling these fields.
     */
    private List<ShopBean.DataEntity.DatasEntity> shopBeanList = new ArrayList<>();
    private List<List<ShopCartBean.DataEntity.DatasEntity>> goodsBeanList = new ArrayList<>();
    /**
     * Holds the last parsed cart response and is replaced on each cart result. It stays null until
     * the first one arrives.
     */
    private ShopCartBean data = null;

    /**
     * Holds the goods currently checked. EVENT_GOODS_BEAN_ADD events or selectAllCount fill it,
     * clearSelectedBean empties it, updateBottomPrice sums it, and submitting sends it to the
     * order confirmation screen. contains and remove match entries by the bean's equals.
     */
    private List<ShopCartBean.DataEntity.DatasEntity> selectedBeanList = new ArrayList<>();

    //是否全部清除
    private int mClearStatus = 0;

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shopcar, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        mContext = getActivity();
        //设置状态栏背景色
        mFakeStatusBar.setBackgroundColor(getResources().getColor(R.color.top_bar_bg));

        //设置基本view
        initBaseView();

        //设置顶部标题栏
        String title = getResources().getString(R.string.home_third);
        setMidTitle(title, 0);

        initLisener();

        // initAdapter must run before initView, because initView may call refresh, which empties
        // the adapter.
        initAdapter();
        // The pager may have shown this page before its view existed (a launch on the shop car tab).
        if (isVisible) initView();
        return view;
    }


    private void initView() {
        // The user is read again on each call, so a login made elsewhere is picked up when the
        // page becomes visible or an EVENT_REFRESH_UI arrives.
        mUser = SharePreferenceUtils.getInstance(mContext).getUser();
        //判断是否登录
        if (PreferenceUtil.getBooleanSharePreference(mContext, Constant.CONFIG_IS_LOGIN)) {
            //是否已经登录
            base_empty_linear.setVisibility(View.INVISIBLE);
            base_lv.setVisibility(View.VISIBLE);
            // When logged in, the list replaces the empty panel and the cart is reloaded.
            refresh();
        } else {
            // When not logged in, the empty panel is shown and both the list and the no-order
            // panel are hidden.
            base_noorder_linear.setVisibility(View.INVISIBLE);
            base_empty_linear.setVisibility(View.VISIBLE);
            base_lv.setVisibility(View.INVISIBLE);
        }
    }


    private void initLisener() {
        //实现刷新
        base_lv.setMode(PullToRefreshBase.Mode.BOTH);
        // Mode BOTH enables pulling from either end: pulling down reloads the cart, and pulling up
        // calls loadMore.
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


    private void refresh() {
        //刷新列表,清除选择的数据
        clearSelectedBean();
        // The selection is cleared even without a user, but the adapter is emptied and the request
        // is sent only when mUser is set.
        if (mUser != null) {
            shopCarLvAdapter.clearAll();
            getShopCarListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize);
        }
    }


    private void loadMore() {
        // Nothing is fetched here. After 300 ms the pull-up indicator is dismissed so the list
        // returns to its resting state.
        base_lv.postDelayed(new Runnable() {
            @Override
            public void run() {
                base_lv.onRefreshComplete();
            }
        }, 300L);
    }


    private void initAdapter() {
        shopCarLvAdapter = new ShopCarLvAdapter(mContext, shopBeanList, goodsBeanList);
        base_lv.setAdapter(shopCarLvAdapter);
        shopCarLvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // An item click only marks the list for a reload the next time
                // EVENT_JUMP_TO_SHOPCART arrives.
                isRefresh = true;
            }

            @Override
            public void onItemSubViewClick(int position, int p1) {
                // Only sub-view position 0, the delete action, is handled, and p1 is not read.
                if (position == 0) {
                    //删除选中的商品
                    if (selectedBeanList.size() == 0) {
                        ToastUtil.DisplayToast(mContext, "您尚未选择要删除的商品!");
                        return;
                    }
                    // Ids are collected in selection order; for example, selected ids 12 and 7
                    // give [12, 7]. IOUtil.getListIds turns that list into the one string the
                    // dialog carries.
                    List<Integer> ids = new ArrayList<>();
                    for (int i = 0; i < selectedBeanList.size(); i++) {
                        ids.add(selectedBeanList.get(i).getId());
                    }
                    String result = IOUtil.getListIds(ids);
                    // A value of 0 makes the delete-result branch show the server's message and
                    // refresh. The action string given to the dialog is the one that
                    // onEventMainThread's delete branch checks for, and that branch reads the
                    // event message as the id string.
                    mClearStatus = 0;
                    DialogUtil.showDeleteDialog(mContext, "温馨提示", "确认删除选中商品?", "EVENT_CONFIRM_DELETE_ORDER_ACTIVITY", result);

                }
            }
        });
    }


    //更新view
    private void updateView(List<ShopCartBean.DataEntity.DatasEntity> shopCartDatas) {
        //所有的购物车按店铺分组
        List<List<ShopCartBean.DataEntity.DatasEntity>> goodsListBean = new ArrayList<>();
        //所有的店铺ID
        List<Integer> shopIds = new ArrayList<>();
        //所有的店铺对象
        List<ShopBean.DataEntity.DatasEntity> shopBeanList = new ArrayList<>();

        // Items are grouped in the order their shops first appear, and each item needs a linear
        // search of shopIds, so the cost grows with items times shops.
        for (int i = 0; i < shopCartDatas.size(); i++) {
            List<ShopCartBean.DataEntity.DatasEntity> goodsList = new ArrayList<>();
            // Each cart item is copied into a new bean with two fields passed as empty strings, so
            // the adapter receives fresh objects rather than the parsed ones.
            ShopCartBean.DataEntity.DatasEntity good = new ShopCartBean.DataEntity.DatasEntity(
                    shopCartDatas.get(i).getId(),
                    shopCartDatas.get(i).getTitle(),
                    shopCartDatas.get(i).getPrice(),
                    shopCartDatas.get(i).getShop_id(),
                    shopCartDatas.get(i).getCount(),
                    shopCartDatas.get(i).getMarket_price(),
                    "",
                    shopCartDatas.get(i).getFeature_labels(),
                    shopCartDatas.get(i).getGoods_id(),
                    shopCartDatas.get(i).getPrice_label(),
                    shopCartDatas.get(i).getMark(),
                    shopCartDatas.get(i).getShopname(),
                    "",
                    shopCartDatas.get(i).getImg(),
                    shopCartDatas.get(i).getSpeces(),
                    shopCartDatas.get(i).getBuy_price(),
                    shopCartDatas.get(i).getFreight_type(),
                    shopCartDatas.get(i).getFreight_price()

            );

            // A shop bean is built for every item, but it is kept only for the first item of each
            // shop id.
            ShopBean.DataEntity.DatasEntity shop = new ShopBean.DataEntity.DatasEntity(
                    shopCartDatas.get(i).getShop_id(),
                    shopCartDatas.get(i).getShopname(),
                    shopCartDatas.get(i).getService_license(),
                    "",
                    ""
            );

            int shop_id = shopCartDatas.get(i).getShop_id();
            // shopIds and goodsListBean share indexes, and shop_id is boxed, so contains and
            // indexOf compare Integer values. For shop ids [5, 7, 5], the groups become [[first,
            // third], [second]] and shopBeanList holds the shops 5 and 7.
            if (shopIds.contains(shop_id)) {
                int index = shopIds.indexOf(shop_id);
                goodsListBean.get(index).add(good);
            } else {
                shopIds.add(shop_id);
                shopBeanList.add(shop);
                goodsList.add(good);
                goodsListBean.add(goodsList);
            }

        }
        // addAll appends to what the adapter already holds, so refresh clears the adapter first to
        // keep the list from doubling.
        shopCarLvAdapter.addAll(shopBeanList, goodsListBean);
    }


    //清除选中数据
    private void clearSelectedBean() {
        // Resets the select-all flag and icon, empties the selection and shows a zero total. The
        // adapter's own check state is not touched here.
        isSelectAll = false;
        item_select_all_tv.setBackgroundResource(R.drawable.icon_select_normal);
        if (selectedBeanList != null) {
            selectedBeanList.clear();
        }
        order_sum_tv.setText("0.00");
    }

    //选择所有商品
    private void selectAllCount(List<List<ShopCartBean.DataEntity.DatasEntity>> goodsList) {
        // Clearing first and then copying every good from every shop group keeps an item from
        // being listed twice. The total is then recomputed from the rebuilt list.
        selectedBeanList.clear();
        for (int i = 0; i < goodsList.size(); i++) {
            List<ShopCartBean.DataEntity.DatasEntity> temp = goodsList.get(i);
            for (int j = 0; j < temp.size(); j++) {
                selectedBeanList.add(temp.get(j));
            }
        }
        updateBottomPrice(selectedBeanList);
    }


    //点击跳转登录页
    @OnClick(R.id.base_login_tv)
    public void jumpToLogin() {
        startActivity(new Intent(mContext, LoginActivity.class));
    }


    //点击全选按钮
    @OnClick(R.id.item_select_all_linear)
    public void selectAll() {
        // Cancelling clears the adapter's checks and, through clearSelectedBean, the selection and
        // total. Selecting checks everything in the adapter and copies every good from getListInfo
        // into the selection.
        if (isSelectAll) {
            shopCarLvAdapter.cancelSelectAll();
            isSelectAll = false;
            item_select_all_tv.setBackgroundResource(R.drawable.icon_select_normal);
            clearSelectedBean();
        } else {
            shopCarLvAdapter.selectAll();
            isSelectAll = true;
            item_select_all_tv.setBackgroundResource(R.drawable.icon_selected_orange);
            selectAllCount(shopCarLvAdapter.getListInfo());
        }
    }


    //点击提交订单
    @OnClick(R.id.order_submit_tv)
    public void jumpToOrderConfirm() {
        // Returns early when checkLogin reports that no user is logged in.
        if (!checkLogin(mContext)) {//验证是否登录
            return;
        }

        for (int i = 0; i < selectedBeanList.size(); i++) {
           LogsUtil.normal(i + "=选中的数据=>" + selectedBeanList.get(i).toString());
        }
        // At least one selected good is required before the order screen opens.
        if (selectedBeanList.size() == 0) {
            ToastUtil.DisplayToast(mContext, "您尚未选择商品!");
            return;
        }
        data.getData().getDatas();
        Intent intent = new Intent(mContext, ShopOrderConfirmActivity2.class);
        // The cast to Serializable holds for the ArrayList, but writing it also requires each bean
        // inside to be serializable.
        intent.putExtra(Constant.CONFIG_INTENT_SHOPCART_LIST, (Serializable) selectedBeanList);
        // Request code 0x85 links this launch to onActivityResult.
        startActivityForResult(intent, 0x85);
    }


    //计算选中商品的总价
    private void updateBottomPrice(List<ShopCartBean.DataEntity.DatasEntity> lsit) {
        // Sums count times price for each selected good, then shows the result formatted with the
        // pattern "0.00". For example, 2 × 9.5 + 1 × 3.0 = 22.0. An empty list gives 0.0.
        Double total = 0.0;
        for (int i = 0; i < lsit.size(); i++) {
            total += lsit.get(i).getCount() * lsit.get(i).getPrice();
        }
        order_sum_tv.setText(RegexUtil.numberFormat("0.00",total));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cart is reloaded for any resultCode, which also clears the selection and total.
        if (requestCode == 0x85) {
            refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is stored even when the view is missing, so that onCreateView can load the cart
        // once the view exists.
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser && view != null) {
            initView();
        }
    }

    /**
     * By the EventBus naming convention, this method runs on the main thread for each posted
     * EventBean. The action checks are separate ifs, not else-ifs.
     */
    public void onEventMainThread(EventBean event) {
        //刷新数据
        if (event.getAction().equals("EVENT_REFRESH_UI") && isVisible) {
            LogsUtil.error("onEventMainThread.refresh");
            // The cart is reloaded only while the page is visible.
            initView();
        }
        // The message is the id string built when the delete dialog was opened.
        if (event.getAction().equals("EVENT_CONFIRM_DELETE_ORDER_ACTIVITY")) {
            //删除多个商品
            String goodIds = event.getMsg();
            //提交删除商品
            postDelFromShopCartApi(mUser.getmId(), mUser.getmToken(), goodIds);
        }

        if (event.getAction().equals("EVENT_GOODS_NUM_ADD")) {
            //修改商品数量
            List<CountBean> goodsNumList = new ArrayList<>();
            // The changed count is sent as a one-element list. Adding and subtracting use the same
            // request, and its result is only logged.
            goodsNumList.add(event.getCount());
            postUpdateGoodsNumApi(mUser.getmId(), mUser.getmToken(), goodsNumList);
        }

        if (event.getAction().equals("EVENT_GOODS_NUM_SUB")) {
            //修改商品数量
            List<CountBean> goodsNumList = new ArrayList<>();
            goodsNumList.add(event.getCount());
            postUpdateGoodsNumApi(mUser.getmId(), mUser.getmToken(), goodsNumList);
        }
        if (event.getAction().equals("EVENT_JUMP_TO_SHOPCART")) {
            LogsUtil.error("setUserVisibleHint.isVisible=" + isRefresh);
            // Reloads only if an item was clicked since the last cart result arrived.
            if (isRefresh) {
                refresh();
            }
        }

        //添加选中商品
        if (event.getAction().equals("EVENT_GOODS_BEAN_ADD")) {
            //判断列表中是否存在
            if (!selectedBeanList.contains(event.getGoodBean())) {
                //不存在再添加
                selectedBeanList.add(event.getGoodBean());
            }
        }
        //减少选中商品
        if (event.getAction().equals("EVENT_GOODS_BEAN_SUB")) {
            // remove(Object) matches by equals and does nothing if the good is not selected.
            selectedBeanList.remove(event.getGoodBean());
        }

        if (event.getAction().equals("EVENT_EMPTY")) {
        }

        for (int i = 0; i < selectedBeanList.size(); i++) {
            LogsUtil.error(i + "=>" + selectedBeanList.get(i).toString() + ",getAction=" + event.getAction());
        }
        // Runs for every event, so the bottom total follows adds, removals and count changes.
        updateBottomPrice(selectedBeanList);
    }

    //用来描述功能请求结果
    @Override
    public void getResult(String result, int whichApi) {
        super.getResult(result, whichApi);
        // The pull indicator is stopped for every result, whichever request it answers.
        base_lv.onRefreshComplete();

        Gson gson = new Gson();
        switch (whichApi) {

            case 239:
                try {
                    isRefresh = false;
                    try {
                        // The parsed response is kept in data. The no-order panel is shown only
                        // when the returned list is empty.
                        data = gson.fromJson(result, ShopCartBean.class);
                        if (data != null) {
                            updateView(data.getData().getDatas());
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
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;

            case 240:
                try {
                    ReasultBean reasultBean = gson.fromJson(result, ReasultBean.class);
                    // A code of "000" counts as success; any other code shows the failure dialog
                    // with the response data.
                    if (reasultBean != null && reasultBean.getCode().equals("000")) {

                        //根据删除条件判断返回结果
                        if (mClearStatus == 0) {
                            //单独删除多个商品
                            DialogUtil.showSuccessDialog(mContext, reasultBean.getData(), "EVENT_EMPTY");
                            // Only the per-item delete path reloads the list. mClearStatus 1 shows
                            // a message without reloading.
                            refresh();
                        } else if (mClearStatus == 1) {
                            DialogUtil.showSuccessDialog(mContext, "清除成功!", "EVENT_EMPTY");
                        }
                    } else {
                        DialogUtil.showFailureDialog(mContext, reasultBean.getData(), "EVENT_EMPTY");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;

            // The quantity result is only logged, so neither the list nor the total is reloaded.
            case 242:
                try {
                    //修改商品数量
                    LogsUtil.normal("修改数量:" + result);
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
        // Matches the registration in onCreateView, so events stop reaching a fragment whose views
        // are gone and a recreated view can register again.
        EventBus.getDefault().unregister(this);
    }
}
