/*
 * Shows a complaint form with a grid of nine fixed complaint types and a free-text box, and sends
 * the text and the ticked types to the server. onCreateView loads the saved user, fills the label
 * list and hands it to the grid adapter. submit checks the text, joins the ticked labels and posts
 * them. The reply comes back through getResult, which closes the progress dialog and shows the
 * returned message. The adapter's selection map, keyed by grid position, links what the user
 * ticked to the labels that are sent.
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
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.adpter.ComplaintsAdapter;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.fragment.BaseFragment;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见和投诉
 */
public class ComplaintFragment extends BaseFragment{

    /**
     * Set from getActivity in onCreateView and used for the toast and the success dialog.
     */
    private Context mContext;
    private User mUser;

    @BindView(R.id.complaint_select_gv)// 选择View
    GridView complaint_select_gv;
    @BindView(R.id.suggest_contentEt)
    EditText suggest_contentEt;

    ComplaintsAdapter mcComplaintsAdapter;
    /**
     * Map from grid position to ticked state, read again on each submit; its positions line up
     * with the indexes of selectDataList.
     */
    HashMap<Integer, Boolean> isSelected;

    List<String> selectDataList = new ArrayList<>();
    String selectDataList1="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_mine_complaint, container,false);
        mContext = getActivity();
        // Binding needs the inflated view, and it must run before initAdapter, which uses
        // complaint_select_gv.
        ButterKnife.bind(this, view);
        initView();
        // loadData must run before initAdapter, because the adapter is built on selectDataList.
        loadData();
        initAdapter();
        return view;
    }

    /**
     * Clears the existing list first, so each new call of onCreateView holds the nine labels once.
     */
    private void loadData() {
        selectDataList.clear();
        selectDataList.add("商品问题");
        selectDataList.add("快递问题");
        selectDataList.add("客服人员");
        selectDataList.add("价格问题");
        selectDataList.add("提现方面");
        selectDataList.add("售后方面");
        selectDataList.add("众筹问题");
        selectDataList.add("采购人员");
        selectDataList.add("其他");
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        mcComplaintsAdapter = new ComplaintsAdapter(getActivity(),selectDataList);
        complaint_select_gv.setAdapter(mcComplaintsAdapter);
    }
    private void initView() {
        // 初始化用户信息
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }
    //提交反馈
    @OnClick(R.id.suggest_submitBtn)
    public void submit(){
        String content=suggest_contentEt.getText().toString();
        if(TextUtils.isEmpty(content)){
            ToastUtil.DisplayToast(mContext, "填写信息不能为空!");
            return;
        }
        // The map is read through the adapter class rather than the instance; a position counts as
        // ticked when its value is true.
        isSelected=ComplaintsAdapter.getIsSelected();
        List<String> selectList = new ArrayList<>();
        for (int i = 0; i < selectDataList.size(); i++) {// 收集已选择的类型，遇到重复项则放弃提交
            if(isSelected.get(i)){
                // The label comes from the adapter at the same position, so the grid order must
                // match selectDataList.
                String str =(String) mcComplaintsAdapter.getItem(i);
                if (selectList.contains(str)) {
                    return;
                } else {
                    selectList.add(str);
                }
            }
        }
        // List.toString gives, for example, "[商品问题, 其他]", and removing the brackets leaves "商品问题,
        // 其他"; with nothing ticked the result is an empty string, and that is still sent.
        String selectedTypes = selectList.toString().replace("[", "").replace("]",
                "");

        Log.i("TTLS", "selectDataList1" + selectedTypes);
        // The dialog opens before the post and is closed in getResult.
        showProcessDialog();
        postCompliantInfoApi(mUser.getmId(), mUser.getmToken(), content,selectedTypes);
    }

    @Override
    public void getResult(String result, int type) {
        Log.i("TTSS", "ComplaintFragment -result=" + result + ",type=" + type);
        closeProcessDialog();
        // Only type 201 leads to a dialog; for any other type the progress dialog is simply
        // closed.
        if (type == 201) {
            try {
                JSONObject mObject = new JSONObject(result);
                // getString throws when "data" is missing; the catch only prints the trace, so no
                // success dialog appears.
                String mMsg= mObject.getString("data");
                DialogUtil.showSuccessDialog(mContext,mMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
