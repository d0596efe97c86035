/*
 * Shows the user's collected shops in a pull-to-refresh list that pages through a favourites
 * request, and lets the user open a shop or remove it from the collection. Becoming visible reads
 * the stored user and reloads from page one. Pulling down reloads, and pulling up appends while
 * the adapter holds fewer rows than the server's total. Results come back through getResult by
 * request type. A removal is confirmed in a dialog whose EventBean, received on the main thread,
 * triggers the removal request. The mIsRefresh flag set before each list request decides whether
 * the next result replaces or extends the rows.
 */
package com.jalvevex.kanbaijia.activity.mine.my_collection;

import android.content.Context;
import android.content.Intent;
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
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.activity.seller.ShopGoodsHomeIndexActivity;
import com.jalvevex.kanbaijia.adpter.CollectShopsLvAdapter;
import com.jalvevex.kanbaijia.bean.CollectShopsBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.fragment.BaseFragment;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CBFrag extends BaseFragment {

    private Context mContext;
    private View view;
    @BindView(R.id.base_plv)
    PullToRefreshListView base_plv;
    private CollectShopsLvAdapter adapter = null;
    /**
     * Passed to the adapter at creation; in this class rows change only through the adapter's
     * clearAll and addAll.
     */
    private List<CollectShopsBean.DataEntity.DatasEntity> datasEntities = new ArrayList<>();
    /**
     * Stays null until the fragment first becomes visible; while null, refresh and loadMore send
     * nothing.
     */
    private User mUser;
    /**
     * Sent as the page argument; reset to 1 on refresh and raised by mSize on each load-more, so
     * with mSize 10 it goes 1, 11, 21.
     */
    private int mPageNO = 1;
    private int mSize = 10;
    /**
     * Total reported by the last list result; loadMore stops requesting once the adapter holds
     * this many rows, and with 0 it never requests.
     */
    private int mTotalRecord = 0;
    /**
     * Set before each list request: true makes the next list result clear the adapter first, false
     * makes it append.
     */
    private boolean mIsRefresh = false;

    public CBFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_base_pulllistview, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so confirm events are handled only
        // while the view exists.
        EventBus.getDefault().register(this);
        // Listeners and adapter both use base_plv, which ButterKnife bound on the line above.
        initLisener();
        initAdapter();
        return view;
    }

    private void initView() {
        // Re-read on every visit, so a user saved since the last visit is picked up before the
        // reload.
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    private void initLisener() {
        // BOTH enables the pull-down gesture, which calls refresh, and the pull-up gesture, which
        // calls loadMore.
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
        adapter = new CollectShopsLvAdapter(mContext, datasEntities);
        base_plv.setAdapter(adapter);
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CollectShopsBean.DataEntity.DatasEntity datasEntity = (CollectShopsBean.DataEntity.DatasEntity) adapter.getItem(position);
                Intent intent = new Intent(mContext, ShopGoodsHomeIndexActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_SHOP_ID, "" + datasEntity.getId());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int viewId, int position) {
                CollectShopsBean.DataEntity.DatasEntity datasEntity = (CollectShopsBean.DataEntity.DatasEntity) adapter.getItem(position);
                // Only sub-view id 0 is handled; it opens a dialog with the action
                // EVENT_CONFIRM_DELETE_SHOP and this shop's id, the same action and id that
                // onEventMainThread reads from an EventBean.
                if (viewId == 0) {
                    DialogUtil.showDeleteDialog(mContext, "温馨提示", "确认取消收藏该店铺?", "EVENT_CONFIRM_DELETE_SHOP", "" + datasEntity.getId());
                }
            }
        });
    }

    private void refresh() {
        if (mUser != null) {
            // The flag is set before the request so the matching result clears the old rows
            // instead of appending to them.
            mIsRefresh = true;
            mPageNO = 1;
            mSize = 10;
            postMyFavouritesApi(mUser.getmId(), mUser.getmToken(), mPageNO, mSize, "SHOP", "");
        }
    }

    private void loadMore() {
        if (mUser != null) {
            // Example: with 10 rows shown and a total of 25, the next page is requested; with 25
            // shown, a no-more-data toast appears instead.
            if (adapter.getCount() < mTotalRecord) {
                mIsRefresh = false;
                mPageNO += mSize;
                postMyFavouritesApi(mUser.getmId(), mUser.getmToken(), mPageNO, mSize, "SHOP", "");
            } else {
                ToastUtil.DisplayToast(mContext, "无更多数据!");
                // No result will come to stop the spinner started by the pull-up gesture, so it is
                // stopped here after 200 ms.
                base_plv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        base_plv.onRefreshComplete();
                    }
                }, 200);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, the list reloads from page one.
        if (isVisibleToUser) {
            initView();
            refresh();
        }
    }

    @Override
    public void getResult(String data, int requestType) {
        super.getResult(data, requestType);
        // Runs for every result, so the spinner stops even for result types not handled below.
        base_plv.onRefreshComplete();
        // Every literal {} in the text becomes an empty string before parsing, nested ones too:
        // {"a":{}} becomes {"a":""}.
        data = data.replace("{}", "\"\"");
        // A parse failure or a missing data object throws into the catch, which shows only a debug
        // toast and leaves the rows unchanged.
        if (requestType == 239) {
            try {
                CollectShopsBean collectShopsBean = new Gson().fromJson(data, CollectShopsBean.class);
                if (collectShopsBean != null) {
                    if (mIsRefresh) {
                        adapter.clearAll();
                    }
                    // The total is taken from each page, so loadMore compares against the latest
                    // value.
                    mTotalRecord = collectShopsBean.getData().getTotalRecord();
                    adapter.addAll(collectShopsBean.getData().getDatas());
                    if (mTotalRecord == 0) {
                        ToastUtil.DisplayToast(mContext, "还没有数据哦~~!");
                    }
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                e.printStackTrace();
            }
        }
        // A success dialog shows the parsed data text, then the list reloads from page one.
        if (requestType == 256) {
            try {
                ReasultBean reasultBean = new Gson().fromJson(data, ReasultBean.class);
                if (reasultBean != null) {
                    DialogUtil.showSuccessDialog(mContext, reasultBean.getData(), "EVENT_EMPTY");
                    refresh();
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                e.printStackTrace();
            }
        }
        // The response's data field is shown as a toast; only when it equals 未收藏店铺 exactly is the
        // list emptied.
        if (requestType == 405) {
            try {
                if (data != null) {
                    String message = "";
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(data);
                        message = jsonObject.getString("data");
                        ToastUtil.DisplayToast(mContext, "" + message);
                        if ("未收藏店铺".equals(message)) {
                            adapter.clearAll();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(EventBean event) {
        // Events with any other action are ignored; the message carries the shop id given to the
        // dialog in onItemSubViewClick.
        if (event.getAction().equals("EVENT_CONFIRM_DELETE_SHOP")) {
            String id = event.getMsg();
            postDelFromCollectApi(mUser.getmId(), mUser.getmToken(), id, "线上", "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
