/*
 * Shows the logged-in user's shopping cart as a pull-to-refresh list grouped by shop, tracks which
 * items are selected, and keeps a running total of them at the bottom. onCreate binds the views,
 * registers with EventBus and builds the adapter, then refresh() clears the selection and requests
 * the cart; getResult parses the cart reply under flag 239 into ShopCartBean, and updateView
 * groups it by shop for the adapter. The selection lives in selectedBeanList. The select-all
 * button and EventBus events from the rows change it, and every event recomputes the total.
 * Submitting passes the selection to ShopOrderConfirmActivity under request 133; an OK result
 * posts EVENT_JUMP_TO_SHOPCART and closes this screen.
 */
package com.jalvevex.kanbaijia.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.activity.order.ShopOrderConfirmActivity;
import com.jalvevex.kanbaijia.adpter.ShopCarLvAdapter;
import com.jalvevex.kanbaijia.bean.CountBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.ShopBean;
import com.jalvevex.kanbaijia.bean.ShopCartBean;
import com.jalvevex.kanbaijia.bean.ShopCartBean.DataEntity.DatasEntity;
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
 * 购物车 Activity
 */
public class ShopCarActivity extends BaseActivity {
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
    /**
     * Read from preferences in initView; while it is null, refresh sends no request and loadIntent
     * shows no dialog.
     */
    private User mUser = null;
    private String m_id = "";
    /**
     * mPage and mSize are sent with every cart request and are not changed in this class, so each
     * refresh asks for page 1 with size 10.
     */
    private int mPage = 1;
    private int mSize = 10;
    private int mTotalRecord = 0;
    /**
     * Set true in onCreate after the first initView; gates the EVENT_REFRESH_UI branch.
     */
    private Boolean isVisible = false;
    /**
     * Set true by a row click and cleared when a cart reply arrives; EVENT_JUMP_TO_SHOPCART
     * reloads only while it is true.
     */
    private Boolean isRefresh = false;
    private Boolean isSelectAll = false;
    String shop_id;
    /**
     * Handed to the adapter at construction; updateView later supplies shop and goods lists where
     * group i belongs to shop i.
     */
    private List<ShopBean.DataEntity.DatasEntity> shopBeanList = new ArrayList<>();
    private List<List<DatasEntity>> goodsBeanList = new ArrayList<>();
    private ShopCarLvAdapter shopCarLvAdapter;
    /**
     * Last parsed cart reply; null until the first flag-239 result arrives.
     */
    private ShopCartBean data = null;

    /**
     * Items the user has picked; the bottom total and the order submission both read it, and the
     * add event's contains check keeps one entry per equal item.
     */
    private List<DatasEntity> selectedBeanList = new ArrayList<>();
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.top_default_rl)
    RelativeLayout top_default_rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcar);
        ButterKnife.bind(this);
        // Needed for onEventMainThread to receive events; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.main_bg);
        initBaseView();
        setBaseTitle("购物车", 0);
        // initView must run before loadIntent because it loads mUser, and initAdapter must too,
        // because refresh calls shopCarLvAdapter.clearAll.
        initView();
        isVisible = true;
        initLisener();
        initAdapter();
        loadIntent();
    }
    private void loadIntent() {
        shop_id = getIntent().getStringExtra(Constant.CONFIG_INTENT_SHOP_ID);
        // The dialog is shown only when a request will follow; getResult closes it.
        if (mUser != null) {
            showProcessDialog();
        }
        refresh();
    }
    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        // The stored login flag chooses between the cart list and the empty panel. This method
        // runs again on EVENT_REFRESH_UI, so a later login updates both the panels and mUser.
        if (PreferenceUtil.getBooleanSharePreference(this, Constant.CONFIG_IS_LOGIN)){//已登录
            base_empty_linear.setVisibility(View.INVISIBLE);
            base_lv.setVisibility(View.VISIBLE);
        }else {
            base_noorder_linear.setVisibility(View.INVISIBLE);
            base_empty_linear.setVisibility(View.VISIBLE);
            base_lv.setVisibility(View.INVISIBLE);
        }
    }
    private void initLisener() {
        // Pull-down reloads the cart. Pull-up only ends the indicator, because loadMore fetches
        // nothing.
        base_lv.setMode(PullToRefreshBase.Mode.BOTH);
        base_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                loadMore();
            }
        });
    }
    private void refresh() {
        // Selection is cleared first so the total and selectedBeanList never point at rows about
        // to be replaced.
        clearSelectedBean();
        if (mUser != null) {
            shopCarLvAdapter.clearAll();
            getShopCarListApi(mUser.getmId(), mUser.getmToken(),mPage,mSize);
        }
    }

    private void loadMore() {
        // Ends the pull-up indicator after 300 ms without requesting more data.
        base_lv.postDelayed(new Runnable() {
            @Override
            public void run() {
                base_lv.onRefreshComplete();
            }
        }, 300);
    }

    private void initAdapter() {
            shopCarLvAdapter = new ShopCarLvAdapter(this, shopBeanList,goodsBeanList);
            base_lv.setAdapter(shopCarLvAdapter);
            shopCarLvAdapter.setItemClickListener(new ItemMultClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A row click marks the cart as stale so the next EVENT_JUMP_TO_SHOPCART
                    // reloads it.
                    isRefresh = true;
                }

                @Override
                public void onItemSubViewClick(int view, int position) {
                    // Sub-view code 0 is the delete button; other codes are ignored here.
                    if (view == 0){//删除按钮
                        if (selectedBeanList.size() == 0){
                            ToastUtil.DisplayToast(ShopCarActivity.this, "您尚未选择要删除的商品!");
                            return;
                        }
                        // Collects the ids of the selected items and joins them with
                        // IOUtil.getListIds. The dialog carries them under the action
                        // EVENT_CONFIRM_DELETE_ORDER_ACTIVITY, which onEventMainThread also
                        // checks.
                        List<Integer> list = new ArrayList<>();
                        for (int i = 0; i < selectedBeanList.size(); i++) {
                            list.add(selectedBeanList.get(i).getId());
                        }
                        String ids = IOUtil.getListIds(list);
                        DialogUtil.showDeleteDialog(ShopCarActivity.this,"温馨提示","确认删除选中商品?","EVENT_CONFIRM_DELETE_ORDER_ACTIVITY",ids);
                    }
                }
            });
    }
    /**
     * Groups the flat item list by shop_id in first-seen order. For example, items a, b and c with
     * shop ids 5, 7 and 5 give shops [5, 7] and goods [[a, c], [b]]. Each item is copied with two
     * string fields set to "".
     */
    private void updateView(List<DatasEntity> datas) {
        List<List<DatasEntity>> goods = new ArrayList<>();
        List<Integer> shopNameList = new ArrayList<>();
        List<ShopBean.DataEntity.DatasEntity> shopList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            List<DatasEntity> g = new ArrayList<>();
            DatasEntity goodsBean = new DatasEntity(datas.get(i).getId(),datas.get(i).getTitle(),datas.get(i).getPrice(),datas.get(i).getShop_id(),
                    datas.get(i).getCount(),datas.get(i).getMarket_price(),"",datas.get(i).getFeature_labels(),
                    datas.get(i).getGoods_id(),datas.get(i).getPrice_label(),datas.get(i).getMark(),datas.get(i).getShopname(),
                    "",datas.get(i).getImg(),datas.get(i).getSpeces(),datas.get(i).getBuy_price(),datas.get(i).getFreight_type(),
                    datas.get(i).getFreight_price());
            ShopBean.DataEntity.DatasEntity shopBean = new ShopBean.DataEntity.DatasEntity(datas.get(i).getShop_id(),datas.get(i).getShopname(),"","","");
            int shopId = datas.get(i).getShop_id();
            // shopNameList holds shop ids in the same order as shopList and goods, so indexOf
            // gives the matching goods group.
            if (shopNameList.contains(shopId)){
                goods.get(shopNameList.indexOf(shopId)).add(goodsBean);
            }else {
                shopNameList.add(shopId);
                shopList.add(shopBean);
                g.add(goodsBean);
                goods.add(g);
            }
        }
        shopCarLvAdapter.addAll(shopList,goods);
        closeProcessDialog();
    }
    /**
     * Resets the select-all flag, the icon, the list and the shown total to 0.00 together, so they
     * stay consistent.
     */
    private void clearSelectedBean() {
        isSelectAll = false;
        item_select_all_tv.setBackgroundResource(R.drawable.icon_select_normal);
        if (selectedBeanList != null){
            selectedBeanList.clear();
        }
        order_sum_tv.setText("0.00");
    }
    //全选
    private void selectAllCount(List<List<DatasEntity>> listInfo) {
        // Rebuilds the selection from scratch by flattening every shop group, so the total covers
        // all loaded items.
        selectedBeanList.clear();
        for (int i = 0; i < listInfo.size(); i++) {
            List<DatasEntity> list = listInfo.get(i);
            for (int j = 0; j < list.size(); j++) {
                selectedBeanList.add(list.get(j));
            }
        }
        updateBottomPrice(selectedBeanList);
    }
    @OnClick(R.id.item_select_all_linear)
    public void selectAll(){
        // Toggles between selecting every row and clearing the selection. The adapter's row state
        // is updated before the local list, and the icon reflects the new state.
        if (isSelectAll){
            shopCarLvAdapter.cancelSelectAll();
            isSelectAll = false;
            item_select_all_tv.setBackgroundResource(R.drawable.icon_select_normal);
            clearSelectedBean();
        }else {
            shopCarLvAdapter.selectAll();
            isSelectAll = true;
            item_select_all_tv.setBackgroundResource(R.drawable.icon_selected_orange);
            selectAllCount(shopCarLvAdapter.getListInfo());
        }
    }
    @OnClick(R.id.order_submit_tv)
    public void jumpToOrderConfirm(){
        // Requires a login and at least one selected item. The list is passed as a Serializable
        // extra, and the result comes back under request 133.
        if (checkLogin(this)){
            for (int i = 0; i < selectedBeanList.size(); i++) {
                LogsUtil.error(i+"=选中的数据=>"+selectedBeanList.get(i).toString());
            }
            if (selectedBeanList.size() == 0){
                ToastUtil.DisplayToast(this,"您尚未选择商品!");
                return;
            }
            data.getData().getDatas();
            Intent intent = new Intent(this, ShopOrderConfirmActivity.class);
            intent.putExtra(Constant.CONFIG_INTENT_SHOPCART_LIST, (Serializable) selectedBeanList);
            startActivityForResult(intent,133);
        }
    }
    @OnClick(R.id.top_back_iv)
    public void topBack(){
        setResult(RESULT_OK);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does the same as topBack, so the caller gets RESULT_OK whichever way the
        // screen is left.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the order screen returns OK, the event is posted before finish. This instance is
        // still registered at that point, so its own handler also receives the event.
        if (resultCode == RESULT_OK) {
            if (requestCode == 133) {
                EventBean eventBean = new EventBean("EVENT_JUMP_TO_SHOPCART");
                EventBus.getDefault().post(eventBean);
                finish();
            }
        }
    }
    // 此方法必须重写且不能修改方法名称
    public void onEventMainThread(EventBean eventType) {
        // Each action is checked independently. After any event, the total is recomputed from
        // selectedBeanList.
        if (eventType.getAction().equals("EVENT_REFRESH_UI")) {
            if (isVisible){
                LogsUtil.error("onEventMainThread.refresh");
                initView();
            }
        }
        if (eventType.getAction().equals("EVENT_CONFIRM_DELETE_ORDER_ACTIVITY")) {
            eventType.getMsg();
        }
        // Quantity changes are sent as a one-element list; the flag-242 reply is only logged, so
        // the list is not reloaded.
        if (eventType.getAction().equals("EVENT_GOODS_NUM_ADD")) {
            List<CountBean> list = new ArrayList<>();
            CountBean countBean = eventType.getCount();
            list.add(countBean);
            postUpdateGoodsNumApi(mUser.getmId(),mUser.getmToken(),list);
        }
        if (eventType.getAction().equals("EVENT_GOODS_NUM_SUB")) {
            List<CountBean> list = new ArrayList<>();
            CountBean countBean = eventType.getCount();
            list.add(countBean);
            postUpdateGoodsNumApi(mUser.getmId(),mUser.getmToken(),list);
        }
        if (eventType.getAction().equals("EVENT_JUMP_TO_SHOPCART")) {
            LogsUtil.error("setUserVisibleHint.isVisible="+isRefresh);
            if (isRefresh){
                refresh();
            }
        }
        if (eventType.getAction().equals("EVENT_GOODS_BEAN_ADD")) {
            DatasEntity goodBean = eventType.getGoodBean();
            // Adding a selected item relies on the contains check to avoid double-counting it in
            // the total.
            if (!selectedBeanList.contains(goodBean)){
                selectedBeanList.add(goodBean);
            }
        }
        if (eventType.getAction().equals("EVENT_GOODS_BEAN_SUB")) {
            DatasEntity goodBean = eventType.getGoodBean();
            selectedBeanList.remove(goodBean);
        }
        for (int i = 0; i < selectedBeanList.size(); i++) {
            LogsUtil.error(i+"=>"+selectedBeanList.get(i).toString()+",getAction="+eventType.getAction());
        }
        updateBottomPrice(selectedBeanList);
    }
    private void updateBottomPrice(List<DatasEntity> datas) {
        // Sums count times price over the given items. For example, count 2 at 3.5 plus count 1 at
        // 10 gives 17.0, formatted with pattern 0.00.
        Double sum = 0.0;
        for (int i = 0; i < datas.size(); i++) {
            sum = sum + datas.get(i).getCount()*datas.get(i).getPrice();
        }
        order_sum_tv.setText(RegexUtil.numberFormat("0.00",sum));
    }
    @Override
    public void getResult(String result, int flag) {
        super.getResult(result, flag);
        // Every reply stops the pull indicator and closes the dialog before the flag is examined,
        // so neither stays visible on an unhandled flag.
        base_lv.onRefreshComplete();
        closeProcessDialog();
        Gson gson = new Gson();
        switch (flag) {
            case 239:
                try {
                    // Cleared as soon as a cart reply arrives, even if parsing then fails.
                    isRefresh = false;
                    try{
                        data = gson.fromJson(result, ShopCartBean.class);
                        if (data != null){
                            updateView(data.getData().getDatas());
                            // An empty cart shows the no-order panel over the now-empty list.
                            if (data.getData().getDatas().size() == 0){
                                base_noorder_linear.setVisibility(View.VISIBLE);
                            }else {
                                base_noorder_linear.setVisibility(View.GONE);
                            }
                        }
                    }catch (Exception e){
                        ToastUtil.DisplayToastDebug(this, "返回内容异常!\n"+e.getMessage());
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(this, "返回内容异常!\n"+e.getMessage());
                    e.printStackTrace();
                }
                break;
            // The reply to a quantity update is only logged; the list and the total stay as they
            // are.
            case 242:
                try {
                    LogsUtil.normal("修改数量:" + result);
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(this, "返回内容异常!\n"+e.getMessage());
                    e.printStackTrace();
                }
                break;

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops events reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
