/*
 * Shows a paged list of points bills in a pull-to-refresh RecyclerView, with a popup of bill
 * labels that filters the list. refresh resets to page 1, clears the adapter and requests a page
 * through getBillListApi. loadMore asks for the next page while the adapter holds fewer rows than
 * the last reported total. getResult ends the matching spinner and appends the parsed rows. The
 * first request goes out once the page is visible, from either onCreateView or setUserVisibleHint,
 * and each return to visibility reloads from page 1.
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

public class BillBFrg extends BaseFragment {
	@BindView(R.id.recyclerview)
	RecyclerView mRecyclerView;
	@BindView(R.id.refreshLayout)
	RefreshLayout mRefreshLayout;
	@BindView(R.id.bill_category_ll)
	LinearLayout bill_category_ll;
	private View view;

	private Context mContext;
	private int mPage = 1;
	/**
	 * Page size sent with each request. refresh sets it to 10, and loadMore only runs after a
	 * refresh has set it.
	 */
	private int mSize = 1000;
	/**
	 * Total row count from the last parsed response. It is 0 before any response, which makes
	 * loadMore show the no-more toast.
	 */
	private int mTotalRecord = 0;
	private String level = "1";
	private User mUser;
	private BillListAdapter mAdapter = null;
	private List<BillListBean.DataBean.DatasBean> mList = new ArrayList<>();
	/**
	 * Filter name for every request. It starts as "全部" and becomes the name of the label picked in
	 * the popup.
	 */
	String billType = "全部";
	/**
	 * True after a pull-down and false after a pull-up. Visibility reloads leave it as the last
	 * pull set it, so the first lazy load ends through finishLoadmore.
	 */
	boolean isRefresh = false;
	private BillLableAdapter lableAdapter;
	private List<BillLableBean.DataEntity> lableBeans = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_balance_bill, container, false);
		mContext = getActivity();
		// The bound views must exist before initView and initAdapter use them.
		ButterKnife.bind(this, view);
		// Paired with unregister in onDestroyView.
		EventBus.getDefault().register(this);
		initView();
		initLisener();
		// Unlike BillAFrg, a request is made here only if the page is already visible. Otherwise the
		// first load comes from setUserVisibleHint.
		initAdapter();
		if (getUserVisibleHint()) {
			refresh();
		}
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// A non-null mAdapter shows that onCreateView has bound the views and read the user.
		// Example: a hint of true before the view exists is skipped here, and onCreateView then
		// sees getUserVisibleHint() as true and makes the request.
		if (isVisibleToUser && mAdapter != null) {
			refresh();
		}
	}

	private void initView() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRefreshLayout.setEnableHeaderTranslationContent(true);
		// The user read here supplies the id and token for refresh and loadMore.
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
				// Highlights the picked label, sets the filter to its name and reloads from page 1
				// before closing the popup.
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
				// Opens the detail screen with the tapped row under the shared intent key.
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
		// Clearing first matters because getResult only appends; without it a reload would stack
		// page 1 under the old rows.
		mPage = 1;
		mSize = 10;
		mAdapter.clearAll();
		getBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, billType, "pointsBill");
	}

	private void loadMore() {
		if (checkLogin(mContext)) {
			// Example: with a total of 12 and 10 rows shown, page 2 is requested; at 12 rows the
			// toast shows and the footer closes after 2000 ms.
			if (mAdapter.getCount() < mTotalRecord) {
				mPage++;
				getBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, billType, "pointsBill");
			} else {
				ToastUtil.DisplayToast(mContext, "无更多数据!");
				mRefreshLayout.finishLoadmore(2000);
			}
		}
	}

	/**
	 * Present so that EventBus 2 accepts the registration, since it requires an onEvent method;
	 * events are ignored.
	 */
	public void onEventMainThread(EventBean event) {
	}

	@OnClick(R.id.bill_category_ll)
	public void billClassifyClick() {
		// Only opens the popup, because this layout binds no arrow icon.
		showGoodsClassifyDialog();
	}

	private void showGoodsClassifyDialog() {
		// Dims the activity window to half opacity; the dismiss listener sets it back to 1.
		setBackgroundAlpha(0.5f);
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.layout_bill_classify, null);
		goods_classify_gv = (GridView) layout.findViewById(R.id.bill_classify_gv);
		if (lableAdapter != null) {
			goods_classify_gv.setAdapter(lableAdapter);
		}
		// A fresh PopupWindow replaces pop on each open, while the shared label adapter keeps its
		// selection.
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
			}
		});
	}

	public void setBackgroundAlpha(float bgAlpha) {
		// Needs an attached fragment, since the window comes from getActivity.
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
						// A response without a data object throws and is only printed, which
						// leaves the rows and total as they were. A null parse result shows the
						// toast.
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

	private int goodsType = 0;
}
