/*
 * Collects the last step of a shop-opening application: a certificate name and number, a
 * storefront-sign photo, a business-licence photo and an industry choice. These are submitted
 * together with earlier answers held in the shared Constant.personalTailorArray. Picking a photo
 * goes through onActivityResult, which shows it, sets m_select and starts an upload; the upload's
 * reply arrives in getResult, where m_select decides whether the returned value lands in slot 12
 * or 13. Tapping the industry item requests the category list, and its reply opens
 * showSelectDialog, which writes the chosen id into slot 4. jumpToFinish refuses to submit until
 * slots 12 to 15 are non-empty, and an EventBean whose action is EVENT_SUCCESS closes the screen.
 */
package com.jalvevex.kanbaijia.activity.shop.open_shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.adpter.SelectorLvAdapter;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.LineCategoryLableBean;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.selfview.TextImgItem;
import com.jalvevex.kanbaijia.selfview.photepicker.utils.PhotoPickerIntent;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The type parameter T exists only so showSelectDialog can take the category list as List<T>;
 * getResult casts the parsed list to it.
 */
public class OpenShopQualificationActivity<T> extends BaseActivity {
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.yyzz_name_et)
    EditText yyzz_name_et;//证件姓名
    @BindView(R.id.yyzz_reg_num_et)
    EditText yyzz_reg_num_et;//证件号
    @BindView(R.id.yyzz_address_et)
    EditText yyzz_address_et;
    @BindView(R.id.upload_mdzp_iv)
    ImageView upload_mdzp_iv;
    @BindView(R.id.upload_dnzp_iv)
    ImageView upload_dnzp_iv;
    @BindView(R.id.upload_yyzz_iv)//营业执照
            ImageView upload_yyzz_iv;
    @BindView(R.id.release_small_category_ti)//所属行业
            TextImgItem release_small_category_ti;

    private static final int REQUESTCODE_TYPE_MDZP = 0;//门店招牌Flag请求码
    private static final int REQUESTCODE_TYPE_DNZP = 1;//店内照片请求码
    private static final int REQUESTCODE_TYPE_YYZZ = 2;//营业执照请求码
    /**
     * Paths returned by the photo picker for the latest pick; only the first entry is shown and
     * uploaded.
     */
    private ArrayList<String> curPhoto =null;
    private int m_select = 0;//当前上传的图片:0门店招牌,2营业执照
    private int m_valid = -1;
    /**
     * Loaded in initView; uploads, the industry request and the final submission all dereference
     * it for id and token.
     */
    private User mUser=null;
    private String mCategory_id="";//行业
    /**
     * Replaced with the parsed list on each industry reply; showSelectDialog maps a clicked
     * position back into it, so it must hold the same list the dialog shows.
     */
    private List<LineCategoryLableBean.DataBean> bigCategoryList = new ArrayList<>();//行业bean

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_shop_application3);
        ButterKnife.bind(this);
        // Registered so onEventMainThread can receive the success event; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initBaseView();
        setTranslucentStatus(R.color.main_bg);
        initBackButton(R.id.top_back_iv);
        // Runs after binding because it writes to the bound title view.
        initView();
    }

    private void initView() {
        top_title_tv.setText("开店申请");
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    @OnClick(R.id.finish_btn)
    public void jumpToFinish() {
        // Slots 14 and 15 are written before validation, so they keep the typed text even when a
        // check below stops the submission.
        Constant.personalTailorArray[14] = yyzz_name_et.getEditableText().toString();
        Constant.personalTailorArray[15] = yyzz_reg_num_et.getEditableText().toString();
        if(TextUtils.isEmpty(Constant.personalTailorArray[14])||TextUtils.isEmpty(Constant.personalTailorArray[15])){
            ToastUtil.DisplayToast(OpenShopQualificationActivity.this,"填写信息不能为空!");
            return;
        }
        // Slot 12 is filled only by a successful storefront-sign upload reply in getResult, and
        // slot 13 only by a licence reply, so an empty slot means that upload has not succeeded
        // yet.
        if(TextUtils.isEmpty(Constant.personalTailorArray[12])){
            ToastUtil.DisplayToast(OpenShopQualificationActivity.this,"请重新上传门店招牌!");
            return;
        }

        if(TextUtils.isEmpty(Constant.personalTailorArray[13])){
            ToastUtil.DisplayToast(OpenShopQualificationActivity.this,"请重新上传营业执照!");
            return;
        }
        // This copies the shared array into a local array, logs each entry as index followed by
        // value, and submits the copy's slots as the application (reply 233).
        String vaueArray[] = new String[Constant.personalTailorArray.length];
        for(int i=0;i<vaueArray.length;i++){
            vaueArray[i] = Constant.personalTailorArray[i];
            LogsUtil.normal("vaueArray[i]"+i+vaueArray[i]);
        }
        // Slots are passed out of index order: slot 6 comes before slot 5, slot 4 goes last, and
        // three arguments are fixed empty strings; slots 9 to 15 follow in order after the first
        // two of them.
        postOpenShopApplyApi(mUser.getmId(), mUser.getmToken(), vaueArray[1], vaueArray[2], vaueArray[3], vaueArray[6], vaueArray[5], vaueArray[7], vaueArray[8],
                "", "", vaueArray[9], vaueArray[10], vaueArray[11], vaueArray[12], vaueArray[13], vaueArray[14], vaueArray[15], "", vaueArray[4]);
    }

    //上传门店招牌
    @OnClick(R.id.upload_mdzp_btn)
    public void uploadMdzp(){
        // Each upload handler opens the picker for a single photo and tags the result with the
        // request code that onActivityResult switches on.
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        startActivityForResult(intent, REQUESTCODE_TYPE_MDZP);
    }

    //上传门店招牌
    @OnClick(R.id.upload_mdzp_iv)
    public void uploadMdzp2(){
        // Same picker launch as uploadMdzp, for taps on the preview image rather than the button.
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        startActivityForResult(intent, REQUESTCODE_TYPE_MDZP);
    }

    //上传店内照片
    @OnClick(R.id.upload_dnzp_btn)
    public void uploadDnzp(){
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        startActivityForResult(intent, REQUESTCODE_TYPE_DNZP);
    }

    //上传店内照片
    @OnClick(R.id.upload_dnzp_iv)
    public void uploadDnzp2(){
        // Same picker launch as uploadDnzp, for taps on the preview image.
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        startActivityForResult(intent, REQUESTCODE_TYPE_DNZP);
    }
    //上传营业执照
    @OnClick(R.id.upload_yyzz_btn)
    public void uploadYyzz(){
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        startActivityForResult(intent, REQUESTCODE_TYPE_YYZZ);
    }
    //上传营业执照
    @OnClick(R.id.upload_yyzz_iv)
    public void uploadYyzz2(){
        // Same picker launch as uploadYyzz, for taps on the preview image.
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        startActivityForResult(intent, REQUESTCODE_TYPE_YYZZ);
    }
    //所属行业
    @OnClick(R.id.release_small_category_ti)
    public void selectBigCategory(){
        // Only sends the request; the dialog opens later from getResult when the reply for request
        // code 235 arrives.
        getLineShopCategoriesInfoApi(mUser.getmId(), mUser.getmToken(),"1","");
    }
    //弹出选择列表,type为1时记录所选行业id
    private void showSelectDialog(List<T> list, Context context, final int type) {
        // show() comes first because AlertDialog installs its own layout when shown, which would
        // replace content set on the window earlier.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        View view = View.inflate(context, R.layout.dialog_select_list, null);
        window.setContentView(view);
        TextView dialog_title_tv = (TextView) view.findViewById(R.id.dialog_title_tv);
        TextView dialog_cancel_tv = (TextView) view.findViewById(R.id.dialog_cancel_tv);
        ListView dialog_lv = (ListView) view.findViewById(R.id.dialog_lv);
        final SelectorLvAdapter adapter = new SelectorLvAdapter(context, list);
        dialog_lv.setAdapter(adapter);
        dialog_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // The picked row's toString() becomes the item's label, and pos indexes both the
                // adapter and bigCategoryList, which were filled from the same parsed list.
                release_small_category_ti.setText(adapter.getItem(pos).toString());
                if(type==1){
                    mCategory_id = "" + bigCategoryList.get(pos).getId();
                    // The industry chosen here replaces the one from the shop form (slot 4), which
                    // the application sends as category_id.
                    Constant.personalTailorArray[4] = mCategory_id;
                }
                dialog.dismiss();
            }

            @Override
            public void onItemSubViewClick(int pos, int subViewId) {
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.normal("requestCode="+requestCode+",resultCode="+resultCode+",data="+data);
        // A cancelled picker returns another result code and is ignored, leaving any earlier photo
        // and slot value as they were.
        if (resultCode == RESULT_OK) {
            switch(requestCode) {
                case REQUESTCODE_TYPE_YYZZ:
                    if (data == null) {
                        return;
                    }
                    curPhoto = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (curPhoto.size()>0) {
                        upload_yyzz_iv.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage("file://" + curPhoto.get(0), upload_yyzz_iv);
                        // Set before the upload starts because getResult reads it to send this
                        // reply's value to slot 13.
                        m_select = 2;
                        showProcessDialog();
                        postUploadPictureApi(mUser.getmId(),
                                mUser.getmToken(), curPhoto.get(0), Constant.UPLOAD_TYPE_SHOP_APPLY,OpenShopQualificationActivity.this);
                    }
                    break;
                case REQUESTCODE_TYPE_MDZP:
                    if (data == null) {
                        return;
                    }

                    curPhoto = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (curPhoto.size()>0) {
                        upload_mdzp_iv.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage("file://" + curPhoto.get(0), upload_mdzp_iv);
                        // Value 0 routes the upload reply to slot 12.
                        m_select = 0;
                        showProcessDialog();
                        postUploadPictureApi(mUser.getmId(),
                                mUser.getmToken(), curPhoto.get(0), Constant.UPLOAD_TYPE_SHOP_APPLY,OpenShopQualificationActivity.this);
                    }
                    break;
            }
        }
    }
    //申请成功后关闭页面
    public void onEventMainThread(EventBean event) {
        // Any other action string is ignored.
        if (event.getAction().equals("EVENT_SUCCESS")) {
            finish();
        }
    }
    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        Log.i("TTSS","result="+result+",m_select="+m_select);
        // Closed for every reply, including the upload reply that follows showProcessDialog in
        // onActivityResult.
        closeProcessDialog();
        Gson gson = new Gson();
        //图片上传结果
        if (requestCode == 269) {
            try {
                ReasultBean res = gson.fromJson(result, ReasultBean.class);
                if (res != null) {
                    // Only code "000" stores the returned data; any other code leaves the slot
                    // unchanged with no message, so jumpToFinish still asks for the photo.
                    if (res.getCode().equals("000")) {
                        ToastUtil.DisplayToast(this, "图片上传成功!");
                        // m_select tells which picker started this upload: 0 fills slot 12, 2
                        // fills slot 13.
                        if(m_select ==0){
                            Constant.personalTailorArray[12] = res.getData();
                        }
                        else if(m_select ==1){

                        }
                        else if(m_select==2){
                            Constant.personalTailorArray[13] = res.getData();
                        }
                    }
                }

            } catch (Exception e) {
                // A malformed reply only shows a debug toast; the slot keeps its earlier value.
                ToastUtil.DisplayToastDebug(this,"错误的返回内容!\n"+e.getMessage());
                e.printStackTrace();
            }
        }
        //开店申请提交结果
        if (requestCode == 233) {
            try {
                LogsUtil.normal("开店申请提交结果:"+result);
                ReasultBean res = gson.fromJson(result, ReasultBean.class);
                if (res != null) {
                    // Shown for any parsed reply, whatever its code, passing the returned data and
                    // the EVENT_SUCCESS action that onEventMainThread waits for.
                    DialogUtil.showSuccessDialog(this,res.getData(),"EVENT_SUCCESS");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToastDebug(this,"错误的返回内容!\n"+e.getMessage());
                e.printStackTrace();
            }
        }
        //行业列表
        if (requestCode == 235) {
            try {
                LineCategoryLableBean res = gson.fromJson(result, LineCategoryLableBean.class);
                if (res != null) {
                    // Stored before the dialog opens so item clicks look up the id at the same
                    // position.
                    bigCategoryList = res.getData();
                    //弹出dialog
                    showSelectDialog((List<T>) res.getData(),this,1);
                }
            } catch (Exception e) {
                ToastUtil.DisplayToastDebug(this,"错误的返回内容!\n"+e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate so the finished activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }
}
