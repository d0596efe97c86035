/*
 * Shows a paged list of reviews for the goods id kept in preferences, on a SuperRecyclerView with
 * pull-to-refresh and load-more. The first load happens once, either in onCreateView when already
 * visible or in setUserVisibleHint after the adapter is built. refresh and loadMore fetch pages
 * through getGoodsREviewApi. getResult rewrites type-201 bodies, parses them into GoodsReviewBean
 * and appends the rows. A touch listener posts EventBean actions derived from the list's scroll
 * position.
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
import com.jalvevex.kanbaijia.adpter.GoodReviewsRvAdapter;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.GoodsReviewBean;
import com.jalvevex.kanbaijia.fragment.BaseFragment;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.PreferenceUtil;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * <评价，精彩评论/>
 */
public class GCFrag extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

    private Context mContext;

    @BindView(R.id.base_rv)
    SuperRecyclerView base_rv;

    private GoodReviewsRvAdapter rvAdapter;

    private LinearLayoutManager linerLayoutManager;

    private View view;

    private List<GoodsReviewBean.DataEntity.DatasEntity> datasEntities = new ArrayList<>();


    private Boolean isFirst = true;

    /**
     * Server-reported total. It is 0 until the first response arrives, which keeps loadMore from
     * requesting anything before then; pages start at 1 with 10 rows each.
     */
    private int mTotalRecord = 0;
    private int mPage = 1;
    private int mSize = 10;

    private String goods_id;

    private int count = 0;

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
        rvAdapter = new GoodReviewsRvAdapter(mContext, datasEntities);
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

        // onMoreAsked is triggered once scrolling is within one item of the list's end.
        base_rv.setupMoreListener(this, 1);

        base_rv.setRefreshListener(this);

        base_rv.hideMoreProgress();

        base_rv.setAdapter(rvAdapter);

        LogsUtil.normal("GCFrag.base_rv.setOnScrollChangeListener");

        base_rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Scroll distance is position * itemHeight minus the first visible row's top,
                // assuming equal row heights. For example, position 1, height 120 and top -40 give
                // 160. Only distance 0 also posts EVENT_ENABLE_ROLL. An empty list yields no first
                // view, and the exception is caught.
                try {
                    Boolean enableRun = true;
                    int position = linerLayoutManager.findFirstVisibleItemPosition();
                    View firstVisibleItemView = linerLayoutManager.findViewByPosition(position);
                    int itemHeight = firstVisibleItemView.getHeight();
                    int f = firstVisibleItemView.getTop();
                    int distance = (position) * itemHeight - f;
                    LogsUtil.error("距离=>" + distance + ",getAction=" + event.getAction());
                    EventBus.getDefault().post(new EventBean("EVENT_ENABLE_DISTANCE"));
                    if (distance == 0 && enableRun) {
                        enableRun = false;
                        EventBus.getDefault().post(new EventBean("EVENT_ENABLE_ROLL"));
                        LogsUtil.normal("一次按下，只发一次:"+enableRun);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Not consuming the touch lets the list keep handling its own scrolling.
                return false;
            }
        });
    }


    private void loadMore() {
        // For example, with 15 reviews, page 2 is requested once 10 rows are shown. After that, 15
        // is no longer greater than 15, so only the progress indicator is hidden.
        if (mTotalRecord > rvAdapter.getItemCount()) {
            mPage++;
            goods_id = PreferenceUtil.getGoodsIDPreference(mContext, Constant.CONFIG_PREFERENCE_GOODS_ID);
            getGoodsREviewApi("" + mPage, "" + mSize, "" + goods_id);
        } else {
            base_rv.hideMoreProgress();
        }
    }

    /**
     * Clearing the rows and resetting to page 1 before fetching means the reply starts a fresh
     * list. The goods id is re-read on each refresh.
     */
    private void refresh() {
        mPage = 1;
        mSize = 10;
        rvAdapter.clearAll();
        goods_id = PreferenceUtil.getGoodsIDPreference(mContext, Constant.CONFIG_PREFERENCE_GOODS_ID);
        getGoodsREviewApi("" + mPage, "" + mSize, "" + goods_id);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        loadMore();
    }

    /**
     * Fragment 状态改变监听器（简单介绍：fragment 有显示和隐藏、初始化、和销毁 等几种状态，
     * 当某个父控件中共同包含 两个 fragment 时，每一时刻 只有一个 fragment 是可见的；）
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // rvAdapter is null if this runs before onCreateView. In that case onCreateView performs
        // the first load, and isFirst keeps the load to one.
        if (isVisibleToUser && isFirst && rvAdapter != null) {
            isFirst = false;
            refresh();
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // String.replace swaps every literal {} for "" before parsing, so "images":{} reaches Gson
        // as "images":"". It applies to the whole text, including any {} inside string values.
        String data=result.replace("{}","\"\"");
        switch (type) {
            case 201:
                try {
                    Gson gson = new Gson();
                    GoodsReviewBean bean = gson.fromJson(data, GoodsReviewBean.class);
                    if (bean != null) {

                        // Each page is added after the existing rows; only refresh empties the
                        // adapter.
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
