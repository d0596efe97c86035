/*
 * A screen that creates a new address or edits an existing one, then sends it to the server.
 * onCreate binds the views, loads the stored user and area from preferences, and reads the
 * launching Intent; a non-empty address id switches the screen to edit mode with pre-filled fields
 * and coordinates. Tapping the address row opens a map picker, whose result fills the coordinate
 * and region fields. confirm validates the form and posts those fields, and getResult handles the
 * reply tagged 201 by showing its message, returning RESULT_OK and closing.
 */
package com.jalvevex.kanbaijia.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.bean.Area;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.RegexUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

public class AddAddressActivity extends BaseActivity {

	@BindView(R.id.add_name_et)
	EditText add_name_et;
	@BindView(R.id.add_phone_et)
	EditText add_phone_et;
	@BindView(R.id.add_map_tv)
	TextView add_map_tv;
	@BindView(R.id.add_detail_et)
	EditText add_detail_et;
	String cid;
	/**
	 * Null or empty for a new address, since getStringExtra gives null when the extra is absent;
	 * it is passed to the post call unchanged.
	 */
	private String m_aid = "";
	private String m_name = "";
	private String m_phone = "";
	private String m_address = "";
	/**
	 * The region fields start as "", so an address saved without using the picker posts empty
	 * strings for them.
	 */
	String mDistrict = "";
	String mProvince = "";
	String mCity = "";
	/**
	 * Request code for the map picker; onActivityResult acts only on this code.
	 */
	private static final int ADDR = 0x11;
	/**
	 * Filled in initView; confirm sends its id and token with each post.
	 */
	private User mUser = null;
	private Area mArea = null;
	/**
	 * An edited address starts from its stored coordinates. A new one stays at 0.00 until the map
	 * picker returns coordinates, so it is posted with "0.0" for both if no location is picked.
	 */
	private double lat = 0.00;
	private double lng = 0.00;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_changeadd);
		// Binding must come before loadIntent, which writes into the bound EditTexts.
		ButterKnife.bind(this);
		initBaseView();
		setBaseTitle(
				getResources().getString(R.string.mine_new_add_address), 0);
		initBackButton(R.id.top_back_iv);
		setTranslucentStatus(R.color.top_bar_bg);

		initView();
		loadIntent();
	}

	private void initView(){
		mUser = SharePreferenceUtils.getInstance(this).getUser();
		mArea = SharePreferenceUtils.getInstance(this).getArea();

	}

	private void loadIntent() {
		Intent intent = getIntent();
		m_aid = intent.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_ID);
		m_name = intent.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_NAME);
		m_phone = intent.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_PHONE);
		m_address = intent.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_DETAIL);
		LogsUtil.normal("ID=" + m_aid + ",name=" + m_name
				+ ",phone=" + m_phone);
		// Edit mode, for example when an id is present: the title changes and all three text
		// fields and both coordinates come from the Intent.
		if (!TextUtils.isEmpty(m_aid)) {
			setBaseTitle(
					getResources().getString(R.string.mine_modify_address),
					0);
			add_name_et.setText(m_name);
			add_phone_et.setText(m_phone);
			add_detail_et.setText(m_address);
			// Expects numeric string extras for both coordinates whenever an id is present.
			lat = Double.parseDouble(intent.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_LAT));
			lng = Double.parseDouble(intent.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_LNG));
		}
	}

	@OnClick(R.id.add_address_rl)
	public void jumpToMap() {
		Intent i = new Intent(this, AddressSelectMapActivity.class);
		startActivityForResult(i, ADDR);
	}
	@OnClick(R.id.add_confirm_btn)
	public void confirm() {
		// Nothing is validated or sent unless checkLogin passes.
		if (checkLogin(this)) {
			String name = add_name_et.getEditableText().toString().trim();
			String phone = add_phone_et.getEditableText().toString().trim();
			String map = add_map_tv.getText().toString().trim();
			String detail = add_detail_et.getEditableText().toString().trim();
			// After trimming, a field holding only spaces counts as empty; the map label is not
			// required.
			if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(detail)) {
				ToastUtil.DisplayToast(this, "填写信息不能为空!");
			} else {
				if (RegexUtil.isMobileNumber(phone)) {
					showProcessDialog();
					// The dialog opened here is closed in getResult. The coordinates are posted as
					// text, so an unpicked new address sends "0.0".
					postModifyAddressInfoApi(mUser.getmId(), mUser.getmToken(), m_aid, "0", name,
							phone, detail, "" + lat,
							"" + lng, mProvince, mCity, mDistrict);
				} else {
					ToastUtil.DisplayToast(this, "请填写正确的手机号!");
				}
			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
			case ADDR:
				if (resultCode == RESULT_OK) {
					if (intent != null) {
						// cid and mCity both take the same "city" extra.
						cid = intent.getStringExtra("city"); // 定位的城市名
						Log.e("Fly","定位的城市的名字==="+cid);
						// A coordinate missing from the result falls back to 0.00.
						lat = intent.getDoubleExtra("lat_lng_extra_lat", 0.00);
						lng = intent.getDoubleExtra("lat_lng_extra_lng", 0.00);
						mProvince =  intent.getStringExtra("province");
						mCity = intent.getStringExtra("city");
						// Region fields take whatever the picker returns; a district it does not
						// return stays "", since a null value cannot be posted.
						mDistrict =   intent.hasExtra("district") ? intent.getStringExtra("district") : "";
						// The label shows a placeholder string when no province comes back,
						// otherwise province and city joined with no separator.
						if (TextUtils.isEmpty(intent.getStringExtra("province"))) {
							add_map_tv.setText(getResources().getString(R.string.mine_address_select_text4));
						} else {
							add_map_tv.setText(mProvince + mCity );
						}
					}
				}
				break;


			default:
				break;
		}

	}

	@Override
	public void getResult(String result, int order) {
		super.getResult(result, order);
		// The progress dialog closes for every reply, whatever its order.
		closeProcessDialog();
		switch (order) {

			case 201:
				Gson gson=new Gson();
				try{
					// Gson returns null for empty input and throws on malformed JSON; both cases
					// end in a toast and keep the screen open.
					ReasultBean reasultBean=gson.fromJson(result, ReasultBean.class);
					if(reasultBean!=null){
						ToastUtil.DisplayToast(this,reasultBean.getData());
						// Only a parsed reply reports success to the caller and finishes.
						setResult(RESULT_OK);
						finish();
					}else{
						ToastUtil.DisplayToast(this,"数据解析异常!");
					}
				}catch (Exception e){
					ToastUtil.DisplayToast(this,"返回内容异常!");
					e.printStackTrace();
				}
				break;

			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
