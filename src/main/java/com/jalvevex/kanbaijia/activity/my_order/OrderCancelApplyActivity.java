/*
 * Lets the user apply to cancel an order: they type a reason and may attach up to four local
 * photos, shown as a row of thumbnails that ends with an add tile. On confirm, the reason and
 * photo count are checked and a progress dialog is shown. Any selected photos are uploaded first,
 * and the returned URLs are joined with spaces and posted with the order id, amount and type. The
 * server reply arrives in getResult, which closes the dialog and shows either a success dialog or
 * the error text. The success dialog carries the action string that onEventMainThread answers by
 * finishing with RESULT_OK.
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

public class OrderCancelApplyActivity extends BaseActivity {

    /**
     * Request codes that tell onActivityResult whether the result came from the photo viewer or
     * from the photo picker.
     */
    public static final int REQUEST_BROWSER_CODE = 3;
    public static final int REQUEST_CODE = 2;
    /**
     * Image URLs drawn before the selected photos; their tiles have no delete path.
     */
    private ArrayList<String> albumlist = new ArrayList<String>();
    /**
     * Local file paths picked by the user; this list feeds both the thumbnails and the upload, and
     * is kept to at most four entries.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<String>();
    /**
     * Last list returned by the picker; it is kept between onActivityResult calls.
     */
    private ArrayList<String> photos = null;

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.confirm_Btn)
    Button submitBtn;
    @BindView(R.id.suggest_contentEt)
    EditText suggest_contentEt;

    /**
     * Supplies the id and token for both the upload and the submit call, so initView must run
     * before confirm can be used.
     */
    private User mUser = null;
    private String m_oId = "";
    private String m_order_money = "";
    private Double m_price = 0.0;
    private List<String> reasonList = new ArrayList<>();
    private OrderDetailBean.DataEntity.GoodsEntity m_goodInfo = null;
    private boolean isRefund;
    /**
     * Set in confirm and read later in submit, after the upload has finished.
     */
    private String m_reason = "";
    private int type = -1;
    /**
     * Sent as the type argument of the refund apply request.
     */
    private String m_type = "申请取消";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancel_reason);
        // Binding must come before refreshView, which reads container.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initBaseView();
        // 显示标题
        setBaseTitle("取消订单", 0);
        // 显示返回按钮
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        loadIntent();
        // With no photos yet, this draws only the add tile.
        refreshView();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void loadIntent() {

        // Missing extras give null here, and that null is passed on to the request unchanged.
        m_oId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ID);
        m_order_money = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_MONEY);
        isRefund = getIntent().getBooleanExtra(Constant.CONFIG_INTENT_IS_REFUND, false);
        m_goodInfo = (OrderDetailBean.DataEntity.GoodsEntity) getIntent().getSerializableExtra(Constant.CONFIG_INTENT_GOODS_INFO_SERIAL);

    }


    private void refreshView() {
        // The whole strip is rebuilt on every call, so adding or deleting only changes
        // selectedPhotos and then calls this method again.
        container.removeAllViews();
        // 索引在网络图片和本地图片之间连续计数
        int i = 0;
        if (albumlist != null && albumlist.size() > 0) {
            for (final String url : albumlist) {
                final View view = View.inflate(this, R.layout.layout_imageview, null);
                final ImageView photoIv = (ImageView) view.findViewById(R.id.phote_Iv);

                // thumbnail(0.3f) shows a preview at 30% size while the full image loads;
                // def_photo covers both loading and failure.
                Glide.with(this).load(url).thumbnail(0.3f)
                        .placeholder(R.drawable.def_photo)
                        .error(R.drawable.def_photo).into(photoIv);
                final int finalI = i;
                photoIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderCancelApplyActivity.this, PhotoPagerActivity.class);
                        intent.putExtra("current_item", finalI);
                        intent.putExtra("photos", albumlist);
                        intent.putExtra("editable", false);
                        startActivityForResult(intent, REQUEST_BROWSER_CODE);
                    }
                });
                setPicParams(view, true);
                container.addView(view);
                i++;
            }
        }

        for (final String path : selectedPhotos) {
            final View view = View.inflate(this, R.layout.layout_imageview, null);
            final ImageView photoIv = (ImageView) view.findViewById(R.id.phote_Iv);
            final ImageView deltete_Iv = (ImageView) view.findViewById(R.id.delete_Iv);

            // Paths are local files, so they are wrapped as file Uris for Glide.
            final Uri uri = Uri.fromFile(new File(path));
            Glide.with(this).load(uri).thumbnail(0.3f)
                    .placeholder(R.drawable.def_photo)
                    .error(R.drawable.def_photo).into(photoIv);

            // A long press reveals the delete icon and only then attaches its handler; returning
            // true consumes the press so the click viewer does not also open.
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
                    return true;
                }
            });

            // The viewer opens read-only on selectedPhotos, starting at this tile's running index.
            final int finalI = i;
            photoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderCancelApplyActivity.this, PhotoPagerActivity.class);
                    intent.putExtra("current_item", finalI);
                    intent.putExtra("photos", selectedPhotos);
                    intent.putExtra("editable", false);
                    startActivityForResult(intent, REQUEST_BROWSER_CODE);
                }
            });
            setPicParams(view, true);
            container.addView(view);
            i++;
        }
        // The add tile is always last and is not given the right margin from setPicParams.
        final View view = View.inflate(this, R.layout.layout_default_imageview, null);
        ImageView photoIv = (ImageView) view.findViewById(R.id.phote_Iv);
        photoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only while fewer than four photos are selected.
                if (selectedPhotos.size() >= 4) {
                    ToastUtil.DisplayToast(OrderCancelApplyActivity.this, "图片数量已达上限");
                } else {
                    PhotoPickerIntent intent = new PhotoPickerIntent(OrderCancelApplyActivity.this);
                    // For example, with 1 photo selected the picker is limited to 3 more, which
                    // keeps the total at 4.
                    intent.setPhotoCount(4 - selectedPhotos.size());

                    startActivityForResult(intent, REQUEST_CODE);
                }
            }
        });

        container.addView(view);
    }


    private void doDeletePhote(final String path) {
        final AlertDialog dialog = new AlertDialog.Builder(this,
                R.style.MyDialog).create();
        // The window content is replaced after show(), so the inflated layout takes the place of
        // the default dialog views.
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        View view = View
                .inflate(this, R.layout.dialog_middle_login, null);
        window.setContentView(view);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        TextView middle_tv = (TextView) view.findViewById(R.id.middle_tv);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView ok = (TextView) view.findViewById(R.id.ok);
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
                // remove(Object) drops only the first matching path, so a path picked twice loses
                // one copy per delete.
                selectedPhotos.remove(path);
                refreshView();
            }
        });
    }


    private void setPicParams(View view, boolean hasRightMagin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (hasRightMagin)
            params.rightMargin = (int) this.getResources().getDimension(R.dimen.horizontal_spacing);
        view.setLayoutParams(params);
    }

    private void uploadImages() {

        // Declared final so the upload callback can fill it.
        final List<String> picUrlList = new ArrayList<String>();

        // With no photos the upload is skipped and submit receives an empty list, so the image
        // string sent is "".
        if (selectedPhotos == null || selectedPhotos.isEmpty()) {
            submit(picUrlList);
            return;
        } else {
            //上传图片
            AppClient.getInstance().uploadImgs(mUser.getmId(),
                    mUser.getmToken(), selectedPhotos, Constant.UPLOAD_TYPE_AFTER_SALE, this, new GetBeanCallBack<ImgBean>() {
                        public void getResult(ImgBean bean, int error_Code) {
                            // Only this code counts as success; any other code closes the dialog
                            // and asks the user to retry. submit runs only when both bean and its
                            // data are non-null.
                            if (error_Code == Constant.REQUEST_TYPE_UPLOAD_PICS) {
                                if (bean != null) {
                                    LogsUtil.normal("图片_上传成功");
                                    if (bean.getData() != null) {
                                        // URLs are added in the order the server returns them.
                                        for (int i = 0; i < bean.getData().size(); i++) {
                                            LogsUtil.normal(i + "=>" + bean.getData().get(i).getData());
                                            picUrlList.add(bean.getData().get(i).getData());
                                        }
                                        submit(picUrlList);
                                    }
                                }
                            } else {
                                closeUploadDialog();
                                ToastUtil.DisplayToast(OrderCancelApplyActivity.this, "上传图片失败，请重试!");
                            }
                        }


                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or viewer leaves the selection unchanged.
        if (resultCode == RESULT_OK) {//确定
            if (requestCode == REQUEST_CODE && data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // Results from the viewer never add photos; only picker results are appended before
            // the strip is redrawn.
            if (photos != null & requestCode != REQUEST_BROWSER_CODE) {
                selectedPhotos.addAll(photos);
                refreshView();
            }
        }
    }

    @OnClick(R.id.top_right_tv)
    public void showRuleDialog() {
    }

    @OnClick(R.id.confirm_Btn)
    public void confirm() {
        // Submission needs a non-empty reason and no more than four photos.
        m_reason = suggest_contentEt.getText().toString();
        if (TextUtils.isEmpty(m_reason)) {
            ToastUtil.DisplayToast(OrderCancelApplyActivity.this, "请输入退货/退款原因!");
            return;
        } else if (selectedPhotos.size() > 4) {
            ToastUtil.DisplayToast(OrderCancelApplyActivity.this, "图片最多4张,可长按删除多余图片!");
            return;
        }
        // The dialog opened here is closed either on upload failure or in getResult.
        showUploadDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // After a 100 ms pause, uploadImages is started from this background thread.
                    Thread.sleep(100);
                    uploadImages();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void submit(List<String> picUrlList) {
        // Joins the URLs with single spaces: ["a","b","c"] gives "a b c", and one URL gives that
        // URL alone.
        String urlStr = "";
        for (int i = 0; i < picUrlList.size(); i++) {
            if (i == picUrlList.size() - 1) {
                urlStr = urlStr + picUrlList.get(i);
            } else {
                urlStr = urlStr + picUrlList.get(i) + " ";
            }
        }
        postRefundApplyInfoApi(mUser.getmId(), mUser.getmToken(), m_oId, m_reason,
                urlStr, m_type, m_order_money);
    }

    /**
     * EventBus delivers events to methods named onEventMainThread on the main thread, so finish()
     * runs there.
     */
    public void onEventMainThread(EventBean eventbean) {
        Log.i("TTSS", "onEventMainThread,Main,action=" + eventbean.getAction());
        if (eventbean.getAction().equals("EVENT_CLOSE_CURRENT_ACTIVITY")) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void getResult(String result, int error_Code) {
        super.getResult(result, error_Code);
        // The dialog is closed for every response, before any parsing.
        closeUploadDialog();
        Gson gson = new Gson();
        try {
            // Code 261 counts as success only when the body code is "000"; the success dialog then
            // shows the server's data text.
            if (error_Code == 261) {
                ReasultBean reasultBean = gson.fromJson(result, ReasultBean.class);
                if (reasultBean != null && reasultBean.getCode().equals("000"))

                    DialogUtil.showSuccessDialog(OrderCancelApplyActivity.this, reasultBean.getData(), "EVENT_CLOSE_CURRENT_ACTIVITY");
            }
            // Code 405 with body code "999" shows the server's message as a toast; any other
            // combination shows nothing.
            if (error_Code == 405) {
                ReasultBean reasultBean = gson.fromJson(result, ReasultBean.class);
                if (reasultBean != null && reasultBean.getCode().equals("999")) {
                    ToastUtil.DisplayToast(OrderCancelApplyActivity.this, reasultBean.getData());
                }
            }
        } catch (Exception e) {
            // Reached when JSON parsing fails or a parsed body lacks a code.
            ToastUtil.DisplayToast(OrderCancelApplyActivity.this, "返回内容异常!");
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
