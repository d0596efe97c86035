/*
 * Screen where the user enters book details, picks up to eight images and submits a book-finding
 * request. The picked images live in selImageList: the grid adapter shows them, and
 * onActivityResult adds to the list after a pick or replaces it after a preview. On submit,
 * upLoadImagePath uploads the images one at a time, starting each upload from the previous one's
 * callback and collecting the returned data into one string. When the index reaches the list size,
 * it runs a final step that builds a FindApplyQuery and sends it. A FindBookDialog shows progress
 * and results throughout, and the user and address come from SharePreferenceUtils.
 */
package com.jalvevex.kanbaijia.findbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.address.MyAddressActivity;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.bean.AddressBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.dialog.imp.FindBookDialog;
import com.jalvevex.kanbaijia.findbook.adpter.ImagePickerAdapter;
import com.jalvevex.kanbaijia.findbook.callback.DTOCallback;
import com.jalvevex.kanbaijia.findbook.callback.IFindBookOp;
import com.jalvevex.kanbaijia.findbook.dto.StatusDTO;
import com.jalvevex.kanbaijia.findbook.dto.UpImageDTO;
import com.jalvevex.kanbaijia.findbook.loader.GlideImageLoader;
import com.jalvevex.kanbaijia.findbook.query.FileUpQuery;
import com.jalvevex.kanbaijia.findbook.query.FindApplyQuery;
import com.jalvevex.kanbaijia.network.AppClient;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FindApplyActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Position value checked in onItemClick; a click that reports it opens the picker instead of
     * the preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes that onActivityResult uses, together with the picker's result codes, to tell a
     * new pick from a preview return.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    @BindView(R.id.recylerview)
    RecyclerView recyclerView;
    /**
     * Images chosen so far; passed to the adapter, sent again with setImages after each change,
     * and read at submit time for the upload paths.
     */
    private ArrayList<ImageItem> selImageList;
    /**
     * Delivery address, from preferences or from the address screen's result; its id is sent with
     * the request.
     */
    AddressBean.DataEntity.DatasEntity datasEntity;
    /**
     * Cap on the total number of images; also the picker's first selection limit.
     */
    private int maxImgCount = 8;
    @BindView(R.id.top_title_tv)
    TextView topTitle;
    private ImagePickerAdapter adapter;
    @BindView(R.id.user_talk)
    EditText userTalk;
    private User user;
    final String tag = getClass().getName();
    @BindView(R.id.bookName)
    EditText bookName;
    @BindView(R.id.pressName)
    EditText pressName;
    @BindView(R.id.author)
    EditText author;
    @BindView(R.id.editor)
    EditText editor;
    @BindView(R.id.translator)
    EditText translator;
    @BindView(R.id.pricing)
    EditText pricing;
    @BindView(R.id.pubTime)
    TextView pubTime;
    @BindView(R.id.printTime)
    TextView printTime;
    @BindView(R.id.bindingLayout)
    EditText bindingLayout;
    @BindView(R.id.format)
    EditText format;
    /**
     * Request code for the address screen, checked only after both picker result codes fail to
     * match.
     */
    final int ADREESS_REQUEST_CODE = 0x01;
    /**
     * Created in onCreate and used only through its interface for progress, messages and showing.
     */
    IFindBookOp findBookOp = null;
    Animation animation=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_find);
        // Played on the submit button and on both date icons when they are clicked.
        animation= AnimationUtils.loadAnimation(this,R.anim.click_animation);
        ButterKnife.bind(this);
        topTitle.setText("申请找书");
        initImagePicker();
        initWidget();
        // Stored user whose id and token go into every upload and into the final request.
        user = SharePreferenceUtils.getInstance(this).getUser();
        datasEntity = SharePreferenceUtils.getInstance(this).getAddress();
        // With no stored address, the address screen is opened for a result before the form is
        // used.
        if (datasEntity == null)
            startActivityForResult(new Intent(this, MyAddressActivity.class), ADREESS_REQUEST_CODE);
        Log.e(tag, JSON.toJSONString(datasEntity));
        // setFm follows right after creation because the dialog's show() needs that manager.
        findBookOp = new FindBookDialog();
        ((FindBookDialog) findBookOp).setFm(getSupportFragmentManager());
    }

    /**
     * Configures the shared ImagePicker instance, so these settings apply to the picker activities
     * opened later from onItemClick.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //裁剪项目
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存 去掉这个 裁剪失效
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setMultiMode(true);                      //设置多选还是单选
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    /**
     * 创建一个 RecyclerView
     */
    private void initWidget() {
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Shows the chosen images in a grid with three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        userTalk.requestFocus();
        if (position == IMAGE_ITEM_ADD) {
            // Lowers the limit by the images already held; with 3 chosen and maxImgCount 8, the
            // picker allows 5 more.
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        } else {
            // Opens the preview at the tapped image with the full list; it returns
            // RESULT_CODE_BACK with the list after any deletions.
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode first; the request code only confirms which picker screen
        // answered.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Appends, so earlier picks stay; the limit set in onItemClick restricts how
                    // many the picker offers this time.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // A preview can delete images, so the list is replaced rather than appended
                    // to.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (requestCode == ADREESS_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Rebuilds the address from the extras the address screen returned.
                datasEntity = new AddressBean.DataEntity.DatasEntity();
                datasEntity.setId(data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_ID));
                datasEntity.setName(data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_NAME));
                datasEntity.setMobile(data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_PHONE));
                datasEntity.setAddress(data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_DETAIL));
                Log.e(tag, JSON.toJSONString(datasEntity));
            }
            // Reached when the user came back without choosing and none was stored; the address
            // screen opens again on each such return.
            if (datasEntity == null)
                startActivityForResult(new Intent(this, MyAddressActivity.class), ADREESS_REQUEST_CODE);

        }
    }

    /**
     * 提交数据
     */
    @OnClick(R.id.btn_submit)
    void onBtnSubmitClick(View v) {
        // The dialog is shown before any upload starts, so progress calls have a visible target.
        v.startAnimation(animation);
        findBookOp.show();
        /**上传文件*/
        final List<String> upLoadPath = new ArrayList<>();
        // Collects local file paths in list order; this order sets the upload order and the order
        // of the returned data.
        for (ImageItem i : selImageList) upLoadPath.add(i.path);
        // Shared across the whole callback chain; each successful upload appends to it before the
        // final runnable reads it.
        final StringBuilder strBuilder = new StringBuilder();
        // Starts the chain at index 0; with no images selected, the runnable runs at once and the
        // request is sent with empty image text.
        upLoadImagePath(0, upLoadPath, strBuilder, new Runnable() {
            @Override
            public void run() {
                FindApplyQuery query = new FindApplyQuery();
                query.setLt_id(user.getmId());
                query.setLt_token(user.getmToken());
                query.setAddress_id(datasEntity.getId());
                query.setName(bookName.getText().toString());
                query.setPress(pressName.getText().toString());
                query.setAuthor(author.getText().toString());
                query.setEditor(editor.getText().toString());
                query.setTranslator(translator.getText().toString());
                query.setPrice(pricing.getText().toString());
                query.setBinding(bindingLayout.getText().toString());
                query.setImages(strBuilder.toString());
                // Both dates hold the activity's creation time unless a date picker has replaced
                // them.
                query.setPublication_time(publishDate);
                query.setPrinting_time(printDate);
                query.setPrice(pricing.getText().toString());
                query.setFormat(format.getText().toString());
                query.setRemark(userTalk.getText().toString());
                AppClient.findBookApply(query, new DTOCallback<StatusDTO>(StatusDTO.class) {
                    @Override
                    public void resultDTO(StatusDTO statusDTO) {
                        Log.e(FindApplyActivity.this.tag, JSON.toJSONString(statusDTO));
                        // The dialog stays open and only shows the outcome text; nothing here
                        // dismisses it.
                        final String msg = isOk(statusDTO) ? "数据上传成功" : "数据上传失败";
                        findBookOp.showMessage(msg);
                    }
                });
            }
        });
    }

    /**
     * 上传文件
     */
    public void upLoadImagePath(final int index, final List<String> upLoadPath, final StringBuilder strBuilder, final Runnable endRun) {
        // Base case: once every index is done, endRun runs; this is also the only path that
        // reaches the final request.
        if (index == upLoadPath.size()) {
            endRun.run();
            return;
        }
        // Reports a 1-based position, so the first of three uploads shows 1/3.
        findBookOp.progress(index + 1, upLoadPath.size());
        FileUpQuery fileUpQuery = new FileUpQuery();
        fileUpQuery.setLt_id(user.getmId());
        fileUpQuery.setLt_token(user.getmToken());
        fileUpQuery.setImgFile(new File(upLoadPath.get(index)));
        fileUpQuery.setDirectory("bookList");
        // Each upload's callback starts the next, so uploads run one after another, never in
        // parallel.
        RequestUtils.fileRequest(AppClient.BASE_URL + "upload/shop_upload?", fileUpQuery, new DTOCallback<UpImageDTO>(UpImageDTO.class) {
            @Override
            public void resultDTO(UpImageDTO upImageDTO) {
                if (isOk(upImageDTO)) {
                    findBookOp.showMessage("上传图片成功");
                    // Each result gets a leading space; two uploads returning a and b give " a b".
                    strBuilder.append(" ").append(upImageDTO.getData());
                    upLoadImagePath(index + 1, upLoadPath, strBuilder, endRun);
                } else {
                    findBookOp.showMessage("上传图片失败");
                    // A failed image is left out of the text, and the chain still moves to the
                    // next index, so the request goes out with the images that did upload.
                    upLoadImagePath(index + 1, upLoadPath, strBuilder, endRun);
                    Log.e(FindApplyActivity.this.tag, JSON.toJSONString(upImageDTO));
                }
            }
        });
    }

    /**
     * 返回按钮
     */
    @OnClick(R.id.top_back_iv)
    void onBack(View v) {
        finish();
    }

    /**
     * Initialised to the current time; a picker selection overwrites them and updates the matching
     * label.
     */
    Date publishDate = new Date();
    Date printDate = new Date();
    @OnClick(R.id.icPubTime)
    public void pubTime(View v){
        v.startAnimation(animation);
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                publishDate = date;
                pubTime.setText(df.format(date));
            }
        });
        // Shows only year, month and day; the three time-of-day columns are hidden.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.build().show();
    }

    /**
     * Shared by both date callbacks; formats a date as a four-digit year, month and day joined by
     * hyphens.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    @OnClick(R.id.icPrintTime)
    public void printTime(View v){
        v.startAnimation(animation);
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                printDate = date;
                printTime.setText(df.format(date));
            }
        });
        // Same day-only picker as for the publication date, but it writes printDate and the
        // print-time label.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.build().show();
    }
}
