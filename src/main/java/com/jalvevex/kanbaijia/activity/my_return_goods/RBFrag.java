/*
 * Shows the signed-in user's after-sale records in a pull-to-refresh list inside a fragment. When
 * the fragment becomes visible, it loads the stored user and calls refresh, which clears the
 * adapter and asks getAfterSaleListApi for page 1. getResult parses tag 265 replies into the
 * adapter and records the server's total count. Pulling up calls loadMore, which requests the next
 * page only while fewer rows are shown than that total. The fragment registers with EventBus when
 * its view is created and unregisters when that view is destroyed.
 */
package com.jalvevex.kanbaijia.activity.my_return_goods;

import android.app.Activity;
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
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.adpter.AfterSaleListLvAdapter;
import com.jalvevex.kanbaijia.bean.AfterSaleBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.fragment.BaseFragment;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RBFrag extends BaseFragment {
	/**
	 * Set when ButterKnife.bind runs in onCreateView, so it is null before the view exists.
	 */
	@BindView(R.id.base_plv)
	PullToRefreshListView base_plv;
	private Context mContext;
	private AfterSaleListLvAdapter adapter;

	@Override
	public View getView() {
		return super.getView();
	}
	private User mUser=null;
	private String m_id="";
	/**
	 * Paging state: mPage is the last page requested, mSize is the page size sent with it, and
	 * mTotalRecord is the total from the latest reply, which loadMore compares with the adapter's
	 * row count.
	 */
	private int mPage =1;
	private int mSize =10;
	private int mTotalRecord=0;

	/**
	 * List handed to the adapter when the adapter is constructed.
	 */
	private List<AfterSaleBean.DataEntity.DatasEntity> datasEntities=new ArrayList<AfterSaleBean.DataEntity.DatasEntity>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_base_pulllistview, null);
		ButterKnife.bind(this, view);
		// Paired with the unregister in onDestroyView, so each created view registers once and
		// each destroyed one unregisters.
		EventBus.getDefault().register(this);
		mContext=getActivity();
		// The init calls must follow ButterKnife.bind, since initLisener and initAdapter both use
		// base_plv.
		initBaseView();
		initLisener();
		initAdapter();
		return view;
	}


	private void initLisener() {
		// BOTH enables pull-down, which calls refresh, and pull-up, which calls loadMore.
		base_plv.setMode(PullToRefreshBase.Mode.BOTH);
		base_plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
				refresh() ;
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
				loadMore() ;
			}
		});
	}

	private void initAdapter() {
		adapter  = new AfterSaleListLvAdapter(mContext,datasEntities ) ;
		base_plv.setAdapter(adapter);
		adapter.setItemClickListener(new ItemMultClickListener() {
			@Override
			public void onItemSubViewClick(int position, int ActionType) {
				
			}
			@Override
			public void onItemClick(View v, int Position) {
				
			}
		});
	}
	/**
	 * Does nothing until initView has loaded a user; setUserVisibleHint calls initView just before
	 * this.
	 */
	private void refresh() {
		if(mUser!=null)
		{
			adapter.clearAll();
			mPage=1;
			// A page size of 1000 fetches the records in one request; mSize keeps this value, so a
			// later loadMore asks for page 2 with size 1000 as well.
			mSize=1000;
			getAfterSaleListApi(mUser.getmId(),mUser.getmToken(),mPage,mSize);
		}
	}
	private void loadMore() {
		// Example: with 10 rows shown and a total of 25, this requests page 2; with 25 rows and a
		// total of 25, it shows the toast instead.
		if(adapter.getCount()<mTotalRecord)
		{
			mPage++;
			getAfterSaleListApi(mUser.getmId(),mUser.getmToken(),mPage,mSize);
		}else
		{
			ToastUtil.DisplayToast(getActivity(), "无更多数据!");
			((PullToRefreshListView)base_plv).postDelayed(new Runnable() {
	  			@Override
	  			public void run() {
	  				base_plv.onRefreshComplete();
	  			}
	  		}, 200);
		}
	}

	private void initView() {
		mUser=SharePreferenceUtils.getInstance(getActivity()).getUser();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogsUtil.normal("OrderConfirm.requestCode=" + requestCode + ",resultCode=" + resultCode);
		Activity a = getActivity();
		// Only request code 133 with RESULT_OK reloads the list; other results are ignored.
		if (resultCode == Activity.RESULT_OK ) {
			switch (requestCode) {
				case 133:
					LogsUtil.normal("ShopCarSingleFragment.REQUESTCODE_NORMAL");
					this.refresh();
					break;
				default:
					break;
			}
		}
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The adapter check skips calls that arrive before onCreateView has built the view and
		// adapter.
		if (isVisibleToUser && adapter != null && getActivity() != null) {
			initView();
			this.refresh();
		}
	}

	public void onEventMainThread(EventBean event) {
		LogsUtil.normal("ShopCarSingleFragment="+event.getAction());
	}

	@Override
	public void getResult(String result, int tag) {
		super.getResult(result, tag);
		// Ends the pull indicator for every tag, before any parsing.
		base_plv.onRefreshComplete();
		Gson gson = new Gson();
		switch (tag) {
			case 265:
				try {
					AfterSaleBean bean = gson.fromJson(result, AfterSaleBean.class);
					if (bean != null) {
						adapter.addAll(bean.getData().getDatas());
						mTotalRecord=bean.getData().getTotalRecord();
						// A total of 0 means the user has no records, so a hint toast is shown.
						if(mTotalRecord==0)
						{
							ToastUtil.DisplayToast(mContext, "还没有售后记录哦~~");
						}
					}
				} catch (Exception e) {
					try {
						ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
						e.printStackTrace();
					} catch (Exception e1) {
						ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e1.getMessage());
						e1.printStackTrace();
					}
				}
				break;
			default:
				break;
		}
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}
}
