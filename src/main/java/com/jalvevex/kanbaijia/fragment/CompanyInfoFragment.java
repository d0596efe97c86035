/*
 * Shows a paged, pull-to-refresh list of company news and opens CompanyInfoDetailActivity for a
 * tapped item. Loading goes through initView, which is reached from onCreateView when the page is
 * already visible, from setUserVisibleHint once the layout exists, or from onActivityResult.
 * refresh requests page 1 with size 10, and loadMore requests the pages after it. Every response
 * goes through getResult, which closes the pull indicator and progress dialog, appends the parsed
 * items and records the server's total so loadMore knows when to stop.
 */
package com.jalvevex.kanbaijia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.activity.news.CompanyInfoDetailActivity;
import com.jalvevex.kanbaijia.adpter.CompanyNewsLvAdapter;
import com.jalvevex.kanbaijia.bean.CompanyNewsBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.PreferenceUtil;
import com.jalvevex.kanbaijia.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoFragment extends BaseFragment{

    @BindView(R.id.base_plv)
    PullToRefreshListView base_plv;
    @BindView(R.id.base_load)
    View base_load;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;

    @BindView(R.id.base_empty_linear)
    LinearLayout base_empty_linear;
    @BindView(R.id.base_noorder_linear)
    LinearLayout base_noorder_linear;

    @BindView(R.id.fake_status_bar)
    View mFakeStatusBar;
    /**
     * This class's own field; setUserVisibleHint checks it for null to tell whether onCreateView
     * has run.
     */
    private View view;
    private CompanyNewsLvAdapter adapter;
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Total item count from the last response; loadMore compares it with the adapter count.
     */
    private int mTotalRecord = 0;
    private Context mContext;
    private User mUser = null;

    private List<CompanyNewsBean.DataEntity.DatasEntity> dataEntities = new ArrayList<>();

    
    @Override
    public View getView() {
        return super.getView();
    }

    /**
     * Inflates without a parent, binds views and registers with EventBus, which the unregister in
     * onDestroyView pairs with. Data loads here only if the fragment is already visible; otherwise
     * setUserVisibleHint starts it later.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_base_listview, null);
        mContext =  getActivity();

        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        mFakeStatusBar.setBackgroundColor(getResources().getColor(R.color.top_bar_bg));
        initAdapter();
        initLisener();
        if(getUserVisibleHint()) {
            initView();
        }
        return view;

    }

    private void initView(){
        refresh();
        top_title_tv.setText(getResources().getString(R.string.home_second));
    }

    private void initAdapter(){
        adapter = new CompanyNewsLvAdapter(mContext,dataEntities);
        base_plv.setAdapter(adapter);
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped item's id and description are sent to the detail screen as strings.
                CompanyNewsBean.DataEntity.DatasEntity mOrderBeanDataEntity = (CompanyNewsBean.DataEntity.DatasEntity) adapter.getItem(position);
                Intent mIntent = new Intent(mContext,
                        CompanyInfoDetailActivity.class);
                mIntent.putExtra(Constant.CONFIG_INTENT_COMPANY_DETAIL_URL, "" + mOrderBeanDataEntity.getId());
                mIntent.putExtra(Constant.CONFIG_INTENT_COMPANY_NEWS_DETAIL,
                        ""+mOrderBeanDataEntity.getDescription());
                startActivity(mIntent);
            }

            @Override
            public void onItemSubViewClick(int position, int subPosition) {

            }
        });
    }

    private void initLisener(){
        // BOTH enables pull-down and pull-up, which the listener routes to refresh and loadMore.
        base_plv.setMode(PullToRefreshBase.Mode.BOTH);
        base_plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
    }

    /**
     * Fetches the next page while the adapter holds fewer items than mTotalRecord, e.g. 10 of 23
     * loaded moves mPage to 2. With 20 of 20 loaded it instead shows a toast and completes the
     * pull 200 ms later.
     */
    private void loadMore(){
        if(adapter.getCount() < mTotalRecord){
            mPage = mPage + 1;
            getCompanyInfoApi(mPage,mSize);
        }else{
            ToastUtil.DisplayToast(getActivity(),"无更多数据!");
            base_plv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_plv.onRefreshComplete();
                }
            },200);

        }
    }

    /**
     * Resets to page 1 with size 10, empties the list and shows the progress dialog, which
     * getResult closes.
     */
    private void refresh(){
        mPage = 1;
        mSize = 10;
        adapter.clearAll();
        showProcessDialog();
        getCompanyInfoApi(mPage,mSize);
    }

    /**
     * Loads on becoming visible, but only once onCreateView has set view; calls before that are
     * covered by the visibility check in onCreateView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser && view != null) {
            initView();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both the result code and the request code match these values.
        if ((resultCode == 136) && (requestCode == 147))
            initView();
    }

    /**
     * Called on the main thread for each EventBus event; it logs every one.
     */
    public void onEventMainThread(EventBean msg){
        Log.i("TTLS","最新消息");
        if(msg.getAction().equals("EVENT_REFRESH_UI")){

        }
    }

    @Override
    public void getResult(String msg, int action) {
        super.getResult(msg, action);
        // Empty JSON objects become empty strings before parsing, e.g. "x":{} becomes "x":"".
        String content = msg.replace("{}","\"\"");
        // The pull indicator and dialog are closed for every action, before the action is checked.
        base_plv.onRefreshComplete();
        closeProcessDialog();
        // 220: company news list
        if(action == 220){
            try{
                Gson mGson = new Gson();
                // Stores the unmodified msg, not the brace-replaced content.
                PreferenceUtil.putSharePreference(mContext,Constant.CONFIG_PREFERENCE_COMPANY_INFO_CONTENT,msg);
                CompanyNewsBean mOrderBean = mGson.fromJson(content, CompanyNewsBean.class);
                if(mOrderBean != null){
                    // addAll appends, so each loadMore page follows those already shown; refresh
                    // empties the list first.
                    adapter.addAll(mOrderBean.getData().getDatas());
                    // This total sets loadMore's stop point, and a zero total shows a nothing-yet
                    // toast.
                    mTotalRecord = mOrderBean.getData().getTotalRecord();
                    if(mTotalRecord == 0){
                        ToastUtil.DisplayToast(mContext,"还没有活动哦~~");
                    }
                }else{
                    ToastUtil.DisplayToast(mContext,"数据解析异常!");
                }
            }catch (JsonSyntaxException e){
                // Malformed JSON is only printed, and the list keeps what it had.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
