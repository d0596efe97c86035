/*
 * Lists goods categories for one area as a paged pull-to-refresh list. The launching Intent
 * supplies a title, latitude, longitude and category id, and pages of 18 items are requested
 * through getLineCategoryGoodsList. Pulling down clears the adapter and restarts at page 1.
 * Pulling up asks for the next page while the adapter holds fewer items than the server's total,
 * and each reply with request code 200 appends its page. Tapping an item opens GoodsListActivity
 * for that category.
 */
package com.jalvevex.kanbaijia.activity.line;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.goods.GoodsListActivity;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.adpter.LineGoodsCategoryListGvAdapter;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.LineGoodsCategoryListBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LineGoodsListActivity extends BaseActivity {

	@BindView(R.id.base_lv) PullToRefreshListView base_lv;
	private User mUser;
	private String mLat;
	private String mLng;
	private String goodsCategoryId;

	/**
	 * List passed to the adapter when it is created; this class changes the items only through the
	 * adapter's addAll and clearAll.
	 */
	List<LineGoodsCategoryListBean.DataBean.DatasBean> mDataEntities = new ArrayList<>();
	LineGoodsCategoryListGvAdapter mLineGoodsCategoryListGvAdapter;
	/**
	 * mPage starts at 1; mTotalRecord comes from each reply and limits loadMore.
	 */
	private int mPage = 1;
	private int mSize = 18;
	private int mTotalRecord = 0;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_line_goods_list);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);

		setTranslucentStatus(R.color.top_bar_bg);
		initView();
		// initAdapter has to come before loadIntent, because loadIntent calls refresh, which
		// clears the adapter.
		initAdapter();
		initLisener();
		loadIntent();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void initView() {
		mUser = SharePreferenceUtils.getInstance(this).getUser();

		 
	}

	private void loadIntent() {
		initBaseView();
		initBackButton(R.id.top_back_iv);
		String name = getIntent().getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME);
 		mLat = getIntent().getStringExtra(Constant.CONFIG_INTENT_ADDRESS_LAT);
		mLng = getIntent().getStringExtra(Constant.CONFIG_INTENT_ADDRESS_LNG);
		setBaseTitle(name, 0);
		goodsCategoryId = getIntent().getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID);
		refresh();
	}

	
	private void initLisener() {
		// BOTH enables pulling down to refresh and pulling up for the next page.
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

	}


	private void refresh() {
		mPage = 1;
		// Clearing before the request means the reply appends page 1 to an empty list rather than
		// duplicating the rows.
		mLineGoodsCategoryListGvAdapter.clearAll();
		showProcessDialog();
		getLineCategoryGoodsList(mLat,mLng,"" + mPage, "" + mSize, goodsCategoryId + "");
	}


	private void loadMore() {
		// With a total of 40, pages bring the count to 18, 36 and 40; at 40 the count is no longer
		// below the total, so no request is sent. A total of 0, before any reply, always lands in
		// the else branch.
		if (mLineGoodsCategoryListGvAdapter.getCount() < mTotalRecord) {
			mPage++;
			getLineCategoryGoodsList(mLat,mLng,"" + mPage, "" + mSize, goodsCategoryId + "");
		} else {
			ToastUtil.DisplayToast(this, "无更多数据!");
			// No request is sent here, so getResult will not end the pull-up state; it is ended
			// after 200 ms instead.
			base_lv.postDelayed(new Runnable() {
				@Override
				public void run() {
					base_lv.onRefreshComplete();
				}
			}, 200);
		}
	}

	private void initAdapter() {
		mLineGoodsCategoryListGvAdapter = new LineGoodsCategoryListGvAdapter(this, mDataEntities);
		base_lv.setAdapter(mLineGoodsCategoryListGvAdapter);

		mLineGoodsCategoryListGvAdapter.setItemClickListener(new ItemMultClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The clicked category's id, sent as text, and its name become the extras for
				// GoodsListActivity.
				LineGoodsCategoryListBean.DataBean.DatasBean item = (LineGoodsCategoryListBean.DataBean.DatasBean) mLineGoodsCategoryListGvAdapter.getItem(position);
				Intent intent = new Intent(LineGoodsListActivity.this, GoodsListActivity.class);
				intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, "" + item.getId());
				intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME, item.getName());
				startActivity(intent);
			}

			@Override
			public void onItemSubViewClick(int position, int subViewId) {

			}

		});
	}

	public void onEventMainThread(EventBean eventBean) {
		// Any EventBean whose action equals this literal string closes the list.
		if (eventBean.getAction().equals("EVENT_JUMP_TO_SHOPCART")) {
			finish();
		}
	}

	@Override
	public void getResult(String result, int requestCode) {
		super.getResult(result, requestCode);
		// Runs for every request code, so the pull indicator and the progress dialog both end
		// whatever the reply.
		base_lv.onRefreshComplete();
		closeProcessDialog();
		Gson gson = new Gson();
		if (requestCode == 200) {
			try {
				LineGoodsCategoryListBean bean = gson.fromJson(result, LineGoodsCategoryListBean.class);
				if (bean != null) {
					// Each reply's total replaces the old one and its items are appended, so
					// refresh relies on the earlier clearAll.
					mTotalRecord = bean.getData().getTotalRecord();
					mLineGoodsCategoryListGvAdapter.addAll(bean.getData().getDatas());
				} else {
					ToastUtil.DisplayToastDebug(this, "数据解析异常!");
				}
			} catch (JsonSyntaxException e) {
				// Only JSON syntax errors are caught here; the debug toast shows the parser's
				// message.
				ToastUtil.DisplayToastDebug(this, "错误的返回内容!\n" + e.getMessage());
				e.printStackTrace();
			}
		}
	}



}
