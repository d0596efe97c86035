/*
 * Displays a single bill record that arrives in the intent. Its avatar, amounts, remark and
 * creation time are written into bound views. The screen also keeps the logged-in user and an
 * order code from the intent. When a request with code 133 comes back with RESULT_OK, it asks the
 * server for that order's details and parses the type-201 reply. Leaving by the back icon or the
 * back key sets result code 145 when isBackRefresh is true.
 */
package com.jalvevex.kanbaijia.activity.bill_center;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.bean.BillListBean;
import com.jalvevex.kanbaijia.bean.OrderDetailBean2;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.selfview.GlideCircleTransform;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;

public class BillDetailActivity extends BaseActivity {

    /**
     * Read from shared preferences in initView; loadData dereferences it for the id and token.
     */
    private User mUser = null;
    private String m_orderId = "", m_type = "";
    /**
     * Decides whether both exit paths set result code 145 before finishing.
     */
    private Boolean isBackRefresh = false;


    @BindView(R.id.detail_bill_tv)
    ImageView detail_bill_tv;
    @BindView(R.id.detail_bill_money_tip_tv)
    TextView detail_bill_money_tip_tv;
    @BindView(R.id.detail_bill_info_tv)
    TextView detail_bill_info_tv;
    @BindView(R.id.detail_bill_money_tv)
    TextView detail_bill_money_tv;
    @BindView(R.id.detail_bill_pay_tv)
    TextView detail_bill_pay_tv;
    @BindView(R.id.detail_bill_operation_tv)
    TextView detail_bill_operation_tv;
    @BindView(R.id.detail_bill_time_tv)
    TextView detail_bill_time_tv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        // Must run after setContentView and before loadIntent, which writes into the bound views.
        ButterKnife.bind(this);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.balance_bill_detail), 0);
        setTranslucentStatus(R.color.top_bar_bg);

        initView();

        loadIntent();

        initAdapter();

    }

    private void initAdapter() {

    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }


    private void loadIntent() {

        // Cast to the row bean that CashBillListActivity puts under this same key; any other extra
        // type makes the cast fail.
        BillListBean.DataBean.DatasBean i_oder = (BillListBean.DataBean.DatasBean) getIntent().getSerializableExtra(Constant.CONFIG_INTENT_BILL_DETAIL_DATA);
        // Glide first shows a thumbnail at 30% of full size, falls back to the default avatar if
        // the load fails, and passes the image through GlideCircleTransform.
        Glide.with(this).load(i_oder.getAvatar()).thumbnail(0.3f).error(R.drawable.icon_default_avatar).transform(new GlideCircleTransform(this)).into(detail_bill_tv);

        //余额：
        detail_bill_money_tip_tv.setText(i_oder.getMoney()+"");
        //备注信息
        detail_bill_info_tv.setText(i_oder.getRemark());
        //财务明细
        detail_bill_money_tv.setText(i_oder.getMoney() + "元");
        // Concatenating the amount with text hands setText a CharSequence whatever type getMoney
        // returns; the money and pay rows show the same value.
        detail_bill_pay_tv.setText(i_oder.getMoney() + "元");
        detail_bill_operation_tv.setText(i_oder.getType() + "元");
        //创建时间：
        detail_bill_time_tv.setText(i_oder.getCreate_time());

        // Read from a separate string extra; if it is absent, getStringExtra returns null, which
        // replaces the "" default.
        m_orderId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_CODE);

    }



    private void loadData() {
        // Opens the progress dialog that getResult closes.
        showProcessDialog();
        getOrderDetailInfoApi(mUser.getmId(), mUser.getmToken(), m_orderId);
    }

    /**
     * Wired to the top_back_iv click by the binding class.
     */
    @OnClick(R.id.top_back_iv)
    public void topBack() {
        if (isBackRefresh) {
            this.setResult(145);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key with isBackRefresh set is intercepted; every other key goes to the
        // base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isBackRefresh) {
            LogsUtil.normal("onKeyDown.isBackRefresh");
            this.setResult(145);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.normal("requestCode=" + requestCode + ",resultCode=" + resultCode);
        if (resultCode == RESULT_OK) {
            // Reloads only when request 133 returns RESULT_OK.
            if (requestCode == 133) {//返回该页面时，重新加载数据
                loadData();
            }
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // Closes the dialog for any reply type, before parsing.
        closeProcessDialog();
        Gson gson = new Gson();

        // Turns every empty object into an empty string before Gson sees it, e.g. {"remark":{}}
        // becomes {"remark":""}.
        String json = result.replace("{}", "\"\"");
        // Only type 201 is parsed, and parse errors are printed and swallowed.
        if (type == 201) {
            try {
                OrderDetailBean2 orderDetailBean2 = gson.fromJson(json, OrderDetailBean2.class);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
