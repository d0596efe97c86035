/*
 * Renders an HTML description in a WebView. onCreate sets up the title, back button and status
 * bar, and then loadIntent takes the HTML from the launching intent, stretches its images to full
 * width and loads it with loadData. getResult renders a tag 201 reply the same way, using the
 * first element of its data list as the HTML.
 */
package com.jalvevex.kanbaijia.activity.news;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.bean.CompanyInfoDetailBean;
import com.jalvevex.kanbaijia.util.CommonUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

public class CompanyInfoDetailActivity extends BaseActivity {
	@BindView(R.id.banner_wv)
	WebView  banner_wv;
	private String m_id="";
	private String m_empty="暂无";
	private String description="暂无";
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

	private void initWebView() {
	}
	
	private void loadIntent() {
		m_id=getIntent().getStringExtra(Constant.CONFIG_INTENT_COMPANY_DETAIL_URL);
		// Supplied by CompanyInfoActivity's row click.
		description=getIntent().getStringExtra(Constant.CONFIG_INTENT_COMPANY_NEWS_DETAIL);
		// SINGLE_COLUMN lays the content out to fit the screen width.
		banner_wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Scale inline images to the page width
		description=description.replaceAll("<img", "<img style=\\\"width:100% !important;\\\"");
		banner_wv.getSettings().setDefaultTextEncodingName("UTF-8") ;
		// With a null encoding loadData reads the content as URL-encoded text: escape '%' first,
		// then '#'.
		banner_wv.loadData(CommonUtils.escapeForLoadData(description), "text/html; charset=UTF-8", null);
	}

	@Override
	public void getResult(String result, int tag) {
		super.getResult(result, tag);
		closeProcessDialog();
		Gson gson = new Gson();
		switch (tag) {
			case 201:
				try {
					CompanyInfoDetailBean bean = gson.fromJson(result, CompanyInfoDetailBean.class);
					if(bean != null)
					{
						// Takes the first element of data as the HTML; the cast expects it to be a
						// String.
						String description=(String) bean.getData().get(0);
						banner_wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
						// Example: <img src=a> becomes <img style="width:100% !important;" src=a>,
						// because each \" in the replacement yields a plain quote.
						description=description.replaceAll("<img", "<img style=\\\"width:100% !important;\\\"");
						banner_wv.getSettings().setDefaultTextEncodingName("UTF-8") ;
						banner_wv.loadData(CommonUtils.escapeForLoadData(description), "text/html; charset=UTF-8", null);
					} else {
						ToastUtil.DisplayToast(this, "数据解析异常!");
					}
				} catch (Exception e) {
					// A parse failure, or a reply without data, ends up here.
					ToastUtil.DisplayToast(this, "返回内容异常!");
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
		// Destroys the WebView when the activity ends, freeing its resources.
		if (banner_wv != null) {  
			banner_wv.destroy();  
		}  
	}

}
