/*
 * Pages through the browse history using mPageNO, mSize and mIsRefresh. refresh() resets to page 1
 * and marks the next 238 reply to replace the list. loadMore() advances the page and marks the
 * reply to be appended. mTotalRecord, taken from each reply, decides whether more pages exist. A
 * delete goes through the confirmation dialog, whose callback carries the row id, then request
 * 256, whose reply triggers a full refresh. Every reply ends the pull animation and closes the
 * progress dialog.
 */
package com.jalvevex.kanbaijia.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.interfaces.GetDialogClickCallBack;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.adpter.MyCollectBrowseLvAdapter;
import com.jalvevex.kanbaijia.bean.MyCollectListBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 我的足迹: the goods the user has looked at (request 238 with type "browseHistory"), ten a page;
 * pull down reloads, pull up loads the next page. A row's delete icon removes it from the history
 * after a confirmation (request 256); a row tap opens the goods.
 */
public class MyBrowseHistoryActivity extends BaseActivity implements GetDialogClickCallBack {
    private PullToRefreshListView base_lv;
    private MyCollectBrowseLvAdapter mAdapter;
    private User mUser;
    /**
     * Pages count from 1.
     */
    private int mPageNO = 1;
    private int mSize = 10;
    private int mTotalRecord = 0;
    /**
     * getResult reads this to choose between clear-then-add and plain add.
     */
    private boolean mIsRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_pulllistview);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        setBaseTitle("我的足迹", 0);
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        base_lv = (PullToRefreshListView) findViewById(R.id.base_lv);
        base_lv.setMode(PullToRefreshBase.Mode.BOTH);
        base_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
        mAdapter = new MyCollectBrowseLvAdapter(this, new ArrayList<MyCollectListBean.DataEntity.DatasEntity>());
        base_lv.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }

            @Override
            public void onItemSubViewClick(int viewId, int position) {
                // Sub-view 0 is the delete icon. The bean's id is passed as the dialog's result
                // string, so onDialogClickResult receives it back.
                if (viewId == 0) {   // 删除
                    MyCollectListBean.DataEntity.DatasEntity bean = (MyCollectListBean.DataEntity.DatasEntity) mAdapter.getItem(position);
                    DialogUtil.showDeleteDialogInterface(MyBrowseHistoryActivity.this, "温馨提示", "确认删除该浏览记录?",
                            MyBrowseHistoryActivity.this, "" + bean.getId());
                }
            }
        });
        if (checkLogin(this)) {
            showProcessDialog();
            refresh();
        }
    }

    private void refresh() {
        if (mUser != null) {
            mPageNO = 1;
            mIsRefresh = true;
            postMyFavouritesApi(mUser.getmId(), mUser.getmToken(), mPageNO, mSize, "browseHistory", "");
        }
    }

    private void loadMore() {
        // With 10 rows shown and mTotalRecord at 23, page 2 is requested; at 23 of 23 the toast
        // shows instead.
        if (mUser != null && mAdapter.getCount() < mTotalRecord) {
            mPageNO++;
            mIsRefresh = false;
            postMyFavouritesApi(mUser.getmId(), mUser.getmToken(), mPageNO, mSize, "browseHistory", "");
        } else {
            ToastUtil.DisplayToast(this, "无更多数据!");
            // No request is sent on this path, so no reply will call onRefreshComplete. It is run
            // here after 200 ms instead.
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);
        }
    }

    @Override
    public void onDialogClickResult(String result, int type) {
        // type is ignored. result is the row id given to showDeleteDialogInterface, sent with "足迹"
        // as the type.
        postDelFromCollectApi(mUser.getmId(), mUser.getmToken(), result, "足迹", "");
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        closeProcessDialog();
        base_lv.onRefreshComplete();
        // Every "{}" in the body becomes an empty string before parsing, so {"img":{}} is read as
        // {"img":""}. This way, fields declared as String never meet an object.
        String reString = result.replace("{}", "\"\"");
        try {
            if (requestCode == 238) {
                MyCollectListBean bean = new Gson().fromJson(reString, MyCollectListBean.class);
                if (bean != null && bean.getData() != null) {
                    mTotalRecord = bean.getData().getTotalRecord();
                    if (mIsRefresh) {
                        // Cleared only on refresh, so a pull-up appends page 2 after page 1.
                        mAdapter.clearAll();
                    }
                    mAdapter.addAll(bean.getData().getDatas());
                    if (mAdapter.getCount() == 0) {
                        ToastUtil.DisplayToast(this, "暂无浏览记录");
                    }
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } else if (requestCode == 256) {
                ToastUtil.DisplayToast(this, new JSONObject(reString).getString("data"));
                // After a delete, the list reloads from page 1 rather than dropping one row. This
                // keeps the rows and mTotalRecord in step with the server.
                refresh();
            } else if (requestCode == 405) {
                ToastUtil.DisplayToast(this, new JSONObject(reString).getString("data"));
            }
        } catch (Exception e) {
            ToastUtil.DisplayToast(this, "返回内容异常!");
            e.printStackTrace();
        }
    }
}
