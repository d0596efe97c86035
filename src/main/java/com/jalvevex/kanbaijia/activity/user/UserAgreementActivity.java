package com.jalvevex.kanbaijia.activity.user;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.network.AppClient;

/**
 * 用户协议 / 隐私政策: shows the agreement page from the server. CONFIG_INTENT_IS_PRIVACY is "agree"
 * (from the register screen) for the user agreement and "privacy" (from the login screen) for the
 * privacy policy; it is passed on as the page's type.
 */
public class UserAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_webview);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        String type = getIntent().getStringExtra(Constant.CONFIG_INTENT_IS_PRIVACY);
        // Any other value, null included, shows the agreement. The URL's type is therefore only
        // "privacy" or "agree".
        if ("privacy".equals(type)) {
            setBaseTitle("隐私政策", 0);
        } else {
            type = "agree";
            setBaseTitle(getString(R.string.user_agreement), 0);
        }
        WebView webview = (WebView) findViewById(R.id.webview);
        // This charset is used for a page that declares none.
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    closeProcessDialog();
                }
            }
        });
        showProcessDialog();
        webview.loadUrl(AppClient.BASE_URL + "user/agreement?type=" + type);
    }
}
