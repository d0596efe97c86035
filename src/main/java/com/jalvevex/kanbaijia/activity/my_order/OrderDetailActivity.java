/*
 * Shows one order's details: it reads the order code and evaluate flag from the launching Intent,
 * fetches the order over the API, then fills the address, order, payment and goods views.
 * getResult handles both replies: code 201 parses the order, fills the screen and, when a courier
 * company is present, maps the company name to a courier code and requests its tracking records;
 * code 254 parses those records into the logistics list. Returning OK from the evaluation screen
 * (request 133) reloads the order with isOnlyRereshGoods set so that only the goods list is
 * replaced, and marks the screen so that leaving it reports result 145 to the caller.
 */
package com.jalvevex.kanbaijia.activity.my_order;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ArrowKeyMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.adpter.GoodsItemLvAdapter2;
import com.jalvevex.kanbaijia.adpter.LogisticsInfoLvAdapter;
import com.jalvevex.kanbaijia.bean.LogisticsDetailBean2;
import com.jalvevex.kanbaijia.bean.OrderDetailBean2;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.order_status_tv)
    TextView order_status_tv;
    @BindView(R.id.logistics_status_tv)
    TextView logistics_status_tv;
    @BindView(R.id.goods_status_tv)
    TextView goods_status_tv;
    @BindView(R.id.order_number_tv)
    TextView order_number_tv;
    @BindView(R.id.order_time_tv)
    TextView order_time_tv;
    @BindView(R.id.order_service_tv)
    TextView order_service_tv;
    @BindView(R.id.order_remark_tv)
    TextView order_remark_tv;
    @BindView(R.id.address_name_tv)
    TextView address_name_tv;
    @BindView(R.id.address_phone_tv)
    TextView address_phone_tv;
    @BindView(R.id.address_detail_tv)
    TextView address_detail_tv;
    @BindView(R.id.pay_type_tv)
    TextView pay_type_tv;
    @BindView(R.id.pay_info_tv1)
    TextView pay_info_tv1;
    @BindView(R.id.pay_info_tv2)
    TextView pay_info_tv2;
    @BindView(R.id.logistics_name_tv)
    TextView logistics_name_tv;
    @BindView(R.id.logistics_code_tv)
    TextView logistics_code_tv;
    @BindView(R.id.goods_lv)
    ListView goods_lv;
    @BindView(R.id.base_sv)
    ScrollView base_sv;
    @BindView(R.id.base_linear)
    LinearLayout base_linear;
    @BindView(R.id.logistics_tip_tv)
    TextView logistics_tip_tv;
    @BindView(R.id.logistics_delivery_type_tv)
    TextView logistics_delivery_type_tv;
    @BindView(R.id.logistics_lv)
    ListView logistics_lv;

    /**
     * Tracking entries shown by logistics_lv; a successful 254 reply replaces this list with a new
     * one instead of adding to it.
     */
    private List<LogisticsDetailBean2.DataBean.InfosBean> logisList = new ArrayList<>();
    private LogisticsInfoLvAdapter logisticsInfoLvAdapter = null;


    private String[] statusArray = {"已接单", " 正在配货", "配送中", "已完成"};
    private List<String> statusList = new ArrayList<>();

    private TextView[] posTvArray = new TextView[4];
    private TextView[] statusTvArray = new TextView[4];

    private List<OrderDetailBean2.DataEntity.GoodsInfoEntity> datasEntityList = new ArrayList<>();
    private GoodsItemLvAdapter2 adapter = null;
    private User mUser = null;

    private String m_orderId = "";
    private String m_type = "";
    /**
     * One-shot flag: when true, the next updataView replaces the goods list and returns without
     * touching the other views, then clears the flag.
     */
    private Boolean isOnlyRereshGoods = false;
    private Boolean m_isScroll = false;
    private Boolean isFanxian = false;

    private String m_goodId = "";
    int evaluate_flag;
    private OrderDetailBean2.DataEntity.GoodsInfoEntity m_goodInfo = null;

    private Handler mHander = null;
    /**
     * Set once an evaluation returns OK; from then on both the back arrow and the back key finish
     * with result 145 rather than the default.
     */
    private Boolean isBackRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uncompleted_order_detail2);
        ButterKnife.bind(this);

        initBaseView();
        setBaseTitle(getResources().getString(R.string.order_uncompleted_detail), 0);
        setTranslucentStatus(R.color.top_bar_bg);
        // Order matters: initView loads mUser, which loadData reads inside loadIntent; initAdapter
        // reads evaluate_flag, which loadIntent sets.
        initView();
        loadIntent();
        initAdapter();


        // Message 1 scrolls the page to the bottom; updataView posts it with a 200 ms delay when
        // m_isScroll is true, giving the list time to lay out first.
        mHander = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    base_sv.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        };

    }

    private void initView() {
        // The exp_no and exp_name resource arrays are used as parallel lists: entry i of one pairs
        // with entry i of the other in getLogiCompanyCode.
        Collections.addAll(logisCodes, getResources().getStringArray(R.array.exp_no));
        Collections.addAll(logisCompanys, getResources().getStringArray(R.array.exp_name));
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        // setTextIsSelectable needs API 11; older devices get the same copy behaviour from focus,
        // long click, arrow-key movement and spannable text.
        if (Build.VERSION.SDK_INT >= 11) {
            order_remark_tv.setTextIsSelectable(true);//可复制
        } else {
            order_remark_tv.setFocusableInTouchMode(true);
            order_remark_tv.setFocusable(true);
            order_remark_tv.setClickable(true);
            order_remark_tv.setLongClickable(true);
            order_remark_tv.setMovementMethod(ArrowKeyMovementMethod.getInstance());
            order_remark_tv.setText(order_remark_tv.getText(), TextView.BufferType.SPANNABLE);
        }
    }

    private void initData() {
    }


    /**
     * On a full update the goods are added to the adapter's current contents, and every other
     * section is filled from the same reply.
     */
    private void updataView(OrderDetailBean2.DataEntity datas) {
        if (isOnlyRereshGoods) {
            LogsUtil.normal("updataView...1");
            isOnlyRereshGoods = false;
            adapter.clearAll();
            adapter.addAll(datas.getGoods_info());
            return;
        }

        LogsUtil.normal("updataView...2");
        adapter.addAll(datas.getGoods_info());

        address_name_tv.setText(datas.getAddress_info().getName());
        address_phone_tv.setText(datas.getAddress_info().getMobile());
        address_detail_tv.setText("地址:" + datas.getAddress_info().getAddress());

        order_number_tv.setText(datas.getOrder_info().getCode());
        order_time_tv.setText(datas.getOrder_info().getCreate_time());
        order_remark_tv.setText(datas.getOrder_info().getRemark());
        logistics_delivery_type_tv.setText(datas.getOrder_info().getDelivery_type());
        // For "UNPAYMENT" orders only the unpaid label is set and the two payment-detail lines
        // keep their layout text.
        if (m_type.equals("UNPAYMENT")) {
            pay_type_tv.setText("尚未支付");
        } else {
            pay_type_tv.setText(datas.getOrder_info().getPay_method() + "支付");
            // 显示方式的转换
            String one = "" + datas.getOrder_info().getTotal_money();
            String two = "" + datas.getOrder_info().getFreight();
            String three = "" + datas.getOrder_info().getVoucher_money();
            String four = "" + datas.getOrder_info().getOther_discount();

            // Goods amount is rebuilt from the paid total by taking off freight and adding back
            // voucher and other discount, e.g. total 100, freight 8, voucher 10, discount 0 gives
            // 102.0; a Double always prints with a decimal point.
            Double a = (Double.parseDouble(one) - Double.parseDouble(two)) + Double.parseDouble(three) + Double.parseDouble(four);
            pay_info_tv1.setText("订单:¥" + a + "+运费¥" + two + "-优惠劵¥" + three);
            pay_info_tv2.setText("实付款:¥" + one);
        }

        if (m_isScroll) {
            LogsUtil.normal("滚动到底部");
            mHander.sendEmptyMessageDelayed(1, 200);
        }
    }

    private void initAdapter() {
        logisticsInfoLvAdapter = new LogisticsInfoLvAdapter(this, logisList);
        logistics_lv.setAdapter(logisticsInfoLvAdapter);

        if (evaluate_flag == 1) {
            adapter = new GoodsItemLvAdapter2(this, datasEntityList, evaluate_flag, true);
        } else {
            adapter = new GoodsItemLvAdapter2(this, datasEntityList, evaluate_flag, false);
        }

        goods_lv.setAdapter(adapter);

        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemSubViewClick(int viewType, int position) {
                OrderDetailBean2.DataEntity.GoodsInfoEntity entity = (OrderDetailBean2.DataEntity.GoodsInfoEntity) adapter.getItem(position);

                // viewType 0 only records the tapped item; viewType 1 opens the evaluation screen
                // for that goods item with request code 133, which onActivityResult checks.
                if (viewType == 0) {
                    m_goodInfo = entity;
                    LogsUtil.normal("退款按钮.m_orderId=" + m_orderId);
                } else if (viewType == 1) {
                    Intent intent = new Intent(OrderDetailActivity.this, OrderEvaActivity.class);
                    intent.putExtra(Constant.CONFIG_INTENT_GOODS_ID, "" + entity.getGoods_id());
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, m_orderId);
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_IS_FANXIAN, isFanxian);
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_GOODS_SPECES, "" + entity.getSpeces());
                    startActivityForResult(intent, 133);

                }
            }
        });
    }

    private void loadIntent() {
        m_orderId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_CODE);
        evaluate_flag = getIntent().getIntExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 0);

        loadData();
    }

    private void loadData() {
        showProcessDialog();
        // Needs mUser set by initView; the reply comes back through getResult with code 201.
        getOrderDetailInfoApi(mUser.getmId(), mUser.getmToken(), m_orderId);
    }

    @OnClick(R.id.top_back_iv)
    public void topBack() {
        if (isBackRefresh)
            setResult(145);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With isBackRefresh set, back sets result 145, finishes and returns false without passing
        // the key to super; otherwise the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isBackRefresh) {
                LogsUtil.normal("onKeyDown.isBackRefresh");
                setResult(145);
                finish();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.normal("requestCode=" + requestCode + ",resultCode=" + resultCode);
        // Only an OK result from request 133 counts; any other result or request code leaves the
        // screen as it is.
        if (resultCode == RESULT_OK && requestCode == 133) {
            isOnlyRereshGoods = true;
            isBackRefresh = true;
            loadData();
        }
    }

    @Override
    public void getResult(String result, int code) {
        super.getResult(result, code);
        closeProcessDialog();
        Gson gson = new Gson();
        // Every empty object literal in the raw reply is replaced by an empty string before any
        // parsing, for both reply codes.
        result = result.replace("{}", "\"\"");
        Log.i("TTLL", "result" + result + "type" + code);
        // Code 201 is the order-detail reply; any exception while parsing or filling views is
        // caught and printed, so the screen keeps whatever it showed before.
        if (code == 201) {
            try {
                OrderDetailBean2 uncompletedModel = gson.fromJson(result, OrderDetailBean2.class);
                if (uncompletedModel == null) return;

                updataView(uncompletedModel.getData());
                String logis_company = uncompletedModel.getData().getOrder_info().getLogistics_company();
                // With no courier company there is nothing to track, so no logistics request is
                // made and the logistics views keep their layout values.
                if (logis_company.isEmpty()){
                    return;
                }
                logistics_name_tv.setText(logis_company);
                logistics_code_tv.setText(uncompletedModel.getData().getOrder_info().getLogistics_no());
                // An unknown company name yields an empty code, which is still sent in the request
                // below.
                String code1 = getLogiCompanyCode(logisCompanys, logisCodes, logis_company);
                showProcessDialog();
                getLogisticsInformationInfoApi(mUser.getmId(), mUser.getmToken(), code1, uncompletedModel.getData().getOrder_info().getLogistics_no());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        // Code 254 is the tracking reply; only a top-level "code" of "000" is used, and getString
        // throws into the catch when "data" is absent.
        if (code == 254) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("code")){
                    String code1 = jsonObject.getString("code");
                    String data = jsonObject.getString("data");
                    if (code1.equals("000")) {
                        LogisticsDetailBean2 model = gson.fromJson(result, LogisticsDetailBean2.class);
                        if (data != null) {
                            Log.i("TTLS", "获取到的物流信息" + data);
                            String no = model.getData().getNo();
                            // With neither company nor number in the reply the tip text is shown
                            // instead of a list.
                            if (model.getData().getCompany() == null && no == null) {
                                logistics_tip_tv.setVisibility(View.VISIBLE);
                            } else {
                                logistics_tip_tv.setVisibility(View.INVISIBLE);
                                // A fresh list and adapter are set so that reloading after an
                                // evaluation does not append records to the ones already shown.
                                logisList = new ArrayList<>();
                                logisticsInfoLvAdapter = new LogisticsInfoLvAdapter(this, logisList);
                                logistics_lv.setAdapter(logisticsInfoLvAdapter);
                                logisticsInfoLvAdapter.addAll(model.getData().getInfos());
                            }
                        }
                    }
                }else {
                    LogsUtil.error("数据异常");
                }
            }catch (Exception e){
                e.printStackTrace();
                LogsUtil.error("isParse.Error="+e.getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    String url = "http://m.kuaidi100.com/index_all.html?type=%s&postid=%s";
    private List<String> logisCodes = new ArrayList<String>();
    private List<String> logisCompanys = new ArrayList<String>();

    /**
     * Looks the company up by position in companys and returns the code at that position in
     * logiCodes, e.g. the third name gives the third code. A missing name gives index -1, whose
     * get throws; the catch then leaves the empty string as the result.
     */
    private String getLogiCompanyCode(List<String> companys, List<String> logiCodes, String company) {
        String code = "";
        try {
            int i = companys.indexOf(company);
            code = logiCodes.get(i);
            return code;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Doubles every backslash and copies every other character unchanged, e.g. a\b becomes a\\b;
     * an empty input gives an empty string.
     */
    public String getDecodeJSONStr(String oldStr) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < oldStr.length(); i++) {
            char c = oldStr.charAt(i);
            if (c == '\\') {
                sb.append("\\\\");
                continue;
            }
            sb.append(c);
        }
        return sb.toString();
    }

}
