/*
 * Shows the goods category page: a side ListView of labels and a pull-to-refresh GridView of goods
 * for the selected label. When the fragment becomes visible it requests the label list. The reply,
 * parsed in getResult under request code 235, fills the side list, selects the first label and
 * asks for its goods with a page size of 1000. Choosing a label, pulling down or pulling up
 * requests goods again, and replies under code 232 either replace or extend the grid depending on
 * isLoadMore. The total from the last reply is what loadMore compares with. mLat and mLng hold the
 * province and city read from the saved AreaLimited.
 */
package com.jalvevex.kanbaijia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.goods.GoodsListActivity;
import com.jalvevex.kanbaijia.activity.interfaces.ItemClickListener;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.adpter.LableAdapter;
import com.jalvevex.kanbaijia.adpter.LineGoodsCategoryListGvAdapter;
import com.jalvevex.kanbaijia.bean.AreaLimited;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.LableBean;
import com.jalvevex.kanbaijia.bean.LineGoodsCategoryListBean;
import com.jalvevex.kanbaijia.util.CommonUtils;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类大分类界面
 */

public class LineFragment extends BaseFragment {






    /**
     * These fields are filled by ButterKnife.bind in onCreateView and must not be used before it
     * runs.
     */
    @BindView(R.id.base_pgv)
    PullToRefreshGridView base_pgv;
    @BindView(R.id.base_plv)
    ListView base_plv;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.top_default_rl)
    RelativeLayout top_default_rl;





    private LableAdapter lableAdapter;
    private LineGoodsCategoryListGvAdapter mLineGoodsCategoryListGvAdapter;
    /**
     * This list is passed to the LableAdapter constructor, and getResult clears it before adding a
     * new label list through the adapter.
     */
    private List<LableBean.DataEntity> lableBeans = new ArrayList<>();
    private List<LineGoodsCategoryListBean.DataBean.DatasBean> goodsCategoryBeans = new ArrayList<>();
    private boolean isVisible;


    /**
     * Total goods count from the last goods reply, starting at 0. A pull-up before any reply
     * therefore always shows the no-more-data toast.
     */
    private int mTotalRecord = 0;
    /**
     * Chooses between append (true) and replace (false) when getResult handles a goods reply.
     */
    private boolean isLoadMore = false;

    /*********
     * 定位的
     ********/
    public LocationClient mLocationClient = null;
    /**
     * The listener is created with the fragment and attached to mLocationClient in initLocation.
     */
    public BDLocationListener myListener = new MyLocationListener();
    private String mLatitude, mLongitude;
    private String mLocCity; //定位的城市
    private String mProvince; //定位的省

    /**
     * Despite their names, these hold the province and city from AreaLimited, and they are sent as
     * the first two arguments of every goods request.
     */
    private String mLat, mLng;
    private String goodsCategoryId;        //商品分类ID

    /**
     * mPage counts from 1. mSize starts at 10, but refresh and the label reply set it to 1000.
     */
    private int mPage = 1;
    private int mSize = 10;


    private Context mContext;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_line_category, container, false);
         mContext = getActivity();
        // Binding must come before the title text, initAdapter and initLisener, because all three
        // use the bound views.
        ButterKnife.bind(this, view);
        top_title_tv.setText(getResources().getString(R.string.home_third));

        initAdapter();
        initLisener();
        // AreaLimited is read only here. A location saved later by the listener does not change
        // mLat or mLng.
        AreaLimited areaLimited = SharePreferenceUtils.getInstance(mContext).getAreaLimited();
        mLat = areaLimited.getmProvince();
        mLng  = areaLimited.getmCity();
        return view;
    }


    /**
     * 定位
     */
    private void initLocation() {
        // 定位初始化
        mLocationClient = new LocationClient(getActivity().getApplicationContext());
        // The listener is registered before start so that the first fix reaches it.
        mLocationClient.registerLocationListener(myListener); // 设置定位监听，
        initLocationOption();
        mLocationClient.start();
    }

    private void initLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll"); // 设置返回值的坐标类型。
        // Asking for an address is what lets the listener read getCity and getProvince from the
        // fix.
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        // The client must already exist, so this runs only from initLocation after mLocationClient
        // is created.
        mLocationClient.setLocOption(option);

    }

    /**
     * 初始化定位的监听
     */
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // When the address is fixed, each callback does nothing.
            if (!Constant.IS_FIXED_ADDRESS) {
                // A null location only sets the fallback city. Nothing is saved and nothing is
                // requested.
                if (location == null)
                    mLocCity = "合肥市";
                else {
                    // A fix that CommonUtils does not consider located is ignored, leaving every
                    // field unchanged.
                    if (!CommonUtils.isLocated(location)) {
                        return;
                    }
                    mLatitude = String.valueOf(location.getLatitude());
                    mLongitude = String.valueOf(location.getLongitude());
                    mLocCity = String.valueOf(location.getCity());
                    mProvince = String.valueOf(location.getProvince());
                    Log.i("TTLS", "定位到的市" + mLocCity + "定位到的省" + mProvince);
                    AreaLimited areaLimited = new AreaLimited(mProvince, mLocCity);
                    // The located province and city are saved before the goods category request is
                    // made.
                    SharePreferenceUtils.getInstance(getActivity()).saveAreaLimited(areaLimited);
                    getIndexGoodsCategoryListApi("");
                }
            }
        }
    }

    /**
     * 初始化侧边listView和 GridView
     */

    private void initAdapter() {
        lableAdapter = new LableAdapter(mContext, lableBeans);
        base_plv.setAdapter(lableAdapter);
        lableAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The tapped label is highlighted and paging is reset, so the reply replaces the
                // grid instead of extending it.
                lableAdapter.setSelection(position);
                lableAdapter.notifyDataSetChanged();
                isLoadMore = false;
                mPage = 1;

                LableBean.DataEntity lableBean = (LableBean.DataEntity) lableAdapter.getItem(position);
                goodsCategoryId = lableBean.getId();
                // The new label starts at page 1 with whatever mSize holds at that moment, which can
                // be the 1000 set after the label list loaded.
                getLineGoodsCategoryListApi(mLat,mLng,mPage, mSize, goodsCategoryId);
            }

            @Override
            public void onItemLongClick(View v, int pos) {

            }

            @Override
            public void onItemSubViewClick(View v, int pos) {

            }
        });

        mLineGoodsCategoryListGvAdapter = new LineGoodsCategoryListGvAdapter(mContext, goodsCategoryBeans);
        base_pgv.setAdapter(mLineGoodsCategoryListGvAdapter);
        mLineGoodsCategoryListGvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                //当前商品已分类ID
                LineGoodsCategoryListBean.DataBean.DatasBean datasBean = (LineGoodsCategoryListBean.DataBean.DatasBean) mLineGoodsCategoryListGvAdapter.getItem(position);
                // The goods id is turned into a string by concatenation, and it is passed with the
                // name to GoodsListActivity.
                Intent intent = new Intent(mContext, GoodsListActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, datasBean.getId() + "");
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME, datasBean.getName());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int position, int subPosition) {

            }

        });

    }


    private void initLisener() {
        // BOTH enables both gestures: pull down calls refresh and pull up calls loadMore.
        base_pgv.setMode(PullToRefreshBase.Mode.BOTH);
        base_pgv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                loadMore();
            }
        });
    }


    private void refresh() {
        mPage = 1;
        // A refresh always reloads from page 1 with size 1000, so one reply usually holds the
        // whole category.
        mSize = 1000;
        // The grid is emptied before the request, so it stays empty until the reply arrives.
        mLineGoodsCategoryListGvAdapter.clearAll();
        isLoadMore = false;
        getLineGoodsCategoryListApi(mLat,mLng,mPage, mSize, goodsCategoryId);
    }


    private void loadMore() {
        // Paging continues only while fewer items are shown than the total of the last reply.
        if (mLineGoodsCategoryListGvAdapter.getCount() < mTotalRecord) {
            mPage++;
            // With isLoadMore true, getResult adds the next page to the grid.
            isLoadMore = true;
            getLineGoodsCategoryListApi(mLat,mLng,mPage, mSize, goodsCategoryId);
        } else {
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            // With no more data, the refresh indicator still has to be closed. It is closed 200 ms
            // later on the UI thread through the side list's handler. Example: after a size-1000
            // load with a total of 25, the count is 25, which is not below 25, so this branch
            // runs.
            base_plv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_pgv.onRefreshComplete();
                }
            }, 200);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogsUtil.normal("" + isVisibleToUser);
        // The label list is requested again every time the fragment becomes visible, using three
        // empty arguments and a "1".
        if (isVisibleToUser) {

            isVisible = true;
            //联网请求
            getLineShopCategoriesInfoApi("","","1","");

        } else {
            isVisible = false;
        }
    }


    /**
     * EventBus delivers EventBean posts here on the main thread; the handler only logs the action.
     */
    public void onEventMainThread(EventBean message) {
        Log.i("TTSS", "onEventMainThread,Main,action=" + message.getAction());

    }


    @Override
    public void getResult(String json, int requestCode) {
        super.getResult(json, requestCode);

        // Every reply stops the pull indicator, whatever its request code.
        base_pgv.onRefreshComplete();
        // Each "{}" in the raw reply becomes an empty string literal, so {"data":{}} parses as
        // {"data":""}.
        json = json.replace("{}", "\"\"");
        Gson gson = new Gson();
        try {
            // The two request codes are checked separately, and other codes only stop the
            // indicator.
            if (requestCode == 235) {
                LableBean lableBean = gson.fromJson(json, LableBean.class);
                if (lableBean != null) {
                    // The labels already there are cleared first, so each visit to the page
                    // replaces the side list.
                    lableBeans.clear();
                    lableAdapter.addAll(lableBean.getData());
                    // Selecting position 0 highlights the label whose id is used for the goods
                    // request below.
                    lableAdapter.setSelection(0);
                    lableAdapter.notifyDataSetChanged();
                    // An empty label list closes the progress dialog and shows a toast without
                    // requesting goods, so the grid keeps its previous contents.
                    if (lableBean.getData().size() == 0) {
                        closeProcessDialog();
                        ToastUtil.DisplayToast(mContext, "当前分类为空!");
                    } else {
                        goodsCategoryId = lableBean.getData().get(0).getId();
                        mPage = 1;
                        isLoadMore = false;
                        mSize = 1000;
                        getLineGoodsCategoryListApi(mLat,mLng,mPage, mSize, goodsCategoryId);

                    }
                }
            }
            if (requestCode == 232) {
                LineGoodsCategoryListBean lineGoodsCategoryListBean = gson.fromJson(json, LineGoodsCategoryListBean.class);
                if (lineGoodsCategoryListBean != null) {
                    // The grid is cleared only for a fresh load. A page requested by loadMore is
                    // appended.
                    if (!isLoadMore) {
                        mLineGoodsCategoryListGvAdapter.clearAll();
                    }
                    mLineGoodsCategoryListGvAdapter.addAll(lineGoodsCategoryListBean.getData().getDatas());
                    // The total is overwritten by each reply, and loadMore uses it for its next
                    // check.
                    mTotalRecord = lineGoodsCategoryListBean.getData().getTotalRecord();
                    // The empty toast also appears when an appended page comes back empty.
                    if (lineGoodsCategoryListBean.getData().getDatas().size() == 0) {
                        ToastUtil.DisplayToast(mContext, "当前分类为空!");
                    }
                }
            }

        } catch (JsonSyntaxException e) {
            // Malformed JSON is only printed, and both lists keep what they showed before.
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
      // The fragment is unregistered from EventBus before the superclass tears down the view.
      EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
