/*
 * Confirmation screen for buying goods now: it reads the items to buy from the launching Intent,
 * shows them with a goods subtotal and a total that includes the user's freight, and lets the user
 * pick a delivery address, a voucher, a delivery mode and a distribution center. initView must run
 * before initIntent, because the totals built in updataView read mUser and m_freight. Submitting
 * starts a chain of replies handled in getResult: order creation (291) yields an order id, pricing
 * (243) yields a pay code and amount, and the payment screen (request 133) finishes this activity
 * when it returns. getSumPrice, m_freight, v_value and m_totalMoney are the shared money state
 * behind every price label and request.
 */
package com.jalvevex.kanbaijia.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.address.MyAddressActivity;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.base.IntentBundleKey;
import com.jalvevex.kanbaijia.activity.mine.MyVoucherActivity;
import com.jalvevex.kanbaijia.adpter.OrderConfirmLvAdapter;
import com.jalvevex.kanbaijia.bean.AddressBean;
import com.jalvevex.kanbaijia.bean.AddressDistributionCenterBean;
import com.jalvevex.kanbaijia.bean.CalcOrderBean;
import com.jalvevex.kanbaijia.bean.CartCalcBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.GoodsBean;
import com.jalvevex.kanbaijia.bean.LableBean;
import com.jalvevex.kanbaijia.bean.OrderBuyNoewBean;
import com.jalvevex.kanbaijia.bean.ShopCartBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.pay.PaymentActivityShop;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.RegexUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 订单  立即购买生成
public class OrderImmediateActivity extends BaseActivity {


    /**
     * Request code for MyAddressActivity; its result fills the a_* address fields.
     */
    private static final int REQUESTCODE_SELECT = 1;
    /**
     * Request code for MyVoucherActivity; a reply is accepted only when the result code is 137.
     */
    private static final int REQUEST_VOUCHER = 100;

    @BindView(R.id.order_person_name_tv)
    TextView order_person_name_tv;
    @BindView(R.id.order_person_phone_tv)
    TextView order_person_phone_tv;
    @BindView(R.id.order_person_address_tv)
    TextView order_person_address_tv;

    @BindView(R.id.order_sum_tv)
    TextView order_sum_tv;
    @BindView(R.id.order_botton_sum_tv)
    TextView order_botton_sum_tv;
    @BindView(R.id.order_info_detail_lv)
    ListView order_info_detail_lv;

    @BindView(R.id.taxation_coupon_tv)
    TextView taxation_coupon_tv;
    @BindView(R.id.fright_coupon_tv)
    TextView fright_coupon_tv;

    @BindView(R.id.recharge_coupon_tv)
    TextView recharge_coupon_tv;

    @BindView(R.id.total_money_coupon_tv)
    TextView total_money_coupon_tv;


    @BindView(R.id.item_remark_et)
    EditText item_remark_et;


    private OrderConfirmLvAdapter orderConfirmLvAdapter;


    /**
     * Chosen address id; jumpToSubmit refuses to submit while it is empty, so the user must have a
     * saved address or pick one.
     */
    private String a_id = "";
    private String a_name = "";
    private String a_phone = "";
    private String a_district = "";
    private String a_districtCode = "";
    private String a_detail = "";


    private List<GoodsBean> goodsListBeans = new ArrayList<>();

    private AddressBean.DataEntity.DatasEntity mAddress = null;

    /**
     * Total quantity across all items, e.g. counts 2 and 1 give 3.
     */
    private int sum = 0;
    private List<ShopCartBean.DataEntity.DatasEntity> getBeanList = new ArrayList<>();

    private List<LableBean> getAttrList = new ArrayList<>();

    /**
     * Cart ids of the displayed items, collected in initIntent.
     */
    private List<Integer> cartIdList = new ArrayList<>();

    /**
     * Goods subtotal (price times count summed), without freight or voucher.
     */
    private Double getSumPrice = 0.0;

    /**
     * Voucher deduction; stays 0.0 until a voucher result arrives, so totals are undiscounted by
     * default.
     */
    private Double v_value = 0.0;

    private User mUser = null;

    private Boolean isCashBack = false;
    private Boolean isBuyNowFromGoodsDetail = false;
    private Boolean isAnotherOne = false;

    private String mGetAttr;

    private String m_orderId = "";

    /**
     * Switched between express and self-pickup by sendToHome and selfPickUp.
     */
    private String deliveryType = "快递";
    @BindView(R.id.delivery_self_pickup_iv)
    ImageView delivery_self_pickup_iv;
    @BindView(R.id.select_address_rl)
    RelativeLayout select_address_rl;
    @BindView(R.id.select_address_tip_tv)
    TextView select_address_tip_tv;
    @BindView(R.id.delivery_express_iv)
    ImageView delivery_express_iv;
    /**
     * Order id returned by the order-creation reply and copied into the pricing request.
     */
    int order_id;
    /**
     * Chosen voucher id; 0 while no voucher has been picked.
     */
    int voucher_id;

    /**
     * Holds exactly one entry, rebuilt on every submit, describing the shop, freight, voucher and
     * remark for the pricing request.
     */
    private List<CartCalcBean> cartCalcBeans = new ArrayList<>();
    private List<LableBean> lableBeans = new ArrayList<>();

    private List<LableBean> getSpecesList = new ArrayList<>();


    private String mFeight = "";
    private String mCount = "";
    private String mAddressId = "";
    private String mRemark = "";
    private String mSpeces = "";

    private String mGoodId = "";
    private Double m_freight = 0.0;
    /**
     * Goods subtotal plus freight minus the voucher, formatted to two decimals when sent for
     * pricing.
     */
    private Double m_totalMoney = 0.0;

    /**
     * Distribution centers from the latest 271 reply; the picker indexes into this list.
     */
    private List<AddressDistributionCenterBean.DataBean.DatasBean> cardItem = new ArrayList<>();

    /**
     * Id of the distribution center picked in the options picker, empty until one is chosen.
     */
    private String serviceAddressId = "";

    /**
     * Rebuilt each time a new center list arrives, so it always matches the current cardItem.
     */
    private OptionsPickerView pvCustomOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy so the bus does not keep a destroyed activity.
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle(getResources().getText(R.string.order_confirm).toString(), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        // Must precede initIntent: updataView reads mUser and m_freight set here.
        initView();
        initAdapter();
        initIntent();

    }

    /**
     * 初始化数据
     */
    private void initView() {

        // The user is dereferenced below without a null check, so a logged-in user must be stored.
        mUser = SharePreferenceUtils.getInstance(this).getUser();

        mAddress = SharePreferenceUtils.getInstance(this).getAddress();


        // Prefills the address from preferences; without a saved address a_id stays empty and
        // submitting is blocked until one is picked.
        if (null != mAddress) {
            order_person_name_tv.setText(mAddress.getName());
            order_person_phone_tv.setText(mAddress.getMobile());
            order_person_address_tv.setText("收货地址:" + mAddress.getAddress());
            a_name = mAddress.getName();
            a_phone = mAddress.getMobile();
            a_detail = mAddress.getAddress();
            a_id = mAddress.getId();

        }


        // A missing or empty freight string counts as 0.0; otherwise it is parsed, e.g. "5" gives
        // 5.0.
        if (null == mUser.getmFreight() || mUser.getmFreight().isEmpty()) {
            m_freight = 0.0;
        } else {
            m_freight = Double.parseDouble(mUser.getmFreight());
        }

    }


    private void initAdapter() {
        // The adapter starts empty; initIntent fills it through addAll.
        orderConfirmLvAdapter = new OrderConfirmLvAdapter(this, getBeanList);
        order_info_detail_lv.setAdapter(orderConfirmLvAdapter);
    }


    @SuppressWarnings("unchecked")
    private void initIntent() {

        // Replaces the field's initial list with the items passed by the caller.
        getBeanList = (List<ShopCartBean.DataEntity.DatasEntity>) getIntent().getSerializableExtra(Constant.CONFIG_INENT_ORDER_BEAN_LIST);
        getSpecesList = (List<LableBean>) getIntent().getSerializableExtra(Constant.CONFIG_INENT_ORDER_SPECES);
        mGetAttr = getIntent().getStringExtra(Constant.CONFIG_INENT_ORDER_ATTRS);
        isCashBack = getIntent().getBooleanExtra(Constant.CONFIG_INENT_IS_CASH_BACK, false);
        isBuyNowFromGoodsDetail = getIntent().getBooleanExtra(Constant.CONFIG_INENT_IS_BUY_NOW, false);
        isAnotherOne = getIntent().getBooleanExtra(Constant.CONFIG_INENT_IS_ANOTHER_ONE, false);
        // Coming straight from a goods detail page, only the first item is ordered, since the loop
        // below copies just index 0.
        if (isBuyNowFromGoodsDetail) {
            List<ShopCartBean.DataEntity.DatasEntity> curGoodsList = new ArrayList<>();

            for (int i = 0; i < 1; i++) {
                curGoodsList.add(getBeanList.get(i));
            }
            updataView(curGoodsList);
            // The count shown is the number of list entries, not the summed quantities.
            order_sum_tv.setText(getString(R.string.order_commit_goods_detail) + "(" + getString(R.string.mine_order_all) + curGoodsList.size() + getString(R.string.goods_piece) + ")");
            for (int i = 0; i < curGoodsList.size(); i++) {
                cartIdList.add(curGoodsList.get(i).getCart_id());
            }
            orderConfirmLvAdapter.addAll(curGoodsList, false);


        } else {

            updataView(getBeanList);

            order_sum_tv.setText(getString(R.string.order_commit_goods_detail) + "(" + getString(R.string.mine_order_all) + getBeanList.size() + getString(R.string.goods_piece) + ")");
            for (int i = 0; i < getBeanList.size(); i++) {
                cartIdList.add(getBeanList.get(i).getCart_id());
            }
            orderConfirmLvAdapter.addAll(getBeanList, false);
        }

    }


    // 数据显示
    private void updataView(List<ShopCartBean.DataEntity.DatasEntity> getBeanList) {

        // Accumulates into the sum, getSumPrice and lableBeans fields, so calling this twice would
        // double the totals.
        for (int i = 0; i < getBeanList.size(); i++) {
            LableBean lableBean = new LableBean(getBeanList.get(i).getGoods_id() + "", "" + getBeanList.get(i).getCount());
            lableBeans.add(lableBean);
            sum = sum + getBeanList.get(i).getCount();
            // Price strings are parsed per item, e.g. "12.5" x 2 plus "3" x 1 gives 28.0.
            getSumPrice += (Double.valueOf(getBeanList.get(i).getPrice()) * getBeanList.get(i).getCount());
        }
        Double money = getSumPrice;

        // The bottom label shows only the goods subtotal, without freight.
        order_botton_sum_tv.setText("总价" + RegexUtil.numberFormat("0.00", money));


        // Freight is added only to the overall total, e.g. 28.0 + 5.0 = 33.0.
        m_totalMoney = getSumPrice + m_freight;


        taxation_coupon_tv.setText(getString(R.string.goods_price_currency_symbol2) + "0");

        // Shows the stored freight string as it is, not the parsed m_freight.
        fright_coupon_tv.setText(getString(R.string.goods_price_currency_symbol2) + mUser.getmFreight());
        total_money_coupon_tv.setText(getString(R.string.goods_price_currency_symbol2) + RegexUtil.numberFormat("0.00", m_totalMoney));


    }


    /**
     * 选择地址
     */
    @OnClick(R.id.select_address_rl)
    public void jumpToSelectAddress() {
        Intent intent = new Intent(OrderImmediateActivity.this, MyAddressActivity.class);
        // The chosen address comes back through onActivityResult under REQUESTCODE_SELECT.
        startActivityForResult(intent, REQUESTCODE_SELECT);
    }


    /**
     * 跳转到提交;
     */
    @OnClick(R.id.order_confirm_commit_tv)
    public void jumpToSubmit() {

        // Stops before any request when no address has been chosen or loaded.
        if (TextUtils.isEmpty(a_id)) {
            ToastUtil.DisplayToast(this, getString(R.string.mine_address_not_select));
            return;
        }

        getListIds(cartIdList);


        String mRemark = item_remark_et.getText().toString();

        LogsUtil.normal("提交前结果:" + cartCalcBeans.toString());

        // Goods money sent for pricing is the subtotal minus the voucher, e.g. 28.0 - 10.0 = 18.0.
        Double goodsMoney = getSumPrice - v_value;

        // The shop is taken from the first item, so the order is priced as a single-shop order.
        CartCalcBean cartCalcBean = new CartCalcBean(this.voucher_id, getBeanList.get(0).getShop_id(),
                0, m_freight, v_value, mRemark, goodsMoney);
        // Clearing first keeps repeated taps from stacking entries.
        cartCalcBeans.clear();
        cartCalcBeans.add(cartCalcBean);
        // The goods id is only a placeholder order id; the 291 reply overwrites it with the
        // server's order id before pricing.
        cartCalcBeans.get(0).setOrderId(getBeanList.get(0).getGoods_id());

        // The order is created first (reply 291), which then prices it with the new order id.
        postNowBuyOrderIdApi(mUser.getmId(), mUser.getmToken(), getBeanList.get(0).getGoods_id() + "", getBeanList.get(0).getCount() + "", a_id,
                getSpecesList == null || getSpecesList.isEmpty() ? "" : getSpecesList.get(0).getTitle(), mGetAttr, m_freight + "", mRemark);

    }

    /**
     * 优惠券
     */
    @OnClick(R.id.recharge_coupon_for_select_rl)
    public void jumpToSelectVouchers() {
        Intent intent = new Intent(OrderImmediateActivity.this, MyVoucherActivity.class);
        // Passes the goods subtotal so the voucher screen can compare it with each voucher's
        // threshold.
        intent.putExtra(IntentBundleKey.VOUCHER_ID, 1);
        intent.putExtra(IntentBundleKey.VOUCHER_VALUE, getSumPrice);
        startActivityForResult(intent, REQUEST_VOUCHER);
    }


    /**
     * 配送到家
     */
    @OnClick(R.id.delivery_express_rl)
    public void sendToHome() {

        deliveryType = "快递";
        // Express delivery hides select_address_rl, and its check icon takes the selected image.
        select_address_rl.setVisibility(View.GONE);
        delivery_self_pickup_iv.setImageResource(R.drawable.icon_select_empty);
        delivery_express_iv.setImageResource(R.drawable.icon_select_ok);

    }

    /**
     * 自提
     */
    @OnClick(R.id.delivery_self_pickup_rl)
    public void selfPickUp() {

        deliveryType = "自提";
        // Self-pickup shows select_address_rl again and moves the selected icon to itself.
        select_address_rl.setVisibility(View.VISIBLE);
        delivery_self_pickup_iv.setImageResource(R.drawable.icon_select_ok);
        delivery_express_iv.setImageResource(R.drawable.icon_select_empty);

    }

    /**
     * 选择配送地址
     */
    @OnClick(R.id.select_distribution_address_ll)
    public void jumpToSelectDAddress() {
        // Nothing is shown here; getResult builds and shows the picker when the 271 reply with the
        // center list arrives.
        getServiceAddressListApi("1", "1000", "");


    }

    /**
     * Joins ids with commas and no trailing separator, e.g. [5, 9, 12] gives "5,9,12"; an empty
     * list gives "".
     */
    private String getListIds(List<Integer> list) {
        String listIds = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                listIds += String.valueOf(list.get(i));
            } else {
                listIds += String.valueOf(list.get(i)) + ",";
            }
        }
        return listIds;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 支付页返回
        if(requestCode == 133){
            // Returning from the payment screen closes this screen with RESULT_OK whatever the
            // payment result was.
            setResult(RESULT_OK);
            finish();
        }

        // Only a confirmed result with data replaces the address; a cancelled pick keeps the
        // previous one.
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE_SELECT) {
            if (data != null) {
                a_id = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_ID);
                a_name = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_NAME);
                a_phone = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_PHONE);
                a_districtCode = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_DISTRICTCODE);
                a_detail = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_DETAIL);

                order_person_name_tv.setText(a_name);
                order_person_phone_tv.setText(a_phone);
                order_person_address_tv.setText("收货地址:" + a_detail);
            }
        }
        // The voucher screen reports a choice with result code 137 rather than RESULT_OK.
        if (requestCode == REQUEST_VOUCHER && resultCode == 137) {
            LogsUtil.normal("优惠券返回");
            voucher_id = data.getIntExtra(IntentBundleKey.VOUCHER_ID, 0);

            v_value = data.getDoubleExtra(IntentBundleKey.VOUCHER_VALUE, 0.0);
            Double condition = data.getDoubleExtra(IntentBundleKey.VOUCHER_NEEDED, 0.0);

            // %s on a Double keeps one decimal, e.g. threshold 100.0 and value 10.0 give
            // "满100.0减10.0".
            String display_field = String.format("满%1$s减%2$s", condition, v_value);

            recharge_coupon_tv.setText(display_field);

            // The bottom label now shows the discounted goods subtotal plus the voucher amount
            // deducted, e.g. 28.0 - 10.0 gives "¥18.00".
            order_botton_sum_tv.setText("¥" + RegexUtil.numberFormat("0.00", (getSumPrice - v_value))+ "\n(优惠卷减去:¥"+v_value+")");


            // Recomputed from scratch, so picking another voucher replaces the old deduction
            // instead of stacking, e.g. 28.0 + 5.0 - 10.0 = 23.0.
            m_totalMoney = getSumPrice + m_freight - v_value;

        }
    }


    private void initCustomOptionPicker() {// 条件选择器初始化，自定义布局
        // The selection callback receives indexes into cardItem; only the first level is used,
        // setting the shown name and serviceAddressId.
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1 = cardItem.get(options1).getName();
                serviceAddressId = cardItem.get(options1).getId() + "";
                select_address_tip_tv.setText(opt1);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onOptionsSelect with the current position before the
                        // picker closes; cancel only closes it.
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomOptions.dismiss();
                    }
                });
            }
        })
                .isDialog(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // The picker shows the current cardItem list, which is why it is rebuilt whenever that
        // list changes.
        pvCustomOptions.setPicker(cardItem);
    }

    @Override
    public void getResult(final String result, int requestCode) {
        super.getResult(result, requestCode);

        // The progress dialog is closed for every reply, whichever request it answers.
        closeProcessDialog();
        Gson gson = new Gson();
        // 配送中心地址列表
        if (requestCode == 271) {
            AddressDistributionCenterBean addressDistributionCenterBean = gson.fromJson(result, AddressDistributionCenterBean.class);
            if (addressDistributionCenterBean != null) {
                // Replaces the center list, then rebuilds the picker so its indexes match the new
                // list.
                cardItem = addressDistributionCenterBean.getData().getDatas();
                initCustomOptionPicker();
                pvCustomOptions.show();

            }
        }
        // 立即购买下单
        if (requestCode == 291) {
            OrderBuyNoewBean orderResult = gson.fromJson(result, OrderBuyNoewBean.class);
            if (orderResult != null) {
                // Relies on the entry added in jumpToSubmit, so this reply is only handled
                // correctly after a submit.
                order_id = orderResult.getData();
                cartCalcBeans.get(0).setOrderId(order_id);

                // The pricing request carries the server's order id, the address, the freight and
                // the total formatted to two decimals, e.g. 23.0 gives "23.00".
                postShopCartCalcApi(mUser.getmId(), mUser.getmToken(), orderResult.getData() + "", "快递", cartCalcBeans, a_id,
                        m_freight + "", "money",
                        "", RegexUtil.numberFormat("0.00", m_totalMoney) + "");

            }
        }

        // 结算结果，跳转支付
        if (requestCode == 243) {
            // A pricing reply opens payment with its pay code, amount and order ids.
            CalcOrderBean calcOrderBean = gson.fromJson(result, CalcOrderBean.class);
            if (calcOrderBean != null) {

                Intent intent = new Intent(OrderImmediateActivity.this, PaymentActivityShop.class);
                intent.putExtra(Constant.CONFIG_INTENT_PAY_CODE, calcOrderBean.getData().getPay_code() + "");
                intent.putExtra(Constant.CONFIG_INTENT_PAY_MONEY, calcOrderBean.getData().getPay_money());
                intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, (Serializable) calcOrderBean.getData().getOrder_ids());
                // Request 133 makes onActivityResult finish this screen when payment returns.
                startActivityForResult(intent, 133);
            }

        }

    }

    /**
     * EventBus 2 rejects registering a class that has no onEvent methods, so this empty handler
     * lets the register call in onCreate succeed.
     */
    public void onEventMainThread(EventBean event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate.
        EventBus.getDefault().unregister(this);
    }
}
