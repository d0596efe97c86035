/*
 * Shows the detail of one order's shop. It reads an order code from the launching Intent, requests
 * the detail with the saved user's id and token, and fills an avatar, title, category, phone and a
 * two-colour address line from the JSON reply. Tapping the address checks the current location
 * held in Constant and opens a guide dialog. EventBus events with a walking, riding or driving
 * action then launch Baidu Map navigation from that location to the shop coordinates saved by
 * updataView. If Baidu Map cannot navigate, a dialog offers to install it.
 */
package com.jalvevex.kanbaijia.activity.line;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.LineDetailBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.selfview.GlideCircleTransform;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class LineDetailActivity extends BaseActivity {
	@BindView(R.id.detail_bill_tv) ImageView detail_bill_tv;
	@BindView(R.id.detail_line_detail_title_tv) TextView detail_line_detail_title_tv;
	@BindView(R.id.detail_line_detail_category_tv) TextView detail_line_detail_category_tv;
	@BindView(R.id.detail_mobile_info_tv) TextView detail_mobile_info_tv;
	@BindView(R.id.detail_line_address_tv) TextView detail_line_address_tv;

	/**
	 * Read from SharePreferenceUtils in initView; loadData dereferences it, so initView has to run
	 * before loadIntent.
	 */
	private User mUser = null;
	private String m_orderId = "";
	private String m_type = "";
	/**
	 * When true, both the top back icon and the hardware back key finish with result code 145
	 * instead of the default result.
	 */
	private Boolean isBackRefresh = false;

	/**
	 * Navigation destination, copied from the detail reply in updataView; until a reply arrives
	 * these stay 0, 0 and an empty name.
	 */
	private double m_tag_lat = 0;
	private double m_tag_lng = 0;
	private String m_tag_addr = "";

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_line_detail);
		ButterKnife.bind(this);

		// Registered before any navigation choice can be posted, so onEventMainThread receives it;
		// the registration is undone in onDestroy.
		EventBus.getDefault().register(this);
		initBaseView();
		setBaseTitle(getResources().getString(R.string.line_detail), 0);
		setTranslucentStatus(R.color.top_bar_bg);

		// initView has to come before loadIntent, because the request that loadIntent starts reads
		// mUser's id and token.
		initView();

		loadIntent();

		initAdapter();
	}

	private void initView() {
		mUser = SharePreferenceUtils.getInstance(this).getUser();

 	}

	private void loadIntent() {
		m_orderId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_CODE);
		loadData();
	}


	private void loadData() {
		// The progress dialog shown here is closed in getResult when any reply comes back.
		showProcessDialog();
		getLineDetailInfoApi(mUser.getmId(), mUser.getmToken(), m_orderId);
 	}

	@OnClick(R.id.top_back_iv)
	public void topBack() {
		if (isBackRefresh) {
			setResult(145);
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key with isBackRefresh set is consumed here; every other key, and a plain
		// back, goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && isBackRefresh) {
			LogsUtil.normal("onKeyDown.isBackRefresh");
			setResult(145);
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogsUtil.normal("requestCode=" + requestCode + ",resultCode=" + resultCode);
		// Only an OK result for request code 133 re-requests the detail from the server; other
		// results are just logged.
		if (resultCode == Activity.RESULT_OK && requestCode == 133) {
			loadData();
		}
	}

	@OnClick(R.id.detail_line_address_tv)
	public void showGuideSelect() {
		// Zero or Double.MIN_VALUE in either coordinate is treated as having no location fix, so
		// navigation is refused with a toast before the guide dialog can open.
		if (Constant.CURRENT_CURREENT_LAT == 0 || Constant.CURRENT_CURREENT_LNG == 0
				|| Constant.CURRENT_CURREENT_LAT == Double.MIN_VALUE || Constant.CURRENT_CURREENT_LNG == Double.MIN_VALUE) {
			ToastUtil.DisplayToast(this, "定位失败,无法启动导航功能");
			return;
		}
		//跳转导航
		DialogUtil.showGuideDialog(this);

	}

	/**
	 * EventBus calls this on the main thread for each posted EventBean. Each action is compared
	 * separately, so an action that matches none of the three Baidu choices does nothing.
	 */
	public void onEventMainThread(EventBean eventBean) {
		if (eventBean.getAction().equals(EventBean.EVENT_SELECT_BAIDU_WALK)) {
			ToastUtil.DisplayToast(this,"跳转到百度地图,请稍后...");
			startWalkingNavi();
		}
		if (eventBean.getAction().equals(EventBean.EVENT_SELECT_BAIDU_BIKE)) {
			ToastUtil.DisplayToast(this,"跳转到百度地图,请稍后...");
			startBikingNavi();
		}
		if (eventBean.getAction().equals(EventBean.EVENT_SELECT_BAIDU_DRIVE)) {
			ToastUtil.DisplayToast(this,"跳转到百度地图,请稍后...");
			startDriveNavi();
		}

	}

	//启动步行导航。
	public void startWalkingNavi() {
		// The start is the device location shared through Constant, and the end is the shop saved
		// by updataView. A false return shows a failure toast, and
		// BaiduMapAppNotSupportNaviException leads to the install prompt in showDialog.
		LatLng mStartLatlng = new LatLng(Constant.CURRENT_CURREENT_LAT, Constant.CURRENT_CURREENT_LNG);
		LatLng mEndLatlng = new LatLng(m_tag_lat, m_tag_lng);
		NaviParaOption para = new NaviParaOption()
				.startPoint(mStartLatlng).endPoint(mEndLatlng)
				.startName(Constant.CURRENT_CURREENT_ADDR).endName(m_tag_addr);
		try {
			if (BaiduMapNavigation.openBaiduMapWalkNavi(para, this)) {
				ToastUtil.DisplayToast(this,"开启步行导航成功");
			}else{
				ToastUtil.DisplayToast(this,"开启导航失败");
			}
		} catch (BaiduMapAppNotSupportNaviException e) {
			e.printStackTrace();
			showDialog();
		}
	}

	//启动骑行导航。
	public void startBikingNavi() {
		// Same start and end points as walking, but opens Baidu Map's riding navigation.
		LatLng mStartLatlng = new LatLng(Constant.CURRENT_CURREENT_LAT, Constant.CURRENT_CURREENT_LNG);
		LatLng mEndLatlng = new LatLng(m_tag_lat, m_tag_lng);

		NaviParaOption para = new NaviParaOption()
				.startPoint(mStartLatlng).endPoint(mEndLatlng)
				.startName(Constant.CURRENT_CURREENT_ADDR).endName(m_tag_addr);
		try {
			if (BaiduMapNavigation.openBaiduMapBikeNavi(para, this)) {
				ToastUtil.DisplayToast(this,"开启骑行导航成功");
			}else{
				ToastUtil.DisplayToast(this,"开启导航失败");
			}
		} catch (BaiduMapAppNotSupportNaviException e) {
			e.printStackTrace();
			showDialog();
		}
	}

	//启动驾车导航。
	public void startDriveNavi() {

		// Driving navigation with the same two points; both endpoints are logged before Baidu Map
		// is opened.
		LatLng mStartLatlng = new LatLng(Constant.CURRENT_CURREENT_LAT, Constant.CURRENT_CURREENT_LNG);
		LatLng mEndLatlng = new LatLng(m_tag_lat, m_tag_lng);

		NaviParaOption para = new NaviParaOption()
				.startPoint(mStartLatlng).endPoint(mEndLatlng)
				.startName(Constant.CURRENT_CURREENT_ADDR).endName(m_tag_addr);
		LogsUtil.normal("现在地址 Constant.CURRENT_CURREENT_ADDR"+Constant.CURRENT_CURREENT_ADDR+"Constant.CURRENT_CURREENT_LNG"+
				Constant.CURRENT_CURREENT_LNG+"Constant.CURRENT_CURREENT_LAT"+Constant.CURRENT_CURREENT_LAT);
		LogsUtil.normal("目标 m_tag_lat"+m_tag_lat+"m_tag_lng"+m_tag_lng+"m_tag_addr"+m_tag_addr);
		try {
			if (BaiduMapNavigation.openBaiduMapNavi(para, this)) {

				ToastUtil.DisplayToast(this,"开启驾车导航成功");
			}else{
				ToastUtil.DisplayToast(this,"开启导航失败");
			}
		} catch (BaiduMapAppNotSupportNaviException e) {
			e.printStackTrace();
			showDialog();
		}

	}

	/**
	 * Confirm dismisses the dialog and asks OpenClientUtil to get the latest Baidu Map app; cancel
	 * only dismisses it.
	 */
	public  void showDialog(){
		AlertDialog.Builder builder=new AlertDialog.Builder(LineDetailActivity.this);
		builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				OpenClientUtil.getLatestBaiduMapApp(LineDetailActivity.this);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
			}
		});
		builder.create().show();
	}

	@Override
	public void getResult(String result, int requestCode) {
		super.getResult(result, requestCode);
		// Closes the dialog from loadData for every request code, including replies this screen
		// does not parse.
		closeProcessDialog();

		Gson gson = new Gson();
		// Every {} becomes an empty string before parsing, so a field sent as an empty object can
		// still be read as a String: {"mobile":{}} becomes {"mobile":""}. The replacement also
		// applies to {} inside string values.
		result = result.replace("{}", "\"\"");
		// Only request code 201 is parsed. A parse failure or a null bean leaves the views
		// unchanged and only prints the stack trace.
		if (requestCode == 201) {
			try {
				LineDetailBean bean = gson.fromJson(result, LineDetailBean.class);
				if (bean != null) {
					updataView(bean);
				}
			} catch (Exception localException) {
				localException.printStackTrace();
			}

		}
	}



	private void updataView(LineDetailBean bean){
		Glide.with(this).load(bean.getData().getShopface()).
				thumbnail(0.3f).
				error(R.drawable.icon_default_avatar).
				transform(new GlideCircleTransform(this)).into(detail_bill_tv);
		detail_line_detail_title_tv.setText(""+bean.getData().getShopname());
		detail_line_detail_category_tv.setText(bean.getData().getName());
		detail_mobile_info_tv.setText(bean.getData().getMobile());
		// Saved as the destination for the three start*Navi methods.
		m_tag_lat = bean.getData().getLat();
		m_tag_lng = bean.getData().getLng();
		m_tag_addr  = bean.getData().getAddress();

		// The suffix (点击查看导航) is 8 characters long, and the span offsets below depend on that
		// length.
		String str = "地址:"+bean.getData().getAddress()+"(点击查看导航)";
		LogsUtil.normal("m_detail="+str+",m_detail.length="+str.length());
		SpannableStringBuilder style=new SpannableStringBuilder(str);
		ForegroundColorSpan blackSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_font_black));
		ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_font_blue));
		style.setSpan(blackSpan,0,str.length()-9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Blue runs from length-8 to the end, which is exactly the 8-character suffix. For a
		// 3-character address the string is 14 long, so blue spans 6 to 14.
		style.setSpan(blueSpan,str.length()-8,str.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		detail_line_address_tv.setText(style);
	}



	private void initAdapter() {

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared IS_FIXED_ADDRESS flag in Constant when this screen is destroyed, as
		// well as removing the EventBus subscription.
		Constant.IS_FIXED_ADDRESS = false;
		EventBus.getDefault().unregister(this);
	}
}
