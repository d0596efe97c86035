/*
 * Shows the user's commission reward records as a paged pull-to-refresh list. onCreateView binds
 * the list, reads the stored user, turns on both pull directions and attaches an adapter over
 * mList. Pulling down, or becoming visible once built, calls refresh, which starts again at page
 * 1. Pulling up calls loadMore, which asks for the next page only while fewer rows are shown than
 * the server's total. getResult receives every reply, ends the pull animation and dialog, and for
 * type 222 parses the JSON, stores the total and appends the rows.
 */
package com.jalvevex.kanbaijia.activity.recommend;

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
import com.jalvevex.kanbaijia.adpter.CommissionAdapter;
import com.jalvevex.kanbaijia.bean.RewardDetailBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.fragment.BaseFragment;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐返佣
 */
public class CommissionFragment extends BaseFragment {
    @BindView(R.id.fragment_myrecommend_list)
    PullToRefreshListView mListView;
    private Context mContext;

    /**
     * Passed to the request as its page argument; loadMore moves it forward by 1, so it runs
     * 1, 2, 3.
     */
    private int mPage = 1;
    /**
     * Page size sent with each request; refresh sets it back to 10.
     */
    private int mSize = 10;
    /**
     * Total row count from the last type 222 reply, written by getResult and read by loadMore;
     * while it is still 0, loadMore requests nothing.
     */
    private int mTotalRecord = 0;
    /**
     * Stays null until initAdapter runs, which is what setUserVisibleHint checks to tell whether
     * the view is built.
     */
    private CommissionAdapter mAdapter = null;
    /**
     * Handed to the adapter when it is built; the code here changes the rows only through the
     * adapter's clearAll and addAll.
     */
    private List<RewardDetailBean.DataEntity.DatasEntity> mList = new ArrayList<>();
    /**
     * Read once in initView; its id and token go with every request.
     */
    private User mUser;

    private View view = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mycommission, container, false);
        mContext = getActivity();

        // Binding must come first, because initLisener and initAdapter both use mListView.
        ButterKnife.bind(this, view);

        // initView loads mUser before the adapter exists, so a refresh started by
        // setUserVisibleHint always finds a user.
        initView();
        initLisener();
        initAdapter();

        return view;
    }

    /**
     * This can fire before onCreateView has run, when mAdapter and mUser are still null, so
     * refresh here runs only once the view is built.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && mAdapter != null) {
            refresh();
        }
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    private void initLisener() {
        // BOTH enables pull-down, which runs refresh, and pull-up, which runs loadMore.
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
        mAdapter = new CommissionAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Resets paging and clears the shown rows before sending the request, so the page-1 reply
     * replaces the list rather than adding to it; there is no checkLogin call here, unlike
     * loadMore.
     */
    private void refresh() {
        mPage = 1;
        mSize = 10;
        mAdapter.clearAll();

        showProcessDialog();
        // Size and page go as strings, e.g. "10" and "1".
        postMyRewardDetailAPI(mSize + "", mPage + "", mUser.getmId(), mUser.getmToken());
    }


    private void loadMore() {
        if (checkLogin(mContext)) {
            // E.g. with a total of 25 and 20 rows shown, mPage goes from 2 to 3 and page 3 is
            // requested; with 25 of 25 shown, the else branch runs instead.
            if (mAdapter.getCount() < mTotalRecord) {
                mPage += 1;

                postMyRewardDetailAPI(mSize + "", mPage + "", mUser.getmId(), mUser.getmToken());
            } else {
                ToastUtil.DisplayToast(mContext, "无更多数据!");
                // No request is made on this path, so getResult will not end the pull-up
                // indicator; it is ended here after 200 ms, posted to the list.
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.onRefreshComplete();
                    }
                }, 200);
            }
        }
    }


    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        LogsUtil.normal("CommissionFragment" + ".Type=" + type + ",Result=" + result);

        // Ends the animation and dialog for every reply type before parsing, so a parse failure
        // cannot leave them running.
        mListView.onRefreshComplete();
        closeProcessDialog();
        switch (type) {
            case 222:
                try {
                    Gson gson = new Gson();
                    RewardDetailBean tmp = gson.fromJson(result, RewardDetailBean.class);
                    LogsUtil.normal("CommissionFragment" + "111.Type=" + type + ",Result=" + result);
                    if (tmp != null) {
                        // Overwritten by each page's reply, so loadMore always compares against
                        // the latest total.
                        mTotalRecord = tmp.getData().getTotalRecord();

                        LogsUtil.normal("CommissionFragment" + "111.Type=" + type + ",Result=" + result);
                        mAdapter.addAll(tmp.getData().getDatas());
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToast(mContext, "返回内容异常!");
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

}
