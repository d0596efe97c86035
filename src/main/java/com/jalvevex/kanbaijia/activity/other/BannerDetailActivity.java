/*
 * Shows a banner's HTML description in a WebView, using the banner id from the starting intent.
 * onCreate prepares the title bar and calls getBannerDetailApi with that id. getResult receives a
 * response with a category code. For code 201 it parses the text with Gson into BannerDetailBean
 * and loads the first item's description. A null result or a parse error is reported with a toast,
 * and the WebView is destroyed with the activity.
 */
package com.jalvevex.kanbaijia.activity.other;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.bean.BannerDetailBean;
import com.jalvevex.kanbaijia.util.CommonUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

/**
 * banner详情展示页面
 */
public class BannerDetailActivity extends BaseActivity {

	@BindView(R.id.banner_wv)
	WebView banner_wv;
	private String m_id = "";
	private String m_empty = "暂无";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banner_detail);
		ButterKnife.bind(this);
		initBaseView();
		setBaseTitle(getResources().getString(R.string.banner_detail), 0);
		initBackButton(R.id.top_back_iv);
		setTranslucentStatus(R.color.top_bar_bg);
		initWebView();
		loadIntent();
	}

	private void loadIntent() {
		m_id = getIntent().getStringExtra(Constant.CONFIG_INTENT_BANNER_ID);
		showProcessDialog();
		getBannerDetailApi(m_id);
	}

	private void initWebView() {
	}

	@Override
	public void getResult(String result, int ecb_category) {
		super.getResult(result, ecb_category);
		// Closes the dialog opened in loadIntent for every category, before the result is looked
		// at.
		closeProcessDialog();
		switch (ecb_category) {
		case 201:
			Gson gson = new Gson();
			try {
				BannerDetailBean data = gson.fromJson(result,
						BannerDetailBean.class);
				if (data != null) {
					// Only the first entry's description is shown. Any exception while reading it
					// falls into the catch below and is shown as a toast.
					String desc = data.getData().get(0).getDescription();

					banner_wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
					// Makes images full width, for example "<img src=a>" becomes "<img
					// style="width:100% !important;" src=a>". Together with the single-column
					// layout, images fit the screen.
					String strWeb = desc.replaceAll("<img",
							"<img style=\\\"width:100% !important;\\\"");
					banner_wv.getSettings().setDefaultTextEncodingName("UTF-8");
					banner_wv.loadData(CommonUtils.escapeForLoadData(strWeb), "text/html; charset=UTF-8", null);
				} else {
					ToastUtil.DisplayToast(this, "数据解析异常!");
				}

			} catch (Exception e) {
				ToastUtil.DisplayToast(this, "返回内容异常!");
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (banner_wv != null) {
			banner_wv.destroy();
		}
	}
}
