package com.jalvevex.kanbaijia.activity.tools;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.network.AppClient;

/**
 * 秒杀页面: shows the server's flash-sale page in a WebView. The title comes from the home page's
 * CONFIG_INTENT_INDEX_TITLE extra; links inside the page stay in this WebView.
 */
public class HtmlSecondKillActivity extends BaseActivity {
    protected WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_webview);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        String title = getIntent().getStringExtra(Constant.CONFIG_INTENT_INDEX_TITLE);
        // A missing extra gives an empty title instead of null.
        setBaseTitle(title == null ? "" : title, 0);
        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The link is loaded here and true is returned, so it opens in this WebView and no
                // other app is asked.
                view.loadUrl(url);
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The dialog closes only when progress reaches 100.
                if (newProgress == 100) {
                    closeProcessDialog();
                }
            }
        });
        // The dialog is shown before loading starts, so the close at 100 comes after it.
        showProcessDialog();
        // pageUrl() runs inside onCreate, so an override must not rely on fields set later.
        webview.loadUrl(pageUrl());
    }

    /** The page this screen shows, on the app's server. */
    protected String pageUrl() {
        return AppClient.BASE_URL + "activity/secondKill";
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first, then leaves the screen.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
