/*
 * Shows the member upgrade screen. It reads the current level string from the launching Intent,
 * shows it, and sets the VIP and gold-diamond badges with their "升级"/"已获得" labels to match.
 * Tapping the VIP or diamond entry either toasts that the level is already held, or records the
 * chosen level and posts an upgrade request. A response tagged 293 opens UpgradePaymentActivity
 * for request 133, and a RESULT_OK return from it re-renders the badges from the recorded level.
 * Responses 295 add member-right items to the grid adapter, 405 toasts the server's "data" text,
 * and back, by toolbar or hardware key, finishes with result 145.
 */
package com.jalvevex.kanbaijia.activity.mine.membership_upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.adpter.MembershipUpgradeLvAdapter;
import com.jalvevex.kanbaijia.bean.MemberRightBean;
import com.jalvevex.kanbaijia.bean.RechargeMobileOrderBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.pay.UpgradePaymentActivity;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员升级
 */
public class MembershipUpgradeActivity extends BaseActivity {

    /**
     * Grid adapter over dataEntities. getResult code 295 appends to it, so it has to exist before
     * such a response is handled.
     */
    MembershipUpgradeLvAdapter mMembershipUpgradeLvAdapter;

    @BindView(R.id.base_plv)
    GridView base_plv;

    //    普通会员 vip会员 金钻会员
    @BindView(R.id.mine_identityTv)
    TextView mine_identityTv;
    @BindView(R.id.icon_member_one_iv)
    ImageView icon_member_one_iv;
    @BindView(R.id.icon_member_two_iv)
    ImageView icon_member_two_iv;
    @BindView(R.id.icon_member_three_iv)
    ImageView icon_member_three_iv;

    @BindView(R.id.mine_vip_iv)
    ImageView mine_vip_iv;
    @BindView(R.id.mine_vip_tip_tv)
    TextView mine_vip_tip_tv;
    @BindView(R.id.mine_diamond_iv)
    ImageView mine_diamond_iv;
    @BindView(R.id.mine_diamond_tv)
    TextView mine_diamond_tv;

    /**
     * Paging state for refresh(), which resets the page to 1 and the size to 10 before each
     * request.
     */
    private int mPage = 1;
    private int mSize = 10;
    private int mTotalRecord = 0;
    /**
     * Gates both back paths (toolbar icon and hardware key). While true, leaving the screen sets
     * result 145 before finishing.
     */
    boolean isBackRefresh = true;

    private User mUser;

    /**
     * Current level string that drives refreshData and the "already held" checks. topVip and
     * topDiamonds overwrite it with the target level before sending the request, so a later
     * refreshData shows the target level.
     */
    private String mMUser_level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before loadData writes
        // to the bound views.
        setContentView(R.layout.activity_membership_upgrade2);
        ButterKnife.bind(this);  //绑定ButterKnife
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        setBaseTitle("" + getResources().getText(R.string.membership_upgrade).toString(), 0);
        // Loads mUser first, because every API call here takes its id and token.
        initView();
        loadData();
    }

    private void loadData() {
        Gson gson = new Gson();
        // The level comes only from this extra. If it is missing, the value is null, no
        // refreshData branch matches, and the badges keep their layout defaults.
        mMUser_level = getIntent().getStringExtra(Constant.CONFIG_INTENT_USER_LEVEL_TYPE);
        mine_identityTv.setText(mMUser_level);
        refreshData(mMUser_level);
    }

    /**
     * Compares exact strings. For example, "VIP会员" shows the VIP badge labelled "已获得" and hides
     * the diamond badge labelled "升级". Any other string leaves the views unchanged.
     */
    private void refreshData(String mMUser_level) {
        if ("普通会员".equals(mMUser_level)) {
            mine_vip_iv.setVisibility(View.INVISIBLE);
            mine_vip_tip_tv.setText("升级");
            mine_diamond_iv.setVisibility(View.INVISIBLE);
            mine_diamond_tv.setText("升级");
        } else if ("VIP会员".equals(mMUser_level)) {
            mine_vip_iv.setVisibility(View.VISIBLE);
            mine_vip_tip_tv.setText("已获得");
            mine_diamond_iv.setVisibility(View.INVISIBLE);
            mine_diamond_tv.setText("升级");
        } else if ("金钻会员".equals(mMUser_level)) {
            mine_vip_iv.setVisibility(View.INVISIBLE);
            mine_vip_tip_tv.setText("升级");
            mine_diamond_iv.setVisibility(View.VISIBLE);
            mine_diamond_tv.setText("已获得");
        }
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(MembershipUpgradeActivity.this).getUser();
    }

    private void initAdapter() {
        // The adapter gets the shared dataEntities list plus the current level string.
        mMembershipUpgradeLvAdapter = new MembershipUpgradeLvAdapter(MembershipUpgradeActivity.this, dataEntities, mMUser_level);
        mMembershipUpgradeLvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemSubViewClick(int viewid, int position) {

            }
        });
        base_plv.setAdapter(mMembershipUpgradeLvAdapter);
    }

    private void refresh() {
        mPage = 1;
        mSize = 10;
        // Clears the old rows and shows the progress dialog before the request; getResult closes
        // the dialog when any response arrives.
        mMembershipUpgradeLvAdapter.clearAll();
        showProcessDialog();
        getTransferBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, "");

    }

    @OnClick(R.id.top_back_iv)
    public void topBack() {
        if (isBackRefresh) {
            setResult(145);
            finish();
        }
    }

    @OnClick(R.id.membership_upgrade_vip)
    public void topVip() {
        // Already VIP: only a toast is shown and no request is sent.
        if ("VIP会员".equals(mMUser_level)) {
            ToastUtil.DisplayToast(MembershipUpgradeActivity.this, "您已是VIP会员");
        } else {
            mMUser_level = "VIP会员";
            postMembershipUpgradeCodeApi(mUser.getmId(), mUser.getmToken(), "VIP会员");
        }
    }

    @OnClick(R.id.membership_upgrade_diamonds)
    public void topDiamonds() {
        // Same check as topVip, for the gold-diamond level.
        if ("金钻会员".equals(mMUser_level)) {
            ToastUtil.DisplayToast(MembershipUpgradeActivity.this, "您已是金钻会员");
        } else {
            mMUser_level = "金钻会员";
            postMembershipUpgradeCodeApi(mUser.getmId(), mUser.getmToken(), "金钻会员");
        }
    }

    private List<MemberRightBean.DataBean> dataEntities = new ArrayList<>();

    //对物理按键进行拦截
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //当点击返回按键时，需要的操作:数据回传
        if (keyCode == KeyEvent.KEYCODE_BACK && isBackRefresh) {
            setResult(145);
            finish();
            // The activity has already finished, so super.onKeyDown is skipped for this back
            // press.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the payment screen (request 133) re-renders the badges;
        // any other result leaves them as they were.
        if (requestCode == 133 && resultCode == RESULT_OK) {
            refreshData(mMUser_level);
        }

    }

    @Override
    public void getResult(String result, int requestCode) {
        // The progress dialog is closed for every response before the request code is checked.
        closeProcessDialog();
        if (requestCode == 293) {
            Gson gson = new Gson();
            // If Gson yields a non-null order bean, its data supplies the pay code and the amount;
            // the recharge type is always the fixed text "会员升级".
            RechargeMobileOrderBean mMobileOrderBean = gson.fromJson(result, RechargeMobileOrderBean.class);
            if (mMobileOrderBean != null) {
                Intent mIntent = new Intent(this, UpgradePaymentActivity.class);
                mIntent.putExtra(Constant.CONFIG_INTENT_PAY_CODE, mMobileOrderBean.getData().getPay_code());
                mIntent.putExtra(Constant.CONFIG_INTENT_RECHARGE_TYPE, "会员升级");
                mIntent.putExtra(Constant.CONFIG_INTENT_PAY_MONEY, mMobileOrderBean.getData().getPay_money());
                startActivityForResult(mIntent, 133);
            }
        }
        if (requestCode == 295) {
            try {
                Gson gson = new Gson();
                MemberRightBean mMemberRightBean = gson.fromJson(result, MemberRightBean.class);
                // A null bean (for example from empty input) shows a parse-error toast; malformed
                // JSON is caught below and only printed.
                if (mMemberRightBean != null) {
                    mMembershipUpgradeLvAdapter.addAll(mMemberRightBean.getData());
                } else {
                    ToastUtil.DisplayToast(MembershipUpgradeActivity.this, "数据解析异常!");
                }
            } catch (JsonSyntaxException ex) {
                ex.printStackTrace();
            }
        }
        if (requestCode == 405) {
            try {
                if (result != null) {
                    try {
                        // Uses org.json here. A missing "data" key throws JSONException, which is
                        // printed with no toast.
                        JSONObject jsonObject = new JSONObject(result);
                        String one = jsonObject.getString("data");
                        ToastUtil.DisplayToast(MembershipUpgradeActivity.this, "" + one);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                } else {
                    ToastUtil.DisplayToast(MembershipUpgradeActivity.this, "数据解析异常!");
                }
            } catch (JsonSyntaxException ex) {
                ex.printStackTrace();
            }
        }
    }

}
