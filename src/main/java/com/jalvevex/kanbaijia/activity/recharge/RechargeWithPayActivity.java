/*
 * Runs a top-up screen. The user picks a preset amount from a grid or types one, then taps WeChat
 * or Alipay. That click stores the channel code in m_payType and sends an order request. Replies
 * come back through getResult, keyed by an integer type. The order reply and the payment-parameter
 * reply branch on m_payType, and the parameters are handed to a pay implementation from
 * PayImplFactory. EventBus action events close the screen with RESULT_OK on success. A contact
 * picker can also fill the amount field with a contact's phone number.
 */
package com.jalvevex.kanbaijia.activity.recharge;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.interfaces.ItemClickListener;
import com.jalvevex.kanbaijia.adpter.RechargeMoneyLableAdapter;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.RechargeFlowCheckBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.bean.WxReasultBean;
import com.jalvevex.kanbaijia.bizz.paymanage.PayCallBack;
import com.jalvevex.kanbaijia.bizz.paymanage.PayImplFactory;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RechargeWithPayActivity extends BaseActivity
{
    @BindView( R.id.recharge_mobile_classify_gv )
    GridView recharge_mobile_classify_gv;
    //话费档次适配器
    private RechargeMoneyLableAdapter lableAdapter;
    //话费档次标签列表
    private List< RechargeFlowCheckBean.DataBean.FlowsBean > lableBeans = new ArrayList<>();
    @BindView( R.id.recharge_botton_sum_tv )
    TextView recharge_botton_sum_tv;

    @BindView( R.id.recharge_money_et )
    EditText recharge_phone_et;
    @BindView( R.id.recharge_mobile_limit )
    TextView recharge_mobile_limit;

    /**
     * Holds the p value of the last tapped tier; it is copied into the amount field, which is what
     * the pay clicks actually send.
     */
    private String mRechargeMoney;

    /**
     * Loaded from shared preferences in initView; the pay clicks and the order reply read its id
     * and token.
     */
    private User mUser = null;
    /**
     * Set from the data of a successful order reply.
     */
    private String m_orderId= "";
    String m_total;
    /**
     * Channel code set by the pay clicks ("1" WeChat, "2" Alipay) and read when replies arrive.
     * chargeCallBack overwrites it with a display label, which lasts until the next click sets a
     * code again.
     */
    private String m_payType = "2";
    private String mPayInfo = "";
    View view;

    private Context mContext;

    /**
     * Request code used to match the contact picker's reply in onActivityResult.
     */
    private static final int CONTACT = 18;

    /**
     * Order matters here: bind must run before any view field is touched, mContext must be set
     * before initView reads preferences with it, and initData must fill lableBeans before
     * initAdapter gives the list to the adapter.
     */
    @Override public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_recharge_with_pay );
        ButterKnife.bind( this );
        // Registration is paired with unregister in onDestroy, because EventBus keeps a reference
        // to a registered subscriber until it is unregistered.
        EventBus.getDefault().register( this );
        setTranslucentStatus( R.color.top_bar_bg );
        initBaseView();
        initBackButton( R.id.top_back_iv );
        setBaseTitle( getResources().getString( R.string.mine_recharge_center ) , 0 );
        mContext = this;
        initView();
        initData();

        recharge_phone_et.addTextChangedListener( new TextWatcher()
        {
            private CharSequence charSequence;

            @Override public void beforeTextChanged( CharSequence s , int start , int count , int after )
            {
                charSequence = s;
            }

            @Override public void onTextChanged( CharSequence s , int start , int before , int count )
            {
                LogsUtil.normal( "onTextChanged--s" + s + "start" + start + "before" + before + "count" + count );
            }

            @Override public void afterTextChanged( Editable s )
            {
                LogsUtil.normal( "afterTextChanged--s" + s );

                int sLength = s.toString().length();// 改变后
            }
        } );

        initAdapter();
    }

    @Override protected void onDestroy()
    {
        EventBus.getDefault().unregister( this );
        super.onDestroy();
    }

    /**
     * The channel code is stored before the request because the reply handler for type 216 chooses
     * the payment branch from it. Empty text shows a toast and sends nothing; any other text is
     * sent as typed.
     */
    @OnClick( R.id.recharge_wx_rl )
    public void jumpToWxPay()
    {
        m_payType = "1";
        String money = recharge_phone_et.getText().toString();
        if( money.isEmpty() )
        {
            ToastUtil.DisplayToast( mContext , "请输入充值金额" );
        }
        else
        {
            postPayBeforeRechargeApi( mUser.getmId() , mUser.getmToken() , money + "" );

        }
    }

    /**
     * Same flow as jumpToWxPay, but it selects channel code "2" for the Alipay branch.
     */
    @OnClick( R.id.recharge_aliy_rl )
    public void jumpToAliyPay()
    {
        m_payType = "2";
        String money = recharge_phone_et.getText().toString();
        if( money.isEmpty() )
        {
            ToastUtil.DisplayToast( mContext , "请输入充值金额" );
        }
        else
        {
            postPayBeforeRechargeApi( mUser.getmId() , mUser.getmToken() , money + "" );

        }
    }
    /**
     * Turns the channel code into a display label. For "1" and "2" it shows a success dialog
     * tagged with the action string that onEventMainThread answers by finishing. "0" only relabels
     * and "3" does nothing. After a call, m_payType no longer matches any code.
     */
    private void chargeCallBack() {
        if (m_payType.equals("0")) {
            m_payType = "余额";
        } else if (m_payType.equals("1")) {
            m_payType = "微信";
            DialogUtil.showSuccessDialog( mContext , "充值成功!" , "EVENT_PAY_SUCCESS" );
        } else if (m_payType.equals("2")) {
            m_payType = "支付宝";
            DialogUtil.showSuccessDialog( mContext , "充值成功!" , "EVENT_PAY_SUCCESS" );
        } else if (m_payType.equals("3")) {
        }
    }

    /**
     * Relies on mContext already being set in onCreate.
     */
    private void initView()
    {
        mUser = SharePreferenceUtils.getInstance( mContext ).getUser();
    }

    private void initData()
    {
		// Parses an embedded JSON literal and keeps only data.flows: six tiers whose p values are
		// 10, 20, 30, 50, 100 and 300. The other data fields and the code are discarded.
		lableBeans = new Gson()
                .fromJson("{\n  \"data\": {\n    \"companytype\": \"2\",\n    \"name\": \"中国移动全国流量套餐\",\n    \"company\": \"中国移动\",\n    \"type\": \"1\",\n    \"city\": \"全国\",\n    \"flows\": [\n      {\n        \"id\": \"3\",\n        \"v\": \"10元\",\n        \"inprice\": \"10元\",\n        \"p\": \"10\"\n      },\n      {\n        \"id\": \"4\",\n        \"v\": \"20元\",\n        \"inprice\": \"20元\",\n        \"p\": \"20\"\n      },\n      {\n        \"id\": \"5\",\n        \"v\": \"30元\",\n        \"inprice\": \"30元\",\n        \"p\": \"30\"\n      },\n      {\n        \"id\": \"49\",\n        \"v\": \"50元\",\n        \"inprice\": \"50元\",\n        \"p\": \"50\"\n      },\n      {\n        \"id\": \"6\",\n        \"v\": \"100元\",\n        \"inprice\": \"100元\",\n        \"p\": \"100\"\n      },\n      {\n        \"id\": \"50\",\n        \"v\": \"300元\",\n        \"inprice\": \"300元\",\n        \"p\": \"300\"\n      } \n       ]\n  },\n  \"code\": \"000\"\n}",
						RechargeFlowCheckBean.class).getData().getFlows();
    }

    private void initAdapter()
    {
        lableAdapter = new RechargeMoneyLableAdapter( mContext , lableBeans , "话费" );
        recharge_mobile_classify_gv.setAdapter( lableAdapter );

        lableAdapter.setItemClickListener( new ItemClickListener()
        {
            @Override public void onItemClick( View v , int position )
            {

                // The selection is set first and the adapter is then notified, so the grid redraws
                // with the new highlight.
                lableAdapter.setSelection( position );
                lableAdapter.notifyDataSetChanged();

                RechargeFlowCheckBean.DataBean.FlowsBean mrecharge_label_bean = ( RechargeFlowCheckBean.DataBean.FlowsBean ) lableAdapter
                        .getItem( position );
                // For example, tapping position 3 yields the tier with p "50", which replaces the
                // field text; a following pay click sends "50".
                mRechargeMoney = mrecharge_label_bean.getP();
                recharge_phone_et.setText( mRechargeMoney );
            }

            @Override public void onItemLongClick( View v , int position )
            {
            }

            @Override public void onItemSubViewClick( View v , int position )
            {
            }
        } );
    }

    /**
     * Opens the system contact picker; its reply arrives in onActivityResult under the CONTACT
     * request code.
     */
    @OnClick( R.id.get_contact_info_rl )
    public void jumpToContact()
    {
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        Intent getPhoneIntent = new Intent( Intent.ACTION_PICK , uri );
        startActivityForResult( getPhoneIntent , CONTACT );
    }

    @OnClick( R.id.recharge_mobile_limit_tip )
    public void jumpToLimit()
    {
        DialogUtil.showTipDialog( mContext , "本价：就是商品的市场价。\n " + "\n" + "本价额度：我们为每一位会员赠送了一定的初始额度用来充值话费和油卡，在这个额度内，你可以以正常的市场价格获得商品并且额外获得全额i积分。\n \n"
                + "由于商品价值的原因，超出本价额度的部分，会略高于市场价，充值100元话费或者加油卡需要实际支付109元（仅限话费和加油卡），同时获得109的i积分。\n \n" + "注：付款成功即代表您同意此约定 " );
    }

    /**
     * Only the CONTACT request is handled, and null data is ignored.
     */
    @Override public void onActivityResult( int requestCode , int resultCode , Intent data )
    {
        if( requestCode == CONTACT )
        {
            String[] contactInfor;
            if( data == null )
            {
                return;
            }
            else
            {
                //获取返回的联系人信息
                contactInfor = getPhoneContacts( data.getData() );
                if( contactInfor != null )
                {
                    // Slot 1 holds the phone number; it stays null when the contact has no number,
                    // and TextView shows null as empty text.
                    recharge_phone_et.setText( contactInfor[ 1 ] );
                }
            }
        }
    }

    /**
     * Runs two queries: the picked contact row for DISPLAY_NAME and _ID, then the phone table
     * filtered by that id. It returns {name, number} and takes the first phone row when there are
     * several. It returns null only when the first query yields no cursor.
     */
    private String[] getPhoneContacts( Uri uri )
    {
        String[] contact = new String[ 2 ];
        //ContentResolver内容提供者的解析者对象
        ContentResolver resolver = mContext.getContentResolver();
        // uri:路径返回指定的联系人的name和_id
        Cursor cursor = resolver.query( uri , null , null , null , null );
        //如果cursor不为空
        if( cursor != null )
        {
            //移动到第一行
            cursor.moveToFirst();
            //获取联系人用户名
            contact[ 0 ] = cursor.getString( cursor.getColumnIndex( ContactsContract.Contacts.DISPLAY_NAME ) );
            String id = cursor.getString( cursor.getColumnIndex( ContactsContract.Contacts._ID ) );

            //查询联系人的电话:Phone.CONTENT_URI 联系人ContentProvoder暴露的所有联系人电话表的uri
            Cursor phone = resolver.query( ContactsContract.CommonDataKinds.Phone.CONTENT_URI , null , "contact_id=" + id , null , null );
            if( phone != null )
            {
                //联系人可能没有电话号码
                if( phone.moveToFirst() )
                {
                    //获取联系人的电话号码
                    contact[ 1 ] = phone.getString( phone.getColumnIndex( ContactsContract.CommonDataKinds.Phone.NUMBER ) );
                }
                //关闭cursor
                phone.close();
            }
            cursor.close();
        }
        else
        {
            return null;
        }
        return contact;
    }

    /**
     * EventBus calls this on the main thread for each posted EventBean. Each action is tested
     * separately: pay success sets RESULT_OK and finishes, the WeChat success action runs
     * chargeCallBack, and a pay error is only logged.
     */
    public void onEventMainThread( EventBean eventBean )
    {
        if( eventBean.getAction().equals( "EVENT_PAY_SUCCESS" ) )
        {
            setResult( Activity.RESULT_OK );
            finish();
        }
        if (eventBean.getAction().equals( "EVENT_WXPAY_SUCCESS" ) ) {
            LogsUtil.normal( "微信支付成功回调在此处" );
            chargeCallBack();
        }
        if( eventBean.getAction().equals( "EVENT_PAY_ERROR" ) )
        {
            LogsUtil.pay( "支付失败" );
        }
        if( eventBean.getAction().equals( "EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO" ) )
        {
        }

    }

    /**
     * The base handling runs first; then the reply is parsed according to its type. Types other
     * than the four cases are ignored.
     */
    @Override public void getResult( String result , int type )
    {
        super.getResult( result , type );

        Gson gson = new Gson();
        // Every empty object becomes an empty string before parsing, so {"data":{}} is read as
        // {"data":""} and fits a String data field.
        result = result.replace( "{}" , "\"\"" );
        switch( type )
        {
            case 216: // 创建充值订单
                try{
                    LogsUtil.normal("type="+type+",result="+result);
                    ReasultBean resultBean = gson.fromJson( result , ReasultBean.class );
                    // Only code "000" counts as success. A reply with no code throws inside the
                    // try and ends in the content-error toast.
                    if (resultBean != null && resultBean.getCode().equals( "000" )) {
                        // The order id from data is passed straight to the parameter request for
                        // the channel recorded at click time.
                        m_orderId = resultBean.getData();
                        if (m_payType.equals("1")) {
							getWxRechargeParmsApi(mUser.getmId(), mUser.getmToken(), resultBean.getData());
                        } else if (m_payType.equals("2")) {
                            // 支付宝处理支付逻辑
							getAlipayRechargeParmsApi(mUser.getmId(), mUser.getmToken(), resultBean.getData());
                        } else if (m_payType.equals("3")) {
                        }
                    } else {
                        ToastUtil.DisplayToast( mContext , "数据解析异常!" );
                    }

                } catch (Exception e) {
                    ToastUtil.DisplayToast( mContext , "返回内容异常!" );
                    e.printStackTrace();
                }

                break;

            case 305: // 微信支付参数
                try{
                    // The WeChat bean goes in as the third onPay argument with the second left
                    // null. A non-"000" reply is dropped without a message.
                    WxReasultBean resultBean = gson.fromJson( result , WxReasultBean.class );
                    if (resultBean != null && resultBean.getCode().equals( "000" )) {
                        // chargeCallBack runs before the extra success dialog, while m_payType
                        // still holds the code "1".
                        PayImplFactory.getInstance().getPayImpl(5475).onPay(RechargeWithPayActivity.this, null, resultBean, new PayCallBack() {
                            @Override
                            public void onPaySuccess() {
                                chargeCallBack();
                                DialogUtil.showSuccessDialog( mContext , "支付成功，订单已生成" , "EVENT_PAY_SUCCESS" );
                            }
                        });
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToast( mContext , "返回内容异常!" );
                    e.printStackTrace();
                }

                break;

            case 289: // 支付宝支付参数
                try{
                    // The Alipay parameter string from data goes in as the second onPay argument
                    // with the third null, and only when the recorded channel is "2".
                    ReasultBean resultBean = gson.fromJson( result , ReasultBean.class );
                    if (resultBean != null && resultBean.getCode().equals( "000" )) {
                        if (m_payType.equals("1")) {
                        } else if (m_payType.equals("2")) {
                            // 支付宝处理支付逻辑
                            PayImplFactory.getInstance().getPayImpl(5474).onPay(RechargeWithPayActivity.this, resultBean.getData(), null, new PayCallBack() {
                                @Override
                                public void onPaySuccess() {
                                    chargeCallBack();
                                }
                            });
                        } else if (m_payType.equals("3")) {
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToast( mContext , "返回内容异常!" );
                    e.printStackTrace();
                }

                break;
            case 227: // 支付完成回执
                try {
                    LogsUtil.normal("API_POST_PAY_AFTER_SUCCESS.getResult="+result);
                    // A "000" reply shows the success dialog tagged with the finishing action
                    // string; any other code shows a failure dialog.
                    ReasultBean resultBean = gson.fromJson( result , ReasultBean.class );
                    if (resultBean != null && resultBean.getCode().equals( "000" )) {
                        DialogUtil.showSuccessDialog( mContext , "充值成功!" , "EVENT_PAY_SUCCESS" );
                    } else {
                        DialogUtil.showFailureDialog( mContext , "出错了!" );
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToast( mContext , "返回内容异常!" );
                    e.printStackTrace();
                }
                break;
        }
    }

    private void getWxPayInfo ()
    {
    }
}
