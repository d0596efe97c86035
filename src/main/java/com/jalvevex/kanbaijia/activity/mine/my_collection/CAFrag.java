/*
 * Lists the user's favourite goods in a pull-to-refresh list. Pull-down reloads from page 1, and
 * pull-up requests the next page while fewer rows are shown than the server total. getResult
 * handles the responses: 238 is a page of favourites (replacing the rows on refresh, appended
 * otherwise), 256 a delete result that reloads and shows a success dialog, and 405 a message
 * toast. A row's delete control opens a confirm dialog, and either its callback or a
 * "CONFIRM_DELETE_COLLECT_GOODS" EventBus event posts the delete request. Loading starts when the
 * fragment becomes visible.
 */
package com.jalvevex.kanbaijia.activity.mine.my_collection;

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
import com.jalvevex.kanbaijia.activity.interfaces.GetDialogClickCallBack;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.adpter.MyCollectLvAdapter;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.MyCollectListBean;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.fragment.BaseFragment;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CAFrag extends BaseFragment implements GetDialogClickCallBack {

    @BindView(R.id.base_plv)
    PullToRefreshListView base_plv;

    private Context mContext;

    private MyCollectLvAdapter myCollectLvAdapter;
    private View view;
    /**
     * Current page, page size, and server total from the last 238 response; loadMore compares the
     * adapter count against the total.
     */
    private int mPageNO = 1;
    private int mSize = 10;
    private int mTotalRecord = 0;
    private String lng = "10";
    private String lat = "10";
    /**
     * Chooses the success dialog text after a delete: 0 uses the server's data text, 1 uses a
     * fixed message.
     */
    private int mClearStatus = 0;  //0.刷新数据  1.清空数据

    private User mUser;

    private List<MyCollectListBean.DataEntity.DatasEntity> beanList = new ArrayList<>();

    /**
     * Set by setUserVisibleHint so that onCreateView can still load if visibility arrived before
     * the view existed.
     */
    private Boolean isVisible = false; // fragment是否可见
    /**
     * True makes the next 238 response replace the rows; false appends them.
     */
    boolean mIsRefresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_base_pulllistview, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        // The guard avoids registering twice when the view is recreated; onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initLisener();
        initAdapter();
        // Covers the case where the visibility hint came before the list was bound.
        if (isVisible) {
            refresh();
        }
        return view;
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    private void initLisener() {
        // Mode.BOTH enables pull-down (refresh) and pull-up (load more).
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
        myCollectLvAdapter = new MyCollectLvAdapter(mContext, beanList);
        base_plv.setAdapter(myCollectLvAdapter);
        myCollectLvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MyCollectListBean.DataEntity.DatasEntity bean = (MyCollectListBean.DataEntity.DatasEntity) myCollectLvAdapter.getItem(position);
            }

            @Override
            public void onItemSubViewClick(int viewid, int position) {
                MyCollectListBean.DataEntity.DatasEntity bean = (MyCollectListBean.DataEntity.DatasEntity) myCollectLvAdapter.getItem(position);
                // Sub-view id 0 is the delete control. The goods id goes on as a string.
                if (viewid == 0) {   //删除
                    deteleGoods(bean.getGoods_id() + "");
                }
            }
        });
    }

    // 是否确认删除收藏商品
    public void deteleGoods(String msg) {
        // Passes this fragment as the callback and the goods id as msg; the dialog returns that id
        // as result in onDialogClickResult.
        DialogUtil.showDeleteDialogInterface(mContext, "温馨提示", "确认取消收藏该商品?", CAFrag.this, msg);
    }

    private void loadMore() {
        // Example: total 25 with 20 rows shown sets mPageNO to 3 and requests it. With 25 shown,
        // no request is made, so the pull indicator has to be closed here instead of in getResult.
        if (myCollectLvAdapter.getCount() < mTotalRecord) {
            mIsRefresh = false;
            mPageNO = mPageNO + 1;
            postMyFavouritesApi(mUser.getmId(), mUser.getmToken(), mPageNO, mSize, "", "");
        } else {
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            base_plv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_plv.onRefreshComplete();
                }
            }, 200);
        }

    }

    private void refresh() {
        // With no stored user, refresh does nothing and sends no request.
        if (mUser != null) {
            mPageNO = 1;
            mSize = 10;
            mIsRefresh = true;
            postMyFavouritesApi(mUser.getmId(), mUser.getmToken(), mPageNO, mSize, "", "");
        }

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {// 相当于Fragment的onResume
            isVisible = true;
            // Re-reads the user each time the fragment becomes visible, so a new login is picked
            // up before reloading.
            initView();
            refresh();
        } else {// 相当于Fragment的onPause
            isVisible = false;
        }
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        // Every response closes the pull indicator, whatever its request code.
        base_plv.onRefreshComplete(); // 收起listview
        // Turns each empty object into an empty string, e.g. {"data":{}} becomes {"data":""},
        // before Gson parses it.
        String reString = result.replace("{}", "\"\"");
        Gson gson = new Gson();
        if (requestCode == 238) {
            try {
                MyCollectListBean bean = gson.fromJson(reString, MyCollectListBean.class);
                if (bean != null) {
                    // An empty page still shows the hint toast, then falls through and stores the
                    // total.
                    if (bean.getData().getDatas().size() == 0) {
                        ToastUtil.DisplayToast(mContext, "您还有收藏任何商品哦~~");
                    }
                    mTotalRecord = bean.getData().getTotalRecord();
                    if (mIsRefresh) {  //判断刷新
                        myCollectLvAdapter.clearAll();
                    }
                    myCollectLvAdapter.addAll(bean.getData().getDatas());

                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }


            } catch (Exception e) {
                ToastUtil.DisplayToast(mContext, "返回内容异常!");
                e.printStackTrace();
            }
        }
        //删除
        if (requestCode == 256) {
            try {
                ReasultBean reasultBean = gson.fromJson(reString, ReasultBean.class);
                // Only code "000" counts as success; it then reloads from page 1 so the deleted
                // item disappears.
                if (reasultBean != null && reasultBean.getCode().equals("000")) {
                    refresh();  //刷新

                    if (mClearStatus == 0) {
                        DialogUtil.showSuccessDialog(mContext, reasultBean.getData(), "EVENT_EMPTY");
                    } else if (mClearStatus == 1) {
                        DialogUtil.showSuccessDialog(mContext, "清除成功!", "EVENT_EMPTY");
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 405) {
            try {
                if (reString != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(reString);
                        String one = jsonObject.getString("data");
                        ToastUtil.DisplayToast(mContext, "" + one);

                        // The adapter is cleared only for this exact server message.
                        if ("未收藏商品".equals(one)) {
                            myCollectLvAdapter.clearAll();
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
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

    /**
     * EventBus calls this on the main thread for each posted EventBean. Only the confirm-delete
     * action is handled, and it carries the goods id in msg.
     */
    public void onEventMainThread(EventBean eventBean) {

        if (eventBean.getAction().equals("CONFIRM_DELETE_COLLECT_GOODS")) { // 确认删除
            String id = eventBean.getMsg(); //商品id
            LogsUtil.normal("商品删除id" + id);
            postDelFromCollectApi(mUser.getmId(), mUser.getmToken(), id, "商品", "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //unregister EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDialogClickResult(String result, int requestCode) {
        // result is the goods id that deteleGoods handed to the dialog.
        postDelFromCollectApi(mUser.getmId(), mUser.getmToken(), result, "商品", "");
    }
}
