/*
 * Shows the common-problems text in a WebView. On creation it shows a progress dialog and sends
 * the problem-info request. getResult then closes the dialog and, for a result of type 203, parses
 * a CommonProblem and loads its description field as HTML. Any parse failure is only logged,
 * leaving the WebView blank.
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
import com.jalvevex.kanbaijia.bean.CommonProblem;
import com.jalvevex.kanbaijia.util.CommonUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

/**
 * desp:常见问题
 */
public class CommonProblemActivity extends BaseActivity {

    @BindView(R.id.introduce_function_wv)
    WebView introduce_functionWv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_problem);
        ButterKnife.bind(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        setBaseTitle("" + getResources().getText(R.string.common_problem).toString(), 0);
        initBackButton(R.id.top_back_iv);
        loadData();
    }

    private void loadData() {
        showProcessDialog();
        getCommonProblemInfoAPI();
    }

    @Override
    public void getResult(String data, int requestType) {
        // The progress dialog is closed for every result, before the type is checked.
        closeProcessDialog();
        super.getResult(data, requestType);
        if (requestType == 203) {
            // A null result shows a parse-error toast; a parse failure or a missing data object is
            // caught in the catch below and only printed.
            if (data != null) {
                Gson gson = new Gson();
                try {
                    CommonProblem commonProblem = gson.fromJson(data, CommonProblem.class);
                    String m_h5Url = commonProblem.getData().getDescription();
                    // Logs the whole description text under the TTSS tag.
                    Log.i("TTSS", "IntroduceFunctionActivity----m_h5Url=" + m_h5Url);
                    introduce_functionWv.getSettings().setDefaultTextEncodingName("UTF-8");
                    // loadData with a null encoding reads the content as URL-encoded text, not
                    // base64, so '%' is escaped first, then '#'; the charset in the MIME type declares UTF-8.
                    introduce_functionWv.loadData(CommonUtils.escapeForLoadData(m_h5Url), "text/html; charset=UTF-8", null);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(CommonProblemActivity.this, "数据解析异常!");
            }
        }

    }
}
