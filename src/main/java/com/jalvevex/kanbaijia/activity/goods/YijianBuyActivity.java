/*
 * Shows a goods category screen with an image banner, a label list, a three-column grid of
 * subcategories, and pull-to-refresh and load-more. onCreate binds the views, registers with
 * EventBus, sets up views, listeners and adapters, and then reads the category id from the Intent
 * and asks for banner data. getResult parses each JSON reply according to its action code. For 234
 * it fills the banner and requests the list with "2". For 233 it fills the labels and requests the
 * first label's categories with "3". For 232 it loads those categories into the grid adapter.
 * goodsCategoryId, mPage, isLoadMore and isRefresh are shared by the click handlers, refresh,
 * load-more and getResult.
 */
package com.jalvevex.kanbaijia.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemCategoryClickListener;
import com.jalvevex.kanbaijia.activity.interfaces.ItemClickListener;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.activity.search.SearchGoodsActivity;
import com.jalvevex.kanbaijia.adpter.GoodsCategoryHeaderGvAdapter;
import com.jalvevex.kanbaijia.adpter.GoodsCategoryListGvAdapter;
import com.jalvevex.kanbaijia.adpter.LableAdapter;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.GoodsCategoryListBean;
import com.jalvevex.kanbaijia.bean.IndexGoodsGroupingBean;
import com.jalvevex.kanbaijia.bean.LableBean;
import com.jalvevex.kanbaijia.selfview.NetworkYijianImageHolderView;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.PreferenceUtil;
import com.jalvevex.kanbaijia.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class YijianBuyActivity extends BaseActivity {
	
	 
	private  Context mContext;
	private ImageView mImageView;
	private TextView  mCategory_title;
	private LableAdapter lableAdapter;
	private GoodsCategoryListGvAdapter mGoodsCategoryListGvAdapter;
	/**
	 * goodsCategoryId is the id of the selected label; it goes into every "3" list request and is
	 * passed as the first-level id to YijianGoodsListActivity. mCategory_id comes from the
	 * starting Intent.
	 */
	private String goodsCategoryId,mCategory_id;
	private boolean isVisible ;
	@BindView(R.id.base_pgv)
	PullToRefreshGridView base_pgv;
	@BindView(R.id.base_plv)
	ListView  base_plv;
	@BindView(R.id.recyclerview)
	RecyclerView mRecyclerView;
	@BindView(R.id.refreshLayout)
    RefreshLayout   mRefreshLayout;
	
	@BindView(R.id.convenientBanner)
	ConvenientBanner convenientBanner;
	
	private List<LableBean.DataEntity> lableBeans = new ArrayList<LableBean.DataEntity>();
	/**
	 * goodsCategoryBeans is handed to both the RecyclerView adapter and the grid adapter in
	 * initAdapter.
	 */
	private List<GoodsCategoryListBean.DataEntity> goodsCategoryBeans = new ArrayList<GoodsCategoryListBean.DataEntity>();
	private List<GoodsCategoryListBean.DataEntity> goodsCategoryHeaderBeans = new ArrayList<GoodsCategoryListBean.DataEntity>();
	private GoodsCategoryHeaderGvAdapter adapter;
	/**
	 * mPage starts at 1, returns to 1 on refresh or when labels arrive, and rises by one on each
	 * load-more request.
	 */
	private int mPage = 1;
	/**
	 * mSize is 1000 at start and after labels arrive, and 10 after a pull-to-refresh.
	 */
	private int mSize = 1000;
	private int mTotalRecord = 0;
	private boolean isLoadMore = false;
	/**
	 * isRefresh decides which indicator getResult closes. It is true after pull-to-refresh and
	 * false at start and after load-more.
	 */
	boolean isRefresh;
	/**
	 * bannerList holds the banner image URLs in reply order; initBanner passes this same list to
	 * the banner.
	 */
	List<String> bannerList = new ArrayList<String>();
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_secation_googs_category);
		ButterKnife.bind(this);
		
		isRefresh=false;
		// Registration is paired with the unregister in onDestroy. Events arrive in
		// onEventMainThread.
		EventBus.getDefault().register(this);
		mContext = this;
		// initView sets the grid layout before initAdapter attaches adapters. loadIntent runs last
		// because it starts the first request, and the reply relies on the adapters existing.
		initView();
		initLisener();
		 initAdapter( );
		loadIntent();
		
	}
	private void loadIntent(){
	 	String mCategory_name = getIntent().getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME);
	 	mCategory_id = getIntent().getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID);
	 
	     // Starts the chain: the banner reply (action 234) triggers the list request for this
	     // category.
	     getGoodsBannerFromCategoryAPI(mCategory_id);
	}
	private void initView(){
		// Three columns per row.
		mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
		
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		
		mRefreshLayout.setEnableHeaderTranslationContent(true); 
	}
	private void initAdapter(){
	 adapter = new  GoodsCategoryHeaderGvAdapter(mContext, goodsCategoryBeans);
	 mRecyclerView.setAdapter(adapter);
 	
		
	// Tapping a subcategory opens YijianGoodsListActivity with the selected label id plus the
	// tapped id and name. Each id is turned into text with ""+.
	adapter.setItemClickListener(new ItemCategoryClickListener() {
     
        @Override
        public void onItemClick(int categoryId,  String categoryName ) {
    	    //点商品图片事件发生区 id,name  
     		Intent intent = new Intent(mContext,YijianGoodsListActivity.class);		 
     		// If no label has been chosen yet, goodsCategoryId is null and this extra becomes the
     		// text "null".
     		intent.putExtra(Constant.CONFIG_INTENT_FIRST_GOOGS_CATEGORY_ID,""+goodsCategoryId);
     		intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID,""+categoryId); 
     		intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME, categoryName);
     	 
     		YijianBuyActivity.this.startActivity(intent);
        	
        }
        @Override
        public void onItemLongClick(View view, int position) {
    	 	
        }

		@Override
		public void onItemSubViewClick(View view, int position) {
			 
		}

    });
		 
		lableAdapter  = new LableAdapter(mContext, lableBeans);
		base_plv.setAdapter(lableAdapter);
		
		lableAdapter.setItemClickListener(new ItemClickListener() {
            
            @Override
            public void onItemClick(View view, int position) {
            // The selection is set first and then the adapter is notified so the highlight
            // redraws.
            lableAdapter.setSelection(position);
            lableAdapter.notifyDataSetChanged();
			// Resetting isLoadMore makes the next 232 reply clear the grid before filling it with
			// the new label's data.
			isLoadMore = false;
			LableBean.DataEntity data = (LableBean.DataEntity) lableAdapter.getItem(position);
			goodsCategoryId = data.getId();
			getShopGoodsCategoryListApi(goodsCategoryId,"3");
            }

            @Override
            public void onItemLongClick(View view, int position) {
           	 
            }

			@Override
			public void onItemSubViewClick(View view, int position) {
				 
			}

        });
		
		mGoodsCategoryListGvAdapter = new GoodsCategoryListGvAdapter(mContext, goodsCategoryBeans);
		base_pgv.setAdapter(mGoodsCategoryListGvAdapter);
		
		mGoodsCategoryListGvAdapter.setItemClickListener(new ItemMultClickListener() {
            
            @Override
            public void onItemClick(View view, int position) {
           	    //点商品图片事件发生区 id,name  
            	GoodsCategoryListBean.DataEntity data = (GoodsCategoryListBean.DataEntity) mGoodsCategoryListGvAdapter.getItem(position);
        		// A grid tap opens GoodsListActivity with the tapped item's id, as text, and its
        		// name.
        		Intent intent = new Intent(mContext,GoodsListActivity.class);		 
        		intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID,""+data.getId());
        		intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME,data.getName());		 
        		YijianBuyActivity.this.startActivity(intent);
            }

			@Override
			public void onItemSubViewClick(int position,int key) {
				 
			}

		 
        });
		
	}
	private void clearAll(){
		bannerList.clear();
	}
	private void initBanner(){
		// Each banner page gets its own NetworkYijianImageHolderView, built from bannerList. In
		// the indicator array the first drawable marks unselected pages and the second marks the
		// current page.
		convenientBanner.setPages(new CBViewHolderCreator<NetworkYijianImageHolderView>() {

            @Override
            public NetworkYijianImageHolderView createHolder() {
                return new NetworkYijianImageHolderView();
            }
        }, bannerList)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.drawable.white_point, R.drawable.red_point})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                //设置翻页的效果
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
	}
	
	private void initLisener(){
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() { 
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// refresh() sends its request before isRefresh is set to true.
				refresh();
				isRefresh = true;
			}
		});
		mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                	
            	isRefresh = false;
            	loadMore();
            }
        });
	}
	private void refresh(){	 
	    
		// Pull-to-refresh restarts at page 1 and clears the grid adapter before requesting.
		mPage = 1;
		mSize =10;
	 	mGoodsCategoryListGvAdapter.clearAll();
		isLoadMore = false;	
		getShopGoodsCategoryListApi(goodsCategoryId,"3");
	}
	private void loadMore(){
		// Another page is requested only while the adapter holds fewer items than mTotalRecord.
		// Otherwise a "no more data" toast shows and the load-more indicator closes after 2000 ms.
		if(adapter.getCount()<mTotalRecord){
			mPage = mPage+1;
			getShopGoodsCategoryListApi(goodsCategoryId,"3");
		}else{
			ToastUtil.DisplayToast(mContext, "无更多数据!");
			mRefreshLayout.finishLoadmore(2000);
		}
	}
	 
	@OnClick(R.id.top_back_iv)
	public void topBack(){
		finish();
	}
	@OnClick(R.id.index_search_goods_linear)
	public void topSearch(){
		startActivity(new Intent(YijianBuyActivity.this, SearchGoodsActivity.class));
	}
	//EventBus 接收消息的方法
	public void onEventMainThread(EventBean event){
		Log.i("TTSS", "onEventMainThread,Main,action="+event.getAction());
		
	}
	@Override
	public void getResult(String json, int action) {
		super.getResult(json, action);
		
		// The indicator is closed, with a 10 ms delay, before parsing, so it closes even when the
		// JSON fails to parse.
		if(isRefresh){ 
			//REFRESH
			mRefreshLayout.finishRefresh(10);
			LogsUtil.normal("刷下结束");
		}else{
			//LOADED
			LogsUtil.normal("加载更多结束");
			mRefreshLayout.finishLoadmore(10);
		}
		// Every "{}" in the text becomes an empty string literal; for example {"data":{}} turns
		// into {"data":""}.
		json = json.replace("{}", "\"\"");
		Gson gson = new Gson();
		// Only JsonSyntaxException is caught. It is printed and the views keep their previous
		// data.
		try {
 	
		if(action==233){
			LableBean bean = gson.fromJson(json, LableBean.class);
				if (bean != null) {
				// addAll adds the new labels, and the first row is then marked as selected.
				lableAdapter.addAll(bean.getData());
				lableAdapter.setSelection(0);
				lableAdapter.notifyDataSetChanged();
			 
				// An empty label list closes the progress dialog and shows a toast. Otherwise the
				// first label is used with page 1 and size 1000.
				if (bean.getData().size() == 0) {
					closeProcessDialog();
					ToastUtil.DisplayToast(mContext, "当前分类为空!");
				} else {
					
					goodsCategoryId = ((LableBean.DataEntity) bean.getData().get(0)).getId();
					mPage =1;
					mSize= 1000;
					getShopGoodsCategoryListApi(goodsCategoryId,"3");
					 
				}
			}
		}
			
		if(action==232){
			GoodsCategoryListBean bean = gson.fromJson(json, GoodsCategoryListBean.class);
			if(bean!=null){
				// The raw reply JSON is cached under the goods category preference key.
				PreferenceUtil.putGoodsCategoryPreference(mContext, Constant.CONFIG_PREFERENCE_GOODS_CATEGORY, json);
 				 // Outside load-more the adapter is cleared first, so replaceData leaves only this
 				 // reply's items.
 				 if(!isLoadMore){
					 adapter.clearAll();	 
				 }
 				adapter.replaceData(bean.getData());
				
				 LogsUtil.normal("数据返回API_GET_GOODS_LIST_CATEGORIES_SUCCESS2222");
				if(bean.getData().size()==0){
					ToastUtil.DisplayToast(mContext, "当前分类为空!");
				}
			}
		}
		if (action == 234) {
			IndexGoodsGroupingBean bean = gson.fromJson(json, IndexGoodsGroupingBean.class);
	 			// This request is issued before the null check, so it runs even when the reply
	 			// parsed to null.
	 			getShopGoodsCategoryListApi( mCategory_id,"2");
				
				if (bean != null) {
					if(bannerList!=null){
					bannerList.clear();
					}
			 
				List<IndexGoodsGroupingBean.DataBean.HomeImgTopBean> listImg = bean.getData().getHomeImg_top();
				
				if(listImg!=null){
				// Descriptions are joined with '#' after each one; for example "a" and "b" are
				// stored as "a#b#".
				String bannerDescription = "";
				for (int i = 0; i < listImg.size(); i++) {
					bannerList.add(listImg.get(i).getImg() + "");
					bannerDescription = bannerDescription + listImg.get(i).getDescription()+"#";
				}
				PreferenceUtil.putSharePreference(mContext, Constant.CONFIG_PREFERENCE_YIJIAN_BANNER, bannerDescription);
				initBanner();
			 
				}
			} else {
				// A null parse result only shows a toast; the banner keeps its old pages.
				ToastUtil.DisplayToast(mContext, "数据解析异常!");
			}
			 
		}
				 
		} catch (JsonSyntaxException e) {  
			e.printStackTrace();
		}
		
	}
	
	public static class Movie {

        public String img;
        public String name;
        public String id;
    }
	
    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        convenientBanner.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    } 
 	@Override
	public void onDestroy() {
		// Unregistering before super.onDestroy keeps EventBus from holding on to the finished
		// activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

 	
}
