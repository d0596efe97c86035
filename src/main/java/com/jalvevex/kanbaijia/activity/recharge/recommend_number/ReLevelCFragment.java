/*
 * Shows a paged, pull-to-refresh list of level "3" recommendation detail rows for the stored user.
 * onCreateView binds the view, registers with EventBus and builds the adapter. Loading starts from
 * setUserVisibleHint once the adapter exists and continues through pulls: down resets to page 1,
 * and up fetches the next page while fewer rows are shown than the server's count. getResult turns
 * each "{}" in the raw reply into an empty string literal, parses only type 225 and appends the
 * rows. The count is used only for paging and is not passed to the host activity.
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

public class ReLevelCFragment extends BaseFragment {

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
    private String level="3";
    /**
     * Stays null until onCreateView; setUserVisibleHint tests it to tell whether the view is
     * ready.
     */
    private LevelNumberAdapter mAdapter = null;
    private List<RecommendNumberDetailBean.DataEntity.BodyEntity> mList = new ArrayList();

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
     * Each time the tab becomes visible the list is cleared and page 1 is requested; before
     * onCreateView has run nothing is loaded.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mAdapter != null){
            refresh();
        }
    }
    private void initView() {
        // Only the stored user is read; this fragment keeps no reference to the host activity, so
        // the host needs no listener interface.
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
        Log.i("TTLS", "mAdapter" + mAdapter);
        mAdapter.clearAll();
        showProcessDialog();
        postRecommendAwardsDetailAPI(""+mSize, "" + mPage,mUser.getmId(),mUser.getmToken(),level);
    }

    private void loadMore() {
        if (checkLogin(mContext)) {
            // Example: 30 rows shown with a count of 35 requests page 4; 35 rows with a count of
            // 35 shows the toast and stops the indicator.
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
        LogsUtil.normal("CommissionFragment.Type=" + type + ",Result=" + result);
        // The indicator and the dialog are stopped for every reply type before the type is
        // checked.
        mListView.onRefreshComplete();
        closeProcessDialog();
        // Every literal "{}" becomes "" before parsing, e.g. "extra":{} turns into "extra":"", so
        // an empty object reaches Gson as an empty string; a "{}" inside a string value is changed
        // too.
        result=result.replace("{}","\"\"");
        if (type == 225) {
            RecommendNumberDetailBean mAwardsBean;
            try {
                mAwardsBean = new Gson().fromJson(result, RecommendNumberDetailBean.class);
                // Logs the rewritten text after parsing, so it shows what Gson actually received.
                LogsUtil.normal("CommissionFragment111.Type=" + type + ",Result=" + result);
                if (mAwardsBean != null) {
                    // Each page overwrites the total with the server's latest count; nothing else
                    // reads it besides loadMore.
                    mTotalRecord = mAwardsBean.getData().getCount();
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
