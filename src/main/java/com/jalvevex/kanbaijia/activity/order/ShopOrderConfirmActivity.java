/*
 * Shows the cart items passed in by the previous screen grouped by shop, totals them, and drives
 * order submission through to payment. updateView builds three parallel per-shop lists
 * (shopIdList, the adapter's goods groups and cartCalcBeans), and every later step relies on their
 * shared index. Address and voucher choices come back through onActivityResult and update the a_*
 * fields and totalMoney. Submitting posts a create-order request. getResult then chains that reply
 * into a settlement request, and the settlement reply into PaymentActivity, whose return finishes
 * this screen with RESULT_OK.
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
import com.jalvevex.kanbaijia.adpter.OrderShopsLvAdapter;
import com.jalvevex.kanbaijia.bean.AddressBean;
import com.jalvevex.kanbaijia.bean.CalcOrderBean;
import com.jalvevex.kanbaijia.bean.CartCalcBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.FreightBean;
import com.jalvevex.kanbaijia.bean.ShopBean;
import com.jalvevex.kanbaijia.bean.ShopCartBean;
import com.jalvevex.kanbaijia.bean.ShopOrderCodeBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.pay.PaymentActivity;
import com.jalvevex.kanbaijia.util.CommonUtils;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.RegexUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/****
 * 购物订单确认界面
 */
public class ShopOrderConfirmActivity extends BaseActivity {
    /**
     * Request code for the address picker; its result fills the a_* fields in onActivityResult.
     */
    private static final int REQUESTCODE_SELECT = 1;
    /**
     * Request code whose result applies a voucher to one shop, chosen by the returned position.
     */
    private static final int REQUESTCODE_VOUCHER = 2;
    private OrderShopsLvAdapter adapter;
    @BindView(R.id.deliver_booking_time_tv)
    TextView deliver_booking_time_tv;
    @BindView(R.id.deliver_tip_tv2)
    TextView deliver_tip_tv2;
    @BindView(R.id.delivery_self_pickup_iv)
    ImageView delivery_self_pickup_iv;
    @BindView(R.id.delivery_sendto_booking_iv)
    ImageView delivery_sendto_booking_iv;
    @BindView(R.id.delivery_sendto_home_iv)
    ImageView delivery_sendto_home_iv;
    @BindView(R.id.delivery_sendto_home_tv)
    TextView delivery_sendto_home_tv;
    @BindView(R.id.order_botton_price_tv)
    TextView order_botton_price_tv;
    @BindView(R.id.order_info_detail_lv)
    ListView order_info_detail_lv;
    @BindView(R.id.order_person_address_tv)
    TextView order_person_address_tv;
    @BindView(R.id.order_person_name_tv)
    TextView order_person_name_tv;
    @BindView(R.id.order_person_phone_tv)
    TextView order_person_phone_tv;
    @BindView(R.id.order_sum_tv)
    TextView order_sum_tv;

    String order_id;
    /**
     * Selected address id, taken from the saved address in initView or from the picker result; an
     * empty value blocks submission in jumpToSubmit.
     */
    private String a_id = "";
    private String a_cId = "";
    private String a_name = "";
    private String a_phone = "";
    private String a_detail = "";
    private String a_lat = "";
    private String a_lng = "";
    /**
     * Passed to the adapter at construction; updateView supplies the shop rows through
     * adapter.addAll.
     */
    private List<ShopBean.DataEntity.DatasEntity> shopBeanList = new ArrayList<>();
    private List<List<ShopCartBean.DataEntity.DatasEntity>> goodsBeanList = new ArrayList<>();
    private List<ShopCartBean.DataEntity.DatasEntity> dataEntities = new ArrayList<>();
    private AddressBean.DataEntity.DatasEntity mAddress = null;
    private User mUser = null;
    private String deliveryType = "";
    /**
     * Running payable amount: goods price times count from updateView, plus the summed freight,
     * minus the active voucher of each shop.
     */
    private Double totalMoney = 0.0;
    /**
     * Collects every shop's freight in updateCartCal, where it is also added to totalMoney.
     */
    private Double freight = 0.0;
    /**
     * Total item count, as the sum of counts rather than of distinct goods, shown in the list
     * header.
     */
    private int sum = 0;
    private String mCurTime = "";
    private String mSelectTime = "";
    private int interval = 30;
    /**
     * Cart row ids in intent order, joined with commas as the create-order argument.
     */
    private List<Integer> cartIdList = new ArrayList<>();
    /**
     * Distinct shop ids in first-seen order; position i matches cartCalcBeans at i and the
     * adapter's i-th goods group.
     */
    private List<Integer> shopIdList = new ArrayList<>();
    private List<Integer> goodIdList = new ArrayList<>();
    /**
     * One bean per shop, in shopIdList order, carrying its subtotal, freight, voucher, remark and
     * order id.
     */
    private List<CartCalcBean> cartCalcBeans = new ArrayList<>();//存放创建订单必要信息
    private List<String> timeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order_confirm);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the bus stops delivering to this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle(getResources().getText(R.string.order_confirm).toString(), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        // initAdapter must run before initIntent, because updateView hands its rows to the
        // adapter.
        initAdapter();
        initIntent();
    }


    /***
     * 获取运费
     */
    private void loadFreight() {
        // Joins the distinct shop ids as comma text for the freight request; getResult's 244
        // branch passes the parsed reply to updateCartCal.
        String mIds = getListIds(shopIdList);
        getFreightPriceInfoApi(mUser.getmId(), mUser.getmToken(), mIds);
    }

    /* 更新运费信息 */
    private void updateCartCal(List<FreightBean.DataEntity> mList) {
        /* 遍历返回条目 */
        for (int i = 0; i < mList.size(); i++) {
            /* 遍历准备发送的条目 */
            for (int j = 0; j < cartCalcBeans.size(); j++) {
                // Each returned entry is matched to the local bean with the same shop id; shops
                // absent from the reply keep their current freight.
                if (mList.get(i).getShop_id() == cartCalcBeans.get(j).getShopId()) {
                    // Freight applies only while the shop subtotal is below the entry's point:
                    // with point 50, a subtotal of 30 is charged getMoney(), while 60, or exactly
                    // 50, gets 0.0.
                    if (mList.get(i).getPoint() > cartCalcBeans.get(j).getTotal()) {
                        cartCalcBeans.get(j).setFreight(mList.get(i).getMoney());
                    } else {
                        cartCalcBeans.get(j).setFreight(0.0);
                    }
                }
            }
        }
        // Sums the freight of every shop into the freight field; for example 6.0 and 0.0 add 6.0,
        // which then goes into totalMoney.
        for (int i = 0; i < cartCalcBeans.size(); i++) {
            freight += cartCalcBeans.get(i).getFreight();
        }
        //更新总价
        totalMoney += freight;
        // The formatted total is followed by the freight sum in Double's own string form, so a
        // freight of 6 shows as 6.0.
        order_botton_price_tv.setText(RegexUtil.numberFormat("0.00", totalMoney) + "(包含运费:¥" + freight + ")");
    }

    private void loadBussinessTime() {
        getListIds(shopIdList);
    }


    private void initView() {
        // mUser supplies the id and token for every request this screen sends.
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mAddress = SharePreferenceUtils.getInstance(this).getAddress();
        // With no saved address the a_* fields stay empty, and submission is refused until one is
        // picked.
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
        adapter = new OrderShopsLvAdapter(this, shopBeanList, goodsBeanList);
        order_info_detail_lv.setAdapter(adapter);
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                LogsUtil.normal("商店ID=" + dataEntities.get(position).getShop_id() + ",总额:" + cartCalcBeans.get(position).getTotal());
            }

            @Override
            public void onItemSubViewClick(int position, int index) {

            }
        });
    }


    /* 获取订单总价 */
    private Double getOrderTotal(List<CartCalcBean> mList) {
        // Adds up each shop's subtotal from the given beans; freight and vouchers are not part of
        // this sum.
        Double m = 0.0;
        for (int i = 0; i < mList.size(); i++) {
            m += mList.get(i).getTotal();
        }
        return m;
    }

    private void initIntent() {
        // updateView iterates this list directly, so the intent must carry the cart list extra.
        dataEntities = (List<ShopCartBean.DataEntity.DatasEntity>) getIntent().getSerializableExtra(Constant.CONFIG_INTENT_SHOPCART_LIST);
        updateView(dataEntities);
    }


    /**
     * 按商店分组购物车商品并计算各商店总价
     *
     * @param data
     */
    private void updateView(List<ShopCartBean.DataEntity.DatasEntity> data) {
        List<List<ShopCartBean.DataEntity.DatasEntity>> mList = new ArrayList<>();
        List<ShopBean.DataEntity.DatasEntity> mGoodList = new ArrayList<>();
        // Walks items in intent order. With shop 5 (2 × 3.0), shop 7 (1 × 10.0) and shop 5 (1 ×
        // 4.0), it yields shopIdList [5, 7], groups [[first, third], [second]], sum 4 and
        // totalMoney 20.0.
        for (int i = 0; i < data.size(); i++) {
            /** 生成商品数据列表 */
            goodIdList.add(data.get(i).getGoods_id());
            sum += data.get(i).getCount();
            /** 购物车id列表*/
            cartIdList.add(data.get(i).getId());
            totalMoney += data.get(i).getPrice() * data.get(i).getCount();
            // A new entity built from the item's fields, with two string fields left empty, is
            // what the adapter shows for this item.
            ShopCartBean.DataEntity.DatasEntity goodsEntity = new ShopCartBean.DataEntity.DatasEntity(data.get(i).getId(), data.get(i).getTitle(), data.get(i).getPrice(), data.get(i).getShop_id(), data.get(i).getCount(), data.get(i).getMarket_price(), "", data.get(i).getFeature_labels(),
                    data.get(i).getGoods_id(), data.get(i).getPrice_label(), data.get(i).getMark(), data.get(i).getShopname(), "",
                    data.get(i).getGoods_img(), data.get(i).getSpeces());
            ShopBean.DataEntity.DatasEntity shoplist = new ShopBean.DataEntity.DatasEntity(data.get(i).getShop_id(), data.get(i).getShopname(), "", "");
            /** 根据商店ID 过滤商店信息*/
            int shop_id = data.get(i).getShop_id();
            /** 如果存在 ID ，则添加该商品列表*/
            if (shopIdList.contains(shop_id)) {
                mList.get(shopIdList.indexOf(shop_id)).add(goodsEntity);
            } else {
                shopIdList.add(shop_id);
                mGoodList.add(shoplist);
                ArrayList<ShopCartBean.DataEntity.DatasEntity> goodsEntityList = new ArrayList<>();
                goodsEntityList.add(goodsEntity);
                /** 如果不存在 ID，则新建该商店的商品列表*/
                mList.add(goodsEntityList);
            }
        }
        // The rows appear only after this call; the header and the bottom price are then set from
        // sum and totalMoney.
        adapter.addAll(mGoodList, mList);
        order_sum_tv.setText("购买清单(共" + sum + "件)");
        order_botton_price_tv.setText(RegexUtil.numberFormat("0.00", totalMoney));
        /** 初始化计费信息*/
        for (int i = 0; i < shopIdList.size(); i++) {
            CartCalcBean cartCalcBean = new CartCalcBean(0, shopIdList.get(i), shopIdList.get(i), Double.parseDouble("0"), Double.parseDouble("0"), "", Double.parseDouble("0"));
            cartCalcBeans.add(cartCalcBean);
        }
        // Per-shop subtotal: in the example above, shop 5 gets 2 × 3.0 + 1 × 4.0 = 10.0 and shop 7
        // gets 10.0, the figures the freight point is compared against.
        for (int i = 0; i < mList.size(); i++) {
            Double total = 0d;
            /**遍历生成各个商店总价*/
            for (int j = 0; j < mList.get(i).size(); j++) {
                total += mList.get(i).get(j).getCount() * mList.get(i).get(j).getPrice();
            }
            /**总价*/
            cartCalcBeans.get(i).setTotal(total);
        }


    }


    /*
    设置屏幕透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole window; 1.0 is fully opaque and 0.0 fully transparent.
        WindowManager.LayoutParams lp = ShopOrderConfirmActivity.this.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        ShopOrderConfirmActivity.this.getWindow().setAttributes(lp);
    }

    @OnClick(R.id.delivery_sendto_home_tv)
    public void jumpToSelectAddress() {
        Intent intent = new Intent(ShopOrderConfirmActivity.this, MyAddressActivity.class);
        // The picker's reply arrives in onActivityResult under REQUESTCODE_SELECT.
        startActivityForResult(intent, REQUESTCODE_SELECT);

    }



    @OnClick(R.id.order_botton_submit_btn)
    public void jumpToSubmit() {
        // An address id is the only precondition checked before submitting.
        if (TextUtils.isEmpty(a_id)) {
            ToastUtil.DisplayToast(this, "地址尚未选择~~");
            return;
        }
        /** 构造提交信息*/
        upLoadInfo();
    }


    /** 构造提交信息*/
    private void upLoadInfo() {
        String cIds = getListIds(cartIdList);
        // Remark i is copied onto bean i, so the adapter's remark list must follow the same shop
        // order and be no longer than cartCalcBeans.
        for (int i = 0; i < adapter.getRemarkList().size(); i++) {
            cartCalcBeans.get(i).setRemark(adapter.getRemarkList().get(i));
        }
        LogsUtil.normal("提交前结果:" + cartCalcBeans.toString());

        // Self-pickup orders drop any chosen delivery time.
        if (deliveryType.equals("自提")) {
            mSelectTime = "";
        }
        // The create-order reply is handled in getResult's 256 branch.
        postCreateOrderApi(mUser.getmId(), mUser.getmToken(), cIds);
    }

    /***
     * 获取Id列表
     */
    private String getListIds(List<Integer> mList) {
        // Produces comma-separated ids without a trailing comma: [3, 8, 12] gives "3,8,12", and an
        // empty list gives an empty string.
        String cartIds = "";
        for (int i = 0; i < mList.size(); i++) {
            if (i == mList.size() - 1) {
                cartIds += String.valueOf(mList.get(i));
            } else {
                cartIds += (String.valueOf(mList.get(i)) + ",");
            }
        }

        return cartIds;
    }

    /**
     * Same joining as getListIds, but for strings: ["a", "b"] gives "a,b".
     */
    private String getListStr(List<String> mList) {
        String mStr = "";
        for (int i = 0; i < mList.size(); i++) {
            if (i == mList.size() - 1) {
                mStr += mList.get(i);
            } else {
                mStr += (mList.get(i) + ",");
            }
        }

        return mStr;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets the default handling; every other key is consumed by returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从支付页返回
        if (requestCode == 133) {
            setResult(RESULT_OK);
            finish();
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_VOUCHER:
                    LogsUtil.normal("优惠券返回");
                    int voucher_id = data.getIntExtra(IntentBundleKey.VOUCHER_ID, 0);
                    Double mValue = data.getDoubleExtra(IntentBundleKey.VOUCHER_VALUE, 0.0);
                    /* 满多少减*/
                    Double mNeedValue = data.getDoubleExtra(IntentBundleKey.VOUCHER_NEEDED, 0.0);
                    int position = data.getIntExtra(Constant.CONFIG_INTENT_SELECT_POSITION, 0);
                    // Adds back the voucher already on this shop before subtracting the new one,
                    // so choosing again replaces it rather than stacking: a total of 100 with old
                    // 5 and new 8 gives 105, then 97.
                    totalMoney += cartCalcBeans.get(position).getVoucherMoney();
                    totalMoney -= mValue;
                    cartCalcBeans.get(position).setVoucherId(voucher_id);
                    cartCalcBeans.get(position).setVoucherMoney(mValue);
                    String mText = "满" + mNeedValue + "减" + mValue;
                    adapter.updateVoucher(true, position, mText);
                    order_botton_price_tv.setText(RegexUtil.numberFormat("0.00", totalMoney));
                    break;
                case REQUESTCODE_SELECT:
                    // Only the address branch checks data for null before reading extras.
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
            }
        }
    }


    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        // The progress dialog closes for every reply, whatever the request code.
        closeProcessDialog();
        // The reply text passes through CommonUtils.removeBrace before Gson parsing; any parse or
        // field error falls to the catch below.
        String info = CommonUtils.removeBrace(result);
        try {
            Gson gson = new Gson();
            switch (requestCode) {
                // 运费
                case 244:
                    LogsUtil.normal("运费结果:" + info);
                    FreightBean mLFreightBean = gson.fromJson(info, FreightBean.class);
                    if (mLFreightBean != null) {
                        // Each freight reply adds its sum to totalMoney through updateCartCal.
                        updateCartCal(mLFreightBean.getData());
                    }
                    break;
                // 订单结算
                case 243:

                    CalcOrderBean mCacBean = gson.fromJson(info, CalcOrderBean.class);
                    if (mCacBean != null) {
                        // Starts payment with the settlement's pay code and amount; the same
                        // joined order ids fill both the order-code and order-id extras, and
                        // request 133 brings control back to onActivityResult.
                        Intent mIntent = new Intent(this, PaymentActivity.class);
                        mIntent.putExtra(Constant.CONFIG_INTENT_PAY_CODE, "" + mCacBean.getData().getPay_code());
                        mIntent.putExtra(Constant.CONFIG_INTENT_PAY_MONEY, mCacBean.getData().getPay_money());
                        mIntent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, CommonUtils.getListIds(mCacBean.getData().getOrder_ids()));
                        mIntent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, CommonUtils.getListIds(mCacBean.getData().getOrder_ids()));
                        startActivityForResult(mIntent, 133);
                    } else {
                        ToastUtil.DisplayToast(this, "数据解析异常!");
                    }
                    break;
                // 创建订单
                case 256:
                    ShopOrderCodeBean bean = gson.fromJson(info, ShopOrderCodeBean.class);
                    if (bean != null) {
                        List<ShopOrderCodeBean.DataBean.OrderInfoBean> orderInfo = bean.getData().getOrder_info();
                        List<String> mIdList = new ArrayList<>();
                        for (int i = 0; i < orderInfo.size(); i++) {
                            // An order id is stored on bean i only when the reply's i-th shop
                            // matches shopIdList at i; every id still goes into mIdList.
                            if (shopIdList.get(i).equals(orderInfo.get(i).getShop_id())) {
                                cartCalcBeans.get(i).setOrderId(orderInfo.get(i).getOrder_id());
                            }
                            mIdList.add(orderInfo.get(i).getOrder_id() + "");
                        }
                        getListStr(mIdList);
                        // Sends the settlement with this reply's pay code, the per-shop beans now
                        // carrying order ids and remarks, the address id and totalMoney formatted
                        // with the "0.00" pattern; its reply returns as 243.
                        postShopCartCalcApi(mUser.getmId(), mUser.getmToken(), bean.getData().getPay_code(), "快递", cartCalcBeans, a_id, "", "money", "", RegexUtil.numberFormat("0.00", totalMoney) + "");
                    }
                    break;
            }
        } catch (Exception e) {
            LogsUtil.error("确认订单Error=" + e.getMessage());
            ToastUtil.DisplayToastDebug(this, "返回内容异常!\n" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * EventBus 2 rejects register for a subscriber without an onEvent method, so this empty
     * handler lets the registration in onCreate succeed.
     */
    public void onEventMainThread(EventBean event) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
