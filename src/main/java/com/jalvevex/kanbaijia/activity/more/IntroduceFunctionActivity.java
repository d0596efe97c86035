/*
 * Shows the function-introduction text in a WebView. On creation it shows a progress dialog and
 * sends the introduction request. getResult then closes the dialog and, for a result of type 203,
 * parses a ReasultBean and loads its data string as HTML. A null result shows a parse-error toast,
 * while a parse failure is only printed.
 */
package com.jalvevex.kanbaijia.activity.more;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.util.CommonUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

/**
 * desp:简介
 */
public class IntroduceFunctionActivity extends BaseActivity {

    @BindView(R.id.introduce_function_wv)
    WebView introduce_functionWv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_function);
        ButterKnife.bind(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        setBaseTitle("" + getResources().getText(R.string.function_introduction).toString(), 0);
        initBackButton(R.id.top_back_iv);
        loadData();
    }

    private void loadData() {
        showProcessDialog();
        getIntroduceFunctionInfoAPI();
    }

    @Override
    public void getResult(String data, int requestType) {
        // The progress dialog is closed for every result, before the type check.
        closeProcessDialog();
        super.getResult(data, requestType);
        if (requestType == 203) {
            if (data != null) {
                Gson gson = new Gson();
                try {
                    // The data field is taken as the HTML body itself, not as an address to open.
                    ReasultBean reasultBean = gson.fromJson(data, ReasultBean.class);
                    String m_h5Url = reasultBean.getData();
                    Log.i("TTSS", "IntroduceFunctionActivity----m_h5Url=" + m_h5Url);
                    introduce_functionWv.getSettings().setDefaultTextEncodingName("UTF-8");
                    // A null encoding makes loadData read the content as URL-encoded text, not
                    // base64, so '%' is escaped first, then '#'; the MIME type's charset declares UTF-8.
                    introduce_functionWv.loadData(CommonUtils.escapeForLoadData(m_h5Url), "text/html; charset=UTF-8", null);

                } catch (Exception e) {
                    // Parse and load failures are printed only; the WebView stays blank and no
                    // toast appears.
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(IntroduceFunctionActivity.this, "数据解析异常!");
            }
        }

    }

}
