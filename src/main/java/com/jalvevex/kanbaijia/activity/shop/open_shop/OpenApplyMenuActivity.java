/*
 * Shows the shop-application menu: a ViewPager with a tab strip that holds one OSApplyBFrag page,
 * under a title taken from the launching intent. loadIntent reads the user level and the title
 * from the intent, and initView passes the level to the fragments as arguments, so loadIntent must
 * run first.
 */
package com.jalvevex.kanbaijia.activity.shop.open_shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseFragmentActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.selfview.PagerSlidingTabStrip;
import com.jalvevex.kanbaijia.util.LogsUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 开店,升级申请 菜单
 */
public class OpenApplyMenuActivity extends BaseFragmentActivity {
	@BindView(R.id.top_title_tv) TextView top_title_tv;

	private PagerSlidingTabStrip tabs;
	private ViewPager pager;
	private List<Fragment> mChild;

	private OSApplyBFrag afrag;
	private OSApplyBFrag	bfrag;

	private String mUser_level;
	private String mApply_level;

	private final int REQUEST_CODE = 2;
	/**
	 * Tab titles. Their count sets the adapter's page count, so mChild must hold at least this
	 * many fragments.
	 */
	private String[] TOP_TAB = new String[] { "申请开店" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_apply_menu);
		ButterKnife.bind(this);
		EventBus.getDefault().register(OpenApplyMenuActivity.this);
			setTranslucentStatus(R.color.top_bar_bg);
			initBaseView();
			initBackButton(R.id.top_back_iv);
			loadIntent();
			initView();
	}

	private void loadIntent() {
		mUser_level = getIntent().getStringExtra(Constant.CONFIG_INTENT_TYPE);
		mApply_level=getIntent().getStringExtra(Constant.CONFIG_INTENT_APPLY_TYPE);
		LogsUtil.normal("mApply_level" + mApply_level);
		// The title comes from the apply-type extra, and ButterKnife.bind in onCreate must run
		// first so top_title_tv is set.
		top_title_tv.setText(mApply_level);
	}

	private void initView() {
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pager = (ViewPager) findViewById(R.id.pager);

		afrag=new OSApplyBFrag();
		Bundle bundle=new Bundle();
		bundle.putString(Constant.CONFIG_INTENT_TYPE, mUser_level);
		afrag.setArguments(bundle);

		bfrag=new OSApplyBFrag();
		Bundle bundle2=new Bundle();
		bundle2.putString(Constant.CONFIG_INTENT_TYPE, mUser_level);
		bfrag.setArguments(bundle2);

		mChild=new ArrayList<Fragment>();
		if(mChild!=null){
			mChild.clear();
		}
		// Only bfrag is added, so with one title the pager shows this fragment at position 0.
		mChild.add(bfrag);

		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return TOP_TAB.length;
			}
			@Override
			public Fragment getItem(int position) {
				return mChild.get(position);
			}
			@Override
			public CharSequence getPageTitle(int position) {
				return TOP_TAB[position];
			}
		});

		pager.setOffscreenPageLimit(1);
		pager.setCurrentItem(0);
		// setViewPager reads the page titles from the adapter, so it comes after setAdapter.
		tabs.setViewPager(pager);
	}

		 @Override
		protected void onDestroy() {
			super.onDestroy();
			EventBus.getDefault().unregister(OpenApplyMenuActivity.this);
		}

		/**
		 * Gives the EventBus registration in onCreate a subscriber method. Events of this type are
		 * received and ignored.
		 */
		public void onEventMainThread(EventBean event) {

	}
}
