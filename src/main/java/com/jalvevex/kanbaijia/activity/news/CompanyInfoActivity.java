/*
 * Lists company news in a pull-to-refresh list for logged-in users and shows a login prompt to
 * everyone else. onCreate builds the adapter first; initView then checks the stored login flag and
 * either calls refresh or hides the list. refresh and loadMore call getCompanyInfoApi with page
 * values, and getResult parses tag 220 replies, appends the rows and keeps the total for loadMore.
 * Tapping a row opens CompanyInfoDetailActivity with that row's description, and returning from
 * login with result 136 reruns initView.
 */
package com.jalvevex.kanbaijia.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.activity.user.LoginByPwdActivity;
import com.jalvevex.kanbaijia.adpter.CompanyNewsLvAdapter;
import com.jalvevex.kanbaijia.bean.CompanyNewsBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.PreferenceUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoActivity extends BaseActivity {
	@BindView(R.id.base_lv)
	PullToRefreshListView base_plv;
	@BindView(R.id.top_title_tv)
	TextView top_title_tv;
	@BindView(R.id.base_empty_linear)
	LinearLayout base_empty_linear;
	@BindView(R.id.base_noorder_linear)
	LinearLayout base_noorder_linear;
	private View view;
	private CompanyNewsLvAdapter adapter;
	private int mPage =1;
	private int mSize =10;
	private int mTotalRecord=0;
	private User mUser=null;
	private List<CompanyNewsBean.DataEntity.DatasEntity> dataEntities=new ArrayList<CompanyNewsBean.DataEntity.DatasEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_pulllistview);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		initBackButton(R.id.top_back_iv);
		setTranslucentStatus(R.color.top_bar_bg);
		// Must run before initView, because initView may call refresh, which clears the adapter.
		initAdapter();
		initView();
		initLisener();
	}

	private void initView() {
		mUser=SharePreferenceUtils.getInstance(this).getUser();
		// Logged in: hide the prompt, show the list and load page 1. Logged out: show the prompt
		// and hide the list.
		if(PreferenceUtil.getBooleanSharePreference(this, Constant.CONFIG_IS_LOGIN))
		{
			base_empty_linear.setVisibility(View.INVISIBLE);
			base_plv.setVisibility(View.VISIBLE);
			refresh();
		}else
		{
			base_noorder_linear.setVisibility(View.INVISIBLE);
			base_empty_linear.setVisibility(View.VISIBLE);
			base_plv.setVisibility(View.INVISIBLE);
		}
		top_title_tv.setText(getResources().getString(R.string.company_info));
	}	
	
	@OnClick(R.id.base_login_tv)
	public void jumpToLogin()
	{
		Intent intent =new Intent(this,LoginByPwdActivity.class);
		intent.putExtra(Constant.CONFIG_INTENT_LOGIN_FLAG, 1);
		// Request code 147 is matched in onActivityResult to reload the screen after login.
		startActivityForResult(intent, 147);
	}
	private void initAdapter() {
		adapter  = new CompanyNewsLvAdapter(this,dataEntities ) ;
		base_plv.setAdapter(adapter);
		adapter.setItemClickListener(new  ItemMultClickListener() {
			@Override
			public void onItemSubViewClick(int position, int ActionType) {
			}

			@Override
			public void onItemClick(View v, int Position) {
				CompanyNewsBean.DataEntity.DatasEntity mOrderVoEntity = (CompanyNewsBean.DataEntity.DatasEntity) adapter.getItem(Position);
				Intent intent=new Intent(CompanyInfoActivity.this,CompanyInfoDetailActivity.class);
				// Concatenating with "" turns a null description into the text "null" instead of a
				// null extra.
				intent.putExtra(Constant.CONFIG_INTENT_COMPANY_NEWS_DETAIL, ""+mOrderVoEntity.getDescription());
				startActivity(intent);
			}
		});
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
	private void loadMore() {
		// Example: 10 of 23 rows requests page 2; at 23 of 23, the toast shows and the pull is
		// ended after 200 ms, because no request is sent to end it.
		if(adapter.getCount()<mTotalRecord)
		{
			mPage++;
			getCompanyInfoApi(mPage,mSize);
		}else
		{
			ToastUtil.DisplayToast(this, "无更多数据!");
			((PullToRefreshListView)base_plv).postDelayed(new Runnable() {
	  			@Override
	  			public void run() {
	  				base_plv.onRefreshComplete();
	  			}
	  		}, 200);
		}
	}

	private void refresh() {
		// Resets paging to page 1 with 10 rows; the dialog shown here is closed in getResult.
		mPage=1;
		mSize=10;
		adapter.clearAll();
		showProcessDialog();
		getCompanyInfoApi(mPage, mSize);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 147 with result 136 reruns initView, which re-reads the user and the login
		// flag.
		if (resultCode == 136 && requestCode == 147) {
			initView();
		}
	}
	/**
	 * Logs each EventBus event delivered on the main thread.
	 */
	public void onEventMainThread(EventBean event) {
		Log.i("TTLS","最新消息");
		if(event.getAction().equals("EVENT_REFRESH_UI")){
		}
	}

	@Override
	public void getResult(String result, int tag) {
		super.getResult(result, tag);
		// Every literal {} in the reply, including any inside text, becomes "" before parsing; for
		// example, "description":{} turns into "description":"".
		String res=result.replace("{}", "\"\"");
		base_plv.onRefreshComplete();
		closeProcessDialog();
		Gson gson = new Gson();
		switch (tag) {
			case 220:
				try {
					// The adjusted reply is saved to preferences before parsing, so it is stored
					// even if parsing then fails.
					PreferenceUtil.putSharePreference(this, Constant.CONFIG_PREFERENCE_COMPANY_INFO_CONTENT, res);
					CompanyNewsBean bean = gson.fromJson(res, CompanyNewsBean.class);
					if (bean != null) {
						adapter.addAll(bean.getData().getDatas());
						// The total drives loadMore; a total of 0 shows the empty-news toast.
						mTotalRecord=bean.getData().getTotalRecord();
						if(mTotalRecord==0)
						{
							ToastUtil.DisplayToast(this, "最新消息为空哦~~");
						}
					} else {
						ToastUtil.DisplayToast(this, "数据解析异常!");
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with the register call in onCreate.
		EventBus.getDefault().unregister(this);
	}
}
