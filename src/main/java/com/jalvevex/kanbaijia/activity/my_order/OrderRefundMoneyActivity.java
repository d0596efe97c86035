/*
 * A form where the user enters refund details for an order: logistics company, waybill number and
 * refund amount, shown under the consignee's contact details fetched from the server. onCreate
 * binds the views, reads the user, then the order id, paid amount and type from the intent, then
 * requests the consignee info. submit checks the required fields for the type, parses the amount,
 * rejects amounts above three times the paid amount, and posts the request. getResult fills the
 * consignee fields or, on a successful post, finishes with RESULT_OK.
 */
package com.jalvevex.kanbaijia.activity.my_order;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.bean.ConsigneeInfoBean;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

public class OrderRefundMoneyActivity extends BaseActivity {

    @BindView(R.id.consignee_name)
    TextView consignee_name;       //收货人姓名
    @BindView(R.id.consignee_phone)
    TextView consignee_phone;      //收货人电话
    @BindView(R.id.consignee_address)
    TextView consignee_address;    //收货人地址
    @BindView(R.id.refund_company_et)
    EditText refund_company_et;     //物流公司
    @BindView(R.id.refund_orderId_et)
    EditText refund_orderId_et;     //运单号
    @BindView(R.id.refund_price_et)
    EditText refund_price_et;      //退款金额

    private User mUser = null;

    private String m_id = "";
    /**
     * Paid amount from the intent, defaulting to 0.0; submit uses it as the base for the refund
     * cap.
     */
    private Double m_money = 0.00;
    /**
     * Controls which fields are required: 1 needs only the amount, 2 needs all three; the intent
     * default is 1.
     */
    private int m_type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund_money);
        ButterKnife.bind(this);
        initBaseView();
        setBaseTitle("退货/退款",0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        loadIntent();
        // Needs mUser and m_id, so it must run after initView and loadIntent.
        loadData();
    }

    private void loadData(){
        getConsigneeInfoApi(mUser.getmId(),mUser.getmToken(),m_id);
    }


    private void initView(){
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void loadIntent(){
        m_id = getIntent().getStringExtra(Constant.CONFIG_INTENT_ID);
        m_money = getIntent().getDoubleExtra(Constant.CONFIG_INTENT_PAY_MONEY,0.0);
        m_type = getIntent().getIntExtra(Constant.CONFIG_INTENT_TYPE,1);
    }

    @OnClick(R.id.confirm_Btn)
    public void submit(){
        String price = refund_price_et.getEditableText().toString();
        String company = refund_company_et.getEditableText().toString();
        String orderId = refund_orderId_et.getEditableText().toString();

        // Type 1 requires only the amount.
        if(m_type == 1){
            if(TextUtils.isEmpty(price)){
                ToastUtil.DisplayToast(this,"退款金额不能为空!");
                return;
            }
        }else if(m_type == 2){
            // Type 2 also requires a company and a waybill number.
            if(TextUtils.isEmpty(price) || TextUtils.isEmpty(company) || TextUtils.isEmpty(orderId)){
                ToastUtil.DisplayToast(this,"填写信息不能为空!");
                return;
            }
        }

        // Non-numeric text, or an empty price when the type is neither 1 nor 2, shows a message.
        double curPrice;
        try{
            curPrice = Double.parseDouble(price);
        }catch(NumberFormatException e){
            ToastUtil.DisplayToast(this,"请输入正确的退款金额!");
            return;
        }
        // The cap is three times the paid amount; for example, a paid amount of 50.0 allows up to
        // 150.0, and 150.01 is rejected.
        double max = m_money *3;
        LogsUtil.normal("curPrice="+curPrice+",m_money="+m_money+",max="+max);
        if(curPrice > max){
            ToastUtil.DisplayToast(this,"您好,您输入的退款金额与实际协商金额有差距,退款不成功,请重新输入!");
            return;
        }

        // The amount is posted as the raw text typed, not the parsed double.
        postRefundApplyPassApi(mUser.getmId(),mUser.getmToken(),m_id,company,orderId,price);
    }


    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        // The progress dialog is closed for every reply before the reply is parsed.
        closeProcessDialog();
        Gson gson = new Gson();
        try{
            // Reply 262 is the refund post; on code "000" the server message is shown, and the
            // activity returns RESULT_OK and closes.
            if(requestCode == 262){
                ReasultBean bean = gson.fromJson(result,ReasultBean.class);
                if(bean!=null){
                    if(bean.getCode().equals("000")){
                        ToastUtil.DisplayToast(this,bean.getData(),1);
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            // Reply 282 carries the consignee's contact, mobile number and address for the three
            // header fields.
            if(requestCode == 282){
                ConsigneeInfoBean bean = gson.fromJson(result,ConsigneeInfoBean.class);
                if(bean!=null){
                    if(bean.getCode().equals("000")){
                        consignee_name.setText(bean.getData().getContact());
                        consignee_phone.setText(bean.getData().getMobile());
                        consignee_address.setText(bean.getData().getAddress());
                    }
                }
            }
        }catch(Exception e){
            // A parse error, a null code or null data lands here, logs the message and shows a
            // generic error.
            LogsUtil.error("Error="+e.getMessage());
            ToastUtil.DisplayToast(this,"返回内容异常!");
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
