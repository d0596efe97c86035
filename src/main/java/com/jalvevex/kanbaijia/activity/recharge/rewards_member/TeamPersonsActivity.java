/*
 * Loads the user's team members once in onCreate and shows them in a simple list with an
 * empty-state text. If checkLogin passes, it shows a progress dialog and calls
 * getTeamPersonsListAPI with the stored user's id and token and an empty third argument. The reply
 * comes back in getResult with code 290, where the dialog is closed, the JSON is parsed with Gson
 * and the adapter's list is replaced. Parse failures only produce a toast.
 */
package com.jalvevex.kanbaijia.activity.recharge.rewards_member;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.adpter.TeamPersonsAdapter;
import com.jalvevex.kanbaijia.bean.TeamPersonsBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队: the members of the user's team with the money each brought (request 290, all levels).
 * The mine page opens it only for members.
 */
public class TeamPersonsActivity extends BaseActivity {
    private TeamPersonsAdapter mAdapter;
    private TextView empty_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        setBaseTitle("我的团队", 0);
        empty_tv = (TextView) findViewById(R.id.simple_empty_tv);
        mAdapter = new TeamPersonsAdapter(this, new ArrayList<TeamPersonsBean.DataBean.BodyBean.DatasBean>());
        ((ListView) findViewById(R.id.simple_lv)).setAdapter(mAdapter);
        // When checkLogin fails, no request is sent and the progress dialog is never shown.
        if (checkLogin(this)) {
            User user = SharePreferenceUtils.getInstance(this).getUser();
            showProcessDialog();
            getTeamPersonsListAPI(user.getmId(), user.getmToken(), "");
        }
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        // The dialog is closed for every reply code before the code is checked.
        closeProcessDialog();
        if (requestCode == 290) {
            try {
                // Each "{}" in the reply becomes "\"\"" before parsing, so {"a":{}} is read as
                // {"a":""}. A whole reply of {} becomes a bare string, fails to parse and reaches
                // the catch.
                TeamPersonsBean bean = new Gson().fromJson(result.replace("{}", "\"\""), TeamPersonsBean.class);
                if (bean != null && bean.getData() != null && bean.getData().getBody() != null) {
                    List<TeamPersonsBean.DataBean.BodyBean.DatasBean> list = bean.getData().getBody().getDatas();
                    mAdapter.updateList(list);
                    empty_tv.setText("暂无团队成员");
                    // The empty text shows for a null list as well as an empty one, and is hidden
                    // once any member arrives.
                    empty_tv.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                // A null result also ends here, because replace on it throws.
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
    }
}
