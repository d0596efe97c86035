/*
 * Shows the user's bonus records in a pull-to-refresh list with pages of 10. A pull down or the
 * first load resets to page 1, clears the adapter and requests that page. A pull up asks for the
 * next page only while the adapter holds fewer rows than the total from the last reply. Replies of
 * type 289 update that total and append their rows to the same adapter, whose backing list is
 * datasEntityList.
 */
package com.jalvevex.kanbaijia.activity.recharge.rewards_member;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.adpter.BonusDetailAdapter;
import com.jalvevex.kanbaijia.bean.BonusListBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BonusDetailActivity extends BaseActivity {

    @BindView(R.id.base_plv)
    PullToRefreshListView base_plv;
    /**
     * 1-based page number sent with each request. refresh resets it to 1 and loadMore increments
     * it.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Total row count reported by the latest reply. It is 0 until a reply arrives, so a pull up
     * before then finds nothing more to load.
     */
    private int mTotalRecord = 0;
    private boolean isRefresh = false;
    private User mUser;
    private BonusDetailAdapter adapter = null;
    private List<BonusListBean.DataEntity.DatasEntity> datasEntityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_detail);
        ButterKnife.bind(this);
        initBaseView();
        setBaseTitle("奖励明细", 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.white);
        initView();
        initLisener();
        initAdapter();
        refresh();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void initLisener() {
        // BOTH turns on the pull-down gesture for refresh and the pull-up gesture for loading
        // more.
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

    private void initAdapter() {
        adapter = new BonusDetailAdapter(this, datasEntityList);
        base_plv.setAdapter(adapter);
    }

    /**
     * For example, with a total of 25 and 20 rows loaded, page 3 is requested; with 25 rows
     * loaded, the toast shows instead. No request is sent without a saved user.
     */
    private void loadMore() {
        if (mUser != null) {
            if (adapter.getCount() < mTotalRecord) {
                mPage++;
                getBonusDetailListAPI(mUser.getmId(), mUser.getmToken(), mPage, mSize);
            } else {
                ToastUtil.DisplayToast(BonusDetailActivity.this, "无更多数据!");
                // The pull gesture is completed through a 200 ms delayed post rather than directly
                // inside the pull callback.
                base_plv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        base_plv.onRefreshComplete();
                    }
                }, 200);
            }
        }
    }

    private void refresh() {
        // The progress dialog opens before the user check, and getResult closes it.
        showProcessDialog();
        if (mUser != null) {
            mPage = 1;
            mSize = 10;
            // The old rows are cleared before page 1 is requested, so its rows are not appended
            // after the earlier ones.
            adapter.clearAll();
            getBonusDetailListAPI(mUser.getmId(), mUser.getmToken(), mPage, mSize);
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // The dialog and pull state are closed for every reply type, before the type is checked.
        closeProcessDialog();
        base_plv.onRefreshComplete();
        if (type == 289) {
            try {
                Gson gs = new Gson();
                BonusListBean bonusListBean = gs.fromJson(result, BonusListBean.class);
                if (bonusListBean != null) {
                    // A missing data object throws here, and the catch shows the content error
                    // toast.
                    mTotalRecord = bonusListBean.getData().getTotalRecord();
                    adapter.addAll(bonusListBean.getData().getDatas());
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
    }
}
