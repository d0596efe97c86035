/*
 * Shows the signed-in user's saved addresses in a pull-to-refresh list. The user can pick an
 * address, add, edit or delete one, or mark one as default. Server replies arrive in getResult,
 * keyed by a method code. Adding, editing, setting the default and deleting all end in refresh(),
 * which empties the adapter and reloads from page 1. Deleting takes two steps: tapping delete
 * stores the row's id and default flag in fields and shows a dialog, and the dialog's confirm
 * event on the EventBus then sends the request using those fields.
 */
package com.jalvevex.kanbaijia.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.adpter.AddManageAdapter;
import com.jalvevex.kanbaijia.bean.AddressListBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyAddressActivity extends BaseActivity {
    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;

    /**
     * Passed to the adapter when it is built; after that, rows change only through the adapter's
     * clearAll and addAll.
     */
    private List<AddressListBean.DataEntity> datasEntityList = new ArrayList<>();
    private AddManageAdapter addManageAdapter = null;

    private User mUser = null;
    /**
     * Paging state sent with each list request. refresh resets it to page 1 with size 10, and
     * loadMore asks for more only while the adapter holds fewer rows than mTotalRecord.
     */
    private int mPage = 1;
    private int mSize = 10;
    private int mTotalRecord = 0;

    private final static int REQUESTCODE_ADD = 1;//添加地址
    private final static int REQUESTCODE_CHANGE = 2;//修改地址

    /**
     * Id of the address waiting for delete confirmation, and 1 if that address was the default,
     * else 0. Both are set when the delete button is tapped and read when the confirm event and
     * then the delete reply arrive.
     */
    private String m_cur_aid = "";
    private int m_default = 0;

    /**
     * True until the first list reply is handled, so an empty first load opens the add screen once
     * and later empty reloads don't open it again.
     */
    private Boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        // Binding must follow setContentView so that base_lv can be found in the inflated layout.
        ButterKnife.bind(this);
        // Registering lets the delete dialog's confirm event reach onEventMainThread; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        initBaseView();
        setBaseTitle(getResources().getString(R.string.mine_address_list), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);

        // initView loads mUser and initAdapter creates addManageAdapter, and refresh() needs both,
        // so it runs last.
        initView();
        initLisener();
        initAdapter();

        refresh();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void initLisener() {
        // BOTH turns on pull-down, which calls refresh, and pull-up, which calls loadMore.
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

    private void loadMore() {
        if (checkLogin(this)) {
            if (addManageAdapter.getCount() < mTotalRecord) {
                // mPage moves forward by mSize; with the default size of 10 it goes from 1 to 11.
                mPage += mSize;
                getAddressListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize);
            } else {
                ToastUtil.DisplayToast(this, "无更多数据!");
                // No request is sent on this path, so no getResult will end the pull-up spinner;
                // it is closed here after 200 ms instead.
                base_lv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        base_lv.onRefreshComplete();
                    }
                }, 200);
            }
        }
    }

    private void refresh() {
        if (checkLogin(this)) {
            mPage = 1;
            mSize = 10;
            // The rows are cleared before the request because getResult appends the reply to
            // whatever the adapter already holds.
            addManageAdapter.clearAll();
            getAddressListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize);
        }
    }

    private void initAdapter() {
        addManageAdapter = new AddManageAdapter(this, datasEntityList);
        base_lv.setAdapter(addManageAdapter);
        addManageAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AddressListBean.DataEntity data = (AddressListBean.DataEntity) addManageAdapter.getItem(position);
                Intent intent = new Intent(MyAddressActivity.this, AddAddressActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_ID, data.getId() + "");
                intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_NAME, data.getName());
                intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_PHONE, data.getMobile());
                intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_DETAIL, data.getAddress());
                intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_LAT, data.getLat());
                intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_LNG, data.getLng());
                // The chosen address, with its lat/lng, goes back to the calling screen.
                MyAddressActivity.this.setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onItemSubViewClick(int type, int position) {
                AddressListBean.DataEntity data = (AddressListBean.DataEntity) addManageAdapter.getItem(position);

                // The address is saved locally as the default before the server call, and the list
                // reloads when the reply with code 210 comes back, whatever it says.
                if (type == 1) {//设为默认
                    SharePreferenceUtils.getInstance(MyAddressActivity.this).saveAddress(data);
                    setDefaultAddressApi(mUser.getmId(), mUser.getmToken(), data.getId() + "");
                } else if (type == 2) {//编辑
                    Intent intent = new Intent(MyAddressActivity.this, AddAddressActivity.class);
                    intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_ID, data.getId() + "");
                    intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_NAME, data.getName());
                    intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_PHONE, data.getMobile());
                    intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_DETAIL, data.getAddress());
                    intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_LAT, data.getLat());
                    intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_LNG, data.getLng());
                    startActivityForResult(intent, REQUESTCODE_CHANGE);
                } else if (type == 3) {//删除
                    // Nothing goes to the server yet; the id and flag wait in fields until the
                    // dialog's confirm event arrives.
                    m_cur_aid = data.getId() + "";
                    m_default = 0;
                    // Only a row whose status text equals the default label sets m_default to 1,
                    // so deleting that row later also clears the stored address.
                    if (data.getStatus().equals("默认")) {
                        m_default = 1;
                    }
                    DialogUtil.showDeleteDialog(MyAddressActivity.this);
                }
            }
        });
    }

    @OnClick(R.id.address_add_linear)
    public void jumpToAddAdrs() {
        startActivityForResult(new Intent(this, AddAddressActivity.class), REQUESTCODE_ADD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only on RESULT_OK; a cancelled add or edit leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_ADD:
                    DialogUtil.showSuccessDialog(this, "添加成功!");
                    refresh();
                    break;
                case REQUESTCODE_CHANGE:
                    DialogUtil.showSuccessDialog(this, "修改成功!");
                    refresh();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void getResult(String result, int method) {
        super.getResult(result, method);
        // Every reply, whatever its code, first ends the pull spinner and closes the progress
        // dialog.
        base_lv.onRefreshComplete();
        closeProcessDialog();

        // Each empty JSON object in the text becomes an empty string; for example, "data":{} turns
        // into "data":"".
        result = result.replace("{}", "\"\"");

        Gson gson = new Gson();
        // 201: address list
        if (method == 201) {
            try {
                AddressListBean bean = gson.fromJson(result, AddressListBean.class);
                if (bean != null) {
                    // Rows are appended, not replaced; refresh has already emptied the adapter.
                    addManageAdapter.addAll(bean.getData());

                    // An empty first load opens the add screen on its own. isFirst is cleared
                    // after any successful first parse, whether or not the screen opened.
                    if (bean.getData().size() == 0 && isFirst) {
                        startActivityForResult(new Intent(this, AddAddressActivity.class), REQUESTCODE_ADD);
                    }
                    isFirst = false;
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }

        // 210: set default address
        if (method == 210) {
            try {
                ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                if (bean != null && bean.getData().equals("OK")) {
                    DialogUtil.showSuccessDialog(this, "默认地址设置成功!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // refresh runs even when parsing fails, so the list always reloads after a
            // default-setting reply.
            refresh();
        }

        // 211: delete address
        if (method == 211) {
            try {
                ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                if (bean != null) {
                    Log.i("TTLS", "删除地址" + bean.getData());
                    // m_default was set when the delete was requested, so deleting the default
                    // address also drops the copy stored in preferences.
                    if (1 == m_default) {
                        SharePreferenceUtils.getInstance(MyAddressActivity.this).clearAddress();
                    }
                    refresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * EventBus calls this on the main thread for each posted EventBean. The confirm event deletes
     * the address in m_cur_aid, the refresh event reloads the user and then the list, and the
     * cancel event does nothing.
     */
    public void onEventMainThread(EventBean event) {
        if (event.getAction().equals("EVENT_CANCEL_DELETE")) {
        }
        if (event.getAction().equals("EVENT_CONFIRM_DELETE")) {
            postDelAddressInfoApi(mUser.getmId(), mUser.getmToken(), m_cur_aid);
        }
        if (event.getAction().equals("EVENT_REFRESH_UI")) {
            initView();
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register call in onCreate, so the bus stops holding and calling this
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
