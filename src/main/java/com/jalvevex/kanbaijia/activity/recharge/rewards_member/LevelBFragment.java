/*
 * Shows a paged, pull-to-refresh list of the user's recommend-award details for one level, ten
 * rows per page. Pulling down, or the tab becoming visible, calls refresh, which resets to page 1,
 * empties the adapter and posts the request. Pulling up calls loadMore, which asks for the next
 * page only while the adapter holds fewer rows than the server's total. Replies arrive in
 * getResult with code 251 and are appended to the adapter. mUser is read once in onCreateView, and
 * with no stored user no request is sent.
 */
package com.jalvevex.kanbaijia.activity.recharge.rewards_member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.adpter.LevelAdapter;
import com.jalvevex.kanbaijia.bean.RecommendAwardsDetailBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.fragment.BaseFragment;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import java.util.ArrayList;

/**
 * Second-level list of recommend awards (level "2"), the same list as LevelAFragment shows for
 * level "1". It loads page 1 each time its tab becomes visible, so its request does not run at the
 * same time as the first level's.
 */
public class LevelBFragment extends BaseFragment {
    /**
     * Sent with every request; LevelCFragment overwrites it in its constructor, before
     * onCreateView can send the first request.
     */
    protected String level = "2";
    private PullToRefreshListView mListView;
    private LevelAdapter mAdapter;
    private User mUser;
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Total row count from the latest reply; it stays 0 until a reply arrives, so a pull-up before
     * that shows the no-more-data toast.
     */
    private int mTotalRecord = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_level, container, false);
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
        mListView = (PullToRefreshListView) view.findViewById(R.id.fragment_myrecommend_list);
        // BOTH lets the list be pulled down to refresh and pulled up to load more.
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
        mAdapter = new LevelAdapter(getActivity(), new ArrayList<RecommendAwardsDetailBean.DataEntity.BodyEntity.DatasEntity>());
        mListView.setAdapter(mAdapter);
        // setUserVisibleHint can arrive before the view exists, when mAdapter is still null and
        // refresh is skipped, so a fragment that is already visible loads here.
        if (getUserVisibleHint()) {
            refresh();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mAdapter is null until onCreateView has run, and refresh would call clearAll on it.
        if (isVisibleToUser && mAdapter != null) {
            refresh();
        }
    }

    private void refresh() {
        if (mUser == null) {
            return;
        }
        mPage = 1;
        // Rows are cleared before the request, so page 1's reply replaces the list instead of
        // adding to old rows.
        mAdapter.clearAll();
        postMyRecommendAwardsDetailAPI(mSize + "", mPage + "", mUser.getmId(), mUser.getmToken(), level);
    }

    private void loadMore() {
        // Example: with 10 rows shown and a total of 25, page 2 is requested and the list grows to
        // 20. The next pull-up asks for page 3 and reaches 25, and the pull after that fails the
        // check and shows the toast.
        if (mUser != null && mAdapter.getCount() < mTotalRecord) {
            mPage++;
            postMyRecommendAwardsDetailAPI(mSize + "", mPage + "", mUser.getmId(), mUser.getmToken(), level);
        } else {
            ToastUtil.DisplayToast(getActivity(), "无更多数据!");
            // No reply will come to close the pull-up indicator, so it is closed here after a 200
            // ms delay.
            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListView.onRefreshComplete();
                }
            }, 200);
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // The indicator is stopped for every reply code, including codes this fragment does not
        // parse.
        mListView.onRefreshComplete();
        if (type == 251) {
            try {
                RecommendAwardsDetailBean bean = new Gson().fromJson(result, RecommendAwardsDetailBean.class);
                if (bean != null) {
                    // The total is overwritten by each page's reply. A reply without data or body
                    // throws, the catch only logs it, and the list stays as it was.
                    mTotalRecord = bean.getData().getBody().getTotalRecord();
                    mAdapter.addAll(bean.getData().getBody().getDatas());
                } else {
                    ToastUtil.DisplayToast(getActivity(), "数据解析异常!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
