/*
 * Renders a goods description as HTML in a WebView that sits inside a HeadNestedScrollView. When
 * the view is created, the fragment registers with EventBus, shows the description cached in
 * preferences, and attaches a scroll listener that posts EventBean actions. A type-257 result is
 * parsed as a GoodsDetailBean and re-rendered through the same steps as the cached text. The
 * EventBus registration made in onCreateView is released in onDestroyView.
 */
package com.jalvevex.kanbaijia.activity.goods;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.GoodsDetailBean;
import com.jalvevex.kanbaijia.fragment.BaseFragment;
import com.jalvevex.kanbaijia.selfview.HeadNestedScrollView;
import com.jalvevex.kanbaijia.util.CommonUtils;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.PreferenceUtil;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * <商品详情/>
 */
public class GAFrag extends BaseFragment {

    private Context mContext;

    @BindView(R.id.goods_detail_wv)
    WebView goods_detail_wv;

    @BindView(R.id.goods_detail_nsv)
    HeadNestedScrollView goods_detail_nsv;

    private View view;

    private String cur_cid = "0";

    private int cur_position = 0;

    private Boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment1_goods_detail, container, false);
        mContext = getActivity();
        // Binding has to run before loadData and initWebView, because both use the bound WebView
        // and scroll view.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        loadData();
        initWebView();
        return view;
    }

    private void loadData() {
        String descriptions = PreferenceUtil.getGoodsDetailDesPreference(mContext, Constant.CONFIG_PREFERENCE_GOODS_DES);
        goods_detail_wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // replaceAll reads "<img" as a regex and the replacement's \" as a plain quote, so <img
        // src="a.png"> becomes <img style="width:100% !important;" src="a.png">, which stretches
        // each image to the page width. The match is case-sensitive, so <IMG tags are left as they
        // are.
        String new_content = descriptions.replaceAll("<img", "<img style=\\\"width:100% !important;\\\"");
        goods_detail_wv.getSettings().setDefaultTextEncodingName("UTF-8");
        // loadData gets a null encoding, so it reads the markup as URL-encoded text: escape '%'
        // first, then '#'.
        goods_detail_wv.loadData(CommonUtils.escapeForLoadData(new_content), "text/html; charset=UTF-8", null);
    }

    private void initWebView() {
        goods_detail_nsv.setOnCustomScroolChangeListener(new HeadNestedScrollView.ScrollInterface() {
            // Runs on every scroll change, where t is the new vertical offset. Each call posts
            // EVENT_ENABLE_DISTANCE, and a call at offset 0 also posts EVENT_ENABLE_ROLL.
            // enableRun is a new local that starts true on every call, so the test amounts to t ==
            // 0.
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                LogsUtil.normal("l=" + l + ",t=" + t + ",oldl=" + oldl + ",oldt=" + oldt);
                Boolean enableRun = true;
                EventBus.getDefault().post(new EventBean("EVENT_ENABLE_DISTANCE"));
                if (t == 0&&enableRun) {
                    enableRun = false;
                    EventBus.getDefault().post(new EventBean("EVENT_ENABLE_ROLL"));
                    LogsUtil.normal("一次按下，只发一次:"+enableRun);
                }
            }
        });
    }

    /**
     * Only type 257 is handled. Parsing and rendering share one try block. An empty body makes
     * Gson return null, which shows "数据解析异常!". A malformed body, or a null data object or
     * description, throws instead and shows "返回内容异常!".
     */
    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        Log.i("TTLS", "商品详情----" + result);
        switch (type) {
            case 257:
                try {
                    Gson gson = new Gson();
                    GoodsDetailBean bean = gson.fromJson(result, GoodsDetailBean.class);
                    if (bean != null) {
                        String descriptions = bean.getData().getDescription();
                        goods_detail_wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        String new_content = descriptions.replaceAll("<img", "<img style=\\\"width:100% !important;\\\"");
                        goods_detail_wv.getSettings().setDefaultTextEncodingName("UTF-8");
                        goods_detail_wv.loadData(CommonUtils.escapeForLoadData(new_content), "text/html; charset=UTF-8", null);
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToast(mContext, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
        }
    }


    public void onEventMainThread(EventBean info) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in onCreateView, so no events are delivered after the view is
        // gone.
        EventBus.getDefault().unregister(this);
    }
}
