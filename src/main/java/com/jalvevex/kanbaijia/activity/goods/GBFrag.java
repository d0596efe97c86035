/*
 * Shows a paged list of sales records for the goods id kept in preferences, with pull-to-refresh
 * and load-more. The first load runs once: from onCreateView if the fragment is already visible,
 * otherwise from setUserVisibleHint after the adapter exists. isFirst prevents a second automatic
 * load. refresh and loadMore read the goods id and call getGoodsSalesApi with page and size, and
 * getResult appends each type-201 page and stores the server's total. A touch listener posts
 * EventBean actions based on how far the list has scrolled.
 */
package com.jalvevex.kanbaijia.activity.goods;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.adpter.GoodsSalesRvAdapter;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.GoodsSalesBean;
import com.jalvevex.kanbaijia.fragment.BaseFragment;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.PreferenceUtil;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * <商品销售记录/>
 */
public class GBFrag extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

    private Context mContext;

    @BindView(R.id.base_rv)
    SuperRecyclerView base_rv;

    private GoodsSalesRvAdapter rvAdapter;

    private LinearLayoutManager linerLayoutManager;

    private View view;

    private List<GoodsSalesBean.DataEntity.DatasEntity> datasEntities = new ArrayList<>();

    private Boolean isFirst = true;

    /**
     * mTotalRecord holds the total from the latest response. It stays 0 until a response arrives,
     * so loadMore requests nothing before the first page; mPage counts from 1.
     */
    private int mTotalRecord = 0;
    private int mPage = 1;
    private int mSize = 10;

    String goods_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_base_rv, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, view);

        setLinearLayoutRecyclerView();

        if (getUserVisibleHint() && isFirst) {
            isFirst = false;
            refresh();
        }
        return view;
    }

    private void setLinearLayoutRecyclerView() {
        //设置线性布局。
        rvAdapter = new GoodsSalesRvAdapter(mContext, datasEntities);
        linerLayoutManager = new LinearLayoutManager(mContext);
        base_rv.setLayoutManager(linerLayoutManager);
        linerLayoutManager.setOrientation(OrientationHelper.VERTICAL);


        rvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemSubViewClick(int ItemPosition, int SubViewPosition) {

            }
        });

        // The threshold of 1 makes onMoreAsked fire when scrolling comes within one item of the
        // end.
        base_rv.setupMoreListener(this, 1);

        base_rv.setRefreshListener(this);

        base_rv.hideMoreProgress();

        base_rv.setAdapter(rvAdapter);

        LogsUtil.normal("GEFrag.base_rv.setOnScrollChangeListener");

        base_rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Estimates scroll distance as position * itemHeight - top of the first visible
                // row, which assumes all rows have the same height. For example, position 2,
                // height 100 and top -30 give 230, while the first row flush at the top gives 0.
                // With an empty list the position is NO_POSITION, no view is found, and the
                // resulting exception is caught and logged.
                try {
                    Boolean enableRun = true;
                    int position = linerLayoutManager.findFirstVisibleItemPosition();
                    View firstVisibleItemView = linerLayoutManager.findViewByPosition(position);
                    int itemHeight = firstVisibleItemView.getHeight();
                    int f=firstVisibleItemView.getTop();
                    int distance = (position) * itemHeight-f;
                    LogsUtil.error("距离=>" + distance + ",getAction=" + event.getAction());
                    // Any touch action (down, move or up) posts this event. EVENT_ENABLE_ROLL
                    // follows whenever distance is 0.
                    EventBus.getDefault().post(new EventBean("EVENT_ENABLE_DISTANCE"));
                    if (distance == 0&&enableRun) {
                        enableRun = false;
                        EventBus.getDefault().post(new EventBean("EVENT_ENABLE_ROLL"));
                        LogsUtil.normal("一次按下，只发一次:"+enableRun);
                    }
                } catch (Exception e) {
                    LogsUtil.normal("GEFrag.Error=" + e.getMessage());
                    e.printStackTrace();
                }
                // Returning false leaves the touch unconsumed, so the list still scrolls normally.
                return false;
            }
        });
    }

    private void loadMore() {
        // With 23 records in total and 10 per page, page 2 is requested at 10 items and page 3 at
        // 20. At 23 the check fails and only the progress indicator is hidden.
        if (mTotalRecord > rvAdapter.getItemCount()) {
            mPage++;
            goods_id = PreferenceUtil.getGoodsIDPreference(mContext, Constant.CONFIG_PREFERENCE_GOODS_ID);
            getGoodsSalesApi("" + mPage, "" + mSize,"" + goods_id);
        } else {
            base_rv.hideMoreProgress();
        }
    }

    /**
     * Going back to page 1 and clearing the adapter before the request lets the response rebuild
     * the list rather than add to old rows. The goods id is read again, so a changed preference
     * applies here.
     */
    private void refresh() {
        mPage = 1;
        mSize = 10;
        rvAdapter.clearAll();
        goods_id = PreferenceUtil.getGoodsIDPreference(mContext, Constant.CONFIG_PREFERENCE_GOODS_ID);
        getGoodsSalesApi("" + mPage, "" + mSize,"" + goods_id);
    }


    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        loadMore();
    }

    @Override
    public void onRefresh() {
        refresh();
    }


    /**
     * Fragment 状态改变监听器（简单介绍：fragment 有显示和隐藏、初始化、和销毁 等几种状态，
     * 当某个父控件中共同包含 两个 fragment 时，每一时刻 只有一个 fragment 是可见的；）
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView, while rvAdapter is still null. The null check leaves
        // the first load to onCreateView's own visibility test, and isFirst stops both paths from
        // loading.
        if (isVisibleToUser && isFirst && rvAdapter != null) {
            isFirst = false;
            refresh();
        }
    }

    /**
     * Only type 201 is handled, and rows are appended, so clearAll in refresh is what empties the
     * list. A null data object throws before addAll and ends in the "返回内容异常!" toast.
     */
    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        switch (type) {
            case 201:
                try {
                    Gson gson = new Gson();
                    GoodsSalesBean bean = gson.fromJson(result, GoodsSalesBean.class);
                    if (bean != null) {

                        datasEntities = bean.getData().getDatas();
                        rvAdapter.addAll(datasEntities);
                        mTotalRecord=bean.getData().getTotalRecord();
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToast(mContext, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
        }
    }


    public void onEventMainThread(EventBean info) {
        if (info.getAction().equals("EVENT_GET_DATA")) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
