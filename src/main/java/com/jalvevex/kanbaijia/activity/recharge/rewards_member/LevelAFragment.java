/*
 * Lists the level "1" recommendation award details in a pull-to-refresh list. The fragment
 * registers on EventBus when its view is created and reloads from page 1 when
 * EVENT_REFRESH_AWARDS_DETAIL_INFO arrives. Nothing loads until that event arrives or the user
 * pulls. A reply of type 251 is posted again as EVENT_GET_AWARDS_DETAIL_INFO with its data, then
 * sets the total and appends the rows. A pull up requests further pages while fewer rows than that
 * total are shown. The registration is undone in onDestroyView.
 */
package com.jalvevex.kanbaijia.activity.recharge.rewards_member;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import com.jalvevex.kanbaijia.adpter.LevelAdapter;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.RecommendAwardsDetailBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.fragment.BaseFragment;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LevelAFragment extends BaseFragment {
    private Context mContext;
    private View view;
    @BindView(R.id.fragment_myrecommend_list)
    PullToRefreshListView mListView;
    private User mUser;
    private int mPage = 1;
    /**
     * Starts at 1000, but refresh sets it to 10 before any request is sent, so every request uses
     * 10.
     */
    private int mSize = 1000;
    private int mTotalRecord = 0;
    /**
     * Sent as the level argument of every request from this fragment.
     */
    private String level = "1";
    private LevelAdapter mAdapter = null;
    private List<RecommendAwardsDetailBean.DataEntity.BodyEntity.DatasEntity> mList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_level, container, false);

        mContext = getActivity();
        ButterKnife.bind(this, view);
        // Registration happens per view creation and unregistration per view destruction. This
        // keeps them balanced, since EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        initView();
        initLisener();
        initAdapter();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    private void initLisener() {
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
    }

    private void initAdapter() {
        mAdapter = new LevelAdapter(getActivity(), mList);
        mListView.setAdapter(mAdapter);
    }
    /**
     * Resets to page 1 with size 10 and clears the adapter before requesting. Page, size and level
     * are sent as strings.
     */
    private void refresh() {
        if (mUser == null) {
            // Ends the pull gesture after 200 ms so the list does not stay in its refreshing state
            // when no request is sent.
            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListView.onRefreshComplete();
                }
            }, 200);
            return;
        }
        mPage = 1;
        mSize = 10;
        Log.i("AppLog","mAdapter"+mAdapter);
        mAdapter.clearAll();
        showProcessDialog();
        // With no saved user, refresh returns early above and sends no request.
        postMyRecommendAwardsDetailAPI(mSize + "", mPage + "", mUser.getmId(), mUser.getmToken(), level);

    }
    private void loadMore() {
        if (checkLogin(mContext)) {
            // For example, with a total of 12 and 10 rows shown, page 2 is requested; once 12 rows
            // are shown, the toast shows instead.
            if (mAdapter.getCount() < mTotalRecord) {
                mPage++;
                postMyRecommendAwardsDetailAPI(mSize + "", mPage + "", mUser.getmId(), mUser.getmToken(), level);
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
     * EventBus calls this on the main thread, so refresh can touch the list and dialog directly.
     */
    public void onEventMainThread(EventBean event) {
        if (event.getAction().equals("EVENT_REFRESH_AWARDS_DETAIL_INFO")) {
            Log.i("TTSS", "LevelAFragment .EVENT_REFRESH_UI");
            refresh();
        }
    }
    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // The pull state and dialog are closed for every reply type, before the type is checked.
        mListView.onRefreshComplete();
        closeProcessDialog();
        if (type == 251) {
            try {
                Gson gs = new Gson();
                RecommendAwardsDetailBean user = gs.fromJson(result, RecommendAwardsDetailBean.class);
                if (user != null) {
                    // Posted before the total is read, so subscribers get the data even when a
                    // missing body then throws. Parse errors are only printed, with no toast.
                    EventBus.getDefault().post(new EventBean("EVENT_GET_AWARDS_DETAIL_INFO",user.getData()));
                    mTotalRecord = user.getData().getBody().getTotalRecord();
                    LogsUtil.normal("LevelAFragment .Type=" + type + ",Result=" + result);
                    mAdapter.addAll(user.getData().getBody().getDatas());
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
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
