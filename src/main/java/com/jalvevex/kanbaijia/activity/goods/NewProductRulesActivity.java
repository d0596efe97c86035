/*
 * Shows the new-product rules page: a titled screen with a back button whose WebView is filled
 * from the response handled under flag 252. The description HTML in that response has its images
 * widened and is loaded as UTF-8 text. A null parse result or any exception during handling is
 * reported with a toast.
 */
package com.jalvevex.kanbaijia.activity.goods;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.bean.CrowdfundingRulesBean;
import com.jalvevex.kanbaijia.util.CommonUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

public class NewProductRulesActivity extends BaseActivity {
    @BindView(R.id.introduce_function_wv)
    WebView introduce_functionWv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_rules);
        ButterKnife.bind(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
    }


    private void initView() {

        initBaseView();
        initBackButton(R.id.top_back_iv);
        setBaseTitle(getResources().getString(R.string.index_new_product_rules), 0);

    }


    @Override
    public void getResult(String json, int flag) {
        super.getResult(json, flag);
        Log.i("TTLS", "众筹介绍----" + json);

        //获取众筹介绍
        if (flag == 252) {

            try {
                Gson gson = new Gson();
                CrowdfundingRulesBean crowdfundingRulesBean = gson.fromJson(json, CrowdfundingRulesBean.class);

                if (crowdfundingRulesBean != null) {
                    String description =crowdfundingRulesBean.getData().getDescription();


                    WebSettings webSettings = introduce_functionWv.getSettings();
                    // SINGLE_COLUMN lays the content out to fit the screen width.
                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                    // Adds an inline width to every image tag so images scale to the WebView
                    // width; for example <img src="a.png"> becomes <img style="width:100%
                    // !important;" src="a.png">, since the backslashes in the replacement only
                    // escape the quotes.
                    String text = description.replaceAll("<img", "<img style=\\\"width:100% !important;\\\"");

                    introduce_functionWv.getSettings().setDefaultTextEncodingName( "UTF-8" );
                    // The charset is given in the MIME type so that Chinese text in the HTML
                    // decodes as UTF-8; with a null encoding the text is read as URL-encoded,
                    // so '%' is escaped first, then '#'.
                    introduce_functionWv.loadData(CommonUtils.escapeForLoadData(text), "text/html; charset=UTF-8", null);
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }

            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }

    }


}
