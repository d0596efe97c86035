/*
 * Shows a paged list of balance bills in a pull-to-refresh RecyclerView, with a drop-down popup of
 * bill labels that filters the list. onCreateView binds the views, reads the stored user and sends
 * the first page request through getBillListApi. A pull-down calls refresh, which resets to page 1
 * and clears the adapter. A pull-up calls loadMore, which asks for the next page while fewer rows
 * are shown than the server's last reported total. Responses arrive in getResult, which ends the
 * spinner that isRefresh selects and appends the parsed rows; picking a label changes billType and
 * reloads from page 1.
 */
package com.jalvevex.kanbaijia.activity.bill_center;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemClickListener;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.adpter.BillLableAdapter;
import com.jalvevex.kanbaijia.adpter.BillListAdapter;
import com.jalvevex.kanbaijia.bean.BillLableBean;
import com.jalvevex.kanbaijia.bean.BillListBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.fragment.BaseFragment;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BillAFrg extends BaseFragment {
	@BindView(R.id.recyclerview)
	RecyclerView mRecyclerView;
	@BindView(R.id.refreshLayout)
	RefreshLayout mRefreshLayout;
	@BindView(R.id.bill_category_ll)
	LinearLayout bill_category_ll;
	@BindView(R.id.bill_category_iv)
	ImageView bill_category_iv;
	private View view;
	private Context mContext;
	/**
	 * Page number sent with each request: loadMore increments it and refresh resets it to 1.
	 */
	private int mPage = 1;
	/**
	 * Page size sent with each request. onCreateView calls refresh, which sets it to 10 before any
	 * request goes out, so every request uses 10.
	 */
	private int mSize = 1000;
	/**
	 * Total row count from the last parsed response. loadMore compares the adapter's count against
	 * it; until the first response arrives it is 0, so a pull-up only shows the no-more toast.
	 */
	private int mTotalRecord = 0;
	private String level = "1";
	private User mUser;
	private BillListAdapter mAdapter = null;
	private List<BillListBean.DataBean.DatasBean> mList = new ArrayList<>();
	/**
	 * Filter name sent with every request. It starts as the first entry of billTypeText and
	 * becomes the name of the label picked in the popup.
	 */
	String billType = "全部";
	/**
	 * Selects which spinner getResult finishes. It is true after a pull-down and false after a
	 * pull-up or before any pull, so the first load from onCreateView ends through finishLoadmore.
	 */
	boolean isRefresh = false;
	private BillLableAdapter lableAdapter;
	private List<BillLableBean.DataEntity> lableBeans = new ArrayList<>();
	private int goodsType = 0;
	String[] billTypeText = {"全部", "提现", "结算", "收入", "支出"};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_balance_bill, container, false);
		mContext = getActivity();
		// Binding must come before initView and initAdapter, which touch the bound views.
		ButterKnife.bind(this, view);
		// Paired with unregister in onDestroyView, so each created view is registered exactly
		// once.
		EventBus.getDefault().register(this);
		initView();
		initBillTypeData();
		initLisener();
		// initAdapter must run before refresh, because refresh calls clearAll on mAdapter.
		initAdapter();
		refresh();
		return view;
	}

	/**
	 * Visibility changes trigger no reload here; the list loads once per created view and then on
	 * pulls or label picks.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	private void initView() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRefreshLayout.setEnableHeaderTranslationContent(true);
		bill_category_iv.setImageResource(R.drawable.home_down_arrow);
		// The user is read once per view; refresh and loadMore take its id and token for every
		// request.
		mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
	}

	private void initLisener() {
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
				isRefresh = false;
				loadMore();
			}
		});
	}

	private PopupWindow pop;
	GridView goods_classify_gv;

	private void initAdapter() {
		lableAdapter = new BillLableAdapter(mContext, lableBeans);
		lableAdapter.setItemClickListener(new ItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Marks the picked label, switches the filter to its name and reloads from page 1.
				// The popup is dismissed last, and its dismiss listener restores the window alpha
				// and the arrow.
				lableAdapter.setSelection(position);
				lableAdapter.notifyDataSetChanged();
				BillLableBean.DataEntity tempBillLableBean = (BillLableBean.DataEntity) lableAdapter.getItem(position);
				goodsType = 1;
				billType = tempBillLableBean.getName();
				refresh();
				pop.dismiss();
			}

			@Override
			public void onItemLongClick(View view, int position) {
			}

			@Override
			public void onItemSubViewClick(View view, int position) {
			}
		});
		mAdapter = new BillListAdapter(getActivity(), mList);
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setItemClickListener(new ItemMultClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				// Hands the tapped row to the detail screen under the shared intent key.
				BillListBean.DataBean.DatasBean datasBean= (BillListBean.DataBean.DatasBean) mAdapter.getItem(position);
				Intent intetnt=new Intent(mContext,BillDetailActivity.class);
				intetnt.putExtra(Constant.CONFIG_INTENT_BILL_DETAIL_DATA,datasBean);
				startActivityForResult(intetnt,146);
			}
			@Override
			public void onItemSubViewClick(int position, int viewType) {

			}
		});
	}

	private void refresh() {
		// The adapter is cleared before the request because getResult only appends, so page 1 of
		// the new filter replaces the old rows instead of joining them.
		mPage = 1;
		mSize = 10;
		mAdapter.clearAll();
		getBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, billType, "balanceBill");
	}

	private void loadMore() {
		if (checkLogin(mContext)) {
			// Example: with a total of 25, the rows shown go 10, 20, 25 across pages 1 to 3; at 25
			// the next pull-up shows the toast and closes the footer after 2000 ms.
			if (mAdapter.getCount() < mTotalRecord) {
				mPage++;
				getBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, billType, "balanceBill");
			} else {
				ToastUtil.DisplayToast(mContext, "无更多数据!");
				mRefreshLayout.finishLoadmore(2000);
			}
		}
	}

	/**
	 * EventBus 2 registration needs at least one onEvent method in the subscriber, so this handler
	 * exists even though it ignores every event.
	 */
	public void onEventMainThread(EventBean event) {}

	@OnClick(R.id.bill_category_ll)
	public void billClassifyClick() {
		showGoodsClassifyDialog();
		// The arrow points up while the popup is open; the dismiss listener turns it back down.
		bill_category_iv.setImageResource(R.drawable.home_up_arrow);
	}

	private void showGoodsClassifyDialog() {
		// Dims the whole activity window to half opacity until the dismiss listener sets it back
		// to 1.
		setBackgroundAlpha(0.5f);
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.layout_bill_classify, null);
		goods_classify_gv = (GridView) layout.findViewById(R.id.bill_classify_gv);
		if (lableAdapter != null) {
			goods_classify_gv.setAdapter(lableAdapter);
		}
		// A new PopupWindow replaces pop on each open. The label adapter is reused, so the
		// selection highlight carries over between opens.
		pop = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pop.update();
		pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		pop.setTouchable(true);
		pop.setOutsideTouchable(false);
		pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		pop.setFocusable(true);
		pop.setAnimationStyle(R.style.toastdig);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.showAsDropDown(bill_category_ll);
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1f);
				bill_category_iv.setImageResource(R.drawable.home_down_arrow);
				LogsUtil.normal("PopupWindow消失");
			}
		});
	}

	public void setBackgroundAlpha(float bgAlpha) {
		// Needs the fragment to be attached, since the window comes from getActivity.
		WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
		params.alpha = bgAlpha;
		getActivity().getWindow().setAttributes(params);
	}

	/**
	 * @param result 返回的JSON
	 * @param record 标记
	 */
	@Override
	public void getResult(String result, int record) {
		super.getResult(result, record);
		LogsUtil.normal("LevelAFragment .Type=" + record + ",Result=" + result);
		if (isRefresh) {
			mRefreshLayout.finishRefresh(10);
			LogsUtil.normal("刷下结束");
		} else {
			LogsUtil.normal("加载更多结束");
			mRefreshLayout.finishLoadmore(10);
		}

		// Only record 201 is parsed; any other record just ends the spinner.
		switch (record) {
			case 201:
				try {
					Gson gson = new Gson();
					BillListBean level = gson.fromJson(result, BillListBean.class);
					if (level != null) {
						// A response without a data object throws here and is only printed, which
						// leaves the list and total unchanged. A null parse result shows the
						// parse-error toast instead.
						mTotalRecord = level.getData().getTotalRecord();
						mAdapter.addAll(level.getData().getDatas());
					} else {
						ToastUtil.DisplayToast(mContext, "数据解析异常!");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}
		private void initBillTypeData() {
	}
}
