/*
 * Drives the order review screen: it reads goods, order and spec ids from the launching intent,
 * then lets the user set a star rating, type emoji-filtered text and attach up to four local
 * photos. refreshView rebuilds the photo tiles from scratch whenever selectedPhotos changes, after
 * a picker result or a confirmed delete. On confirm, the input is validated and a worker thread
 * calls uploadImages, which uploads any photos and hands the returned URLs to submit; submit joins
 * them and posts the review. getResult parses the reply to request type 201 and, on success, shows
 * a dialog tagged EVENT_ORDER_EVALUATION_SUCCESS; when that event arrives, onEventMainThread
 * refreshes the completed list and closes the screen.
 */
package com.jalvevex.kanbaijia.activity.my_order;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.network.AppClient;
import com.jalvevex.kanbaijia.selfview.photepicker.PhotoPagerActivity;
import com.jalvevex.kanbaijia.selfview.photepicker.utils.PhotoPickerIntent;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.PermissionUtils;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 订单评价页-6.0适配
 */
public class OrderEvaActivity extends BaseActivity {

    /**
     * Request code for the photo picker; onActivityResult reads the SELECTED_PHOTOS extra only for
     * this code.
     */
    public static final int REQUEST_CODE = 2;
    /**
     * Request code for the read-only photo pager; onActivityResult never appends photos for this
     * code.
     */
    public static final int REQUEST_BROWSER_CODE = 3;
    @BindView(R.id.confirm_Btn)
    Button submitBtn;
    @BindView(R.id.score_content_et)
    EditText contentEt;
    @BindView(R.id.score_rationBar)
    RatingBar scoreRatinBar;
    @BindView(R.id.container)
    LinearLayout container;

    /**
     * Paths shown as view-only tiles ahead of selectedPhotos; their tiles open the pager but get
     * no delete action.
     */
    private ArrayList<String> albumlist = new ArrayList<>();
    /**
     * Local file paths chosen by the user; the one source for both the editable tiles and the
     * upload, capped at four by the add tile and by confirm.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Last list returned by the picker; kept as a field so onActivityResult can append it after
     * checking the request code.
     */
    private ArrayList<String> photos = null;

    private User mUser = null;
    private String m_gId = "";
    private String m_oId = "";
    private String speces = "";
    /**
     * stars and content are filled by confirm and read later by submit, so confirm must run before
     * submit.
     */
    private String stars = "";
    private String content = "";
    /**
     * When true, confirm requires at least 15 characters and at least 3 photos.
     */
    private Boolean isFanxian = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_eva);
        ButterKnife.bind(this);
        // Needed for onEventMainThread to receive the success event; paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.order_evalutaion), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        // ButterKnife.bind must already have run, because loadIntent sets the hint on contentEt
        // and refreshView fills container; on first run both lists are empty, so refreshView draws
        // only the add tile.
        initView();
        loadIntent();
        refreshView();

        //不允许有表情
        InputFilter[] filters = {emojiFilter};
        // setFilters replaces the whole filter array, so the emoji filter is the only input filter
        // left on the field.
        contentEt.setFilters(filters);

        // On Android 6.0 and later, read-storage permission is requested at runtime with request
        // code 200; if the helper returns false, a dialog is shown whose confirm event is
        // EVENT_CONFIRM_GO_SET_PERMISSION.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LogsUtil.normal("6.0系统。。。");
            PermissionUtils permissionUtils = new PermissionUtils(this);
            boolean permissionsRequest = permissionUtils.requestReadSDCardPermissions(200);
            if (!permissionsRequest) {
                DialogUtil.showNormalDialog(this, getString(R.string.dialog_perssion), getString(R.string.dialog_perssion_camera), "EVENT_CONFIRM_GO_SET_PERMISSION");
            }
        }
    }

    private void initView() {
        // uploadImages and submit later read the id and token from mUser.
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        // The listener only logs; the rating is read when confirm runs.
        scoreRatinBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                LogsUtil.normal("rating=" + rating + ",fromUser=" + fromUser);
            }
        });
    }

    private void loadIntent() {
        // A missing extra yields null, which reaches the submit call unchanged.
        m_gId = getIntent().getStringExtra(Constant.CONFIG_INTENT_GOODS_ID);
        m_oId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_ID);
        speces = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_GOODS_SPECES);
        isFanxian = getIntent().getBooleanExtra(Constant.CONFIG_INTENT_ORDER_IS_FANXIAN, false);
        if (isFanxian) {
            contentEt.setHint("亲,试用商品评价字数不能低于15个,照片不低于3张,不支持表情哦~~");
        }
    }

    /**
     * Tiles for albumlist come first, then those for selectedPhotos, then the add tile; counter i
     * keeps counting across both loops, and each tile captures its current value as the pager's
     * start position.
     */
    private void refreshView() {
        // Clearing first keeps the tiles in step with the lists; otherwise every refresh would add
        // duplicates.
        container.removeAllViews();
        int i = 0;
        if (albumlist != null && albumlist.size() > 0) {
            for (final String path : albumlist) {
                final View itemView = View.inflate(OrderEvaActivity.this, R.layout.layout_imageview, null);
                ImageView photoIv = (ImageView) itemView.findViewById(R.id.phote_Iv);
                // thumbnail(0.3f) shows a 30%-size preview first; def_photo is shown while loading
                // and on error.
                Glide.with(OrderEvaActivity.this).load(path).thumbnail(0.3f).placeholder(R.drawable.def_photo).error(R.drawable.def_photo).into(photoIv);
                Log.i("TTLS", "albumlist" + albumlist + "albumlist.size()" + albumlist.size());
                final int finalI = i;
                photoIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(OrderEvaActivity.this, PhotoPagerActivity.class);
                        intent.putExtra("current_item", finalI);
                        intent.putExtra("photos", albumlist);
                        intent.putExtra("editable", false);
                        startActivityForResult(intent, REQUEST_BROWSER_CODE);
                    }
                });
                setPicParams(itemView, true);
                container.addView(itemView);
                i++;
            }
        }
        for (final String path : selectedPhotos) {
            final View itemView = View.inflate(OrderEvaActivity.this, R.layout.layout_imageview, null);
            ImageView photoIv = (ImageView) itemView.findViewById(R.id.phote_Iv);
            final ImageView deltete_Iv = (ImageView) itemView.findViewById(R.id.delete_Iv);
            // Local paths are wrapped in file URIs before Glide loads them.
            Uri uri = Uri.fromFile(new File(path));
            Glide.with(OrderEvaActivity.this).load(uri).thumbnail(0.3f).placeholder(R.drawable.def_photo).error(R.drawable.def_photo).into(photoIv);

            // A long press only reveals and wires the delete icon; the deletion itself goes
            // through the confirmation dialog in doDeletePhote.
            photoIv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    deltete_Iv.setVisibility(View.VISIBLE);
                    deltete_Iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            doDeletePhote(path);
                        }
                    });
                    return true;
                }
            });

            final int finalI = i;
            photoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(OrderEvaActivity.this, PhotoPagerActivity.class);
                    intent.putExtra("current_item", finalI);
                    intent.putExtra("photos", selectedPhotos);
                    intent.putExtra("editable", false);
                    startActivityForResult(intent, REQUEST_BROWSER_CODE);
                }
            });
            setPicParams(itemView, true);
            container.addView(itemView);
            i++;
        }
        // The add tile is always last, after every photo tile.
        View addView = View.inflate(OrderEvaActivity.this, R.layout.layout_default_imageview, null);
        ImageView photoIv = (ImageView) addView.findViewById(R.id.phote_Iv);
        photoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogsUtil.normal("selectedPhotos.size()=" + selectedPhotos.size());
                // The limit is four photos, and the picker is asked only for the remainder; for
                // example, with 1 photo chosen it allows 4 - 1 = 3 more.
                if (selectedPhotos.size() >= 4) {
                    ToastUtil.DisplayToast(OrderEvaActivity.this, "图片数量已达上限");
                } else {
                    PhotoPickerIntent intent = new PhotoPickerIntent(OrderEvaActivity.this);
                    intent.setPhotoCount(4 - selectedPhotos.size());
                    startActivityForResult(intent, REQUEST_CODE);
                }
            }
        });
        container.addView(addView);
    }

    /**
     * 删除图片操作
     */
    private void doDeletePhote(final String path) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        // The custom layout is set on the dialog's window after show(), replacing the default
        // AlertDialog content.
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);    //设置弹出位置
        View view = View.inflate(this, R.layout.dialog_middle_login, null);      //加载自定义的布局文件
        window.setContentView(view);

        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        TextView middle_tv = (TextView) view.findViewById(R.id.middle_tv);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView ok = (TextView) view.findViewById(R.id.ok);

        title_tv.setText("提 示");
        middle_tv.setText("你确定要删除这个选择吗?");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // remove(Object) drops the first matching path; refreshView then rebuilds the
                // tiles from the updated list.
                selectedPhotos.remove(path);
                refreshView();
            }
        });
    }

    /**
     * Gives a tile wrap-content size; when right is true it adds a right margin taken from the
     * horizontal_spacing dimension.
     */
    private void setPicParams(View v, boolean right) {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (right) {
            int margin = (int) getResources().getDimension(R.dimen.horizontal_spacing);
            param.rightMargin = margin;
        }
        v.setLayoutParams(param);
    }

    /**
     * 上传图片，完成后提交评价
     */
    private void uploadImages() {
        LogsUtil.error("OrderEvaActivity.uploadImages");
        // Collects the returned URLs in the order the response lists them.
        final List<String> picUrlList = new ArrayList<>();
        // With no photos, no upload is made and submit gets an empty list, which becomes an empty
        // picture string.
        if (selectedPhotos == null || selectedPhotos.isEmpty()) {
            submit(picUrlList);
            return;
        }
        AppClient.getInstance().uploadImgs(mUser.getmId(), mUser.getmToken(), selectedPhotos, Constant.UPLOAD_TYPE_ORDER_REVIEW, OrderEvaActivity.this, new GetBeanCallBack<ImgBean>() {
            @Override
            public void getResult(ImgBean data, int requestType) {
                // Success needs the upload request type and non-null data; anything else closes
                // the progress dialog and asks the user to retry.
                if (requestType == Constant.REQUEST_TYPE_UPLOAD_PICS && data != null && data.getData() != null) {
                    LogsUtil.normal("图片_上传成功");
                    for (int i = 0; i < data.getData().size(); i++) {
                        ImageBeanForOrder bean = data.getData().get(i);
                        LogsUtil.normal(i + "=>" + bean.getData());
                        picUrlList.add(bean.getData());
                    }
                    submit(picUrlList);
                } else {
                    closeUploadDialog();
                    ToastUtil.DisplayToast(OrderEvaActivity.this, "上传图片失败，请重试!");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK results are handled.
        if (resultCode == RESULT_OK) {
            if ((requestCode == REQUEST_CODE) && intent != null) {
                //获取选择器返回的数据
                photos = intent.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // For any request code other than REQUEST_BROWSER_CODE, a non-null photos list is
            // appended without rechecking the four-photo limit.
            if ((requestCode != REQUEST_BROWSER_CODE) & (photos != null)) {
                selectedPhotos.addAll(photos);
                refreshView();
            }
        }
    }

    @OnClick(R.id.confirm_Btn)
    public void confirm() {
        // An untouched rating of 0 is sent as "1"; otherwise the float is turned into a string, so
        // 3.5 gives "3.5" and 4 gives "4.0".
        if (scoreRatinBar.getRating() == 0) {
            stars = "1";
        } else {
            stars = scoreRatinBar.getRating() + "";
        }
        // The text is trimmed, so input made only of whitespace counts as empty.
        content = contentEt.getEditableText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.DisplayToast(OrderEvaActivity.this, "填写信息不能为空!");
            return;
        } else {
            int length = content.length();
            // The length is measured after trimming; for example, 14 characters fail the first
            // check, and 15 characters with 2 photos fail the second.
            if (isFanxian) {
                LogsUtil.normal("length=" + length);
                if (length < 15) {
                    ToastUtil.DisplayToast(OrderEvaActivity.this, "亲,试用商品评论字数不能低于15个哦~~");
                    return;
                }
                if (selectedPhotos.size() < 3) {
                    ToastUtil.DisplayToast(OrderEvaActivity.this, "亲,试用商品请上传3~4张照片");
                    return;
                }
            }
        }
        // This is needed because picker results are appended without a cap, so the list can exceed
        // four.
        if (selectedPhotos.size() > 4) {
            ToastUtil.DisplayToast(OrderEvaActivity.this, "图片最多4张,可长按删除多余图片!");
            return;
        }
        // The progress dialog stays open until uploadImages fails or getResult receives the review
        // reply.
        showUploadDialog();
        // The upload runs on a new thread after a 100 ms pause; if that pause is interrupted, the
        // upload is skipped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                    uploadImages();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 拼接图片地址并提交评价
     */
    private void submit(List<String> pictures) {
        // Joins the URLs with single spaces and no trailing space; for example [a, b, c] gives "a
        // b c", and an empty list gives "".
        String photos = "";
        for (int i = 0; i < pictures.size(); i++) {
            if (i == pictures.size() - 1) {
                photos += pictures.get(i);
            } else {
                photos += pictures.get(i) + " ";
            }
        }
        postOrderEvaInfoApiWithPicture(mUser.getmId(), mUser.getmToken(), stars, m_oId, m_gId, content, photos, speces);
    }

    /**
     * By the EventBus method-name convention, this runs on the main thread. Only the success
     * action is handled: it broadcasts EVENT_REFRESH_COMPLETED_LIST, returns RESULT_OK to the
     * caller and closes the screen.
     */
    public void onEventMainThread(EventBean event) {
        Log.i("TTSS", "onEventMainThread,Main,action=" + event.getAction());
        if (event.getAction().equals("EVENT_ORDER_EVALUATION_SUCCESS")) {
            EventBus.getDefault().post(new EventBean("EVENT_REFRESH_COMPLETED_LIST"));
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Every reply closes the progress dialog. Only request type 201 is parsed, and only code "000"
     * shows the success dialog; other codes return with no message, while a parse error or a
     * missing code shows an error toast.
     */
    @Override
    public void getResult(String data, int requestType) {
        super.getResult(data, requestType);
        closeUploadDialog();
        if (requestType == 201) {
            try {
                ReasultBean rBean = new Gson().fromJson(data, ReasultBean.class);
                if (rBean != null && rBean.getCode().equals("000")) {
                    DialogUtil.showSuccessDialog(this, "评价成功!", "EVENT_ORDER_EVALUATION_SUCCESS");
                }
            } catch (Exception e) {
                LogsUtil.error("Error=" + e.getMessage());
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
    }

    /**
     * A static filter shared by every instance. If any character of the inserted text falls in the
     * listed surrogate-pair ranges or in U+2600–U+27FF, it returns "" and drops the whole
     * insertion; otherwise it returns null and keeps the text. For example, pasting "ok☀" inserts
     * nothing.
     */
    private static InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
