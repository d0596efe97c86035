/*
 * Goods search screen with two panels: a list of past searches and a pull-to-refresh list of
 * results. onCreate binds the views, registers with EventBus and builds both adapters. initView
 * then fills the history from a '#'-joined preference string, newest first, and searches the last
 * saved term at once when the direct-search flag is set. A search starts from the top-right button
 * or from a tapped history item. Type 255 replies switch to the result panel and hand the goods to
 * the adapter. Tapping a result opens its detail screen, and a matching EventBus event closes this
 * screen.
 */
package com.jalvevex.kanbaijia.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.goods.GoodsDetailActivity;
import com.jalvevex.kanbaijia.activity.interfaces.ItemClickListener;
import com.jalvevex.kanbaijia.adpter.GoodsListGvAdapter;
import com.jalvevex.kanbaijia.adpter.SearchHistoryAdapter;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.GoodsCategoryBean;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.PreferenceUtil;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 商品搜索
 */

public class SearchGoodsActivity extends BaseActivity {
    @BindView(R.id.search_middle_et)
    EditText search_middle_et;
    @BindView(R.id.search_clear_history_tv)
    TextView search_clear_history_tv;
    @BindView(R.id.search_history_linear)
    LinearLayout search_history_linear;
    @BindView(R.id.search_result_linear)
    LinearLayout search_result_linear;
    @BindView(R.id.search_history_lv)
    ListView search_history_lv;
    @BindView(R.id.search_result_plv)
    PullToRefreshListView search_result_plv;

    /**
     * Lists the past searches; a tapped entry is searched again.
     */
    private SearchHistoryAdapter historyAdapter;
    /**
     * Lists the goods from the search replies; a tapped entry opens its detail screen.
     */
    private GoodsListGvAdapter resutlAdapter;


    /**
     * Handed to the history adapter; filled through historyAdapter.addAll in initView.
     */
    private List<String> historyBeans = new ArrayList<>();
    private List<GoodsCategoryBean.DataEntity.DatasEntity> resultBeans = new ArrayList<>();
    /**
     * The whole history as one string: confrimSearch appends to it and saves it, and clearHistory
     * empties it. E.g. "" becomes "#tea" after searching "tea", then "#tea#cup" after "cup".
     */
    private String getHistoryResult = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);

        ButterKnife.bind(this);

        // Needed for onEventMainThread to receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        /** 透明状态栏 **/
        setTranslucentStatus(R.color.top_bar_bg);

        initBaseView();
        initBackButton(R.id.top_back_iv);

        initAdapter();
        initView();
    }

    private void initView() {
        String last = PreferenceUtil.getSharePreference(this, Constant.CONFIG_PREFERENCE_SEARCH_LAST_CONTENT);
        LogsUtil.normal("last="+last);
        // The flag is set back to false just below whatever its value, so a direct search happens
        // only on the first open after the flag was stored as true.
        boolean isDirect = PreferenceUtil.getBooleanSharePreference(SearchGoodsActivity.this, Constant.CONFIG_PREFERENCE_IS_SEARCH_DIRECT);
        if(isDirect){
            search_history_linear.setVisibility(View.INVISIBLE);
            search_result_linear.setVisibility(View.VISIBLE);
            // The result panel's contents come later, when the 255 reply calls updateView.
            postSearchContentApi(last);
        }
        PreferenceUtil.putBooleanSharePreference(SearchGoodsActivity.this, Constant.CONFIG_PREFERENCE_IS_SEARCH_DIRECT, false);
        // Runs whatever the flag was, so the history panel is shown here; only a 255 reply
        // switches to results.
        search_history_linear.setVisibility(View.VISIBLE);
        search_result_linear.setVisibility(View.GONE);
        getHistoryResult = PreferenceUtil.getSharePreference(this, Constant.CONFIG_PREFERENCE_SEARCH_HISTORY);
        LogsUtil.normal("getHistoryResult="+getHistoryResult);
        // E.g. "#tea#cup" splits to ["", "tea", "cup"] (Java keeps the leading empty piece), and
        // reversing gives ["cup", "tea", ""], newest first.
        String[] history = getHistoryResult.split("#");
        List<String> tmpList = new ArrayList<>();
        Collections.addAll(tmpList, history);
        Collections.reverse(tmpList);
        historyAdapter.addAll(tmpList);

        // The clear link is hidden only when the stored history is empty; otherwise it keeps its
        // layout visibility.
        if(TextUtils.isEmpty(getHistoryResult)){
            search_clear_history_tv.setVisibility(View.INVISIBLE);
        }
    }

    private void updateView() {
        search_history_linear.setVisibility(View.GONE);
        search_result_linear.setVisibility(View.VISIBLE);
    }

    private void initAdapter(){
        /** 历史数据适配器 **/
        historyAdapter = new SearchHistoryAdapter(this, historyBeans);
        search_history_lv.setAdapter(historyAdapter);
        historyAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemSubViewClick(View subView, int position) {
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
            @Override
            public void onItemClick(View view, int position) {
                // The entry's text is searched as it is, without adding it to the history string
                // or saving it as the last term.
                String tmp = (String)historyAdapter.getItem(position);
                postSearchContentApi(tmp);
            }
        });

        /** 搜索结果适配器 **/
        resutlAdapter = new GoodsListGvAdapter(this, resultBeans);
        search_result_plv.setAdapter(resutlAdapter);
        resutlAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemSubViewClick(View subView, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

            @Override
            public void onItemClick(View view, int position) {
                // Sends the result's id as a string, together with a from-search flag, to the
                // detail screen.
                GoodsCategoryBean.DataEntity.DatasEntity tmp = (GoodsCategoryBean.DataEntity.DatasEntity)resutlAdapter.getItem(position);
                Intent it = new Intent(SearchGoodsActivity.this, GoodsDetailActivity.class);
                it.putExtra(Constant.CONFIG_INTENT_ID, tmp.getId()+"");
                it.putExtra(Constant.CONFIG_INTENT_IS_FROM_SEARCH, true);
                Log.i("TTLS", "商品ID--goodsLIst"+tmp.getGoods_id());
                startActivity(it);


            }
        });
    }

    @OnClick({R.id.search_clear_history_tv})
    public void clearHistory(){
        // The toast appears before the stored string and the in-memory string are cleared.
        ToastUtil.DisplayToast(this, getString(R.string.my_collect_delete_sucess));
        getHistoryResult = "";
        PreferenceUtil.putSharePreference(this, Constant.CONFIG_PREFERENCE_SEARCH_HISTORY, "");
        List<String> tmpList = new ArrayList<>();
        // Passes an empty list to the history adapter.
        historyAdapter.addAll(tmpList);
        search_clear_history_tv.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.search_clear_iv})
    public void deleteContent(){
        // Only the input and panel visibility change; the result adapter keeps its items.
        search_middle_et.setText("");
        search_history_linear.setVisibility(View.VISIBLE);
        search_result_linear.setVisibility(View.GONE);
    }

    @OnClick({R.id.top_right_tv})
    public void confrimSearch(){
        String content = search_middle_et.getEditableText().toString().trim();
        // Saved before the emptiness check, so an empty submit also overwrites the saved last term
        // with "".
        PreferenceUtil.putSharePreference(this, Constant.CONFIG_PREFERENCE_SEARCH_LAST_CONTENT, content);
        if(TextUtils.isEmpty(content)){
            ToastUtil.DisplayToast(this, getString(R.string.index_search_empty));
            return;
        }
        // Every search is appended, repeats included; e.g. searching "tea" twice gives "#tea#tea".
        getHistoryResult = getHistoryResult + "#" + content;
        PreferenceUtil.putSharePreference(this, Constant.CONFIG_PREFERENCE_SEARCH_HISTORY, getHistoryResult);
        postSearchContentApi(content);
    }

    @Override
    public void getResult(String result, int action) {
        super.getResult(result, action);
        switch (action) {
            case 255:
                // The panels switch before parsing, so the result panel is shown even if the reply
                // cannot be used.
                updateView();
                Gson gson = new Gson();
                GoodsCategoryBean tmpBean = gson.fromJson(result, GoodsCategoryBean.class);
                if(tmpBean != null){
                    resutlAdapter.addAll(tmpBean.getData().getDatas());
                    // An empty result still reaches the adapter first, then this toast tells the
                    // user nothing matched.
                    if(tmpBean.getData().getDatas().size() == 0){
                        ToastUtil.DisplayToast(this, getString(R.string.index_search_result_empty));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * EventBus delivers events to a method with this name on the main thread; only the one action
     * string below closes the screen.
     */
    public void onEventMainThread(EventBean event) {
        if(event.getAction().equals("EVENT_JUMP_TO_SHOPCART_SEARCH")){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches the activity while it is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
