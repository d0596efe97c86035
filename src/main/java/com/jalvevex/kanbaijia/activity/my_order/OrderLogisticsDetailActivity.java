/*
 * Shows the tracking history for one order. The order code comes from the launching intent, and an
 * order-detail request is answered in getResult with type 201. If that order names a logistics
 * company, the company name is mapped to a carrier code. A second request then follows, answered
 * with type 254, whose entries fill the list adapter. When a child screen launched with request
 * 133 returns OK, the data is reloaded and leaving this screen reports result 145.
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
import com.jalvevex.kanbaijia.adpter.LogisticsInfoLvAdapter;
import com.jalvevex.kanbaijia.bean.LogisticsDetailBean2;
import com.jalvevex.kanbaijia.bean.OrderDetailBean2;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class OrderLogisticsDetailActivity extends BaseActivity {
    @BindView(R.id.base_sv)
    ScrollView base_sv;
    @BindView(R.id.logistics_name_tv)
    TextView logistics_name_tv;//物流公司名
    @BindView(R.id.logistics_code_tv)
    TextView logistics_code_tv;//物流单号
    @BindView(R.id.logistics_tip_tv)
    TextView logistics_tip_tv;//没有查询到物流信息

    @BindView(R.id.logistics_lv)
    ListView logistics_lv;


    /**
     * Backing list handed to the adapter in initAdapter; tracking entries reach it through the
     * adapter's addAll.
     */
    private List<LogisticsDetailBean2.DataBean.InfosBean> logisList = new ArrayList<>();
    private LogisticsInfoLvAdapter logisticsInfoLvAdapter = null;//物流列表adapter
    private User mUser = null;

    private String m_orderId = "";
    private String m_type = "";

    private Boolean isOnlyRereshGoods = false;
    private Boolean m_isScroll = false;
    private Boolean isFanxian = false;

    private String m_goodId = "";
    private OrderDetailBean2.DataEntity.GoodsInfoEntity m_goodInfo = null;


    private Handler mHander = null;

    /**
     * Set only in onActivityResult; both exit paths read it to decide whether to call
     * setResult(145).
     */
    private Boolean isBackRefresh = false;//标记从下一个页面返回到这个页面


    String url = "http://m.kuaidi100.com/index_all.html?type=%s&postid=%s";

    int evaluate_flag;

    /**
     * Parallel to logisCompanys: the code at index i belongs to the company name at index i, which
     * getLogiCompanyCode relies on.
     */
    private List<String> logisCodes = new ArrayList<>();//物流公司编码
    private List<String> logisCompanys = new ArrayList<>();//物流公司


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_logistics_detail);
        ButterKnife.bind(this);
        // initView must run before loadIntent, because loadIntent calls loadData, which reads
        // mUser set in initView.
        initBaseView();
        setBaseTitle(getResources().getString(R.string.order_logistics_detail), 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        loadIntent();
        initAdapter();
        // Message 1, posted by updataView, scrolls the page to its bottom; any other what value is
        // ignored.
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
        // Both resource arrays are appended in the same order, so their indexes stay aligned.
        Collections.addAll(logisCodes, getResources().getStringArray(R.array.exp_no));
        Collections.addAll(logisCompanys, getResources().getStringArray(R.array.exp_name));
        mUser = SharePreferenceUtils.getInstance(this).getUser();

        // From API 11 the tracking number is made selectable directly. Older versions get focus,
        // click flags, an arrow-key movement method and a spannable buffer to allow selection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            logistics_code_tv.setTextIsSelectable(true);
        } else {
            logistics_code_tv.setFocusableInTouchMode(true);
            logistics_code_tv.setFocusable(true);
            logistics_code_tv.setClickable(true);
            logistics_code_tv.setLongClickable(true);
            logistics_code_tv.setMovementMethod(ArrowKeyMovementMethod.getInstance());
            logistics_code_tv.setText(logistics_code_tv.getText(), TextView.BufferType.SPANNABLE);
        }

    }

    private void updataView(OrderDetailBean2.DataEntity bean) {
        // Shows the order remark first; getResult overwrites this with the logistics number when a
        // company is present.
        logistics_code_tv.setText(bean.getOrder_info().getRemark());
        if (m_isScroll) {
            LogsUtil.normal("滚动到底部");
            // The scroll is delayed 200 ms so the handler runs after this layout pass.
            mHander.sendEmptyMessageDelayed(1, 200);
        }


    }


    /*加载Adapter*/
    private void initAdapter() {
        logisticsInfoLvAdapter = new LogisticsInfoLvAdapter(this, logisList);
        logistics_lv.setAdapter(logisticsInfoLvAdapter);
    }

    private void loadIntent() {
        // The order code taken here is sent with the user id and token in every detail request.
        m_orderId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_CODE);
        evaluate_flag = getIntent().getIntExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 0);
        loadData();
    }

    private void loadData() {
        showProcessDialog();
        getOrderDetailInfoApi(mUser.getmId(), mUser.getmToken(), m_orderId);
    }

    private void initData() {


    }

    @OnClick({R.id.top_back_iv})
    public void topBack() {
        // Result 145 is sent only after a child screen returned OK for request 133.
        if (isBackRefresh) {
            setResult(145);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isBackRefresh) {
                LogsUtil.normal("onKeyDown.isBackRefresh");
                setResult(145);
                finish();
                // Returning false after finish stops the default back handling; without the flag
                // the normal back behaviour runs.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.normal("requestCode=" + requestCode + ",resultCode=" + resultCode);

        if (resultCode == RESULT_OK) {
            // Reloading on request 133 also marks that the caller must be told to refresh when
            // this screen closes.
            if (requestCode == 133) {
                isOnlyRereshGoods = true;
                isBackRefresh = true;
                loadData();
            }
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        Gson gson = new Gson();
        // Empty JSON objects are turned into empty strings before parsing, for example {"data":{}}
        // becomes {"data":""}.
        result = result.replace("{}", "\"\"");
        Log.i("TTLL", "result" + result + "type" + type);
        if (type == 201) {
            try {
                OrderDetailBean2 bean = gson.fromJson(result, OrderDetailBean2.class);
                if (bean != null) {
                    updataView(bean.getData());
                    String logis_company = bean.getData().getOrder_info().getLogistics_company();

                    // An empty company name ends here, so no tracking request is made and the name
                    // field stays unset.
                    if (logis_company.isEmpty()) {
                        return;
                    }

                    logistics_name_tv.setText(logis_company);
                    logistics_code_tv.setText(bean.getData().getOrder_info().getLogistics_no());
                    // An unknown company yields an empty code, and the tracking request is still
                    // sent with it.
                    String companyCode = getLogiCompanyCode(logisCompanys, logisCodes, logis_company);
                    showProcessDialog();
                    getLogisticsInformationInfoApi(mUser.getmId(), mUser.getmToken(), companyCode, bean.getData().getOrder_info().getLogistics_no());
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        if (type == 254) {
            try {
                JSONObject json = new JSONObject(result);
                if (json.has("code")) {
                    String code = "";
                    String data = "";
                    code = json.getString("code");
                    data = json.getString("data");
                    // Only code "000" is parsed further; other codes are silently dropped.
                    if (code.equals("000")) {
                        LogisticsDetailBean2 bean = gson.fromJson(result, LogisticsDetailBean2.class);
                        if (data != null) {
                            Log.i("TTLS", "获取到的物流信息" + data);
                            String no = bean.getData().getNo();
                            // The tip is shown only when both company and number are null;
                            // otherwise the entries are appended to the current list.
                            if (bean.getData().getCompany() == null && no == null) {
                                logistics_tip_tv.setVisibility(View.VISIBLE);
                            } else {
                                logistics_tip_tv.setVisibility(View.INVISIBLE);
                                logisticsInfoLvAdapter.addAll(bean.getData().getInfos());
                            }

                        }

                    }
                } else {
                    LogsUtil.error("数据异常");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogsUtil.error("isParse.Error=" + e.getMessage());

            }
        }

        if (type == 405) {
            try {
                ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                if (bean != null) {
                    // Code "999" is reported with a toast; any other code opens a failure dialog
                    // with the same data text.
                    if (bean.getCode().equals("999")) {
                        ToastUtil.DisplayToast(this, "" + bean.getData());
                    } else {
                        DialogUtil.showFailureDialog(this, bean.getData());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 通过物流公司获取物流编码
     */
    private String getLogiCompanyCode(List<String> companys, List<String> codes, String company) {
        try {
            // indexOf gives -1 for a name not in the list, codes.get(-1) throws, and the catch
            // returns "". For example, a company at index 2 yields codes.get(2).
            return codes.get(companys.indexOf(company));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 编码方式
     */
    public String getDecodeJSONStr(String jsonStr) {
        // Doubles every backslash and copies other characters unchanged, so a\b becomes a\\b; an
        // empty input returns an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < jsonStr.length(); i++) {
            char c = jsonStr.charAt(i);
            if (c != '\\') {
                sb.append(c);
            } else {
                sb.append("\\\\");
            }
        }
        return sb.toString();
    }
}
