/*
 * Hosts the app's four main pages in a pager with a bottom tab bar, and keeps the pager position
 * and the highlighted tab in step. onCreate binds the views, fills mFragments in initView and
 * wires an adapter over that list, then selects tab 0, or tab 2 if the launching intent asks for
 * it. Tab clicks, page swipes and EventBus events all go through setTabSelection, which clears the
 * back-to-goods flags that onEventMainThread sets and onKeyDown consumes. When the stored user's
 * type is "2", it also starts LocationService and listens for its broadcasts until onDestroy, or
 * until the receiver removes itself.
 */
package com.jalvevex.kanbaijia.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.goods.GoodsDetailActivity;
import com.jalvevex.kanbaijia.activity.interfaces.FragmentChangeListener;
import com.jalvevex.kanbaijia.activity.location.LocationService;
import com.jalvevex.kanbaijia.activity.more.UserInfoActivity;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.fragment.BusinessFragment;
import com.jalvevex.kanbaijia.fragment.IndexFragment;
import com.jalvevex.kanbaijia.fragment.MineFragment;
import com.jalvevex.kanbaijia.fragment.ShopCarFragment;
import com.jalvevex.kanbaijia.selfview.CustomViewPager;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.NetWorkUtil;
import com.jalvevex.kanbaijia.util.PermissionUtils;
import com.jalvevex.kanbaijia.util.PreferenceUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFragmentActivity implements
        View.OnClickListener, FragmentChangeListener {

    /**
     * The order of these four tabs in mFragments fixes the indexes setTabSelection uses: 0 index,
     * 1 business, 2 shop car, 3 mine.
     */
    private IndexFragment mTab01;
    private BusinessFragment mTab02;
    private ShopCarFragment mTab03;
    private MineFragment mTab04;
    public FragmentPagerAdapter mAdapter;

    @BindView(R.id.rl_index) RelativeLayout rl_index;
    @BindView(R.id.rl_business) RelativeLayout rl_business;
    @BindView(R.id.rl_group) RelativeLayout rl_group;
    @BindView(R.id.rl_my) RelativeLayout rl_my;

    @BindView(R.id.main_indexTv)
    TextView main_indexTv;
    @BindView(R.id.main_businessTv)
    TextView main_businessTv;
    @BindView(R.id.main_groupTv)
    TextView main_groupTv;
    @BindView(R.id.main_myTv)
    TextView main_myTv;

    @BindView(R.id.main_indexIv)
    ImageView main_indexIv;
    @BindView(R.id.main_businessIv)
    ImageView main_businessIv;
    @BindView(R.id.main_groupIv)
    ImageView main_groupIv;
    @BindView(R.id.main_myIv)
    ImageView main_myIv;


    /**
     * Backs mAdapter. initView fills it before the adapter is built, so getCount returns 4 from
     * the first layout onward.
     */
    public List<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always shows the toast.
     */
    private long exitTime = 0;
    private Boolean isJumpIndex = false;
    @BindView(R.id.container)
    CustomViewPager mViewPager;
    UserInfoActivity mMoreActivity;

    private User mUser;
    private LocationReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before initView and setTabSelection, because both touch the bound
        // views.
        ButterKnife.bind(this);
        setTranslucentStatus(R.color.top_bar_bg);
        // Lets onEventMainThread receive EventBean posts. onDestroy unregisters it again.
        EventBus.getDefault().register(this);
        initBaseView();
        initView();
        // Flag 0 starts the service and registers the receiver. Any other flag does nothing.
        initService(0);

        // The adapter reads mFragments directly, so the pages always follow that list's order and
        // size.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };

        mViewPager.setAdapter(mAdapter);
        // Swipes also go through setTabSelection, so the bottom bar follows the visible page.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                setTabSelection(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // A limit of 3 keeps all four pages alive (the current one plus three), so switching tabs
        // does not rebuild fragments.
        mViewPager.setOffscreenPageLimit(3);
        setTabSelection(0);

        // The dialog only informs the user. Startup continues without a network.
        if (!NetWorkUtil.isNetWorkConnected(this)) {
            DialogUtil.showNetWorkDialog(this);
        }

        // This runs after the default selection of tab 0, so an intent flag of 2 overrides it.
        loadIntent();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            LogsUtil.normal("6.0系统。。。");
            // Runtime permissions only exist from API 23, so older devices skip this request.
            new PermissionUtils(this);
            PermissionUtils.needPermission(200);
        }
    }
    /**
     * Reads the stored user again on each call. Nothing happens when there is no user or its type
     * is not "2".
     */
    private void initService(int flag){
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        //获取店家的经纬度
        if(mUser!=null && "2".equals(mUser.getmType())){
            if(flag == 0){//注册广播
                startService(new Intent(this, LocationService.class));
                mReceiver = new LocationReceiver();
                IntentFilter mFilter = new IntentFilter();
                // Only broadcasts with this action reach LocationReceiver.
                mFilter.addAction("com.jalvevex.liutaitai.LocationService");
                registerReceiver(mReceiver, mFilter);
            }
        }

    }

    /**
     * When an intent reaches the running instance with Constant.TAG_EXIT set to true, the activity
     * finishes. A missing extra defaults to false and keeps it open.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            boolean isExit = intent.getBooleanExtra(Constant.TAG_EXIT, false);
            if (isExit) {
                this.finish();
            }
        }

    }

    /**
     * Only a flag of 2 changes the tab. The default 0, or any other value, leaves the tab that
     * onCreate selected.
     */
    private void loadIntent() {
        int flag = getIntent().getIntExtra(Constant.CONFIG_PREFERENCE_FLAG_ID, 0);
        Log.i("TTLS", "跳转到购物车");

        if (flag == 2) {
            setTabSelection(2);
        }
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.rl_index:
                setTabSelection(0);
                break;
            case R.id.rl_business:
                setTabSelection(1);
                break;
            case R.id.rl_group:
                setTabSelection(2);
                break;
            case R.id.rl_my:
                setTabSelection(3);
                break;
            default:
                break;
        }
    }


    /**
     * Every tab change, including one caused by a swipe, clears both back-to-goods flags and
     * stores false for the search-direct preference. onEventMainThread sets its flags after
     * calling this method, otherwise they would be wiped at once. An index outside 0 to 3 still
     * clears the flags but leaves the pager and the bar unchanged.
     */
    private void setTabSelection(int index) {
        isBackToGoodDetail = false;
        isBackToGoodSearch = false;
        PreferenceUtil.putBooleanSharePreference(this, Constant.CONFIG_PREFERENCE_IS_SEARCH_DIRECT, false);
        switch (index) {
            case 0:
                // Passing false jumps without the smooth scroll animation. When a swipe triggered
                // this call, the pager is already on this page.
                mViewPager.setCurrentItem(0, false);
                // Greys all four tabs first, so only the chosen tab ends up highlighted.
                initBottomBtn();
                main_indexIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_home_click));
                main_indexTv.setTextColor(getResources().getColor(R.color.main_bg));
                break;
            case 1:
                mViewPager.setCurrentItem(1, false);
                initBottomBtn();
                main_businessIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_second_click));
                main_businessTv.setTextColor(getResources().getColor(R.color.main_bg));
                break;
            case 2:
                mViewPager.setCurrentItem(2, false);
                initBottomBtn();
                main_groupIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_third_click));
                main_groupTv.setTextColor(getResources().getColor(R.color.main_bg));
                break;
            case 3:
                mViewPager.setCurrentItem(3, false);
                initBottomBtn();
                main_myIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_mine_click));
                main_myTv.setTextColor(getResources().getColor(R.color.main_bg));
                break;
            default:
                break;
        }
    }

    /**
     * Resets the icon and text colour of all four tabs to the unselected state.
     */
    private void initBottomBtn() {
        main_indexIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_home));
        main_indexTv.setTextColor(getResources().getColor(R.color.text_font_gray));
        main_businessIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_second));
        main_businessTv.setTextColor(getResources().getColor(R.color.text_font_gray));
        main_groupIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_third));
        main_groupTv.setTextColor(getResources().getColor(R.color.text_font_gray));
        main_myIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_mine));
        main_myTv.setTextColor(getResources().getColor(R.color.text_font_gray));
    }

    /**
     * Tab clicks are handled by onClick. The fragments are created here once, for the lifetime of
     * the activity.
     */
    private void initView() {
        rl_index.setOnClickListener(this);
        rl_business.setOnClickListener(this);
        rl_group.setOnClickListener(this);
        rl_my.setOnClickListener(this);

        mTab01 = new IndexFragment();
        mTab02 = new BusinessFragment();
        mTab03 = new ShopCarFragment();
        mTab04 = new MineFragment();

        mFragments.add(mTab01);
        mFragments.add(mTab02);
        mFragments.add(mTab03);
        mFragments.add(mTab04);

    }

    /**
     * The back key is always consumed here; other keys are passed on to the system.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checks run in a fixed order: return to goods detail, return to goods search, jump to the
        // index page, then the double-press exit.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            LogsUtil.normal("onKeyDown...1," + isBackToGoodDetail);
            if (isBackToGoodDetail) {
                // The flag is cleared before leaving, so the next back press falls through to the
                // exit check.
                isBackToGoodDetail = false;
                Intent intent = new Intent(MainActivity.this, GoodsDetailActivity.class);
                // m_goodId holds the id from the last shop-car jump event.
                intent.putExtra(Constant.CONFIG_INTENT_ID, m_goodId);
                intent.putExtra(Constant.CONFIG_IS_BACKTO_LIST, true);
                startActivity(intent);
                return true;
            }
            if (isBackToGoodSearch) {
                isBackToGoodSearch = false;
                Intent intent = new Intent(MainActivity.this, GoodsDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, m_goodId);
                intent.putExtra(Constant.CONFIG_INTENT_IS_FROM_SEARCH, true);
                startActivity(intent);
                return true;
            }
            LogsUtil.normal("onKeyDown...3," + isBackToGoodDetail);
            if (isJumpIndex) {
                mViewPager.setCurrentItem(0, false);
                return true;
            }
            // Example: exitTime is 0 and the user presses at 10000 ms, so the toast shows and
            // exitTime becomes 10000. A press at 11500 ms is 1500 ≤ 2000, so the activity
            // finishes. A press at 12500 ms would show the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.DisplayToast(this, "再按一次退出！");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each action is checked on its own, on the main thread. Both jump events open the shop car
     * tab and store the event's msg as the goods id. The flag is set after setTabSelection because
     * that call clears it.
     */
    public void onEventMainThread(EventBean eventBean) {
        if (eventBean.getAction().equals("EVENT_END")) {
            finish();
        }
        if (eventBean.getAction().equals("EVENT_JUMP_TO_SHOPCART")) {
            setTabSelection(2);
            isBackToGoodDetail = true;
            m_goodId = eventBean.getMsg();
        }
        if (eventBean.getAction().equals("EVENT_JUMP_TO_SHOPCART_SEARCH")) {
            setTabSelection(2);
            isBackToGoodSearch = true;
            m_goodId = eventBean.getMsg();
        }
    }

    /**
     * Set by onEventMainThread and consumed by onKeyDown, which reopens the goods page instead of
     * exiting.
     */
    private boolean isBackToGoodDetail = false;
    private boolean isBackToGoodSearch = false;
    private String m_goodId = "";

    /**
     * On each location broadcast it reads the stored user again. When no user is stored, it
     * unregisters itself and stops LocationService.
     */
    public class LocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String lon = bundle.getString("lon");
            String lat = bundle.getString("lat");
            mUser = SharePreferenceUtils.getInstance(MainActivity.this).getUser();
            if(("".equals(lat) || "".equals(lon) ||mUser == null)&& mUser==null){
                MainActivity.this. unregisterReceiver(mReceiver);
                // Nulling the field stops onDestroy from unregistering the same receiver a second
                // time, which Android rejects with an IllegalArgumentException.
                mReceiver = null;
                stopService(new Intent(MainActivity.this, LocationService.class));
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null mReceiver means it was never registered, or it has already removed itself.
        if(mReceiver!=null){
            unregisterReceiver(mReceiver);
            stopService(new Intent(this, LocationService.class));
        }
        // Resets this shared static flag, so the next activity instance starts with false.
        Constant.IS_FIXED_ADDRESS = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCurrentposition(int currentPosition, int action) {

    }
}
