/*
 * A form for filing an after-sale request on an order. The user types a reason, picks either
 * exchange or refund, attaches up to four local photos and submits. onCreate binds the views,
 * registers with EventBus, reads the order id, amount and goods from the intent, then builds the
 * thumbnail row. Photos chosen in the picker come back through onActivityResult into
 * selectedPhotos, and each change rebuilds the row. On confirm, uploadImages runs on a worker
 * thread and passes the returned URLs to submit, which posts the request; getResult handles the
 * reply, and onEventMainThread finishes the screen when the close action arrives.
 */
package com.jalvevex.kanbaijia.activity.my_order;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.GetBeanCallBack;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.ImageBeanForOrder;
import com.jalvevex.kanbaijia.bean.ImgBean;
import com.jalvevex.kanbaijia.bean.OrderDetailBean;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.network.AppClient;
import com.jalvevex.kanbaijia.selfview.photepicker.PhotoPagerActivity;
import com.jalvevex.kanbaijia.selfview.photepicker.utils.PhotoPickerIntent;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrderRefundApplyActivity extends BaseActivity{

    @BindView(R.id.suggest_contentEt)
    EditText suggest_contentEt;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.after_select1_iv)
    ImageView after_select1_iv;
    @BindView(R.id.after_select2_iv)
    ImageView after_select2_iv;
    @BindView(R.id.after_select1_tv)
    TextView after_select1_tv;
    @BindView(R.id.after_select2_tv)
    TextView after_select2_tv;
    @BindView(R.id.confirm_Btn)
    Button submitBtn;

    /**
     * Paths drawn first in the thumbnail row; tapping one opens the pager, but these tiles get no
     * long-press delete.
     */
    private ArrayList<String> albumlist = new ArrayList<String>();
    /**
     * Local file paths the user picked; the add tile and confirm both limit this to four entries,
     * and the delete dialog removes entries.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<String>();
    /**
     * Holds the last list the picker returned; onActivityResult appends it to selectedPhotos.
     */
    private ArrayList<String> photos = null;
    /**
     * Request code for the photo picker; its results are added to selectedPhotos.
     */
    public static final int REQUEST_CODE = 2;
    /**
     * Request code for the read-only photo pager; its results are never added to the list.
     */
    public static final int REQUEST_BROWSER_CODE = 3;

    private User mUser = null;
    /**
     * Order id and amount from the intent, passed unchanged to the refund post in submit.
     */
    private String m_oId = "";
    private String m_order_money = "";

    private Double m_price = 0.00;
    private boolean isRefund;
    private List<String> reasonList = new ArrayList<String>();

    private OrderDetailBean.DataEntity.GoodsEntity m_goodInfo = null;

    /**
     * Set in confirm from the text box and read later by submit, after the upload finishes.
     */
    private String m_reason = "";
    private int type = -1;  //退款还是退货

    /**
     * Type text sent with the request; the two option rows switch it between the exchange and
     * refund values.
     */
    private String m_type = "申请换货";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund_reason);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy so the activity stops receiving events once it
        // is gone.
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle("退货/退款",0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        // Must run after ButterKnife.bind, because it sets images and colours on bound views.
        loadIntent();
        refreshView();
    }

    @OnClick(R.id.top_right_tv)
    public void showRuleDialog(){
    }

    private void initView(){
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void loadIntent(){
        m_oId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ID);
        m_order_money = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_MONEY);
        isRefund = getIntent().getBooleanExtra(Constant.CONFIG_INTENT_IS_REFUND, false);

        // The exchange option starts selected, matching the initial value of m_type.
        after_select1_iv.setImageResource(R.drawable.icon_selected_red);
        after_select1_tv.setTextColor(getResources().getColor(R.color.text_font_red));
        after_select2_iv.setImageResource(R.drawable.icon_select_normal);
        after_select2_tv.setTextColor(getResources().getColor(R.color.text_font_black));
        m_type = "申请换货";
        m_goodInfo = (OrderDetailBean.DataEntity.GoodsEntity) getIntent().getSerializableExtra(Constant.CONFIG_INTENT_GOODS_INFO_SERIAL);
    }

    private void refreshView(){
        // Clears the old tiles so each rebuild starts from an empty row instead of stacking
        // duplicates.
        container.removeAllViews();
        // one counter runs over both lists
        int i = 0;
        if (albumlist != null && albumlist.size() > 0) {
            for (final String path : albumlist) {
                View view = View.inflate(OrderRefundApplyActivity.this, R.layout.layout_imageview, null);
                ImageView photoIv = (ImageView) view.findViewById(R.id.phote_Iv);
                Glide.with(OrderRefundApplyActivity.this)
                        .load(path)
                        .thumbnail(0.3f)
                        .placeholder(R.drawable.def_photo)
                        .error(R.drawable.def_photo)
                        .into(photoIv);
                // Copies the counter at this point so each tile opens the pager at its own
                // position.
                final int finalI = i;
                photoIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderRefundApplyActivity.this, PhotoPagerActivity.class);
                        intent.putExtra("current_item", finalI);
                        intent.putExtra("photos", albumlist);
                        intent.putExtra("editable", false);
                        OrderRefundApplyActivity.this.startActivityForResult(intent, REQUEST_BROWSER_CODE);
                    }
                });
                setPicParams(view, true);
                container.addView(view);
                i++;
            }
        }


        for (final String path : selectedPhotos) {
            View view = View.inflate(OrderRefundApplyActivity.this, R.layout.layout_imageview, null);
            ImageView photoIv = (ImageView) view.findViewById(R.id.phote_Iv);
            final ImageView deltete_Iv = (ImageView) view.findViewById(R.id.delete_Iv);
            // Picked photos are local paths, so they are loaded through file URIs rather than as
            // plain strings.
            Uri uri = Uri.fromFile(new File(path));
            Glide.with(OrderRefundApplyActivity.this)
                    .load(uri)
                    .thumbnail(0.3f)
                    .placeholder(R.drawable.def_photo)
                    .error(R.drawable.def_photo)
                    .into(photoIv);
            // A long press only reveals the delete icon; the photo is removed after the user taps
            // that icon and confirms in doDeletePhote.
            photoIv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    deltete_Iv.setVisibility(View.VISIBLE);
                    deltete_Iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doDeletePhote(path);
                        }
                    });
                    // Returning true consumes the long press, so the tap listener below does not
                    // also open the pager.
                    return true;
                }
            });
            final int finalI = i;
            photoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderRefundApplyActivity.this, PhotoPagerActivity.class);
                    intent.putExtra("current_item", finalI);
                    intent.putExtra("photos", selectedPhotos);
                    intent.putExtra("editable", false);
                    OrderRefundApplyActivity.this.startActivityForResult(intent, REQUEST_BROWSER_CODE);
                }
            });
            setPicParams(view, true);
            container.addView(view);
            i++;
        }

        // The add tile is always appended last, so it stays at the end of the row whatever the
        // photo count.
        View view = View.inflate(OrderRefundApplyActivity.this, R.layout.layout_default_imageview, null);
        ImageView img = (ImageView) view.findViewById(R.id.phote_Iv);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At four photos the picker is not opened and a message is shown instead.
                if (selectedPhotos.size() >= 4) {
                    ToastUtil.DisplayToast(OrderRefundApplyActivity.this, "图片数量已达上限");
                    return;
                }
                PhotoPickerIntent intent = new PhotoPickerIntent(OrderRefundApplyActivity.this);
                // The picker is limited to the remaining slots; for example, with one photo
                // already chosen it allows three more.
                intent.setPhotoCount(4 - selectedPhotos.size());
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        container.addView(view);
    }

    private void doDeletePhote(final String path) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        // The dialog is shown before the custom layout is set on its window, so that layout
        // replaces the default content.
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        View y_View = View.inflate(this, R.layout.dialog_middle_login, null);
        window.setContentView(y_View);//设置布局

        TextView title_tv = (TextView) y_View.findViewById(R.id.title_tv);
        TextView middle_tv = (TextView) y_View.findViewById(R.id.middle_tv);
        TextView cancel = (TextView) y_View.findViewById(R.id.cancel);
        TextView ok = (TextView) y_View.findViewById(R.id.ok);

        title_tv.setText("提 示");
        middle_tv.setText("你确定要删除这个选择吗?");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Removes the first entry equal to this path, so a path added twice is removed
                // only once per confirmation.
                selectedPhotos.remove(path);
                refreshView();
            }
        });
    }

    private void setPicParams(View view, boolean hasRightMargin) {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (hasRightMargin) {
            // The spacing dimension is converted to whole pixels by the int cast, dropping any
            // fraction.
            param.rightMargin = (int) getResources().getDimension(R.dimen.horizontal_spacing);
        }
        view.setLayoutParams(param);
    }


    private void uploadImages() {
        // Filled inside the upload callback, then passed to submit once every returned item has
        // been added.
        final List<String> picUrlList = new ArrayList<>();

        if (selectedPhotos != null && !selectedPhotos.isEmpty()) {
            // Uploads the picked files under the user's id and token; the reply arrives in the
            // callback below.
            AppClient.getInstance().uploadImgs(mUser.getmId(), mUser.getmToken(), selectedPhotos, Constant.UPLOAD_TYPE_AFTER_SALE, OrderRefundApplyActivity.this, new GetBeanCallBack<ImgBean>() {
                @Override
                public void getResult(ImgBean beanResult, int requestCode) {
                    // Only the upload request code counts as success; any other code closes the
                    // progress dialog and asks the user to retry.
                    if (requestCode == Constant.REQUEST_TYPE_UPLOAD_PICS) {
                        if (beanResult != null) {
                            LogsUtil.normal("图片_上传成功");
                            if(beanResult.getData() != null){
                                for(int i=0;i<beanResult.getData().size();i++){
                                    // Each returned item is cast to ImageBeanForOrder, and its
                                    // data string is collected as that photo's URL.
                                    LogsUtil.normal(i +"=>"+ ((ImageBeanForOrder) beanResult.getData().get(i)).getData());
                                    picUrlList.add(((ImageBeanForOrder) beanResult.getData().get(i)).getData());
                                }
                                submit(picUrlList);
                            }
                        }
                    } else {
                        closeUploadDialog();
                        ToastUtil.DisplayToast(OrderRefundApplyActivity.this,"上传图片失败，请重试!");
                    }
                }
            });
        }else{
            // With no photos, submit runs at once with an empty list, so an empty URL string is
            // sent.
            submit(picUrlList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picker or pager results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE && data != null) {
                // The picker returns the chosen paths under the key SELECTED_PHOTOS.
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos != null & requestCode != REQUEST_BROWSER_CODE) {
                selectedPhotos.addAll(photos);
                refreshView();
            }

        }

    }

    /**
     * 确认提交
     */
    @OnClick(R.id.confirm_Btn)
    public void confirm() {

        m_reason = suggest_contentEt.getText().toString();
        // An empty reason blocks submission before any dialog or upload starts.
        if(TextUtils.isEmpty(m_reason)){
            ToastUtil.DisplayToast(this,"请输入退货/退款原因!");
            return;
        }

        // Rejects more than four photos, a second check alongside the limit on the add tile.
        if (selectedPhotos.size() > 4) {
            ToastUtil.DisplayToast(this, "图片最多4张,可长按删除多余图片!");
            return;
        }
        // The progress dialog opens here and is closed in getResult or when the upload fails.
        showUploadDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits 100 ms on the worker thread before starting the upload.
                    Thread.sleep(100);
                    uploadImages();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    private void submit(List<String> picUrlList) {

        // Joins the URLs with single spaces and no trailing space, for example ["a","b","c"] gives
        // "a b c", one URL gives "a", and an empty list gives "".
        String preUrl = "";
        for(int i=0;i<picUrlList.size();i++){
            if(i == picUrlList.size()-1){
                preUrl += picUrlList.get(i);
            }else{
                preUrl += picUrlList.get(i) + " ";
            }
        }

        postRefundApplyInfoApi(mUser.getmId(), mUser.getmToken(), m_oId,  m_reason, preUrl, m_type, m_order_money);
    }


    // 申请换货
    @OnClick(R.id.after_select1_linear)
    public void showSelectChange() {
        // Highlights the exchange row, greys the refund row, and sets the matching type and hint;
        // showSelectRetreat is its mirror image.
        after_select1_iv.setImageResource(R.drawable.icon_selected_red);
        after_select1_tv.setTextColor(getResources().getColor(R.color.text_font_red));
        after_select2_iv.setImageResource(R.drawable.icon_select_normal);
        after_select2_tv.setTextColor(getResources().getColor(R.color.text_font_black));
        m_type = "申请换货";
        suggest_contentEt.setHint("请您输入换货的原因");
    }

    // 申请退款
    @OnClick(R.id.after_select2_linear)
    public void showSelectRetreat() {
        // Highlights the refund row, greys the exchange row, and sets the refund type and hint.
        after_select2_iv.setImageResource(R.drawable.icon_selected_red);
        after_select2_tv.setTextColor(getResources().getColor(R.color.text_font_red));
        after_select1_iv.setImageResource(R.drawable.icon_select_normal);
        after_select1_tv.setTextColor(getResources().getColor(R.color.text_font_black));

        m_type = "申请退款";
        suggest_contentEt.setHint("请您输入退货退款的原因");
    }


    /**
     * EventBus calls methods with this name on the main thread, so it is safe to finish the
     * activity here.
     */
    public void onEventMainThread(EventBean event) {
        Log.i("TTSS", "onEventMainThread,Main,action=" + event.getAction());
        if (event.getAction().equals("EVENT_CLOSE_CURRENT_ACTIVITY")) {
            // RESULT_OK tells the calling screen that the request went through.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        // The progress dialog is closed for every reply, whatever its request code.
        closeUploadDialog();
        Gson gson = new Gson();
        try {
            // Reply 261 with code "000" opens a success dialog showing the server's message, given
            // the same close action string checked in onEventMainThread.
            if (requestCode == 261) {
                ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                if (bean != null) {
                    if (bean.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(OrderRefundApplyActivity.this, bean.getData(), "EVENT_CLOSE_CURRENT_ACTIVITY");
                    }
                }
            }
            // Reply 405 with code "999" shows the server's message as a toast.
            if(requestCode == 405){
                ReasultBean bean = gson.fromJson(result,ReasultBean.class);
                if(bean!=null){
                    if(bean.getCode().equals("999")){
                        ToastUtil.DisplayToast(OrderRefundApplyActivity.this,bean.getData());
                    }
                }
            }
        } catch (Exception e) {
            ToastUtil.DisplayToast(OrderRefundApplyActivity.this, "返回内容异常!");
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
