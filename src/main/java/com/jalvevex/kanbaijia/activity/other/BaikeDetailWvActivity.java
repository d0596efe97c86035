/*
 * Shows a web page whose address is passed in the starting intent, inside a WebView with
 * JavaScript enabled. onCreate sets up the title bar, reads the address, configures the WebView
 * and then loads the page. A progress dialog stays up until the page reports full progress.
 */
package com.jalvevex.kanbaijia.activity.other;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;

/**
 * 百科详情
 */
public class BaikeDetailWvActivity extends BaseActivity {

	@BindView(R.id.webview)
	WebView webview;

	private String title = "";
	/**
	 * Default address. loadIntent overwrites it before the first load.
	 */
	private String url = "http://www.baidu.com/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_webview);
		ButterKnife.bind(this);
		initBaseView();
		setBaseTitle(getResources().getString(R.string.baike_detail), 0);
		initBackButton(R.id.top_back_iv);
		setTranslucentStatus(R.color.top_bar_bg);
		// Must run before loadurl so that the intent's address, not the default, is loaded.
		loadIntent();
		initWebView();
		loadurl(webview, url);
	}

	private void loadIntent() {
		showProcessDialog();
		url = getIntent().getStringExtra(
				Constant.CONFIG_INTENT_BAIKE_DETAIL_URL);
	}

	private void initWebView() {
		showProcessDialog();
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				loadurl(view, url);
				return true;
			}
		});
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Progress reaches 100 when loading completes, and that is the only place the
				// dialog is closed.
				if (newProgress == 100) {
					closeProcessDialog();
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	public void loadurl(final WebView view, final String url) {
		view.loadUrl(url);
	}
}
