/*
 * Shows an order-confirmation screen for the cart items handed in through the launching Intent,
 * groups those items by shop, and works out the goods total, per-shop freight and the payable sum.
 * onCreate binds the views, then initView loads the saved user and address, initAdapter builds the
 * list adapter, and initIntent passes the cart list to updateView. That order matters because
 * updateView writes into the adapter. Submitting needs a chosen address; it then starts order
 * creation (reply 256), which triggers the cart calculation call, and a 243 reply opens the
 * payment screen under request code 133. The address and voucher pickers return through
 * onActivityResult, which updates the receiver fields and getSumPrice.
 */
package com.jalvevex.kanbaijia.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.address.MyAddressActivity;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.base.IntentBundleKey;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.activity.mine.MyVoucherActivity;
import com.jalvevex.kanbaijia.adpter.OrderShopsLvAdapter2;
import com.jalvevex.kanbaijia.bean.AddressBean;
import com.jalvevex.kanbaijia.bean.CalcOrderBean;
import com.jalvevex.kanbaijia.bean.CartCalcBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.FreightBean;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.ShopBean;
import com.jalvevex.kanbaijia.bean.ShopCartBean;
import com.jalvevex.kanbaijia.bean.ShopOrderCodeBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.pay.PaymentActivityShop;
import com.jalvevex.kanbaijia.util.CommonUtils;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.RegexUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Several lists are kept index-aligned across the screen. Entry i of shopIdList,
 * goodsBeanList/goodsList, cartCalcBeans and the adapter's remark list all refer to the same shop,
 * in the order that shop first appears in the incoming cart list.
 */
public class ShopOrderConfirmActivity2 extends BaseActivity {
    String order_id;
    @BindView(R.id.delivery_sendto_home_iv)
    ImageView delivery_sendto_home_iv;
    @BindView(R.id.delivery_sendto_home_tv)
    TextView delivery_sendto_home_tv;
    @BindView(R.id.deliver_tip_tv2)
    TextView deliver_tip_tv2;
    @BindView(R.id.delivery_sendto_booking_iv)
    ImageView delivery_sendto_booking_iv;
    @BindView(R.id.deliver_booking_time_tv)
    TextView deliver_booking_time_tv;
    @BindView(R.id.delivery_self_pickup_iv)
    ImageView delivery_self_pickup_iv;
    @BindView(R.id.order_goods_total_money_tv)
    TextView order_goods_total_money_tv; //商品总金额
    @BindView(R.id.order_goods_fright_money_tv)
    TextView order_goods_fright_money_tv;//商品运费
    @BindView(R.id.order_botton_price_tv)
    TextView order_botton_price_tv;
    @BindView(R.id.order_person_name_tv)
    TextView order_person_name_tv;
    @BindView(R.id.order_person_phone_tv)
    TextView order_person_phone_tv;
    @BindView(R.id.order_person_address_tv)
    TextView order_person_address_tv;
    @BindView(R.id.order_info_detail_lv)
    ListView order_info_detail_lv;
    @BindView(R.id.recharge_coupon_tv)
    TextView recharge_coupon_tv;
    @BindView(R.id.order_sum_tv)
    TextView order_sum_tv;

    /**
     * 收货人信息
     */
    private String a_id = "";
    /**
     * The receiver fields are seeded from the saved address in initView and replaced by the
     * address picker's result. a_id must be non-empty before jumpToSubmit lets an order go out;
     * lat/lng are only filled by the picker.
     */
    private String a_cId = "";
    private String a_name = "";
    private String a_phone = "";
    private String a_detail = "";
    private String a_lat = "";
    private String a_lng = "";

    /**
     * Request code for the address picker; its result is only read when resultCode is RESULT_OK.
     */
    private static final int REQUESTCODE_SELECT = 1;
    private static final int REQUESTCODE_VOUCHER = 2;

    private OrderShopsLvAdapter2 adapter;


    /**
     * Shop headers and their goods lists handed to the adapter; updateView passes freshly built
     * lists through adapter.addAll instead of filling these.
     */
    private List<ShopBean.DataEntity.DatasEntity> shopBeanList = new ArrayList<>();
    private List<List<ShopCartBean.DataEntity.DatasEntity>> goodsBeanList = new ArrayList<>();
    /**
     * Raw cart items from the Intent; position indexes here are item positions, not shop
     * positions.
     */
    private List<ShopCartBean.DataEntity.DatasEntity> dataEntities = new ArrayList<>();
    private AddressBean.DataEntity.DatasEntity mAddress = null;

    private List<String> shopFriht = new ArrayList<>();


    private User mUser = null;

    /**
     * Compared against the self-pickup label in upLoadInfo to clear the selected time.
     */
    private String deliveryType = ""; // 配送类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_shop_order_confirm2);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle(getResources().getText(R.string.order_confirm).toString(), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.main_bg);
        initView();
        initAdapter();
        initIntent();
    }


    /**
     * Filled by updateView. cartIdList and goodIdList get one entry per cart item, shopIdList one
     * entry per distinct shop. cartCalcBeans gets one per shop in shopIdList order.
     */
    private List<Integer> cartIdList = new ArrayList<>();
    private List<Integer> shopIdList = new ArrayList<>();
    private List<Integer> goodIdList = new ArrayList<>();
    private List<CartCalcBean> cartCalcBeans = new ArrayList<>();

    /**
     * Sends the distinct shop ids joined by commas, so it only has data after updateView has run.
     */
    private void loadFreight() {//运费计算
        String cartIdStr = getListIds(shopIdList);
        getFreightPriceInfoApi(mUser.getmId(), mUser.getmToken(), cartIdStr);
    }



    private void loadBussinessTime() {
        getListIds(shopIdList);
    }


    private void initView() {
        // The user is needed later for the id/token on every API call, so submission depends on it
        // being present.
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mAddress = SharePreferenceUtils.getInstance(this).getAddress();
        // With no saved address, the a_* fields stay empty and submission is blocked until the
        // picker returns one.
        if (mAddress != null) {
            order_person_name_tv.setText(mAddress.getName());
            order_person_phone_tv.setText(mAddress.getMobile());
            order_person_address_tv.setText("收货地址:" + mAddress.getAddress());
            a_name = mAddress.getName();
            a_phone = mAddress.getMobile();
            a_detail = mAddress.getAddress();
            a_id = mAddress.getId();
        }
    }

    private void initAdapter() {
        // The adapter gets the shop list, per-shop goods lists and freight tip strings; updateView
        // later replaces them through addAll.
        adapter = new OrderShopsLvAdapter2(this, shopBeanList, goodsBeanList, shopFriht);
        order_info_detail_lv.setAdapter(adapter);
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Logs using the clicked position in both the item list and the per-shop calc
                // list, so it relies on both having an entry at that index.
                LogsUtil.normal("商店ID=" + dataEntities.get(position).getShop_id() + ",总额:" + cartCalcBeans.get(position).getTotal());
            }

            @Override
            public void onItemSubViewClick(int p1, int p2) {
            }
        });
    }


    /**
     * Sums getTotal over the list, e.g. shop totals 30.0 and 12.5 give 42.5; an empty list gives
     * 0.0.
     */
    private Double getOrderTotal(List<CartCalcBean> list) {
        Double totalPrice = 0.0;
        for (int i = 0; i < list.size(); i++) {
            totalPrice += list.get(i).getTotal();
        }
        return totalPrice;
    }

    private void initIntent() {
        // Unchecked cast of the serializable extra; updateView iterates it directly, so a missing
        // extra would fail there.
        dataEntities = (List<ShopCartBean.DataEntity.DatasEntity>) getIntent()
                .getSerializableExtra(
                        Constant.CONFIG_INTENT_SHOPCART_LIST);
        updateView(dataEntities);
    }


    /**
     * Running totals shared by updateView, updateCartCal and the voucher handling. They accumulate
     * across calls rather than being reset.
     */
    private Double totalMoney = 0.0;
    private Double freight = 0.0;
    private int sum = 0;
    private String mCurTime = "";
    private String mSelectTime = "";
    /**
     * Time fields used for delivery timing; mSelectTime is blanked for self-pickup before
     * submission.
     */
    private int interval = 30;

    /**
     * Groups items by shop_id, sums goods and freight, fills the price views and seeds one
     * CartCalcBean per shop. Example: items for shops 5, 8, 5 give shopIdList [5,8] and goodsList
     * [[item1,item3],[item2]].
     */
    private void updateView(List<ShopCartBean.DataEntity.DatasEntity> datasEntities) {
        //1.按照商品的shopId来分组.同一商店的商品放在一个list中.
        List<List<ShopCartBean.DataEntity.DatasEntity>> goodsList = new ArrayList<>();

        List<ShopBean.DataEntity.DatasEntity> shopList = new ArrayList<>();
        for (int i = 0; i < datasEntities.size(); i++) {
            goodIdList.add(datasEntities.get(i).getGoods_id());
            // Adds every item's count and price×count, so sum and totalMoney cover all shops
            // together.
            sum += datasEntities.get(i).getCount();
            cartIdList.add(datasEntities.get(i).getId());

            totalMoney += datasEntities.get(i).getPrice() * datasEntities.get(i).getCount();
            List<ShopCartBean.DataEntity.DatasEntity> datas = new ArrayList<>();
            LogsUtil.normal("ShopOrderConfirmActivity+bean.get(i).getImg()" + datasEntities.get(i).getImg());
            // A copy of each item is built for the adapter, with two string fields left empty
            // instead of carried over.
            ShopCartBean.DataEntity.DatasEntity data = new ShopCartBean.DataEntity.DatasEntity(datasEntities.get(i).getId(),
                    datasEntities.get(i).getTitle(), datasEntities.get(i).getPrice(),
                    datasEntities.get(i).getShop_id(), datasEntities.get(i).getCount(), datasEntities.get(i).getMarket_price(),
                    "",
                    datasEntities.get(i).getFeature_labels(), datasEntities.get(i).getGoods_id(),
                    datasEntities.get(i).getPrice_label(),
                    datasEntities.get(i).getMark(), datasEntities.get(i).getShopname(), "",
                    datasEntities.get(i).getImg(), datasEntities.get(i).getSpeces(), datasEntities.get(i).getBuy_price(),
                    datasEntities.get(i).getFreight_type(), datasEntities.get(i).getFreight_price());


            ShopBean.DataEntity.DatasEntity data2 = new ShopBean.DataEntity.DatasEntity(datasEntities.get(i).getShop_id(),
                    datasEntities.get(i).getShopname(),
                    datasEntities.get(i).getService_license(),
                    "", datasEntities.get(i).getBuy_price()
                    , datasEntities.get(i).getFreight_type(),
                    datasEntities.get(i).getFreight_price());
            int shopId = datasEntities.get(i).getShop_id();
            // A shop already seen appends the item to its existing group at the same index; a new
            // shop adds a header, a new single-item group and a new id, keeping the three lists
            // aligned.
            if (shopIdList.contains(shopId)) {
                int shopTag = shopIdList.indexOf(shopId);
                goodsList.get(shopTag).add(data);
            } else {
                shopIdList.add(shopId);
                shopList.add(data2);
                datas.add(data);
                goodsList.add(datas);
            }
        }

        // Per-shop goods subtotal, in the same index order as shopList, so the threshold freight
        // check below can look it up by i.
        List<Double> shopGoodsPriceList = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            Double shopGoodsPriceDouble = 0.0;
            for (int j = 0; j < goodsList.get(i).size(); j++) {
                shopGoodsPriceDouble += goodsList.get(i).get(j).getPrice() * goodsList.get(i).get(j).getCount();
            }
            LogsUtil.normal("shopGoodsPriceDouble" + shopGoodsPriceDouble);
            shopGoodsPriceList.add(shopGoodsPriceDouble);
        }


        List<String> shopFreightTip = new ArrayList<>();

        for (int i = 0; i < shopList.size(); i++) {
            // Three freight-type labels are handled. The first adds no fee. The second always adds
            // freight_price. The third adds freight_price only when the shop subtotal is below
            // buy_price, e.g. subtotal 40 with buy_price 50 and freight 10 adds 10, while subtotal
            // 60 adds nothing. Any other label adds no fee and no tip, which would leave the tip
            // list shorter than the shop list.
            if ("无要求包邮".equals(shopList.get(i).getFreight_type())) {
                frightPrice += 0.0;
                shopFreightTip.add("快递 免邮");
                LogsUtil.normal("无要求包邮");
            } else if ("固定邮费".equals(shopList.get(i).getFreight_type())) {
                // parseDouble throws on a null or non-numeric freight_price, which would end
                // updateView early.
                frightPrice += Double.parseDouble(shopList.get(i).getFreight_price());
                shopFreightTip.add("快递" + shopList.get(i).getFreight_price());
                LogsUtil.normal("固定邮费");
            } else if ("满多少元包邮".equals(shopList.get(i).getFreight_type())) {
                LogsUtil.normal("满多少元包邮");
                LogsUtil.normal("getBuy_price" + shopList.get(i).getBuy_price() + "shopList.get(i).getFreight_price()" + shopList.get(i).getFreight_price());
                //1.金额没超过多少,设置运费收取
                //2.金额超过了不做收费.
                //3.这几个金额分别放在对应的list中

                if (shopGoodsPriceList.get(i) < Double.parseDouble(shopList.get(i).getBuy_price())) {
                    frightPrice += Double.parseDouble(shopList.get(i).getFreight_price());
                    shopFreightTip.add("快递" + "" + shopList.get(i).getFreight_price());
                } else {
                    shopFreightTip.add("快递 免邮");
                }
            }

        }


        adapter.addAll(shopList, goodsList, shopFreightTip);
        order_sum_tv.setText("购买清单(共" + sum + "件)");
        order_goods_total_money_tv.setText(RegexUtil.numberFormat("0.00", totalMoney));

        order_goods_fright_money_tv.setText(RegexUtil.numberFormat("0.00", frightPrice));
        // Payable sum before any voucher, e.g. goods 100.00 plus freight 10.00 gives 110.00; the
        // voucher picker gets this value as its limit.
        getSumPrice = totalMoney + frightPrice;


        order_botton_price_tv.setText(RegexUtil.numberFormat("0.00", getSumPrice));

        //声明几个实体类
        //因为是 多商店多实体类,所以我们在循环中去赋值
        for (int i = 0; i < shopIdList.size(); i++) {
            // Each shop starts with zeroed money fields, a blank remark and its own shop id in
            // both id slots; totals are filled in the next loop and freight, remark, order id and
            // voucher later.
            CartCalcBean bean = new CartCalcBean(0, shopIdList.get(i), shopIdList.get(i),
                    Double.parseDouble("0"), Double.parseDouble("0"), "", Double.parseDouble("0"));
            cartCalcBeans.add(bean);
        }

        // Recomputes each shop's goods subtotal into the matching CartCalcBean, relying on
        // goodsList and cartCalcBeans sharing the shop order.
        for (int i = 0; i < goodsList.size(); i++) {
            Double totalPriceYuan = 0.0;
            for (int j = 0; j < goodsList.get(i).size(); j++) {
                totalPriceYuan += goodsList.get(i).get(j).getCount() * goodsList.get(i).get(j).getPrice();
            }
            cartCalcBeans.get(i).setTotal(totalPriceYuan);
        }
    }

    /**
     * Sets the whole window's alpha, 1.0 being fully opaque and lower values dimming it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 跳转收货地址页面
     */
    @OnClick(R.id.rl_select_addr)
    public void jumpToSelectAddress() {
        // The result comes back through onActivityResult under REQUESTCODE_SELECT.
        Intent intent = new Intent(ShopOrderConfirmActivity2.this, MyAddressActivity.class);
        startActivityForResult(intent, REQUESTCODE_SELECT);
    }

    /**
     * 跳转提交
     */

    @OnClick(R.id.confirm_next_btn)
    public void jumpToSubmit() {
        // A missing address stops submission with a toast and no request.
        if (TextUtils.isEmpty(a_id)) {
            ToastUtil.DisplayToast(ShopOrderConfirmActivity2.this, "地址尚未选择~~");
            return;
        }
        upLoadInfo();
    }

    private void upLoadInfo() {
        // All cart item ids go in the order request as one comma-separated string.
        String cartIds = getListIds(cartIdList);
        //商品都有自己的备注信息.
        for (int i = 0; i < adapter.getRemarkList().size(); i++) {
            cartCalcBeans.get(i).setRemark(adapter.getRemarkList().get(i));
        }
        LogsUtil.normal("提交前结果:" + cartCalcBeans.toString());
        if (deliveryType.equals("自提")) {
            mSelectTime = "";
        }
        // The reply is handled in getResult under request code 256.
        postCreateOrderApi(mUser.getmId(), mUser.getmToken(), cartIds);
    }

    /**
     * 得到id 集合的拼接
     */
    private String getListIds(List<Integer> list) {
        // Joins ids with commas and no trailing comma, e.g. [3,7,9] gives "3,7,9" and an empty
        // list gives "".
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                ids += String.valueOf(list.get(i));
            } else {
                ids += String.valueOf(list.get(i)) + ",";
            }
        }
        return ids;
    }

    /**
     * Matches each freight entry to a shop by shop id. The entry's money is charged when its point
     * is above the shop's total, otherwise freight is 0. All shop freights are then added to
     * freight and totalMoney and shown on the bottom label.
     */
    private void updateCartCal(List<FreightBean.DataEntity> datasEntityList) {

        for (int i = 0; i < datasEntityList.size(); i++) {
            for (int j = 0; j < cartCalcBeans.size(); j++) {
                if (datasEntityList.get(i).getShop_id() == cartCalcBeans.get(j).getShopId()) {
                    // Example: point 50 and shop total 40 charge the entry's money; a shop total
                    // of 50 or more charges nothing.
                    if (datasEntityList.get(i).getPoint() > cartCalcBeans.get(j).getTotal()) {
                        cartCalcBeans.get(j).setFreight(datasEntityList.get(i).getMoney());
                    } else {
                        //2.大于的时候设置0
                        cartCalcBeans.get(j).setFreight(0.0);
                    }
                }
            }
        }
        for (int i = 0; i < cartCalcBeans.size(); i++) {
            freight += cartCalcBeans.get(i).getFreight();
        }
        // Both freight and totalMoney are added to, not reset, so each call raises them again.
        totalMoney += freight;
        order_botton_price_tv.setText(RegexUtil.numberFormat("0.00", totalMoney) + "(包含运费:¥" + freight + ")");

    }


    /**
     * 字符串 list 拼接
     */
    private String getListStr(List<String> list) {
        // Same joining rule as getListIds for strings, e.g. ["a","b"] gives "a,b".
        String strs = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                strs += list.get(i);
            } else {
                strs += list.get(i) + ",";
            }
        }
        return strs;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key reaches the default handling; returning true swallows every other key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }


    /**
     * Request code used for the voucher picker; its reply is read only when resultCode is 137.
     */
    private static final int REQUEST_VOUCHER = 100;
    int voucher_id;

    @OnClick(R.id.recharge_coupon_area_rll)
    public void jumpToSelectVouchers() {
        Intent intent = new Intent(ShopOrderConfirmActivity2.this, MyVoucherActivity.class);
        // Passes a fixed marker under the voucher-id key, plus the current payable sum so the
        // picker can compare vouchers against it.
        intent.putExtra(IntentBundleKey.VOUCHER_ID, 1);
        intent.putExtra(IntentBundleKey.VOUCHER_VALUE, getSumPrice);
        startActivityForResult(intent, REQUEST_VOUCHER);
    }


    Double frightPrice = 0.0;
    Double v_value = 0.0;

    private Double getSumPrice = 0.0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 从支付页返回
        if (requestCode == 133) {
            setResult(RESULT_OK);
            finish();
        }

        // Only the address result is handled here; the voucher case returns a custom result code
        // and is handled below.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQUESTCODE_SELECT:
                        if (data != null) {
                            a_id = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_ID);
                            a_name = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_NAME);
                            a_phone = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_PHONE);
                            a_detail = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_DETAIL);
                            a_lng = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_LNG);
                            a_lat = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_LAT);
                            order_person_name_tv.setText(a_name);
                            order_person_phone_tv.setText(a_phone);
                            order_person_address_tv.setText("收货地址:" + a_detail);
                        }
                        break;
                    case REQUEST_VOUCHER:
                        break;
                }
        }
        // The previous voucher is added back before the new one is subtracted, so picking again
        // replaces rather than stacks. Example: sum 110, voucher 10 gives 100; then voucher 20
        // gives 110 and then 90.
        if (requestCode == REQUEST_VOUCHER && resultCode == 137) {
            LogsUtil.normal("优惠券返回");
            voucher_id = data.getIntExtra(IntentBundleKey.VOUCHER_ID, 0);
            getSumPrice += v_value;
            v_value = data.getDoubleExtra(IntentBundleKey.VOUCHER_VALUE, 0.0);
            Double v_need = data.getDoubleExtra(IntentBundleKey.VOUCHER_NEEDED, 0.0);
            // The voucher is recorded only on the first shop's CartCalcBean.
            cartCalcBeans.get(0).setVoucherId(voucher_id);
            cartCalcBeans.get(0).setVoucherMoney(v_value);


            LogsUtil.normal("getSumPrice" + getSumPrice + "v_value" + v_value);
            getSumPrice -= v_value;
            // Shows the threshold and value the picker sent back.
            String voucherTip = String.format("满%1$s减%2$s", v_need, v_value);
            recharge_coupon_tv.setText(voucherTip);
            order_botton_price_tv.setText("¥" + RegexUtil.numberFormat("0.00", getSumPrice) + "\n(优惠卷减去:¥" + v_value + ")");
        }
    }

    @Override
    public void getResult(String json, int requestCode) {
        super.getResult(json, requestCode);

        // Every reply first closes the progress dialog and has braces removed by CommonUtils
        // before Gson parses it; any exception in parsing or handling is logged and shown as a
        // debug toast.
        closeProcessDialog();
        String result = CommonUtils.removeBrace(json);
        Gson gson = new Gson();
        try {
            switch (requestCode) {
                case 256: //生成订单   --> 返回该订单的code 和 金额
                    ShopOrderCodeBean shopOrderCodeBean = gson.fromJson(result, ShopOrderCodeBean.class);

                    if (shopOrderCodeBean != null) {
                        // Sets a shop's order id only when the shop id at the same index matches,
                        // so it relies on the server listing shops in shopIdList order.
                        List<ShopOrderCodeBean.DataBean.OrderInfoBean> currentShopOrder = shopOrderCodeBean.getData().getOrder_info();
                        for (int i = 0; i < currentShopOrder.size(); i++) {
                            if (shopIdList.get(i).equals(currentShopOrder.get(i).getShop_id())) {
                                cartCalcBeans.get(i).setOrderId(currentShopOrder.get(i).getOrder_id());
                            }
                        }
                        // Starts the calculation call with the pay code, fixed delivery and
                        // payment labels, every CartCalcBean, the address id, the freight from
                        // updateView and the payable sum to two decimals.
                        postShopCartCalcApi(mUser.getmId(), mUser.getmToken(), shopOrderCodeBean.getData().getPay_code(), "快递", cartCalcBeans, a_id, frightPrice + "", "money", "", RegexUtil.numberFormat("0.00", getSumPrice));
                    }
                    break;
                case 243://计价结果
                    CalcOrderBean calcOrderBean = gson.fromJson(result, CalcOrderBean.class);
                    if (calcOrderBean != null) {
                        // Opens payment with the pay code, amount and order ids; request code 133
                        // makes onActivityResult close this screen when payment returns.
                        Intent intent = new Intent(this, PaymentActivityShop.class);
                        intent.putExtra(Constant.CONFIG_INTENT_PAY_CODE, "" + calcOrderBean.getData().getPay_code());
                        intent.putExtra(Constant.CONFIG_INTENT_PAY_MONEY, calcOrderBean.getData().getPay_money());
                        intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, (Serializable) calcOrderBean.getData().getOrder_ids());
                        startActivityForResult(intent, 133);
                    } else {
                        ToastUtil.DisplayToast(this, "数据解析异常!");
                    }
                    break;
                case 244://运费结果
                    LogsUtil.normal("运费结果:" + result);
                    // Freight replies feed updateCartCal, which changes totalMoney and the bottom
                    // price label.
                    FreightBean freightBean = gson.fromJson(result, FreightBean.class);
                    if (freightBean != null) {
                        updateCartCal(freightBean.getData());
                    }
                    break;
                case 405:
                    ReasultBean reasultBean = gson.fromJson(result, ReasultBean.class);
                    // Shows the returned data as a toast only when the code is "000"; other codes
                    // are silent.
                    if (reasultBean != null && reasultBean.getCode().equals("000")) {
                        ToastUtil.DisplayToast(ShopOrderConfirmActivity2.this, reasultBean.getData());
                    }
                    break;
            }
        } catch (Exception e) {
            LogsUtil.error("确认订单Error=" + e.getMessage());
            ToastUtil.DisplayToastDebug(this, "返回内容异常!\n" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so the bus stops holding this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Main-thread EventBus callback for EventBean; registering requires this subscriber method to
     * exist, though it has an empty body.
     */
    public void onEventMainThread(EventBean eventBean) {
    }
}
