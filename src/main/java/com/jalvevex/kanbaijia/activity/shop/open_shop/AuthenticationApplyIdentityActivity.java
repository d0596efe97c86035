/*
 * Runs a shop application form. It collects the shop name, ID number, contact, phone, address,
 * province and city, a license photo and up to five banner photos. It then submits them as a new
 * application ("commit") or, for an approved shop, as an "edit". Photo buttons open a one-photo
 * picker through startActivityForResult, and onActivityResult previews the chosen file and starts
 * an upload. getResult receives every server reply keyed by an int code and stores returned image
 * URLs, fills the province and city pickers, or shows the submission result. m_select and
 * selectType are set before an upload so that getResult knows where the returned URL belongs, and
 * the result dialogs carry action names that onEventMainThread turns into navigation or finish.
 */
package com.jalvevex.kanbaijia.activity.shop.open_shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.activity.user.LoginActivity;
import com.jalvevex.kanbaijia.adpter.GoodBannerRvAdapter;
import com.jalvevex.kanbaijia.adpter.SelectorLvAdapter;
import com.jalvevex.kanbaijia.bean.AppShopInfoBean;
import com.jalvevex.kanbaijia.bean.CityShopApplyBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.ProvinceBean;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.ShopInfoBean;
import com.jalvevex.kanbaijia.bean.StepBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.selfview.ForbidScrollRecycleView;
import com.jalvevex.kanbaijia.selfview.FullyLinearLayoutManager;
import com.jalvevex.kanbaijia.selfview.TextImgItem;
import com.jalvevex.kanbaijia.selfview.photepicker.utils.PhotoPickerIntent;
import com.jalvevex.kanbaijia.util.CommonUtils;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.PermissionUtils;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * T exists only so the province and city bean lists can be cast to List<T> for showSelectDialog;
 * those casts are unchecked and nothing else uses T.
 */
public class AuthenticationApplyIdentityActivity<T> extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult; each must differ from the others and from
     * ADDR, because onActivityResult branches on the code alone to know which picker returned.
     */
    private static final int REQUESTCODE_TYPE_BANNER_PICTURE = 4;// 上传banner图
    /**
     * Codes 1 to 3 are each launched from two clickable views (an upload_*_btn/iv view and an
     * upload_card_* view), so both views of a pair feed the same slot.
     */
    private static final int REQUESTCODE_TYPE_CARD_TOP = 1;
    private static final int REQUESTCODE_TYPE_CARD_BACK = 2;
    private static final int REQUESTCODE_TYPE_HAND_HOLD = 3;
    private static final int REQUESTCODE_TYPE_PICTURE_CUTBACK = 5;// 裁剪
    @BindView(R.id.upload_top_btn)
    ImageView upload_top_iv;
    @BindView(R.id.release_status_ti)
    TextImgItem release_status_ti;
    @BindView(R.id.release_big_category_ti)
    TextImgItem release_big_category_ti;//一级分类
    @BindView(R.id.release_small_category_ti)
    TextImgItem release_small_category_ti;//二级分类
    @BindView(R.id.upload_back_btn)
    ImageView upload_back_iv;
    @BindView(R.id.upload_hand_hold_iv)
    ImageView upload_hand_hold_iv;
    @BindView(R.id.person_name_et)
    EditText person_name_et;
    @BindView(R.id.person_cardnumber_et)
    EditText person_cardnumber_et;
    @BindView(R.id.add_map_tv)
    EditText add_map_tv;
    @BindView(R.id.person_contact_et)
    EditText person_contact_et;
    @BindView(R.id.person_mobile_et)
    EditText person_mobile_et;
    @BindView(R.id.work_time_start_Tv)
    TextView workTimeStartTv;
    @BindView(R.id.work_time_end_Tv)
    TextView workTimeEndTv;
    @BindView(R.id.release_banner_rv)
    ForbidScrollRecycleView release_banner_rv;
    /**
     * Filled from the address result extras in onActivityResult and only concatenated into
     * add_map_tv; the submit call sends the displayed text, not these parts.
     */
    String mDistrict = "";// 地区
    String mProvince = "";// 省
    String mCity = "";// 市
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.release_province_ti)
    TextImgItem release_province_ti;
    @BindView(R.id.release_city_ti)
    TextImgItem release_city_ti;

    /**
     * Request code for the address result handled first in onActivityResult; 0x11 is 17, clear of
     * the photo codes 1 to 5.
     */
    private static final int ADDR = 0x11;
    /**
     * Paths from the latest picker result, shared by onActivityResult and showAndUpdata; only
     * index 0 is read because every picker here is opened with a photo count of 1.
     */
    private ArrayList<String> curPhoto = null;
    /**
     * Server URLs of uploaded banner photos, filled from upload replies in getResult at
     * curBannerPosition and joined with CommonUtils.listToString on submit.
     */
    private List<String> bannerUrlList = new ArrayList<>();// 上传之后的图片地址
    private TimePickerView m_timePicker;
    String cid;
    String mTimeType;
    /**
     * Which card slot was uploaded last (0 top, 1 back, 2 hand-held); getResult reads it to decide
     * whether a returned URL becomes the license image.
     */
    private int m_select = 0;
    private int getIntentType = 0;
    private User mUser = null;

    /**
     * Credentials from the launching intent, or from the saved user when both extras are empty;
     * used by the submit call and the back-side upload.
     */
    private String mUid;
    private String mToken;
    private String mShop_status;//店铺状态
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_application);
        // Views must be bound before loadIntent and initView touch them.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);
        initBaseView();
        setTranslucentStatus(R.color.main_bg);
        initBackButton(R.id.top_back_iv);
        // loadIntent must run before initView, because setBannerLinearLayoutRecyclerView reads
        // mShop_status and hands the adapter the placeholder rows that initData adds to beanList.
        loadIntent();
        initView();
        // Location permission is requested only on API 23 and later, where runtime permissions
        // exist; 200 is the request code handed to PermissionUtils.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0以上的系统
            LogsUtil.normal("6.0系统。。。");
            PermissionUtils permissionUtils = new PermissionUtils(this);
            PermissionUtils.requestLocationPermissions(200);
        }
    }

    /**
     * Builds the parts that need bound views: the item array that showSelectDialog writes into,
     * the banner list, and one shared time picker whose callback writes into the start or end
     * field according to mTimeType.
     */
    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        // Index order matters, because showSelectDialog writes the chosen text into tiArray[type]:
        // type 0 is status, 1 is province, 2 is city.
        tiArray = new TextImgItem[]{release_status_ti, release_province_ti, release_city_ti};
        setBannerLinearLayoutRecyclerView();
        m_timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if ("start_date".equals(mTimeType)) {
                    workTimeStartTv.setText(getTime(date));
                } else {
                    workTimeEndTv.setText(getTime(date));
                }
            }
        }).setType(new boolean[]{false, false, false, true, true, false}).build();
    }

    /**
     * Reads uid, token and shop_status from the intent and picks the title. For the two
     * review-result statuses (approved or rejected) the form opens as an edit with no placeholder
     * banner row; any other status gets the apply title and one placeholder from initData.
     */
    private void loadIntent() {

        mUid = getIntent().getStringExtra("uid");
        mToken = getIntent().getStringExtra("token");
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mShop_status = getIntent().getStringExtra("shop_status");

        // The fallback to the saved user happens only when both extras are empty; if one is
        // present and the other empty, the empty one stays empty. The non-short-circuit & gives
        // the same result as && here.
        if (TextUtils.isEmpty(mUid) & TextUtils.isEmpty(mToken)) {
            mUid = mUser.getmId();
            mToken = mUser.getmToken();
        }
        if ("审核通过".equals(mShop_status) || "审核不通过".equals(mShop_status)) {
            top_title_tv.setText("修改店铺信息");
        } else {
            top_title_tv.setText("开店申请");
            initData();
        }
    }

    private FullyLinearLayoutManager linerLayoutManager;
    private GoodBannerRvAdapter rvAdapter;

    /**
     * Lays the banner rows out vertically over beanList; the adapter's boolean is true only for
     * the two review-result statuses, the same test that loadIntent uses.
     */
    private void setBannerLinearLayoutRecyclerView() {
        linerLayoutManager = new FullyLinearLayoutManager(this);
        linerLayoutManager.setOrientation(FullyLinearLayoutManager.VERTICAL);
        release_banner_rv.setLayoutManager(linerLayoutManager);
        if ("审核通过".equals(mShop_status) || "审核不通过".equals(mShop_status)) {
            rvAdapter = new GoodBannerRvAdapter(this, beanList, true);
        } else {
            rvAdapter = new GoodBannerRvAdapter(this, beanList, false);
        }

        rvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemSubViewClick(int actionType, int position) {
                // The row is remembered before the picker opens, because onActivityResult,
                // showAndUpdata and getResult all write to curBannerPosition when the picture
                // comes back.
                if (actionType == 0) {//更换图片
                    curBannerPosition = position;
                    PhotoPickerIntent intent = new PhotoPickerIntent(AuthenticationApplyIdentityActivity.this);
                    intent.setPhotoCount(1);
                    startActivityForResult(intent, REQUESTCODE_TYPE_BANNER_PICTURE);
                } else if (actionType == 1) {//删除图片
                    // Drops the adapter row and its path together so that both lists keep the same
                    // length.
                    removeItem(position);
                }
            }
        });
        release_banner_rv.setAdapter(rvAdapter);
    }

    /**
     * Appends a placeholder row with the default image and an empty path, keeping the row count
     * equal to bannerPathList.size(), which addNewItem checks against its limit.
     */
    private void insertItem() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_defualt_null);
        StepBean item = new StepBean("0", "0", "0", "0", bitmap);
        rvAdapter.insert(item, rvAdapter.getItemCount());
        bannerPathList.add("");
    }

    private void removeItem(int position) {
        rvAdapter.remove(position);
        bannerPathList.remove(position);
    }

    private void initData() {
        // The loop runs once (i = 0), creating a single placeholder row with ids "0" and "1" and
        // the default image, plus its empty path.
        for (int i = 0; i < 1; i++) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_defualt_null);
            StepBean item = new StepBean("" + i, "" + (i + 1), "", "", bitmap);
            beanList.add(item);
            bannerPathList.add("");
        }
    }

    /**
     * Both stay 0.0 until an ADDR result supplies coordinates; they are sent as strings, so the
     * default goes out as "0.0".
     */
    private double lat = 0.00;
    private double lng = 0.00;

    /**
     * Local file paths, one per banner row, with "" for rows that have not been filled.
     */
    private ArrayList<String> bannerPathList = new ArrayList<>();

    @OnClick(R.id.jump_to_next_btn)
    public void jumpToNext() {
        String name = person_name_et.getText().toString();
        String card = person_cardnumber_et.getText().toString();
        String mobile = person_mobile_et.getText().toString();
        String contact = person_contact_et.getText().toString();
        String address = add_map_tv.getText().toString();
        String startTime = workTimeStartTv.getText().toString();
        String endTime = workTimeEndTv.getText().toString();

        if (TextUtils.isEmpty(name)) {
            ToastUtil.DisplayToast(this, "请填写店铺名称!");
            return;
        }
        if (TextUtils.isEmpty(address) || "点击选择地址".equals(address)) {
            ToastUtil.DisplayToast(this, "请选择地址!");
            return;
        }
        if (TextUtils.isEmpty(person_mobile_et.getEditableText().toString()) || TextUtils
                .isEmpty(person_cardnumber_et.getEditableText().toString())) {
            ToastUtil.DisplayToast(this, "填写信息不能为空!");
            return;
        }

        if (TextUtils.isEmpty(contact)) {
            ToastUtil.DisplayToast(this, "请填写联系人姓名!");
            return;
        }
        if (person_cardnumber_et.getEditableText().toString().length() != 18) {
            ToastUtil.DisplayToast(this, "身份证格式不对!");
            return;
        }
        if (TextUtils.isEmpty(mLicense_img)) {
            ToastUtil.DisplayToast(this, "请重新上传营业执照!");
            return;
        }
        // Only an approved shop is sent with action "edit"; a rejected shop, though shown with the
        // edit title, is sent with "commit".
        if ("审核通过".equals(mShop_status)) {
            getApplyShopInfoApi(mUid, mToken, name, "", card, mobile, contact
                    , mLicense_img, CommonUtils.listToString(bannerUrlList), lat + "", lng + "", address, mCityId, "", "edit");
        } else {
            getApplyShopInfoApi(mUid, mToken, name, "", card, mobile, contact
                    , mLicense_img, CommonUtils.listToString(bannerUrlList), lat + "", lng + "", address, mCityId, "", "commit");
        }


    }

    private String mStreet;
    private String mAreaDetail;
    private String mDetail;

    @OnClick(R.id.release_status_ti)
    public void selectStatus() {
    }

    @OnClick(R.id.release_province_ti)
    public void selectProvince() {
        // getResult's code-240 branch stores the returned province list and opens the picker with
        // type 1.
        getProvinceListApi();
    }

    @OnClick(R.id.release_city_ti)
    public void selectCity() {
        // mProvinceId is set only when a province is tapped in the dialog; the list shown is
        // whatever the last code-205 reply left in mCityListBean.
        if (mProvinceId.isEmpty()) {
            ToastUtil.DisplayToast(this, "请先选择省份!");
            return;
        }
        release_province_ti.getText();
        showSelectDialog((List<T>) mCityListBean, this, 2);
    }

    private TextImgItem[] tiArray = null;
    private List<StepBean> beanList = new ArrayList<>();
    private String mProvinceId = "";
    private String mCityId = "";
    private List<CityShopApplyBean.DataBean> mCityListBean = new ArrayList<>();
    private List<ProvinceBean.DataBean> provinceList = new ArrayList<>();
    private List<AppShopInfoBean.DataBean.FirstCategorysBean> mFirstCategorysBeanList;

    /**
     * Shows a centred list dialog over any bean list. A tap writes the item's text into
     * tiArray[type], records the matching id from the field list for that type, and closes the
     * dialog. Position is looked up in provinceList or mCityListBean rather than in the list
     * argument, so both must hold the same items in the same order.
     */
    private void showSelectDialog(final List<T> list, final Context context, final int type) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        View dialogView = View.inflate(context, R.layout.dialog_select_list, null);
        window.setContentView(dialogView);
        TextView dialog_title_tv = (TextView) dialogView.findViewById(R.id.dialog_title_tv);
        TextView dialog_cancel_tv = (TextView) dialogView.findViewById(R.id.dialog_cancel_tv);
        ListView dialog_lv = (ListView) dialogView.findViewById(R.id.dialog_lv);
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
            public void onItemClick(View view, int position) {
                // The label comes from the bean's toString(), so that method decides what the
                // field shows.
                tiArray[type].setText(adapter.getItem(position).toString());
                if (type == 0) {
                    String category_id = mFirstCategorysBeanList.get(position).getId() + "";
                } else if (type == 1) {
                    // Picking a province fetches its cities at once with isShowDialog off, so the
                    // code-205 reply fills in the first city instead of opening another dialog.
                    mProvinceId = provinceList.get(position).getId() + "";
                    getCitysListWithProvinceApi(mProvinceId);
                    isShowDialog = false;
                } else if (type == 2) {
                    mCityId = mCityListBean.get(position).getId() + "";
                    LogsUtil.normal("mCityId" + mCityId);
                }
                dialog.dismiss();
            }

            @Override
            public void onItemSubViewClick(int actionType, int position) {

            }
        });
    }

    @OnClick(R.id.upload_top_btn)
    public void uploadTop() {
        // Each upload handler opens the picker for one photo; the request code decides which slot
        // onActivityResult fills and which m_select value it sets.
        PhotoPickerIntent intent = new PhotoPickerIntent(AuthenticationApplyIdentityActivity.this);
        intent.setPhotoCount(1);
        startActivityForResult(intent, REQUESTCODE_TYPE_CARD_TOP);
    }

    @OnClick(R.id.upload_back_btn)
    public void uploadBack() {
        PhotoPickerIntent intent = new PhotoPickerIntent(AuthenticationApplyIdentityActivity.this);
        intent.setPhotoCount(1);
        startActivityForResult(intent, REQUESTCODE_TYPE_CARD_BACK);
    }

    @OnClick(R.id.upload_hand_hold_iv)
    public void uploadHold() {
        PhotoPickerIntent intent = new PhotoPickerIntent(AuthenticationApplyIdentityActivity.this);
        intent.setPhotoCount(1);
        startActivityForResult(intent, REQUESTCODE_TYPE_HAND_HOLD);
    }

    @OnClick(R.id.upload_card_top_iv)
    public void uploadTop2() {
        // Uses the same request code as uploadTop, so both views lead to the same slot.
        PhotoPickerIntent intent = new PhotoPickerIntent(AuthenticationApplyIdentityActivity.this);
        intent.setPhotoCount(1);
        startActivityForResult(intent, REQUESTCODE_TYPE_CARD_TOP);
    }

    @OnClick(R.id.upload_card_back_iv)
    public void uploadBack2() {
        PhotoPickerIntent intent = new PhotoPickerIntent(AuthenticationApplyIdentityActivity.this);
        intent.setPhotoCount(1);
        startActivityForResult(intent, REQUESTCODE_TYPE_CARD_BACK);
    }

    @OnClick(R.id.upload_card_hand_iv)
    public void uploadBack3() {
        PhotoPickerIntent intent = new PhotoPickerIntent(AuthenticationApplyIdentityActivity.this);
        intent.setPhotoCount(1);
        startActivityForResult(intent, REQUESTCODE_TYPE_HAND_HOLD);
    }

    @OnClick(R.id.work_time_start_Tv)
    public void startWorkclick() {
        // mTimeType is set before show() because the shared picker's callback reads it at
        // selection time to choose the start or end field.
        mTimeType = "start_date";
        hideKeyboard();
        m_timePicker.show();
    }

    @OnClick(R.id.work_time_end_Tv)
    public void birthdayclick() {
        // Targets the end field through the same shared picker.
        mTimeType = "end_date";
        hideKeyboard();
        m_timePicker.show();
    }
    @OnClick(R.id.add_new_sub_item_iv)
    public void addNewItem(){
        // The size counts every row, placeholders included, so once five rows exist, filled or
        // not, no sixth can be added.
        if (bannerPathList.size() >= 5) {
            ToastUtil.DisplayToast(AuthenticationApplyIdentityActivity.this, "最多上传5张图片");
        } else {
            insertItem();
        }
    }

    /**
     * Formats the picked time as 24-hour HH:mm and drops the date part; for example, 9:05 in the
     * evening becomes "21:05".
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    private void hideKeyboard() {
        // peekDecorView returns null before the window has a decor view, and
        // hideSoftInputFromWindow needs a window token, so both are checked first. Hiding the
        // keyboard keeps it from covering the picker.
        View view = this.getWindow().peekDecorView();
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The file picked for a banner row; showAndUpdata decodes cutUri to confirm it reads as an
     * image before using it.
     */
    private File cutFile = null;
    private Uri cutUri = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three independent stages run in turn: the ADDR address result, the card slots (only with
        // RESULT_OK), and the banner picture, which is not gated on resultCode. Each card or
        // banner branch returns early when data is null.
        super.onActivityResult(requestCode, resultCode, data);
        // 选择出结果
        LogsUtil.normal("requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data);
        if (requestCode == ADDR && resultCode == RESULT_OK) {
            if (data != null) {
                cid = data.getStringExtra("city");
                Log.e("Fly", "定位的城市的名字===" + cid);
                lat = data.getDoubleExtra("lat_lng_extra_lat", 0.00);
                lng = data.getDoubleExtra("lat_lng_extra_lng", 0.00);
                mProvince = data.getStringExtra("province");
                mCity = data.getStringExtra("city");
                mDistrict = data.getStringExtra("district");
                mDetail = data.getStringExtra("address_extra");
                mStreet = data.getStringExtra("street");
                mAreaDetail = data.getStringExtra("area");
                // With no province in the result, the field gets the placeholder string instead of
                // a partial address; otherwise the parts are joined without separators.
                if (TextUtils.isEmpty(data.getStringExtra("province"))) {
                    add_map_tv.setText(getResources().getString(R.string.mine_address_select_text4));
                } else {
                    add_map_tv.setText(mProvince + mCity + mDistrict+mStreet+mAreaDetail);
                }
            }
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_TYPE_CARD_TOP:
                    if (data == null) {
                        return;
                    }
                    curPhoto = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (curPhoto.size() > 0) {
                        upload_top_iv.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage("file://" + curPhoto.get(0), upload_top_iv);
                        m_select = 0;
                        showProcessDialog();
                        postUploadPictureApi(mUser.getmId(), mUser.getmToken()+"", curPhoto.get(0), Constant.UPLOAD_TYPE_SHOP_APPLY, this);
                    }
                    break;

                case REQUESTCODE_TYPE_CARD_BACK:
                    if (data == null) {
                        return;
                    }
                    curPhoto = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (curPhoto.size() > 0) {
                        upload_back_iv.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage("file://" + curPhoto.get(0), upload_back_iv);
                        m_select = 1;
                        showProcessDialog();
                        postUploadPictureApi(mUid, mToken, curPhoto.get(0), Constant.UPLOAD_TYPE_SHOP_APPLY, this);
                    }
                    break;

                case REQUESTCODE_TYPE_HAND_HOLD:
                    if (data == null) {
                        return;
                    }
                    curPhoto = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (curPhoto.size() > 0) {
                        upload_hand_hold_iv.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage("file://" + curPhoto.get(0), upload_hand_hold_iv);
                        m_select = 2;
                        showProcessDialog();
                        postUploadPictureApi(mUser.getmId(), mUser.getmToken(), curPhoto.get(0), Constant.UPLOAD_TYPE_ORDER_REVIEW, this);
                    }
                    break;
            }
        }

        // A banner pick sets curPhoto and cutUri here, before the switch below reads them through
        // showAndUpdata.
        if (requestCode == REQUESTCODE_TYPE_BANNER_PICTURE) {
            if (data == null) {
                return;
            }
            curPhoto = data.getStringArrayListExtra("SELECTED_PHOTOS");
            cutFile = new File(curPhoto.get(0));
            cutUri = Uri.fromFile(cutFile);
        }
        switch (requestCode) {
            case REQUESTCODE_TYPE_BANNER_PICTURE:
                // selectType is set before showAndUpdata so that the later upload reply in
                // getResult goes into bannerUrlList.
                selectType = REQUESTCODE_TYPE_BANNER_PICTURE;
                if (data == null) {
                    return;
                }
                showAndUpdata();
                break;

            case REQUESTCODE_TYPE_PICTURE_CUTBACK:
                if (data == null) {
                    return;
                }
                Bitmap decodeUriAsBitmap = CommonUtils.getBitmapFromUri(cutUri, AuthenticationApplyIdentityActivity.this);
                LogsUtil.normal("裁剪结束2:"+decodeUriAsBitmap);
                if (decodeUriAsBitmap == null) {
                    return;
                }
                if (selectType == REQUESTCODE_TYPE_BANNER_PICTURE) {//banner图
                    StepBean stepBean = new StepBean(curPhoto.get(0));
                    rvAdapter.updata(stepBean, curBannerPosition);
                    bannerPathList.set(curBannerPosition, curPhoto.get(0));
                }
                postUploadShopPictureApi(mUser.getmId(), mUser.getmToken(), curPhoto.get(0),
                            Constant.UPLOAD_TYPE_GOOD_DESIGN, this);
                break;
        }
    }

    private int curBannerPosition = 0;
    private int selectType = 0;


    /**
     * Checks that the picked file decodes to a bitmap, then replaces the row at curBannerPosition
     * with the local image, stores its path and uploads it; the server URL arrives later in
     * getResult. If decoding fails, nothing changes and nothing is uploaded.
     */
    public void showAndUpdata() {
        Bitmap decodeUriAsBitmap = CommonUtils.getBitmapFromUri(cutUri, AuthenticationApplyIdentityActivity.this);
        LogsUtil.normal("裁剪结束2:"+decodeUriAsBitmap);
        if (decodeUriAsBitmap == null) {
            return;
        }
        if (selectType == REQUESTCODE_TYPE_BANNER_PICTURE) {//banner图
            StepBean stepBean = new StepBean(curPhoto.get(0));
            rvAdapter.updata(stepBean, curBannerPosition);
            bannerPathList.set(curBannerPosition, curPhoto.get(0));
        }
        postUploadShopPictureApi(mUser.getmId(), mUser.getmToken(), curPhoto.get(0),
                Constant.UPLOAD_TYPE_GOOD_DESIGN, this);
    }

    /**
     * Normally true, so a city reply opens a picker; showSelectDialog turns it off after a
     * province pick, and getResult turns it back on once the city is auto-filled.
     */
    private Boolean isShowDialog = true;

    @Override
    public void getResult(String result, int code) {
        super.getResult(result, code);
        // 空对象替换为空字符串
        String m_result = result.replace("{}", "\"\"");
        Log.i("TTSS", "result=" + m_result + ",m_select=" + m_select);
        closeProcessDialog();
        Gson gson = new Gson();
        // Upload reply: with m_select 0 the URL becomes the license image; otherwise, for a banner
        // upload, it overwrites the entry at curBannerPosition, or is appended when that index is
        // past the end. Example: with curBannerPosition 2 and two stored URLs, 2 < 2 fails and the
        // URL is appended at index 2; with three stored URLs it overwrites index 2.
        if (code == 269) {
            try {
                ReasultBean bean = gson.fromJson(m_result, ReasultBean.class);
                if (bean != null && bean.getCode().equals("000")) {
                    LogsUtil.normal("图片上传成功:selectType=" + selectType + ",getData=" + bean.getData());
                    if (m_select == 0) {
                        mLicense_img = bean.getData();
                    } else {
                        if (selectType == REQUESTCODE_TYPE_BANNER_PICTURE) {
                            if (curBannerPosition < bannerUrlList.size()) {
                                bannerUrlList.set(curBannerPosition, bean.getData());
                            } else {
                                bannerUrlList.add(bean.getData());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (code == 201) {
            try {
                ShopInfoBean bean = gson.fromJson(m_result, ShopInfoBean.class);

                if (bean != null && bean.getCode().equals("000")) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Province reply: kept in provinceList so that a tapped position maps back to its id, then
        // shown in the picker with type 1.
        if (code == 240) {
            try {
                ProvinceBean bean = gson.fromJson(m_result, ProvinceBean.class);
                if (bean != null && bean.getCode().equals("000")) {
                    provinceList = bean.getData();
                    showSelectDialog((List<T>) bean.getData(), this, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // City reply for the chosen province; mCityListBean is kept in both paths so that
        // selectCity can show it later.
        if (code == 205) {
            try {
                m_result = CommonUtils.removeBrace(m_result);
                CityShopApplyBean bean = gson.fromJson(m_result, CityShopApplyBean.class);
                if (bean != null) {
                    mCityListBean = bean.getData();
                    if (isShowDialog) {
                        showSelectDialog((List<T>) bean.getData(), this, 4);
                    } else {
                        // Auto-fill path after a province pick: the first city becomes the
                        // selection, or the city field is cleared when the province has none.
                        isShowDialog = true;
                        if (bean.getData().size() > 0) {
                            mCityId = mCityListBean.get(0).getId() + "";
                            LogsUtil.normal("mCityId" + mCityId);
                            release_city_ti.setText(bean.getData().get(0).getName());
                        } else {
                            release_city_ti.setText("");
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        //申请开店

        if (code == 233) {
            try {
                LogsUtil.normal("开店申请提交结果:" + m_result);
                ReasultBean bean = gson.fromJson(m_result, ReasultBean.class);
                if (bean != null) {
                    DialogUtil.showSuccessDialog(this, bean.getData(), "EVENT_CONNECT_SUCCESS_REFRESH");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToastDebug(this, "错误的返回内容!\n" + e.getMessage());
                e.printStackTrace();
            }
        }
        // Reads the reply's data field, shows it as a toast, then shows it in a dialog carrying
        // the action that onEventMainThread answers by finishing; a reply without a data field
        // only logs the JSONException.
        if (code == 405) {
            if (m_result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(m_result);
                    String data = jsonObject.getString("data");
                    ToastUtil.DisplayToast(this, data);
                    DialogUtil.showSuccessDialog(this, data, "EVENT_REFRESH_EDIT_SHOP");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }

    }

    /**
     * mLicense_img must be set, by an upload reply with m_select 0, before jumpToNext will submit.
     */
    private String mLicense_img, mShop_face_img;

    private void updteShopInfo(ShopInfoBean bean) {
        person_name_et.setText(bean.getData().getShopname());
        person_cardnumber_et.setText(bean.getData().getCitizen_id());
        person_contact_et.setText(bean.getData().getContact());
        person_mobile_et.setText(bean.getData().getMobile());
        add_map_tv.setText(bean.getData().getAddress());
        String[] operation_hour = bean.getData().getOperation_hour().split("-");
        if (operation_hour.length == 2) {
            workTimeStartTv.setText(operation_hour[0]);
            workTimeEndTv.setText(operation_hour[1]);
        }
        mLicense_img = bean.getData().getLicense_img();
        mShop_face_img = bean.getData().getShop_face_img();
        Glide.with(this).load(mLicense_img).into(upload_top_iv);
        String[] split = bean.getData().getShop_face_img().split(" ");
        List<StepBean> beanList = new ArrayList<>();
        Bitmap stepbitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_defualt_null);
        for (int i = 0; i < split.length; i++) {
            bannerUrlList.add(split[i]);
            StepBean step = new StepBean(i + "", (i + 1) + "", "", "", stepbitmap, split[i]);
            beanList.add(step);
            bannerPathList.add(split[i]);
        }
        rvAdapter.addAll(beanList);
        lat = bean.getData().getLat();
        lng = bean.getData().getLng();
        mCityId=bean.getData().getCity_id();
        release_province_ti.setText(bean.getData().getProvince_name());
        release_city_ti.setText(bean.getData().getCity_name());
    }

    /**
     * EventBus delivers events to methods named onEventMainThread on the UI thread, so the
     * activity calls below run there. The two checks are independent, and any other action is
     * ignored.
     */
    public void onEventMainThread(EventBean eventBean) {//EventBus主线程回调
        if (eventBean.getAction().equals("EVENT_CONNECT_SUCCESS_REFRESH")) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        if (eventBean.getAction().equals("EVENT_REFRESH_EDIT_SHOP")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it the bus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
