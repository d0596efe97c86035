/*
 * Shows a paged, pull-to-refresh list of level "2" recommendation detail rows for the stored user.
 * onCreateView only binds the view, registers with EventBus and builds the adapter. The first
 * request comes from setUserVisibleHint once the adapter exists. After that, pulling down resets
 * to page 1 and pulling up fetches the next page while fewer rows are shown than the server's
 * count. getResult stops the indicators, replaces empty "{}" objects in the raw reply, parses only
 * type 225, appends the rows and reports the total to the host as position 2, so the host must
 * implement FragmentChangeListener.
 */
package com.jalvevex.kanbaijia.activity.recharge.recommend_number;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.FragmentChangeListener;
import com.jalvevex.kanbaijia.adpter.LevelNumberAdapter;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.RecommendNumberDetailBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.fragment.BaseFragment;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ReLevelBFragment extends BaseFragment {

    private View view;
    private Context mContext;
    private int mPage = 1;
    private int mSize = 10;
    private int mTotalRecord = 0;
    @BindView(R.id.fragment_myrecommend_list)
    PullToRefreshListView mListView;
    /**
     * Level code sent with every request from this list.
     */
    private String level="2";
    /**
     * Stays null until onCreateView; setUserVisibleHint tests it to tell whether the view is
     * ready.
     */
    private LevelNumberAdapter mAdapter = null;
    private List<RecommendNumberDetailBean.DataEntity.BodyEntity> mList = new ArrayList();
    private FragmentChangeListener fragmentChangeListener;
    private User mUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_number_level, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView();
        initLisener();
        initAdapter();
        // No request here; if the tab became visible before the view existed, nothing loads until
        // it is shown again or pulled.
        return view;
    }
    /**
     * Every time the tab becomes visible it refreshes, clearing the rows and reloading page 1. If
     * this runs before onCreateView, mAdapter is still null and nothing is loaded.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mAdapter != null){
            refresh();
        }
    }
    private void initView() {
        // The cast throws ClassCastException unless the host activity implements
        // FragmentChangeListener.
        fragmentChangeListener = (FragmentChangeListener) getActivity();
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    private void initLisener() {
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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

    private void initAdapter() {
        mAdapter = new LevelNumberAdapter(getActivity(), mList);
        mListView.setAdapter(mAdapter);
    }

    private void refresh() {
        // Without a stored user no request is made, and the pull indicator is stopped 200 ms later
        // through a posted Runnable.
        if (mUser == null) {
            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListView.onRefreshComplete();
                }
            }, 200);
            return;
        }
        // Paging is reset and the rows cleared first, so the reply becomes the whole list.
        mPage = 1;
        mSize = 10;
        // Logs the adapter reference; both callers run only after initAdapter, so it is non-null
        // here.
        Log.i("TTLS", "mAdapter" + mAdapter);
        mAdapter.clearAll();
        showProcessDialog();
        postRecommendAwardsDetailAPI(""+mSize, "" + mPage,mUser.getmId(),mUser.getmToken(),level);
    }

    private void loadMore() {
        // Nothing happens unless checkLogin returns true; the request still uses the mUser read in
        // initView.
        if (checkLogin(mContext)) {
            // Example: 10 rows shown with a count of 18 requests page 2; 18 rows with a count of
            // 18 shows the toast and stops the indicator.
            if (mAdapter.getCount() < mTotalRecord) {
                mPage += 1;
                postRecommendAwardsDetailAPI(""+mSize,""+mPage,mUser.getmId(),mUser.getmToken(),level);
            } else {
                ToastUtil.DisplayToast(mContext, "无更多数据!");
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.onRefreshComplete();
                    }
                }, 200);
            }
        }
    }

    /**
     * Empty subscriber method: it gives EventBus an event method to register, and any posted
     * EventBean is ignored.
     */
    public void onEventMainThread(EventBean eventBean) {

    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // Logs the reply type and the full raw reply before any rewriting.
        LogsUtil.normal("CommissionFragment.Type=" + type + ",Result=" + result);
        mListView.onRefreshComplete();
        closeProcessDialog();
        // Every literal "{}" in the raw text becomes a single space before parsing, including any
        // "{}" inside string values.
        result=result.replace("{}"," ");
        // Only type 225 replies are parsed; other types only stop the indicators.
        if (type == 225) {
            RecommendNumberDetailBean mAwardsBean;
            try {
                mAwardsBean = new Gson().fromJson(result, RecommendNumberDetailBean.class);
                if (mAwardsBean != null) {
                    // Each page overwrites the total with the server's latest count.
                    mTotalRecord = mAwardsBean.getData().getCount();
                    mAdapter.addAll(mAwardsBean.getData().getBody());
                    // The host is told the count as position 2, after the rows have been appended.
                    fragmentChangeListener.onCurrentposition(2,mTotalRecord);
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
            } catch (Exception e) {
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
