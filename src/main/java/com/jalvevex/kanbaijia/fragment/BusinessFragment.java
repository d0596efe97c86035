/*
 * Shows a two-level goods category browser: a ListView of labels beside a three-column
 * RecyclerView of the selected label's categories, under a header with that label's image and
 * name. Loading starts when the page becomes visible. The label list arrives in getResult as
 * action 233, the first label is selected and its categories are requested, and those arrive as
 * action 232 and fill the RecyclerView's adapter. Tapping a label repeats the category request for
 * that label, and tapping a category opens NewGoodsListActivity. The fields goodsCategoryId,
 * isLoadMore and isRefresh are shared by the click handlers, the refresh listeners and getResult,
 * which reads them to decide whether to clear the tiles and which loading indicator to close.
 */
package com.jalvevex.kanbaijia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.goods.NewGoodsListActivity;
import com.jalvevex.kanbaijia.activity.interfaces.ItemCategoryClickListener;
import com.jalvevex.kanbaijia.activity.interfaces.ItemClickListener;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.adpter.GoodsCategoryHeaderGvAdapter;
import com.jalvevex.kanbaijia.adpter.GoodsCategoryListGvAdapter;
import com.jalvevex.kanbaijia.adpter.LableAdapter;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.GoodsCategoryListBean;
import com.jalvevex.kanbaijia.bean.LableBean;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.PreferenceUtil;
import com.jalvevex.kanbaijia.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BusinessFragment extends BaseFragment{

    @BindView(R.id.base_pgv)
    PullToRefreshGridView base_pgv;
    @BindView(R.id.base_plv)
    ListView base_plv;

    private LableAdapter lableAdapter;
    /**
     * Backing list handed to LableAdapter; label responses reach the list only through the
     * adapter's addAll.
     */
    private List<LableBean.DataEntity> lableBeans = new ArrayList<>();
    private GoodsCategoryListGvAdapter mGoodsCategoryListGvAdapter;
    /**
     * Passed to both the RecyclerView header adapter and the grid adapter in initAdapter, so both
     * are built over the same list instance.
     */
    private List<GoodsCategoryListBean.DataEntity> goodsCategoryBeans = new ArrayList<>();
    private List<GoodsCategoryListBean.DataEntity> goodsCategoryHeaderBeans = new ArrayList<>();
    /**
     * Id of the selected label, set from the first label on action 233 and on each label tap; it
     * is null until one of these runs.
     */
    private String goodsCategoryId;
    /**
     * Page counter, reset to 1 by refresh and by each label response and raised by loadMore.
     */
    private int mPage = 1;
    /**
     * 1000 at start and after each label response, 10 after a pull-to-refresh.
     */
    private int mSize = 1000;
    private int mTotalRecord = 0;
    /**
     * When false, the next action 232 response clears the tiles before replacing them; label taps
     * and refresh set it false.
     */
    private boolean isLoadMore = false;

    private Context mContext;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;

    private GoodsCategoryHeaderGvAdapter adapter;
    private ImageView mImageView;
    private TextView mCategory_title;



    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_business_category, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        top_title_tv.setText(getResources().getString(R.string.home_second));
        initView();
        initAdapter();
        initLisener();
        return view;
    }



    private void initView(){
        // Three category tiles per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRefreshLayout.setEnableHeaderTranslationContent(true);//是否启用下拉位移
    }
    public static class Movie{
        public String name;
        public String id;
        public String img;
    }

    private void initAdapter() {
        adapter = new GoodsCategoryHeaderGvAdapter(mContext,goodsCategoryBeans);
        mRecyclerView.setAdapter(adapter);
        // A category tap opens the goods list with the selected label id, the tapped position and
        // the category name.
        adapter.setItemClickListener( new ItemCategoryClickListener(){;
            @Override
            public void onItemClick(int position,String name) {

                Intent mIntent = new Intent(mContext,NewGoodsListActivity.class);
                // String concatenation turns a null id into the text "null" if no label has been
                // selected yet.
                mIntent.putExtra(Constant.CONFIG_INTENT_FIRST_GOOGS_CATEGORY_ID,"" + goodsCategoryId);
                // The value sent under this key is the tapped adapter position.
                mIntent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID,"" + position);
                mIntent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME,name);
                startActivity(mIntent);
            }
            @Override
            public void onItemSubViewClick(View view, int position) {
            }
            @Override
            public void onItemLongClick(View view, int position) {

            }

        });

        // Inflated with the RecyclerView as parent but not attached, so it gets RecyclerView
        // layout params; the adapter then shows it above the tiles. Its image and title views are
        // kept so label selections can update them.
        View mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.item_category_tv, mRecyclerView, false);
        mImageView =  (ImageView) mHeaderView.findViewById(R.id.category_img);
        mCategory_title =    (TextView) mHeaderView.findViewById(R.id.category_title);
        adapter.addHeaderView(mHeaderView);

        lableAdapter = new LableAdapter(mContext,lableBeans);
        base_plv.setAdapter(lableAdapter);
        lableAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemSubViewClick(View view, int position) {

            }

            @Override
            public void onItemClick(View view, int position) {
                // Highlights the tapped label and redraws the list before its categories load.
                lableAdapter.setSelection(position);
                lableAdapter.notifyDataSetChanged();
                // Makes the coming action 232 response clear the previous label's tiles.
                isLoadMore = false;
                LableBean.DataEntity mDataEntity = (LableBean.DataEntity) lableAdapter.getItem(position);
                goodsCategoryId = mDataEntity.getId();
                Glide.with(mContext).load(mDataEntity.getShow_img()).into(mImageView);
                mCategory_title.setText(mDataEntity.getName() );
                getIndexGoodsCategoryListApi(goodsCategoryId);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        mGoodsCategoryListGvAdapter = new GoodsCategoryListGvAdapter(mContext,goodsCategoryBeans);
        base_pgv.setAdapter(mGoodsCategoryListGvAdapter);
        mGoodsCategoryListGvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GoodsCategoryListBean.DataEntity mDataEntity = (GoodsCategoryListBean.DataEntity) mGoodsCategoryListGvAdapter.getItem(position);

            }

            @Override
            public void onItemSubViewClick(int position, int subPosition) {

            }
        });
    }

    private  void initLisener(){
        // Pull-down reloads the current label, and isRefresh tells getResult to close the refresh
        // indicator rather than the load-more one.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
                isRefresh = true;
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Cleared before loading so the response closes the load-more indicator.
                isRefresh = false;
                loadMore();
            }
        });
    }
    /**
     * Resets paging to page 1 with size 10, empties the grid adapter and requests the current
     * goodsCategoryId again, which is still null if no label has loaded.
     */
    private void refresh(){
        mPage = 1;
        mSize = 10;
        mGoodsCategoryListGvAdapter.clearAll();
        isLoadMore = false;
        getIndexGoodsCategoryListApi(goodsCategoryId);
    }

    /**
     * Requests the next page only while the tile adapter holds fewer items than mTotalRecord. For
     * example, 10 tiles with mTotalRecord 25 moves mPage from 1 to 2. Otherwise it shows a
     * no-more-data toast and closes the load-more indicator after 2000 ms.
     */
    private void loadMore(){
        if(adapter.getCount() < mTotalRecord){
            mPage = mPage + 1;
            getIndexGoodsCategoryListApi(goodsCategoryId);
        }else{
            ToastUtil.DisplayToast(mContext,"无更多数据!");
            mRefreshLayout.finishLoadmore(2000);

        }
    }

    private boolean isVisible;
    /**
     * Each time the page becomes visible it sends a request with an empty id, so returning to this
     * page reloads it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogsUtil.normal(""+isVisibleToUser);
        if(isVisibleToUser){
            isVisible = true;
            getIndexGoodsCategoryListApi("");
        }else{
            isVisible = false;
        }
    }

    /**
     * Receives EventBus events on the main thread, following greenrobot's method naming; it only
     * logs the action.
     */
    public void onEventMainThread(EventBean msg){
        Log.i("TTSS","onEventMainThread,Main,action=" + msg.getAction());
    }
    /**
     * Defaults to false, so responses not started by a pull-down, including the first one, close
     * the load-more indicator.
     */
    boolean isRefresh = false;
    @Override
    public void getResult(String msg, int action) {
        super.getResult(msg, action);
        if(isRefresh){
            mRefreshLayout.finishRefresh(10);
            LogsUtil.normal("刷下结束");
        }else{
            LogsUtil.normal("加载更多结束");
            mRefreshLayout.finishLoadmore(10);
        }
        // Empty JSON objects become empty strings before parsing, so "img":{} turns into "img":""
        // and can be read into a String field.
        String content = msg.replace("{}","\"\"");
        Gson mGson = new Gson();
        try {
            // 233: category labels
            if(action == 233){
                LableBean mLableBean = mGson.fromJson(content,LableBean.class);
                if(mLableBean != null){

                    // Appends the labels, selects the first entry and redraws the list.
                    lableAdapter.addAll(mLableBean.getData());
                    lableAdapter.setSelection(0);
                    lableAdapter.notifyDataSetChanged();

                    // An empty label list closes the progress dialog and stops the chain.
                    // Otherwise the first label fills the header and its categories are requested,
                    // as if it had been tapped.
                    if(mLableBean.getData().size() == 0){
                        closeProcessDialog();
                        ToastUtil.DisplayToast(mContext,"当前分类为空!");
                    }else{
                        Glide.with(mContext).load(mLableBean.getData().get(0).getShow_img()).into(mImageView);
                        mCategory_title.setText(mLableBean.getData().get(0).getName());

                        goodsCategoryId = mLableBean.getData().get(0).getId();
                        // Paging restarts at page 1 with size 1000 for the new label.
                        mPage = 1;
                        mSize = 1000;
                        getIndexGoodsCategoryListApi(goodsCategoryId);

                    }
                }
            }
            // 232: goods categories of the selected label
            if (action == 232) {
                GoodsCategoryListBean mGoodsCategoryListBean = mGson.fromJson(content, GoodsCategoryListBean.class);
                if (mGoodsCategoryListBean != null) {
                    // The category response text is stored in preferences before the tiles change.
                    PreferenceUtil.putGoodsCategoryPreference(mContext, Constant.CONFIG_PREFERENCE_GOODS_CATEGORY, content);
                    if (!isLoadMore) {
                        adapter.clearAll();
                    }
                    // Replaces the adapter data with this response, after the clear above unless
                    // isLoadMore is set.
                    adapter.replaceData(mGoodsCategoryListBean.getData());
                    LogsUtil.normal("数据返回API_GET_GOODS_LIST_CATEGORIES_SUCCESS2222");
                    if(mGoodsCategoryListBean.getData().size() == 0){
                        ToastUtil.DisplayToast(mContext,"当前分类为空!");
                    }
                }
            }
        }catch (JsonSyntaxException e){
            // Malformed JSON is only printed, and no list is changed by that response.
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        // Unregisters from the default EventBus before the base teardown runs.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
