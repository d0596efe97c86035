/*
 * Shows the member's recommendation account. onCreate reads the saved user from
 * SharePreferenceUtils and, when there is one, requests the user's base info; the reply comes back
 * to getResult as type 224. That reply builds the two-tab pager, stores the spread awards that
 * gate the cash-back row, shows the level awards money and posts EVENT_REFRESH_AWARDS_DETAIL_INFO
 * on EventBus. The cash-back row opens WithDrawYueActivity with request 133. An OK result sets
 * isBackRefresh and reloads, and from then on leaving the screen returns result 145. Replies of
 * type 275 and 405 lead to certification dialogs or to the withdrawal screen.
 */
package com.jalvevex.kanbaijia.activity.recharge.recommend_number;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseFragmentActivity;
import com.jalvevex.kanbaijia.activity.interfaces.FragmentChangeListener;
import com.jalvevex.kanbaijia.activity.recharge.rewards_member.WithDrawYueActivity;
import com.jalvevex.kanbaijia.bean.CertificationStatusBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.RecommendNumberInfo;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.bean.UserInfo;
import com.jalvevex.kanbaijia.selfview.PagerSlidingTabStrip;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendMemberMenuActivity extends BaseFragmentActivity implements FragmentChangeListener {
    @BindView(R.id.account_balance)
    TextView account_balance;
    @BindView(R.id.account_my_balance)
    TextView account_my_balance;
    @BindView(R.id.mine_recommend_balance)
    TextView mine_recommend_balance;
    @BindView(R.id.mine_cashback_balance)
    TextView mine_cashback_balance;
    @BindView(R.id.team_number_tv)
    TextView team_number_tv;
    private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    /**
     * Tab titles read by the pager adapter for both the page count and each page title.
     * onCurrentposition replaces the whole array to put a member count into one title.
     */
    private String[] TOP_TAB = null;
    /**
     * Pager pages in tab order. The adapter's getCount comes from TOP_TAB, so this list must hold
     * at least as many entries as TOP_TAB has titles.
     */
    private List<Fragment> mChild;
    private User mUser;
    private ReLevelAFragment afrag;
    private ReLevelBFragment bfrag;
    private ReLevelCFragment cfrag;
    private String money = "";
    /**
     * Becomes true once the withdrawal screen returns OK. topBack and the back key then finish
     * with result 145 instead of plain finishing.
     */
    boolean isBackRefresh = false;
    Double awards;
    /**
     * Spread awards from the latest type 224 reply. It stays 0.0 until a reply arrives, so the
     * cash-back row shows a toast until then.
     */
    double myRemainRecommend;
    RecommendNumberInfo recommendNumberInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_recommend_number);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        setBaseTitle(getResources().getText(R.string.mine_recommend_number).toString(), 0);
        initView();
        loadData();
        // Starts with two titles holding empty count brackets. It must be set before a type 224
        // reply calls initPagerSlide, because the adapter reads its length.
        TOP_TAB = new String[]{"一级成员()", "二级成员()"};

    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        recommendNumberInfo = SharePreferenceUtils.getInstance(this).getRecommendNumberInfo();
    }

    private void loadData() {
        if (mUser != null) {
            getUserBaseInfoApi(mUser.getmId(), mUser.getmToken());
        }
    }

    /**
     * Runs on every type 224 reply, so each reload builds new fragment instances and a new
     * adapter. The page count comes from TOP_TAB's length, two, which matches the two fragments
     * added to mChild.
     */
    private void initPagerSlide() {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.myrecommend_tabs);
        pager = (ViewPager) findViewById(R.id.myrecommend_pager);
        afrag = new ReLevelAFragment();
        bfrag = new ReLevelBFragment();
        mChild = new ArrayList<>();
        if (mChild != null) {
            mChild.clear();
        }
        mChild.add(afrag);
        mChild.add(bfrag);

        //viewpager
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
        pager.setCurrentItem(0);
        tabs.setViewPager(pager);
    }

    /**
     * Position 1 puts the count on the first title and position 2 puts it on the second. For
     * example, position 1 with count 5 gives "一级成员(5)". Any other position keeps the current
     * titles but still redraws the tabs.
     */
    @Override
    public void onCurrentposition(int position, int count) {
        if (position == 1) {
            TOP_TAB = new String[]{"一级成员(" + count + ")", "二级成员 "};
        } else if (position == 2) {
            TOP_TAB = new String[]{"一级成员", "二级成员(" + count + ")"};
        }
        LogsUtil.normal("一级成员" + count);
        tabs.notifyDataSetChanged();
    }

    /**
     * EventBus 2 finds subscriber methods by their onEvent name prefix. This empty handler gives
     * the activity one such method for EventBean, so the register call in onCreate has something
     * to find.
     */
    public void onEventMainThread(EventBean event) {

    }

    @OnClick(R.id.cash_back_rl)
    public void jumpToBalanceClick() {
        // myRemainRecommend holds the spread awards from the last account reply; at 0.0 the toast
        // shows instead of the withdrawal screen.
        if (checkLogin(this) && myRemainRecommend > 0) {
            // Request code 133 is the one onActivityResult checks before it reloads.
            startActivityForResult(new Intent(this, WithDrawYueActivity.class), 133);
        } else {
            ToastUtil.DisplayToast(this, "没有体现额度");
        }
    }

    @OnClick(R.id.recharge_rl)
    public void jumpToRechargeClick() {
    }

    /**
     * resultCode -1 is Activity.RESULT_OK. Reloading fetches the base info again, so the spread
     * awards and the level awards text reflect the withdrawal.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1 && requestCode == 133) {
            isBackRefresh = true;
            loadData();
        }
    }

    @OnClick(R.id.top_back_iv)
    public void topBack() {
        // Result 145 tells the caller that a withdrawal screen returned OK while this screen was
        // open.
        if (isBackRefresh){
            setResult(145);
            finish();
        }
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With isBackRefresh set, the key press finishes the activity with result 145 itself.
        // Otherwise the default back handling runs, which sets no result.
        if (keyCode == KeyEvent.KEYCODE_BACK && isBackRefresh){
            setResult(145);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // Replaces every empty JSON object with an empty string before Gson parses the reply. For
        // example, "msg":{} becomes "msg":"", so a String field can take the value.
        result = result.replace("{}", "\"\"");
        if (type == 224) {
            try {
                Gson gs = new Gson();
                // The pager is built before parsing, so the tabs exist even when the parse throws.
                initPagerSlide();
                UserInfo user = gs.fromJson(result, UserInfo.class);
                if (user != null) {
                    updateView(user.getData());
                    // Subscribers that check this action, such as LevelAFragment, clear their
                    // lists and request them again.
                    EventBus.getDefault().post(new EventBean("EVENT_REFRESH_AWARDS_DETAIL_INFO"));
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
        if (type == 275) {
            try {
                Gson gson = new Gson();
                CertificationStatusBean certificationStatusBean = gson.fromJson(result, CertificationStatusBean.class);
                if (certificationStatusBean != null){
                    // A pending status shows a dialog with the reason, and a rejected status shows
                    // the withdraw dialog with the reason. A passed status, or any other status,
                    // opens the withdrawal screen. A missing data object throws inside the try, so
                    // the exception is only printed.
                    String status = certificationStatusBean.getData().getStatus();
                    String reason = certificationStatusBean.getData().getReason();
                    if ("待审核".equals(status)){
                          DialogUtil.showCertificationSuccessDialog(this,reason);
                    }else if ("审核通过".equals(status)){
                        startActivity(new Intent(this, WithDrawYueActivity.class));
                    }else if ("审核不通过".equals(status)){
                        DialogUtil.showWithdrawDialog(this,reason);
                    }else {
                        startActivity(new Intent(this, WithDrawYueActivity.class));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (type == 405){
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when the reply has no "data" key, which skips
                    // the startActivity below. The withdrawal screen opens only for replies that
                    // carry that key.
                    jsonObject.getString("data");
                    startActivity(new Intent(this, WithDrawYueActivity.class));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
    }

    private void updateView(UserInfo.DataEntity data) {
        // The spread awards are kept for the cash-back check. An empty level awards money string
        // is shown as "0.00元".
        myRemainRecommend = data.getSpread_awards();
        if (data.getLevel_awards_money().isEmpty()){
            team_number_tv.setText("0.00元");
        }else {
            team_number_tv.setText(data.getLevel_awards_money()+"元");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
