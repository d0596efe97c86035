/*
 * Lists the user's points transfer records in a pull-to-refresh ListView. Pulling down calls
 * refresh and pulling up calls loadMore. Both call getTransferBillListApi, and getResult closes
 * the progress dialog, ends the pull indicator and, for type 295, appends the parsed rows. A row
 * tap or the top transfer button opens TransferAccountActivity, with the row's mobile or an empty
 * string. Leaving by the back button or the back key sets result 145 while isBackRefresh is true.
 */
package com.jalvevex.kanbaijia.activity.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.adpter.IntegralBillLvAdapter;
import com.jalvevex.kanbaijia.bean.IntegralBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分账单（转入转出记录）
 */
public class IntegralBillListActivity extends BaseActivity {

    @BindView(R.id.base_plv)
    PullToRefreshListView base_plv;

    private User mUser;
    private int mPage = 1;
    private int mSize = 10;
    /**
     * loadMore fetches another page only while the adapter's count is below this value.
     */
    private int mTotalRecord = 0;
    /**
     * Starts true. While it is true, both ways of leaving set result 145. If it were false,
     * topBack would do nothing and the back key would get default handling.
     */
    boolean isBackRefresh = true;
    /**
     * The same list is handed to IntegralBillLvAdapter, whose addAll and clearAll change the rows
     * shown.
     */
    private List<IntegralBean.DataEntity> dataEntities = new ArrayList<>();
    IntegralBillLvAdapter mIntegralBillLvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iu_integral_bill);
        ButterKnife.bind(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        setBaseTitle("" + getResources().getText(R.string.integral_bill).toString(), 0);

        initView();
        initAdapter();
        initLisener();
        // initAdapter and initView have run by now, as refresh needs both the adapter and mUser.
        refresh();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void initAdapter() {
        //账单列表
        mIntegralBillLvAdapter = new IntegralBillLvAdapter(this, dataEntities);
        mIntegralBillLvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                IntegralBean.DataEntity bean = (IntegralBean.DataEntity) mIntegralBillLvAdapter.getItem(position);
                Intent intent = new Intent(IntegralBillListActivity.this, TransferAccountActivity.class);
                // The row's mobile is passed to TransferAccountActivity under
                // CONFIG_INTENT_MOBILE_ID.
                intent.putExtra(Constant.CONFIG_INTENT_MOBILE_ID, bean.getMobile());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int parentPosition, int subPosition) {

            }
        });
        base_plv.setAdapter(mIntegralBillLvAdapter);
    }

    private void initLisener() {

        //设置pulltorefresh可以上拉加载和下拉刷新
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

    private void loadMore() {
        if (mIntegralBillLvAdapter.getCount() < mTotalRecord) {
            mPage++;
            // The filter argument is always an empty string in this class.
            getTransferBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, "");
        } else {
            ToastUtil.DisplayToast(this, "无更多数据!");
            // When there are no more rows, the pull indicator is completed 200 ms later through
            // the view's message queue, because no request will come back to complete it.
            base_plv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_plv.onRefreshComplete();
                }
            }, 200);
        }
    }

    private void refresh() {
        mPage = 1;
        mSize = 10;
        // The list is cleared and the progress dialog shown before the request. getResult closes
        // the dialog when the response arrives.
        mIntegralBillLvAdapter.clearAll();
        showProcessDialog();
        getTransferBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, "");
    }

    //===========================转账==============================
    @OnClick(R.id.rl_mine_trans)
    public void topTrans() {
        Intent intent = new Intent(this, TransferAccountActivity.class);
        // An empty mobile is sent, unlike the row tap, which sends the row's own number.
        intent.putExtra(Constant.CONFIG_INTENT_MOBILE_ID, "");
        startActivity(intent);
    }

    @OnClick(R.id.top_back_iv)
    public void topBack() {
        if (isBackRefresh) {
            setResult(145);
            this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When isBackRefresh is true, the back key sets result 145 and finishes. Any other key, or
        // back when the flag is false, falls through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && isBackRefresh) {
            setResult(145);
            this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void getResult(String result, int type) {
        // The dialog and the pull indicator are closed for every response, whatever its type,
        // before any parsing.
        closeProcessDialog();
        base_plv.onRefreshComplete();
        // 转账记录列表结果
        if (type == 295) {
            try {
                IntegralBean mIntegralBean = new Gson().fromJson(result, IntegralBean.class);
                if (mIntegralBean != null) {
                    // The parsed rows are appended, so a refresh (which cleared the list) shows
                    // page one and loadMore adds the next page.
                    mIntegralBillLvAdapter.addAll(mIntegralBean.getData());
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }
}
