/*
 * Collects three identity photos for the shop application: card front, card back and the card held
 * in hand. Each photo is uploaded as soon as it is picked, and the server's reply is stored in
 * slots 9, 10 and 11 of the shared static Constant.personalTailorArray. A tap on an image opens a
 * single-photo picker; onActivityResult previews the photo, records the pending slot in m_select
 * and starts the upload; getResult writes the reply into that slot. jumpToNext moves on to
 * OpenShopQualificationActivity only when all three slots are non-empty, and an EVENT_SUCCESS
 * event closes this screen and opens MainActivity.
 */
package com.jalvevex.kanbaijia.activity.shop.open_shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.base.MainActivity;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.selfview.photepicker.utils.PhotoPickerIntent;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开店申请,上传图片
 *
 */
public class OpenApplyIdentityActivity extends BaseActivity {
	@BindView(R.id.top_title_tv) TextView top_title_tv;
	/**
	 * 真实姓名
	 */
	@BindView(R.id.person_name_et) EditText person_name_et;
	/**
	 * 身份证号码
	 */
	@BindView(R.id.person_cardnumber_et) EditText person_cardnumber_et;
    /**
     * 上传正面
     */
	@BindView(R.id.upload_top_iv) ImageView upload_top_iv;
	 /**
     * 上传反面
     */
	@BindView(R.id.upload_back_iv) ImageView upload_back_iv;
    /**
     * 手持身份证
     */
	@BindView(R.id.upload_hand_hold_iv) ImageView upload_hand_hold_iv;
	
	private String mName,mAlipayId;
	
	/**
	 * Distinct request codes for startActivityForResult, so onActivityResult can tell which of the
	 * three images a picked photo belongs to.
	 */
	private final static int REQUESTCODE_TYPE_CARD_TOP = 1;
	private final static int REQUESTCODE_TYPE_CARD_BACK = 2;
	private final static int REQUESTCODE_TYPE_HAND_HOLD = 3;

	/**
	 * Paths from the latest picker result. Only the first entry is previewed and uploaded.
	 */
	private  ArrayList<String> curPhoto=null;
	//当前上传的是第几张图片,决定结果存入personalTailorArray的位置
	private int m_select = 0;
	private int getIntentType = 0;
	/**
	 * Logged-in user from shared preferences, loaded in onCreate before any upload can start. Its
	 * id and token are sent with every upload.
	 */
	private User mUser =null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_application2);
		 // Binding must come before loadIntent, which writes to top_title_tv. The EventBus
		 // registration here is paired with the unregister in onDestroy.
		 ButterKnife.bind(this);
		 EventBus.getDefault().register(this);
		 initBaseView();
		 setTranslucentStatus(R.color.main_bg);
		 initBackButton(R.id.top_back_iv);
		 initView();
		 loadIntent();
	}
	
	private void initView() {
		 mUser= SharePreferenceUtils.getInstance(this).getUser();
	}
	
	private void loadIntent() {
		top_title_tv.setText("申请开店");
		mName=getIntent().getStringExtra(Constant.CONFIG_INTENT_CARD_NAME);
		mAlipayId=getIntent().getStringExtra(Constant.CONFIG_INTENT_CARD_ID);
	}
	
	@OnClick(R.id.next_btn)
	public void jumpToNext() {
		
		// On this screen slot 9 is written only by a successful front-card upload in getResult, so
		// an empty slot means no upload has succeeded yet. Slots 10 and 11 below work the same
		// way.
		if(TextUtils.isEmpty(Constant.personalTailorArray[9])){
			ToastUtil.DisplayToast(OpenApplyIdentityActivity.this, "请重新上传身份证正面照!");
			return;
		}
		
		if(TextUtils.isEmpty(Constant.personalTailorArray[10])){
			ToastUtil.DisplayToast(OpenApplyIdentityActivity.this, "请重新上传身份证反面照!");
			return;
		}
		if(TextUtils.isEmpty(Constant.personalTailorArray[11])){
			ToastUtil.DisplayToast(OpenApplyIdentityActivity.this, "请重新上传手持身份证照!");
			return;
		}
		
		// Copies the shared array element by element and logs each entry. The copy is not used
		// outside this method; the qualification step follows and submits the application.
		String [] vaueArray=new String [Constant.personalTailorArray.length];
		for(int i=0;i<vaueArray.length;i++){
			vaueArray[i]=Constant.personalTailorArray[i];
			LogsUtil.normal("vaueArray[i]"+i+vaueArray[i]);
		}
		// The three slots are not cleared here, so the uploaded values stay in the shared array
		// for the next screen.
		startActivity(new Intent(OpenApplyIdentityActivity.this, OpenShopQualificationActivity.class));
	}
	
	@OnClick(R.id.upload_top_iv)
	public void uploadTop2() {
		// Limiting the picker to one photo matches onActivityResult, which uses only the first
		// returned path.
		PhotoPickerIntent intent = new PhotoPickerIntent(this);
		intent.setPhotoCount(1);

		startActivityForResult(intent, REQUESTCODE_TYPE_CARD_TOP);
	}
	@OnClick(R.id.upload_back_iv)
	public void uploadBack2() {
		PhotoPickerIntent intent = new PhotoPickerIntent(this);
		intent.setPhotoCount(1);
		startActivityForResult(intent, REQUESTCODE_TYPE_CARD_BACK);
	}
	@OnClick(R.id.upload_hand_hold_iv)
	public void uploadBack3() {
		PhotoPickerIntent intent = new PhotoPickerIntent(this);
		intent.setPhotoCount(1);
		startActivityForResult(intent, REQUESTCODE_TYPE_HAND_HOLD);
	}
	
	/**
	 * EventBus calls this on the main thread for each posted EventBean. Only the EVENT_SUCCESS
	 * action, the same string passed to the success dialog in getResult, finishes the screen and
	 * opens MainActivity.
	 */
	public void onEventMainThread(EventBean event) {
		if(event.getAction().equals("EVENT_SUCCESS")){
			finish();
			startActivity(new Intent(OpenApplyIdentityActivity.this, MainActivity.class));
		}
	}
	
	@Override
	protected void onActivityResult(final int requestType, final int resultCode, final Intent data) {
		super.onActivityResult(requestType, resultCode, data);
		LogsUtil.normal("requestCode=" + requestType + ",resultCode=" + resultCode + ",data=" + data);

		// A cancelled picker returns a different result code and leaves the previews, m_select and
		// the slots unchanged.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestType) {
				case REQUESTCODE_TYPE_CARD_TOP:{
						if (data == null) {
							return;
						}
						//所有选中的照片
						curPhoto = data.getStringArrayListExtra("SELECTED_PHOTOS");
						// The picker returns its paths under SELECTED_PHOTOS. An empty list shows
						// no preview and starts no upload.
						if (curPhoto.size() > 0) {
							upload_top_iv.setVisibility(View.VISIBLE);
							ImageLoader.getInstance().displayImage("file://" + curPhoto.get(0), upload_top_iv);
							m_select = 0;
							// This progress dialog is closed at the top of getResult, whatever the
							// reply type.
							showProcessDialog();
							postUploadPictureApi(mUser.getmId(), mUser.getmToken(), curPhoto.get(0), Constant.UPLOAD_TYPE_SHOP_APPLY,OpenApplyIdentityActivity.this);
						}
				}
					break;
					
				case REQUESTCODE_TYPE_CARD_BACK:{
						if (data == null) {
							return;
						}
						//所有选中的照片
						curPhoto = data.getStringArrayListExtra("SELECTED_PHOTOS");
						if (curPhoto.size() > 0) {
							upload_back_iv.setVisibility(View.VISIBLE);
							ImageLoader.getInstance().displayImage("file://" + curPhoto.get(0), upload_back_iv);
							// Example: picking a back photo arrives with request code 2 and sets
							// m_select to 1, so a successful reply is later stored in
							// personalTailorArray[10].
							m_select = 1;
							showProcessDialog();
							postUploadPictureApi(mUser.getmId(), mUser.getmToken(), curPhoto.get(0),Constant.UPLOAD_TYPE_SHOP_APPLY,OpenApplyIdentityActivity.this);
						}
				}
					break;
				case REQUESTCODE_TYPE_HAND_HOLD:{
					if (data == null) {
						return;
					}
					//所有选中的照片
					curPhoto = data.getStringArrayListExtra("SELECTED_PHOTOS");

					if (curPhoto.size() > 0) {
						upload_hand_hold_iv.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage("file://" + curPhoto.get(0), upload_hand_hold_iv);
						m_select = 2;
						showProcessDialog();
						postUploadPictureApi(mUser.getmId(), mUser.getmToken(), curPhoto.get(0),Constant.UPLOAD_TYPE_ORDER_REVIEW, OpenApplyIdentityActivity.this);
					}

				}
					break;
			}
		}
	}
	
	@Override
	public void getResult(final String result, int requestType) {
		super.getResult(result, requestType);
		Log.i("TTSS","result="+result+",m_select="+m_select);
		// The dialog is closed before the type checks, so it is dismissed even for reply types
		// that no branch below handles.
		closeProcessDialog();
		Gson gson=new Gson();
		// Upload replies: getData is stored only when the code is "000". A failed or unparseable
		// reply leaves the slot as it was, and jumpToNext keeps asking for that photo.
		if(requestType==269){
			try {
				ReasultBean bean=gson.fromJson(result,ReasultBean.class);
				if(bean!=null&&bean.getCode().equals("000")){
					ToastUtil.DisplayToast(this, "图片上传成功!");
					if (m_select == 0) {
						Constant.personalTailorArray[9] = bean.getData();
					}else if(m_select==1){
						Constant.personalTailorArray[10] = bean.getData();
					}else{
						Constant.personalTailorArray[11] = bean.getData();
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Any reply that parses, whatever its code, opens the success dialog with the server's
		// data text and the EVENT_SUCCESS action. A parse error shows a debug toast with the
		// exception message.
		if(requestType==233){
			try {
				LogsUtil.normal("开店申请提交结果:"+result);
				ReasultBean bean=gson.fromJson(result,ReasultBean.class);
				if(bean!=null){
					DialogUtil.showSuccessDialog(OpenApplyIdentityActivity.this, bean.getData(), "EVENT_SUCCESS");
				}
			} catch (Exception e) {
				ToastUtil.DisplayToastDebug(OpenApplyIdentityActivity.this, "错误的返回内容!\n"+e.getMessage());
				e.printStackTrace();
			}
			
		}
		
		// For this type the server's data field is shown as-is in a toast. A null result gets a
		// fixed message, and malformed JSON is only logged.
		if(requestType==405){
			if(result!=null){
				try {
					JSONObject json=new JSONObject(result);
					String error=json.getString("data");
					ToastUtil.DisplayToast(OpenApplyIdentityActivity.this, ""+error);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}else{
				ToastUtil.DisplayToast(OpenApplyIdentityActivity.this, "gengxin数据解析异常!");
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		 // Unregistering pairs with the register call in onCreate, so EventBus keeps no reference
		 // to the destroyed activity.
		 EventBus.getDefault().unregister(this);
	}
}
