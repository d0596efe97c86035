/*
 * Loads the signed-in user's vouchers into a list and, when the caller asks for a choice, returns
 * the tapped voucher if the order total qualifies. onCreate reads the mode and the total from the
 * intent, wires the adapter's click listener and starts the load. getResult fills the adapter when
 * the reply arrives, and select checks the threshold and closes the screen with the result. The
 * adapter starts empty and is filled only from the server reply.
 */
package com.jalvevex.kanbaijia.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.IntentBundleKey;
import com.jalvevex.kanbaijia.activity.interfaces.ItemClickListener;
import com.jalvevex.kanbaijia.adpter.VoucherLvAdapter;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.bean.VoucherBean;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import java.util.ArrayList;

/**
 * 我的优惠券: lists the user's vouchers (request 201). The order screens open it with VOUCHER_ID 1
 * and the goods total in VOUCHER_VALUE; then a tap on a voucher whose least amount the total
 * reaches returns result 137 with the voucher's id, value and least amount (VOUCHER_ID,
 * VOUCHER_VALUE, VOUCHER_NEEDED). Opened from the mine page it only lists them.
 */
public class MyVoucherActivity extends BaseActivity {
    /** Result code the order screens check for a chosen voucher. */
    private static final int RESULT_VOUCHER = 137;
    private VoucherLvAdapter mAdapter;
    private TextView empty_tv;
    /**
     * True only when the intent's VOUCHER_ID extra is exactly 1; any other value, or no extra
     * (default 0), leaves the screen as a plain list.
     */
    private boolean isSelect;
    /**
     * Order total used by select; without the extra it is 0.0, so any voucher with a positive
     * least amount is refused.
     */
    private double mOrderMoney;
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        isSelect = getIntent().getIntExtra(IntentBundleKey.VOUCHER_ID, 0) == 1;
        setBaseTitle(isSelect ? "选择优惠券" : "我的优惠券", 0);
        mOrderMoney = getIntent().getDoubleExtra(IntentBundleKey.VOUCHER_VALUE, 0.0);
        empty_tv = (TextView) findViewById(R.id.simple_empty_tv);
        ListView lv = (ListView) findViewById(R.id.simple_lv);
        mAdapter = new VoucherLvAdapter(this, new ArrayList<VoucherBean.DataEntity>());
        lv.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Taps in list mode are ignored, so the mine page can't get a voucher back.
                if (isSelect) {
                    select((VoucherBean.DataEntity) mAdapter.getItem(position));
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }

            @Override
            public void onItemSubViewClick(View v, int position) {
            }
        });
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        // Only a logged-in user has an id and token for the request; otherwise the list stays
        // empty and no dialog is shown.
        if (checkLogin(this)) {
            showProcessDialog();
            getVoucherListApi(mUser.getmId(), mUser.getmToken(), 1, 100);
        }
    }

    private void select(VoucherBean.DataEntity voucher) {
        double need = voucher.getNeed();
        // The total must reach the least amount: with a total of 88.0, a voucher needing 100 is
        // refused with a toast and the screen stays open, while one needing 50 is returned.
        if (mOrderMoney < need) {
            ToastUtil.DisplayToast(this, "订单金额未满" + voucher.getNeed() + "元,不能使用该优惠券");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(IntentBundleKey.VOUCHER_ID, voucher.getId());
        intent.putExtra(IntentBundleKey.VOUCHER_VALUE, voucher.getValue());
        intent.putExtra(IntentBundleKey.VOUCHER_NEEDED, need);
        setResult(RESULT_VOUCHER, intent);
        finish();
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        closeProcessDialog();
        // The dialog is closed for every reply, but only request 201 is handled here.
        if (requestCode == 201) {
            try {
                VoucherBean bean = new Gson().fromJson(result, VoucherBean.class);
                if (bean != null && bean.getData() != null) {
                    // Clearing first makes a repeated reply replace the list instead of adding the
                    // entries twice.
                    mAdapter.clearAll();
                    mAdapter.addAll(bean.getData());
                    // The empty hint shows only when the server sent a list with no entries.
                    empty_tv.setVisibility(bean.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    empty_tv.setText("暂无优惠券");
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
    }
}
