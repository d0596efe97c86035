/*
 * Shows payee name, account and bank for an order, lets the user attach photos, then uploads them
 * and calls postLinePayAfterInfoAPI with the payee, photo URLs, order id and amount. loadIntent
 * reads the amount, order id and spec extras and calls getOfflinePayInfoTimeApi, and the type 208
 * reply fills name, account and bank. Picker results reach selectedPhotos through
 * onActivityResult, and refreshView redraws the thumbnail row after each change. confirm shows an
 * upload dialog and starts a worker that runs uploadImages, which passes the returned URLs, or an
 * empty list, to submit. A type 217 reply with code "000" opens a success dialog.
 */
package com.jalvevex.kanbaijia.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.GetBeanCallBack;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.ImgBean;
import com.jalvevex.kanbaijia.bean.OffLinePayBean;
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

public class LineTransferActivity extends BaseActivity {

    @BindView(R.id.score_title_et)
    TextView score_title_et;
    @BindView(R.id.score_bank_tv)
    TextView score_bank_tv;
    @BindView(R.id.score_name_tv)
    TextView score_name_tv;
    @BindView(R.id.score_account_tv)
    TextView score_account_tv;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.confirm_Btn)
    Button submitBtn;
    @BindView(R.id.score_rationBar)
    RatingBar scoreRatinBar;

    /**
     * Drawn before selectedPhotos in refreshView as view-only thumbnails, without a delete action,
     * each opening the pager on this list.
     */
    private ArrayList<String> albumlist = new ArrayList<>();
    /**
     * Local paths of picked photos: onActivityResult adds to it, doDeletePhote removes from it,
     * and uploadImages sends it.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<String>();// 返回的路径选择
    /**
     * Last list returned by the picker; it is kept between results.
     */
    private ArrayList<String> photos = null; //返回的照片路径

    private User mUser = null;
    private String m_gId = "";
    private String m_oId = "";
    private String speces = "";
    private String stars = "";
    private String content = "";
    private Boolean isFanxian = false;
    private Double m_total = 0.0;
    private String mTitle;
    private OptionsPickerView pvCustomOptions;

    /**
     * Payee details from the type 208 reply; they stay null until that reply arrives, and submit
     * sends them as they are.
     */
    private String name;
    private String account;
    private String bank;

    /**
     * Returning "" rejects the whole insertion when the source holds any character in the listed
     * surrogate-pair ranges or U+2600 to U+27FF; returning null keeps the input unchanged.
     */
    private static InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }

    };
    /**
     * These codes tell picker results (2) from pager results (3) in onActivityResult.
     */
    public static final int REQUEST_CODE = 2;
    public static final int REQUEST_BROWSER_CODE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_order);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle("订单提交", 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        // loadIntent runs before refreshView and also starts the payee-info request.
        loadIntent();
        refreshView();
        InputFilter[] filters = new InputFilter[1];
        filters[0] = emojiFilter;

        if (Build.VERSION.SDK_INT >= 23) {
            LogsUtil.normal("6.0系统。。。");
            PermissionUtils permissionUtils = new PermissionUtils(this);

            // On API 23 and later, when requestReadSDCardPermissions(200) returns false, a dialog
            // offers to open settings, tagged with the action EVENT_CONFIRM_GO_SET_PERMISSION.
            if (!PermissionUtils.requestReadSDCardPermissions(200)) {
                DialogUtil.showNormalDialog(this, "权限提示", "需要相机相关权限，去设置吗?", "EVENT_CONFIRM_GO_SET_PERMISSION");
            }
        }
    }


    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();

        scoreRatinBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                LogsUtil.normal("rating=" + rating + ",fromUser=" + fromUser);
            }
        });


    }

    private void loadIntent() {
        // A missing amount extra gives 0.0; missing order id or spec extras leave the fields null.
        m_total = getIntent().getDoubleExtra(Constant.CONFIG_INTENT_PAY_MONEY, 0.0);
        m_oId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_ID);
        speces = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_GOODS_SPECES);
        getOfflinePayInfoTimeApi();
    }


    /**
     * Rebuilds the row from scratch: it clears it, adds album thumbnails, then selected
     * thumbnails, then one add tile last. The counter i keeps rising from the album loop into the
     * selected loop.
     */
    private void refreshView() {
        container.removeAllViews();
        int i = 0;
        if (albumlist != null && albumlist.size() > 0) {
            for (final String path : albumlist) {
                View view = View.inflate(this, R.layout.layout_imageview, null);
                final ImageView imageView = (ImageView) view.findViewById(R.id.phote_Iv);
                Glide.with(this).load(path).thumbnail(0.3f).placeholder(R.drawable.def_photo).error(R.drawable.def_photo).into(imageView);
                Log.i("TTLS", "albumlist" + albumlist + "albumlist.size()" + albumlist.size());
                final int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(LineTransferActivity.this, PhotoPagerActivity.class);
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
            View view = View.inflate(this, R.layout.layout_imageview, null);
            final ImageView imageView = (ImageView) view.findViewById(R.id.phote_Iv);
            final ImageView deltete_Iv = (ImageView) view.findViewById(R.id.delete_Iv);
            Uri uri = Uri.fromFile(new File(path));
            // Selected photos are loaded from local files through Uri.fromFile, with a 0.3-scale
            // thumbnail shown first.
            Glide.with(this).load(uri).thumbnail(0.3f).placeholder(R.drawable.def_photo).error(R.drawable.def_photo).into(imageView);

            // A long press only reveals and arms the delete icon; the photo is removed only after
            // the dialog confirms.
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
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LineTransferActivity.this, PhotoPagerActivity.class);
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


        View view = View.inflate(this, R.layout.layout_default_imageview, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.phote_Iv);

        // The picker may return at most 6 minus the current count; for example, with 2 selected it
        // allows 4 more, and at 6 a limit toast shows instead. confirm still rejects more than
        // four.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogsUtil.normal("selectedPhotos.size()=" + selectedPhotos.size());
                if (selectedPhotos.size() >= 6) {
                    ToastUtil.DisplayToast(LineTransferActivity.this, "图片数量已达上限");
                } else {
                    PhotoPickerIntent intent = new PhotoPickerIntent(LineTransferActivity.this);
                    intent.setPhotoCount(6 - selectedPhotos.size());
                    startActivityForResult(intent, REQUEST_CODE);
                }

            }
        });
        container.addView(view);
    }

    /**
     * Shows a centred confirmation dialog; cancel only dismisses it, and OK removes the path and
     * redraws.
     */
    private void doDeletePhote(final String path) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        View dialogView = View.inflate(this, R.layout.dialog_middle_login, null);
        window.setContentView(dialogView);
        TextView title_tv = (TextView) dialogView.findViewById(R.id.title_tv);
        TextView middle_tv = (TextView) dialogView.findViewById(R.id.middle_tv);
        TextView cancle_tv = (TextView) dialogView.findViewById(R.id.cancel);
        TextView ok_tv = (TextView) dialogView.findViewById(R.id.ok);
        title_tv.setText("提 示");
        middle_tv.setText("你确定要删除这个选择吗?");
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // remove(Object) drops only the first equal path, so a photo picked twice keeps
                // one copy.
                selectedPhotos.remove(path);
                refreshView();
            }
        });
    }

    /**
     * Thumbnails get wrap-content size and, when addMargin is true, the horizontal_spacing
     * dimension as right margin; the add tile does not go through here.
     */
    private void setPicParams(View v, boolean addMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (addMargin) {
            params.rightMargin = (int) getResources().getDimension(
                    R.dimen.horizontal_spacing);
        }
        v.setLayoutParams(params);
    }

    /**
     * 上传图片
     */
    private void uploadImages() {
        LogsUtil.error("OrderEvaActivity.uploadImages");
        final List<String> picUrlList = new ArrayList<String>();
        // With no photos selected, the upload is skipped and submit gets an empty list, so the
        // picture string sent is "".
        if (selectedPhotos != null && !selectedPhotos.isEmpty()) {
            AppClient.getInstance().uploadImgs(mUser.getmId(), mUser.getmToken(), selectedPhotos, Constant.UPLOAD_TYPE_ORDER_REVIEW, this, new GetBeanCallBack<ImgBean>() {
                @Override
                public void getResult(ImgBean bean, int type) {
                    // Only REQUEST_TYPE_UPLOAD_PICS counts as success; any other type closes the
                    // dialog and shows a retry toast. A null bean or null data list reaches
                    // neither submit nor the close call.
                    if (type == Constant.REQUEST_TYPE_UPLOAD_PICS) {
                        if (bean != null) {
                            LogsUtil.normal("图片_上传成功");
                            if (bean.getData() != null) {
                                // URLs are collected in the order the reply lists them.
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    LogsUtil.normal(i + "=>" + bean.getData().get(i).getData());
                                    picUrlList.add(bean.getData().get(i).getData());
                                }
                                submit(picUrlList);
                            }
                        }
                    } else {
                        closeUploadDialog();
                        ToastUtil.DisplayToast(LineTransferActivity.this, "上传图片失败，请重试!");
                    }
                }
            });
        } else {
            submit(picUrlList);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, so a cancelled picker changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE && data != null) {
                photos = data
                        .getStringArrayListExtra("SELECTED_PHOTOS");
            }

            // Pager results are skipped, so browsing photos never adds to the list; otherwise the
            // last picker list is appended and the row redrawn.
            if (requestCode != REQUEST_BROWSER_CODE & photos != null) {
                selectedPhotos.addAll(photos);
                refreshView();
            }
        }
    }

    @OnClick(R.id.score_sys_ll)
    public void jumpToSelectAddress() {
        // Calls getServiceAddressListApi with three empty strings.
        getServiceAddressListApi("", "", "");
    }


    @OnClick(R.id.confirm_Btn)
    public void confirm() {

        // An untouched rating of 0 is sent as "1"; any other float becomes its text, for example
        // 3.5 becomes "3.5".
        if (scoreRatinBar.getRating() == 0) {
            stars = "1";
        } else {
            stars = scoreRatinBar.getRating() + "";
        }

        // More than four photos blocks the submit.
        if (selectedPhotos.size() > 4) {
            ToastUtil.DisplayToast(this, "图片最多4张,可长按删除多余图片!");
            return;
        }

        // The dialog is shown before the worker starts; getResult or the failed-upload branch of
        // uploadImages closes it.
        showUploadDialog();
        (new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // uploadImages runs on this worker thread after a 100 ms pause; an interrupt
                    // during the pause skips the upload and leaves the dialog open.
                    Thread.sleep(100);
                    uploadImages();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        })).start();

    }

    /**
     * Joins URLs with single spaces and no trailing space: ["a","b","c"] gives "a b c", one URL
     * gives itself, and none gives "".
     */
    private void submit(List<String> picUrlList) {
        String locelPath = "";
        for (int i = 0; i < picUrlList.size(); i++) {
            if (i == picUrlList.size() - 1) {
                locelPath = locelPath + picUrlList.get(i);
            } else {
                locelPath = locelPath + picUrlList.get(i) + " ";
            }
        }
        // m_total goes out as Java's double text, for example 12.0 becomes "12.0".
        postLinePayAfterInfoAPI(mUser.getmId(), mUser.getmToken(), name, account, bank, locelPath, m_oId, m_total + "");
    }

    public void onEventMainThread(EventBean event) {

        Log.i("TTSS", "onEventMainThread,Main,action=" + event.getAction());
        // This is the action string handed to the success dialog at type 217; RESULT_OK then
        // reaches the caller.
        if (event.getAction().equals("EVENT_ORDER_EVALUATION_SUCCESS")) {
            setResult(Activity.RESULT_OK);
            finish();
        }

    }

    @Override
    public void getResult(String result, int type) {
        // The parent handler runs first, and the upload dialog is closed for every reply type.
        super.getResult(result, type);
        closeUploadDialog();
        Gson gson = new Gson();
        if (type == 217) {
            try {
                ReasultBean reasultBean = gson.fromJson(result, ReasultBean.class);
                // Only code "000" shows the dialog; a null code throws, and the catch turns that
                // into a toast.
                if (reasultBean != null && reasultBean.getCode().equals("000")) {
                    DialogUtil.showSuccessDialog(this, reasultBean.getData(), "EVENT_ORDER_EVALUATION_SUCCESS");
                }
            } catch (Exception ex) {
                LogsUtil.error("Error=" + ex.getMessage());
                ToastUtil.DisplayToast(this, "返回内容异常!");
                ex.printStackTrace();
            }
        }
        if (type == 208) {
            try {
                OffLinePayBean offLinePayBean = gson.fromJson(result, OffLinePayBean.class);
                // Stores the payee fields for submit and shows them; a reply with another code
                // leaves them null.
                if (offLinePayBean != null && offLinePayBean.getCode().equals("000")) {

                    name = offLinePayBean.getData().getName();
                    account = offLinePayBean.getData().getAccount();
                    bank = offLinePayBean.getData().getBank();
                    score_name_tv.setText(offLinePayBean.getData().getName());
                    score_account_tv.setText(offLinePayBean.getData().getAccount());
                    score_bank_tv.setText(offLinePayBean.getData().getBank());
                }
            } catch (Exception ex) {
                LogsUtil.error("Error=" + ex.getMessage());
                ToastUtil.DisplayToast(this, "返回内容异常!");
                ex.printStackTrace();
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

}
