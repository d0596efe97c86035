/*
 * Shows the logged-in user's commission balance and team size above three swipeable referral-level
 * tabs. onCreate binds the views, registers with EventBus, reads the stored user, sends a request,
 * and then builds the pager. The reply reaches getResult, where updateView fills the balance and
 * team count, and an EVENT_REFRESH_AWARDS_DETAIL_INFO event is then posted. A later
 * EVENT_GET_AWARDS_DETAIL_INFO event fills the awards total. The withdraw and recharge screens
 * both use request code 134, and a RESULT_OK from either makes leaving this screen report result
 * code 145.
 */
package com.jalvevex.kanbaijia.activity.recharge.rewards_member;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseFragmentActivity;
import com.jalvevex.kanbaijia.activity.recharge.RechargeWithPayActivity;
import com.jalvevex.kanbaijia.bean.CertificationStatusBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.bean.UserInfo;
import com.jalvevex.kanbaijia.selfview.PagerSlidingTabStrip;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 佣金会员
 * 余额及代理层级
 */

public class MembershipGradeActivity2 extends BaseFragmentActivity {

    /**
     * Read from SharePreferenceUtils in initView; while it is null, loadData sends nothing and the
     * balances keep their layout defaults.
     */
    private User mUser;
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

    private String money = "";

    /**
     * Gives both the tab titles and the adapter's page count, so it must stay the same length as
     * mChild, three entries here.
     */
    private String[] TOP_TAB;
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private LevelAFragment afrag;
    private LevelBFragment bfrag;
    private LevelCFragment cfrag;
    private List<Fragment> mChild;
    /**
     * Last sum from an awards event; it is null until the first such event arrives.
     */
    Double awards;//合计奖励

    /**
     * Set only when a child screen returns RESULT_OK and never reset, so one success makes every
     * later exit report result code 145.
     */
    boolean isBackRefresh = false;
    /**
     * Parsed from the user info money field; it stays 0 until the first reply, so a withdraw tap
     * before then shows the balance toast.
     */
    double myRemainRecommend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_member_account);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy so events stop reaching this activity once it is
        // gone.
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        setBaseTitle(getResources().getText(R.string.mine_blance).toString(), 0);
        // initView must run before loadData, because loadData reads the mUser that initView sets.
        initView();
        loadData();
        initPagerSlide();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void loadData() {
        if (mUser != null) {
            getUserBaseInfoApi(mUser.getmId(), mUser.getmToken());//获取用户基本信息
        }
    }

    /**
     * 加载tab
     */
    private void initPagerSlide() {

        TOP_TAB = new String[]{getResources().getString(R.string.mine_recommend_levela), getResources().getString(R.string.mine_recommend_levelb),
                getResources().getString(R.string.mine_recommend_levelc)};

        tabs = (PagerSlidingTabStrip) findViewById(R.id.myrecommend_tabs);
        pager = (ViewPager) findViewById(R.id.myrecommend_pager);

        afrag = new LevelAFragment();
        bfrag = new LevelBFragment();
        cfrag = new LevelCFragment();

        mChild = new ArrayList<Fragment>();
        if (mChild != null) {
            mChild.clear();
        }
        mChild.add(afrag);
        mChild.add(bfrag);
        mChild.add(cfrag);
        // getItem hands back the three prebuilt fragments instead of creating new ones, and
        // positions 0 to 2 index both mChild and TOP_TAB.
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

        // With three pages, a limit of 2 keeps every fragment alive from any page, so none is torn
        // down while swiping.
        pager.setOffscreenPageLimit(2);
        pager.setCurrentItem(0);
        // Attached after the adapter is set, so the strip can read the page titles.
        tabs.setViewPager(pager);

    }

    @OnClick(R.id.cash_back_rl)
    public void jumpToBalanceClick() {//点击调转节点同步调用该方法
        // Both login and a positive balance are required; if either fails the same toast appears.
        // For example, money "0.00" parses to 0.0 and shows the toast.
        if(checkLogin(this) && myRemainRecommend>0){
            Intent intent = new Intent(this, WithDrawYueActivity.class);
            startActivityForResult(intent,134);
        } else {
            ToastUtil.DisplayToast(this,"余额不足");
        }
    }

    @OnClick(R.id.recharge_rl)
    public void jumpToRechargeClick() {
        if(!checkLogin(this))return;
        Intent intent = new Intent(this, RechargeWithPayActivity.class);
        startActivityForResult(intent,134);
    }

    //处理返回值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both launches share code 134, so the data reloads after either returns, even when
        // cancelled; only RESULT_OK sets the refresh flag.
        if(requestCode==134){
            if(resultCode==RESULT_OK)isBackRefresh =true;
            loadData();
        }
    }

    //点击顶部箭头
    @OnClick(R.id.top_back_iv)
    public void topBack() {//点击调转节点同步调用该方法
        // Sets result 145 before finishing only when a child screen succeeded; otherwise the
        // caller gets the default result.
        if (isBackRefresh) {
            setResult(145);
            finish();
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//点击 Keyback同步调用该方法
        //单机back 动作时候 ，该方法调用
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isBackRefresh) {
                setResult(145);
                finish();
                return false;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @param bean--EventBean返回事件参数
     * @Description 获取到奖励记录
     */
    public void onEventMainThread(EventBean bean) {
        // Only the awards detail event is handled. Its count overwrites the team count that
        // updateView wrote, so whichever arrives last is shown.
        if (bean.getAction().equals("EVENT_GET_AWARDS_DETAIL_INFO")) {
            awards = bean.getAwardsBean().getSum();
            Log.i("TTLLA", bean.getAwardsBean().getSum() + "元" + "----团队人数" + bean.getAwardsBean().getCount() + "人");
            // The Double is turned into text by concatenation; 12.5 becomes "12.5" followed by the
            // currency symbol string.
            mine_recommend_balance.setText(awards + getString(R.string.goods_price_currency_symbol));
            team_number_tv.setText(bean.getAwardsBean().getCount() + getString(R.string.mine_recommend_person));
        }
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        /**
         * 获取用户基本信息
         */
        if (requestCode == 224) {
            try {
                Gson gson = new Gson();
                UserInfo userInfo = gson.fromJson(result, UserInfo.class);
                if (userInfo != null) {
                    updateView(userInfo.getData());
                    // Posted only after the view is updated, asking subscribers to reload the
                    // awards detail; the reply comes back through onEventMainThread.
                    EventBus.getDefault().post(new EventBean("EVENT_REFRESH_AWARDS_DETAIL_INFO"));
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }

            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
        //获取审核状态-提现
        if (requestCode == 275) {
            try {

                Gson gson = new Gson();
                CertificationStatusBean bean = gson.fromJson(result, CertificationStatusBean.class);
                if (bean != null) {
                    String status = bean.getData().getStatus();
                    String reason = bean.getData().getReason();
                    if ("待审核".equals(status)) {
                        DialogUtil.showCertificationSuccessDialog(this, reason);
                    } else if ("审核通过".equals(status)) {
                        Intent intent = new Intent(this, WithDrawYueActivity.class);
                        startActivity(intent);
                    } else if ("审核不通过".equals(status)) {
                        DialogUtil.showWithdrawDialog(this, reason);
                    } else {
                        Intent intent = new Intent(this, WithDrawYueActivity.class);
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The launch happens only if the reply parses and has a "data" key; otherwise getString
        // throws JSONException and nothing opens.
        if (requestCode == 405) {//验证 提现条件是否满足
            if (result != null) {
                try {
                    JSONObject obj = new JSONObject(result);
                    obj.getString("data");
                    Intent intent = new Intent(this, WithDrawYueActivity.class);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }

        }
    }

    /**
     * 更新用户界面
     */
    private void updateView(UserInfo.DataEntity dataEntity) {
        dataEntity.getMoney();
        // Double.parseDouble throws on a null or non-numeric value, and getResult catches it. For
        // example, "25.8" is shown as "25.8元".
        myRemainRecommend = Double.parseDouble(dataEntity.getMoney());
        mine_cashback_balance.setText(myRemainRecommend+"元");
        team_number_tv.setText(dataEntity.getTeam_persons()+"人");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
