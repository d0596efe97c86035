/*
 * Shows a paged, pull-to-refresh list of level "1" recommendation detail rows for the stored user.
 * onCreateView binds the list, registers with EventBus, builds the adapter and requests page 1
 * right away. Pulling down resets to page 1. Pulling up asks for the next page while the adapter
 * holds fewer rows than the server's count. Replies come back through getResult, which parses only
 * type 223, appends the rows and reports the total to the host activity as position 1, so the host
 * must implement FragmentChangeListener.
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ReLevelAFragment extends BaseFragment {

    private View view;
    private Context mContext;
    /**
     * 1-based page sent with each request; refresh sets it back to 1 and loadMore adds 1 before
     * asking for the next page.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Row count from the latest reply; it stays 0 until a reply arrives, so a pull-up before then
     * shows the no-more-data toast instead of requesting.
     */
    private int mTotalRecord = 0;
    @BindView(R.id.fragment_myrecommend_list)
    PullToRefreshListView mListView;
    /**
     * Level code sent with every request from this list.
     */
    private String level="1";
    private LevelNumberAdapter mAdapter = null;
    private List<RecommendNumberDetailBean.DataEntity.BodyEntity> mList = new ArrayList();
    private FragmentChangeListener fragmentChangeListener;
    private User mUser;
    /**
     * Lets setUserVisibleHint skip reporting the count the first time the tab is shown.
     */
    private boolean mIsFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_number_level, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so registration follows the lifetime of the
        // view.
        EventBus.getDefault().register(this);
        initView();
        initLisener();
        initAdapter();
        // Page 1 is requested as soon as the view exists, without waiting for the tab to become
        // visible.
        refresh();
        LogsUtil.normal("onCreateView===可见");
        return view;
    }
    /**
     * After the first visible call, each later one re-sends the stored count to the host as
     * position 1 without reloading; this relies on initView having already set
     * fragmentChangeListener.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser){
            if(mIsFirst){
                mIsFirst=false;
            }else {
                fragmentChangeListener.onCurrentposition(1,mTotalRecord);
            }
        }
    }

    private void initView() {
        // The cast throws ClassCastException unless the host activity implements
        // FragmentChangeListener.
        fragmentChangeListener = (FragmentChangeListener) getActivity();
        // The user is read once per view creation; when it is null, refresh and loadMore send
        // nothing.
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
        // through a posted Runnable rather than at once.
        if (mUser == null) {
            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListView.onRefreshComplete();
                }
            }, 200);
            return;
        }
        // Resetting paging and clearing the rows before the request makes the reply's rows the
        // whole list instead of being appended to old ones.
        mPage = 1;
        mSize = 10;
        mAdapter.clearAll();
        showProcessDialog();
        // Size and page go out as decimal strings, e.g. "10" and "1" on every refresh.
        postRecommendAwardsDetailAPI(""+mSize, "" + mPage,mUser.getmId(),mUser.getmToken(),level);
    }

    private void loadMore() {
        // Nothing happens unless checkLogin returns true; the request itself still uses the mUser
        // read in initView.
        if (checkLogin(mContext)) {
            // Example: with 20 rows shown and a count of 25, page 3 is requested; with 25 rows and
            // a count of 25 the toast appears and the indicator is stopped.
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
        mListView.onRefreshComplete();
        closeProcessDialog();
        if (type == 223) {
            RecommendNumberDetailBean mAwardsBean;
            try {
                mAwardsBean = new Gson().fromJson(result, RecommendNumberDetailBean.class);
                if (mAwardsBean != null) {
                    // Each page overwrites the total with the server's latest count.
                    mTotalRecord = mAwardsBean.getData().getCount();
                    // The host is told the new count before the rows are appended.
                    fragmentChangeListener.onCurrentposition(1,mTotalRecord);
                    // addAll appends, so pages accumulate until refresh clears them.
                    mAdapter.addAll(mAwardsBean.getData().getBody());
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
