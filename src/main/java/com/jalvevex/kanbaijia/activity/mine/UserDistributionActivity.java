/*
 * Builds a submission form with a title, an emoji-filtered content field, a rating bar and
 * attached photos. It uploads the photos, then posts the text together with their returned
 * addresses. Thumbnails live in one container that refreshView rebuilds from scratch after every
 * pick or delete, ending with an add tile that opens the picker. confirm validates the form, shows
 * the upload dialog and starts uploadImages on a new thread. uploadImages calls submit with the
 * uploaded addresses, or with an empty list when nothing is selected, and submit hands the joined
 * string to postUserDistribution. getResult closes the dialog and, on code "000", shows a success
 * dialog whose event makes onEventMainThread finish with RESULT_OK.
 */
package com.jalvevex.kanbaijia.activity.mine;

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
import android.view.ViewGroup;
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
 * 用户分销
 */
public class UserDistributionActivity extends BaseActivity {
    @BindView(R.id.confirm_Btn)
    Button submitBtn;
    @BindView(R.id.score_content_et)
    EditText contentEt;
    @BindView(R.id.score_title_et)
    EditText score_title_et;
    @BindView(R.id.score_rationBar)
    RatingBar scoreRatinBar;
    @BindView(R.id.container)
    LinearLayout container;//选择增加照片的容器
    /**
     * Request code for the photo picker; onActivityResult reads the returned selection only for
     * this code.
     */
    public static final int REQUEST_CODE = 2;// 选择图片
    /**
     * Request code for the read-only photo pager; results for it never add photos.
     */
    public static final int REQUEST_BROWSER_CODE = 3;// 查看反馈
    /**
     * Remote image addresses, drawn first in refreshView and loaded by Glide straight from the
     * string.
     */
    private ArrayList<String> albumlist = new ArrayList<>();
    /**
     * Local file paths of chosen photos in pick order; refreshView, uploadImages and both
     * four-photo checks read it.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Last list returned by the picker; it keeps its value between results.
     */
    private ArrayList<String> photos = null;
    private User mUser = null;
    /**
     * These are filled from the launching intent in loadIntent and become null when an extra is
     * absent, since getStringExtra returns null then.
     */
    private String m_gId = "";
    private String m_oId = "";
    private String speces = "";
    private String stars = "";
    private String content = "";
    private String mTitle;
    /**
     * Defaults to false when the intent carries no such extra.
     */
    private Boolean isFanxian = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_distribution_add);
        // Binding must come before initView and refreshView, which use the bound rating bar,
        // content field and container.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle(
                getResources().getString(R.string.mine_user_distribution_title),
                0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        loadIntent();
        refreshView();
        // setFilters replaces any filters already on the content field, such as a length limit
        // from the layout; the title field keeps its own.
        InputFilter[] filters = {emojiFilter};//屏蔽输入表情
        contentEt.setFilters(filters);
        // 开启请求权限
        if (Build.VERSION.SDK_INT >= 23) {
            LogsUtil.normal("6.0系统。。。");
            new PermissionUtils(this);
            boolean granted = PermissionUtils.requestReadSDCardPermissions(200);
            // When requestReadSDCardPermissions returns false, a dialog offers to go to settings,
            // tagged with the EVENT_CONFIRM_GO_SET_PERMISSION action.
            if (!granted) {
                DialogUtil.showNormalDialog(this, "权限提示", "需要相机相关权限，去设置吗?",
                        "EVENT_CONFIRM_GO_SET_PERMISSION");
            }
        }
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        // The listener only logs; confirm reads the rating straight from the bar.
        scoreRatinBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                LogsUtil.normal("rating=" + rating + ",fromUser=" + fromUser);
            }
        });
    }

    // 评论内容过滤emoji表情
    private static InputFilter emojiFilter = new InputFilter() {
        // Matches characters in two surrogate-pair ranges and in the U+2600 to U+27FF block.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    };

    private void loadIntent() {
        m_gId = getIntent().getStringExtra(Constant.CONFIG_INTENT_GOODS_ID);
        m_oId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_ID);
        speces = getIntent().getStringExtra(
                Constant.CONFIG_INTENT_ORDER_GOODS_SPECES);
        isFanxian = getIntent().getBooleanExtra(Constant.CONFIG_INTENT_ORDER_IS_FANXIAN, false);
    }

    // 1.刷新数据显示
    private void refreshView() {
        // Clearing first makes each call a full rebuild, so the children always mirror albumlist,
        // then selectedPhotos, then one add tile.
        container.removeAllViews();
        // 图片位置在两个列表间连续计数
        int index = 0;
        // 添加网络图片显示
        if (albumlist != null && albumlist.size() > 0) {
            for (final String path : albumlist) {
                View view = View.inflate(this, R.layout.layout_imageview, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.phote_Iv);
                Glide.with(this).load(path).thumbnail(0.3f)
                        .placeholder(R.drawable.def_photo)
                        .error(R.drawable.def_photo).into(imageView);
                Log.i("TTLS", "albumlist" + albumlist + "albumlist.size()" + albumlist.size());
                // Captured per image so each click opens the pager at that image's position.
                final int finalI = index;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(UserDistributionActivity.this,
                                PhotoPagerActivity.class);
                        intent.putExtra("current_item",
                                finalI);
                        // The pager gets the whole remote list and is marked not editable.
                        intent.putExtra("photos",
                                albumlist);
                        intent.putExtra("editable", false);
                        startActivityForResult(intent, REQUEST_BROWSER_CODE);
                    }
                });
                boolean hasRightMargin = true;
                setPicParams(view, hasRightMargin);
                container.addView(view);
                index++;
            }

        }
        //选择添加图片
        for (final String path : selectedPhotos) {
            final View view = View.inflate(this, R.layout.layout_imageview,
                    null);
            ImageView imageView = (ImageView) view.findViewById(R.id.phote_Iv);
            final ImageView deltete_Iv = (ImageView) view
                    .findViewById(R.id.delete_Iv);
            // 获取uri以加载图片
            Uri uri = Uri.fromFile(new File(path));
            Glide.with(this).load(uri).thumbnail(0.3f)
                    .placeholder(R.drawable.def_photo)
                    .error(R.drawable.def_photo).into(imageView);
            // 删除事件
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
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
            final int finalI = index;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(UserDistributionActivity.this, PhotoPagerActivity.class);
                    intent.putExtra("current_item", finalI);
                    intent.putExtra("photos", selectedPhotos);
                    intent.putExtra("editable", false);
                    startActivityForResult(intent, REQUEST_BROWSER_CODE);
                }
            });
            boolean hasRightMargin = true;
            setPicParams(view, hasRightMargin);
            container.addView(view);
            index++;
        }
        // The add tile is appended after all thumbnails on every rebuild, so it is present even
        // when no photos exist.
        final View view = View.inflate(this, R.layout.layout_default_imageview,
                null);
        ImageView imageView = (ImageView) view.findViewById(R.id.phote_Iv);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                LogsUtil.normal("selectedPhotos.size()=" + selectedPhotos.size());
                // Caps picking at 4 photos in total; with 2 already chosen, the picker is told it
                // may return 2 more.
                if (selectedPhotos.size() >= 4) {
                    ToastUtil.DisplayToast(UserDistributionActivity.this, "图片数量已达上限");
                } else {
                    PhotoPickerIntent intent = new PhotoPickerIntent(
                            UserDistributionActivity.this);
                    intent.setPhotoCount(4 - selectedPhotos.size());
                    startActivityForResult(intent, REQUEST_CODE);
                }
            }
        });
        container.addView(view);
    }

    /**
     * 确认后删除已选择的图片
     *
     * @param selectItem 要删除的图片路径
     */
    private void doDeletePhote(final String selectItem) {
        // Shows a custom two-button dialog from dialog_middle_login: cancel only dismisses, while
        // ok removes the path and rebuilds the thumbnails.
        final AlertDialog dialog = new AlertDialog.Builder(
                UserDistributionActivity.this, R.style.MyDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        View view = View.inflate(this, R.layout.dialog_middle_login, null);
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
                // ArrayList.remove(Object) drops only the first equal path, so if one file was
                // picked twice a copy remains.
                selectedPhotos.remove(selectItem);
                refreshView();

            }
        });

    }


    /**
     * 设置图片布局参数
     *
     * @param view 图片视图
     * @param bool 是否添加右边距
     */
    private void setPicParams(View view, boolean bool) {
        // Both sizes wrap content; every caller here passes true, so each thumbnail gets the
        // horizontal_spacing right margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (bool) {
            params.rightMargin = (int) getResources().getDimension(
                    R.dimen.horizontal_spacing);
        }
        view.setLayoutParams(params);
    }

    /**
     * 上传图片
     */
    private void uploadImages() {
        LogsUtil.error("OrderEvaActivity.uploadImages");
        // Collects the returned addresses in response order for submit to join.
        final List<String> picUrlList = new ArrayList<String>();
        if (selectedPhotos != null && !selectedPhotos.isEmpty()) {
            // The upload runs only when photos are selected, tagged with the order-review upload
            // type.
            AppClient.getInstance().uploadImgs(mUser.getmId(),
                    mUser.getmToken(), selectedPhotos,
                    Constant.UPLOAD_TYPE_ORDER_REVIEW, this,
                    new GetBeanCallBack<ImgBean>() {
                        @Override
                        public void getResult(ImgBean reasultBean, int falg) {
                            // Any callback flag other than the upload type, a null bean or null
                            // data closes the upload dialog and shows the failure toast.
                            if (falg == Constant.REQUEST_TYPE_UPLOAD_PICS
                                    && reasultBean != null && reasultBean.getData() != null) {
                                LogsUtil.normal("图片_上传成功");
                                // Each data element is cast to ImageBeanForOrder, and its getData
                                // string is taken as one address.
                                for (int i = 0; i < reasultBean.getData().size(); i++) {
                                    LogsUtil.normal(i + "=>" + ((ImageBeanForOrder) reasultBean.getData().get(i)).getData());
                                    picUrlList.add(((ImageBeanForOrder) reasultBean.getData().get(i)).getData());
                                }
                                submit(picUrlList);
                            } else {
                                closeUploadDialog();
                                ToastUtil.DisplayToast(UserDistributionActivity.this,
                                        "上传图片失败，请重试!");
                            }
                        }
                    });
        } else {
            // With no photos, submit runs at once with the empty list, so the post carries an
            // empty picture string.
            submit(picUrlList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE && data != null) {
                photos = data
                        .getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // A browser result never adds. A picker result appends the returned paths, so 1
            // already selected plus 2 returned gives 3 and a rebuilt container.
            if (requestCode != REQUEST_BROWSER_CODE & photos != null) {
                selectedPhotos.addAll(photos);
                refreshView();
            }
        }
    }

    @OnClick(R.id.confirm_Btn)
    public void confirm() {
        // An untouched bar (0) becomes "1"; otherwise the float is turned into text, so 3.5 gives
        // "3.5" and 4 gives "4.0".
        if (scoreRatinBar.getRating() == 0) {
            stars = "1";
        } else {
            stars = scoreRatinBar.getRating() + "";
        }
        // Title and content are kept in fields because submit reads them later, after the upload
        // finishes.
        mTitle = score_title_et.getEditableText().toString().trim();
        content = contentEt.getEditableText().toString().trim();
        if (TextUtils.isEmpty(mTitle)) {
            ToastUtil.DisplayToast(this, getString(R.string.mine_input_code_name));
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.DisplayToast(this,
                    getString(R.string.mine_input_distribution_price));
            return;
        }


        // Blocks submission when more than four photos are selected.
        if (selectedPhotos.size() > 4) {
            ToastUtil.DisplayToast(this, "图片最多4张,可长按删除多余图片!");
            return;
        }
        // The dialog stays open until getResult or a failed upload callback closes it.
        showUploadDialog();
        // 输入完成后要上传图片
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
     * 上传图片后提交内容
     *
     * @param picUrlList 已上传图片的地址
     */
    private void submit(List<String> picUrlList) {
        // Joins with single spaces and no trailing space: ["a","b","c"] gives "a b c", one entry
        // gives just that entry, and none gives "".
        String picUrls = "";
        for (int j = 0; j < picUrlList.size(); j++) {
            if (j == picUrlList.size() - 1) {
                picUrls += picUrlList.get(j);
            } else {
                picUrls += picUrlList.get(j) + " ";
            }
        }
        postUserDistribution(mUser.getmId(), mUser.getmToken(), mTitle,
                content, picUrls);
    }

    /**
     * Only EVENT_ORDER_EVALUATION_SUCCESS is acted on; it reports RESULT_OK to the caller and
     * closes the screen.
     */
    public void onEventMainThread(EventBean event) {
        Log.i("TTSS", "onEventMainThread,Main,action=" + event.getAction());
        if (event.getAction().equals("EVENT_ORDER_EVALUATION_SUCCESS")) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void getResult(String result, int requestType) {
        super.getResult(result, requestType);
        // The upload dialog is closed for every response type, before any parsing.
        closeUploadDialog();
        if (requestType == 201) {
            try {
                Gson gson = new Gson();
                ReasultBean mAddTeamTeamBean = gson.fromJson(result,
                        ReasultBean.class);
                if (mAddTeamTeamBean != null) {
                    // A null code throws inside the try and lands in the catch, which logs and
                    // shows the content-error toast.
                    if (mAddTeamTeamBean.getCode().equals("000")) {
                        String msg = mAddTeamTeamBean.getData();
                        DialogUtil.showSuccessDialog(this, msg,
                                "EVENT_ORDER_EVALUATION_SUCCESS");
                    }
                }
            } catch (Exception e) {
                LogsUtil.error("Error=" + e.getMessage());
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
