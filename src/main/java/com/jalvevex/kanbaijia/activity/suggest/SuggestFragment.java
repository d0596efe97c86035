/*
 * Shows a free-text suggestion form and sends its content with the saved user's id and token.
 * onCreateView inflates and binds the layout and loads the user. submit checks the text and posts
 * it. The server's reply comes back through getResult, which closes the progress dialog and, for
 * type 201, shows the message from the reply's data field.
 */
package com.jalvevex.kanbaijia.activity.suggest;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.fragment.BaseFragment;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见和投诉
 */
public class SuggestFragment extends BaseFragment {

    private Context mContext;
    private User mUser;

    @BindView(R.id.suggest_contentEt)
    EditText suggest_contentEt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine_suggest01, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Reads the stored user each time the view is created; submit takes the id and token from it.
     */
    private void initView() {
        // 初始化用户信息
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    //提交反馈
    @OnClick(R.id.suggest_submitBtn)
    public void submit() {
        String content = suggest_contentEt.getText().toString();
        // Empty text stops here with a toast, so nothing is posted and no dialog opens.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.DisplayToast(mContext, "填写信息不能为空!");
            return;
        }
        // The request starts before the dialog is shown; getResult closes the dialog.
        postSuggestInfoApi(mUser.getmId(), mUser.getmToken(), content);
        showProcessDialog();
    }

    @Override
    public void getResult(String result, int type) {
        Log.i("TTSS", "BaseActivity,suggest -result=" + result + ",type=" + type);
        closeProcessDialog();
        if (type == 201) {
            try {
                JSONObject mObject = new JSONObject(result);
                // A missing data key throws here; the catch only prints the trace, so the user
                // sees no message, though the dialog is already closed.
                String mMsg = mObject.getString("data");
                DialogUtil.showSuccessDialog(mContext, mMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
