/*
 * Shows one goods item and drives its favourite, add-to-cart and buy-now flows. loadIntent reads
 * the goods id and requests the detail. Replies come back through getResult, which branches on the
 * result code. The detail reply either fills the page at once or first asks whether the item is a
 * favourite, whose reply then fills it. The buy buttons set buyType and request attribute data.
 * That reply opens one of two popups: one posts the selection to the cart, the other builds a
 * single order entry and opens OrderImmediateActivity. Both popups share the fields
 * curSelectSpeces, curSelectAttrs and goods_speces_price and the static Constant.CURRENT_REST_NUM
 * stock figure.
 */
package com.jalvevex.kanbaijia.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseFragmentActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.GetResultCallBack;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.kanbaijia.activity.order.OrderImmediateActivity;
import com.jalvevex.kanbaijia.activity.search.SearchGoodsActivity;
import com.jalvevex.kanbaijia.adpter.FragmentAdapter;
import com.jalvevex.kanbaijia.adpter.PropertyAdapter;
import com.jalvevex.kanbaijia.adpter.PropertyAttrsAdapter;
import com.jalvevex.kanbaijia.bean.AttrSingleBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.GoodsListDetailBean;
import com.jalvevex.kanbaijia.bean.GoodsResetNumberBean;
import com.jalvevex.kanbaijia.bean.KefuBean;
import com.jalvevex.kanbaijia.bean.LableBean;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.SearchBean;
import com.jalvevex.kanbaijia.bean.ShopCartBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.network.AppClient;
import com.jalvevex.kanbaijia.selfview.GoodsImageHolderView;
import com.jalvevex.kanbaijia.util.CommonUtils;
import com.jalvevex.kanbaijia.util.DensityUtil;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.PreferenceUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers with EventBus in onCreate and unregisters in onDestroy, so onEventMainThread only
 * receives events between those two calls.
 */
public class GoodsDetailActivity extends BaseFragmentActivity {
    @BindView(R.id.bottom_deliver_tv)
    TextView bottom_deliver_tv;
    @BindView(R.id.bottom_price_tv)
    TextView bottom_price_tv;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.item_name_tv)
    TextView item_name_tv;
    @BindView(R.id.item_descrip_tv)
    TextView item_descrip_tv;
    @BindView(R.id.item_ratingbar_tv)
    TextView item_ratingbar_tv;
    @BindView(R.id.item_sale_tv)
    TextView item_sale_tv;
    @BindView(R.id.item_lable_tv)
    TextView item_lable_tv;
    @BindView(R.id.item_price_tv)
    TextView item_price_tv;
    @BindView(R.id.item_total_sale_tv)
    TextView item_total_sale_tv;
    @BindView(R.id.detail_rl)
    RelativeLayout detail_rl;
    @BindView(R.id.item_ratingbar)
    RatingBar item_ratingbar;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.top_collect_iv)
    ImageView top_collect_iv;
    @BindView(R.id.item_overdue_tv)
    TextView item_overdue_tv;
    @BindView(R.id.item_count_tv)
    TextView item_count_tv;
    @BindView(R.id.detail_stock_tv)
    TextView detail_stock_tv;
    @BindView(R.id.item_delete_iv)
    LinearLayout item_delete_iv;
    @BindView(R.id.item_add_iv)
    LinearLayout item_add_iv;
    @BindView(R.id.frame_layout)
    FrameLayout frame_layout;
    /**
     * Read from the intent extra, it is passed to every goods, favourite, stock and cart request
     * made here. It is null if the extra is absent.
     */
    private String goods_id;
    /**
     * Set from the detail price as a string when result 235 is parsed. countSub and countAdd parse
     * it with Double.valueOf, so they depend on that reply having arrived.
     */
    private String goods_price;
    private String[] title;
    private User mUser;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private AppBarLayout app_barLayout;
    private Double unitPrice = 0.0;//单计算总价格
    private FragmentAdapter adapter;
    public List<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Flipped by the favourite replies (236, 237, 256, 405). collectClick uses it to choose
     * between the cancel request and the add request.
     */
    private boolean isCollect = false;
    private PopupWindow pop;
    private AppBarLayout.LayoutParams mParams;
    /**
     * Both intent flags default to false. jumpToBack and onKeyDown check isBackToList first and
     * isFromSearch second to choose where Back leads.
     */
    private boolean isBackToList = false;
    private Boolean isFromSearch = false;
    /**
     * Sell count of the first spec, taken in updateView. It is the upper limit countAdd enforces
     * on the page's quantity text.
     */
    private int curNum = 0;
    /**
     * The last parsed detail reply. updateView, both popups, initData and the 236/405 branches
     * read it, so it must be set by a 235 reply before any of them runs.
     */
    private GoodsListDetailBean getData = null;
    /**
     * Sent to the order screen as the spec extra. It gets an empty LableBean when the first spec
     * has no title. The buy-now confirm then replaces it with the spec adapter's selection.
     */
    List<LableBean> lastSelect_to_buy = new ArrayList<LableBean>();
    /**
     * Together with the next two fields, filled by initFragment. EVENT_ENABLE_DISTANCE compares
     * the app bar's current Y against m_firstYHeight, scaled by m_screenWight.
     */
    private int m_screenHeight = 0;
    private int m_screenWight = 0;
    private int m_firstYHeight = 0;
    private Boolean isChange = true;
    /**
     * Result 267 reads this to choose which popup to open. It keeps its value between clicks, and
     * while it is 0 no popup opens.
     */
    public int buyType = 0;//1=加入购物车，2=立即购买
    private CoordinatorLayout app_coordlinear;
    /**
     * Spec and attribute lists taken from the detail reply in result 235. The popups build their
     * attribute rows from the attribute list and test the first spec's title on confirm.
     */
    private List<GoodsListDetailBean.DataBean.GoodsSpecesInfoBean> mGoodsSpecesInfoBeen;
    private List<GoodsListDetailBean.DataBean.GoodsAttrsInfoBean> mGoodsAttrsInfoBeen;
    /**
     * Rebuilt each time a popup opens, mapping spec title to price. A title that is not a key
     * looks up null, which String.valueOf turns into the text "null".
     */
    HashMap<String, Double> specesObject;
    /**
     * Shop id kept as a string by updateView. initData parses it back with Integer.parseInt, and
     * jumpToChat sends it to the service-phone request.
     */
    private String mShopId;
    /**
     * initData clears this list and adds one entity, so after a buy-now confirm it holds exactly
     * that item.
     */
    private List<ShopCartBean.DataEntity.DatasEntity> selectedBeanList = new ArrayList<>();
    private String goods_img;
    String curSelect = " ";
    String goods_speces_price = "";//全局的选择的商品规格金额，用于加入购物车接口
    String curSelectAttrs = " ";//商品选择的属性
    /**
     * Holds only the last chosen spec title plus a trailing space, for example "Red ". This exact
     * text goes to the stock request and to the add-to-cart request.
     */
    String curSelectSpeces = " ";//商品选择的规格

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initView writes the title. loadIntent runs last because it starts
        // the detail request whose reply updates the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        setTranslucentStatus(R.color.top_bar_bg);
        EventBus.getDefault().register(this);
        initView();
        loadIntent();
    }

    /**
     * A null mUser means no cached user. In that case result 235 draws the page directly and skips
     * the favourite check. EVENT_REFRESH_UI calls this again to pick up a fresh login.
     */
    private void initView() {
        top_title_tv.setText(getText(R.string.goods_detail));
        mUser = SharePreferenceUtils.getInstance(GoodsDetailActivity.this).getUser();
        LogsUtil.normal("mUser=" + mUser);
    }

    /**
     * Runs only from updateView, after the detail reply. The tab titles come from a string array
     * and the pages from getFragments, so both must have the same count and order.
     */
    private void initFragment() {
        app_coordlinear = (CoordinatorLayout) findViewById(R.id.app_coordlinear);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        title = getResources().getStringArray(R.array.seller_detail_menu);
        adapter = new FragmentAdapter(getSupportFragmentManager(),
                GoodsDetailActivity.this, getFragments(), title);
        viewPager.setAdapter(adapter);
        // A limit of 2 with three pages keeps every page alive whichever tab is shown.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        app_barLayout = (AppBarLayout) findViewById(R.id.app_barLayout);
        // Scroll flags of the app bar's first child. The EVENT_ENABLE_ROLL and
        // EVENT_ENABLE_DISTANCE handlers change them later through this reference.
        mParams = (AppBarLayout.LayoutParams) app_barLayout.getChildAt(0).getLayoutParams();
        m_screenHeight = DensityUtil.getScreenHeight(GoodsDetailActivity.this);
        m_screenWight = DensityUtil.getScreenWidth(GoodsDetailActivity.this);
        int[] location = new int[2];
        // The bar's on-screen Y at setup becomes the baseline that later scroll positions are
        // measured against.
        app_barLayout.getLocationOnScreen(location);
        m_firstYHeight = location[1];
        LogsUtil.normal("getScrollFlags.First=" + mParams.getScrollFlags() + ",m_firstYHeight=" + m_firstYHeight);
    }

    /**
     * Returns a new list of three fragments in tab order. Their positions line up with the
     * seller_detail_menu titles.
     */
    private ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new GAFrag());
        fragments.add(new GBFrag());
        fragments.add(new GCFrag());
        return fragments;
    }


    private void loadIntent() {
        goods_id = getIntent().getStringExtra(Constant.CONFIG_INTENT_ID);
        isBackToList = getIntent().getBooleanExtra(Constant.CONFIG_IS_BACKTO_LIST, false);
        isFromSearch = getIntent().getBooleanExtra(Constant.CONFIG_INTENT_IS_FROM_SEARCH, false);
        goods_img=getIntent().getStringExtra(Constant.CONFIG_INTENT_IMG);
        Log.i("TTLS", "商品ID" + goods_id + ",isBackToList=" + isBackToList);
        // The goods id is stored in preferences under CONFIG_PREFERENCE_GOODS_ID before the
        // request goes out. The reply arrives in getResult with code 235.
        PreferenceUtil.putGoodsIDPreference(this, Constant.CONFIG_PREFERENCE_GOODS_ID, goods_id);
        getGoodsListDetailInfoApi(goods_id);
    }

    /**
     * initFragment assigns adapter at the end of the first successful pass. Later calls from
     * results 236 or 405, or after a refresh, therefore return early and do not append banner
     * images twice.
     */
    private void updateView(GoodsListDetailBean.DataBean datas) {
        if (datas == null || adapter != null) {
            return;
        }
        mShopId=""+datas.getShop_id();
        item_name_tv.setText(datas.getTitle());
        item_descrip_tv.setText(datas.getFeature_labels());
        // The mark is turned into text and parsed back as a float, for example 4.5 becomes "4.5"
        // and then 4.5f for the rating bar.
        item_ratingbar.setRating(Float.parseFloat(datas.getMark() + ""));
        item_ratingbar_tv.setText(datas.getMark() + getString(R.string.goods_month_mark));
        item_sale_tv.setText(getString(R.string.goods_month_sales) + datas.getMonthly_sales()+getString(R.string.goods_month_sales_bill));
        item_lable_tv.setText(getString(R.string.goods_price));
        item_price_tv.setText(datas.getPrice() + "");
        // Seeds the selected spec price with the base price. A buy-now confirm made without
        // tapping any spec uses this value.
        goods_speces_price=datas.getPrice()+"";
        item_overdue_tv.setText(getString(R.string.goods_market_price) + getString(R.string.goods_price_currency_symbol2) + datas.getMarket_price());
        List<GoodsListDetailBean.DataBean.GoodsSpecesInfoBean> goodsSpecesInfo = datas.getGoodsSpecesInfo();
        // Assumes the spec list has at least one entry, because get(0) is read without a size
        // check.
        curNum = goodsSpecesInfo.get(0).getGoodsNum().getSell_num();
        // Image URLs arrive as one space-separated string. Each one is appended to bannerList,
        // which is filled only on the first draw.
        String[] split = datas.getImages().split(" ");
        for (int i = 0; i < split.length; i++) {
            bannerList.add(split[i]);
        }
        // Assigns the same list object, not a copy, so the banner and Constant.goodPhotos see the
        // same URLs.
        Constant.goodPhotos = bannerList;
        // Reads the description through getData rather than datas. When called from getResult both
        // refer to the same DataBean.
        PreferenceUtil.putGoodsDetailDesPreference(GoodsDetailActivity.this, Constant.CONFIG_PREFERENCE_GOODS_DES, getData.getData().getDescription());
        initBanner();
        initFragment();
        // Posted only after the fragments exist. It carries the goods id as a string under
        // EVENT_GET_GOODS_DETAIL.
        EventBus.getDefault().post(new EventBean("EVENT_GET_GOODS_DETAIL", getData.getData().getId() + ""));
    }

    /**
     * Builds the single order entry from the detail, the chosen count and the spec unit price. For
     * example, price 25.0 and num 3 give one entity with price 25.0 and count 3. It depends on
     * mShopId, so updateView must have run first.
     */
    private void initData(GoodsListDetailBean.DataBean datas,int num,double price) {
        selectedBeanList.clear();
        ShopCartBean.DataEntity.DatasEntity entity = new ShopCartBean.DataEntity.DatasEntity(datas.getTitle(),price,-1,num,""+datas.getMarket_price(),datas.getFeature_labels(),datas.getId(),"",datas.getMark(),goods_img,Integer.parseInt(mShopId),"");
        selectedBeanList.add(entity);
    }

    //商品图片适配器异步加载
    private ArrayList<String> bannerList = new ArrayList<String>();

    /**
     * Binds bannerList to the banner with one GoodsImageHolderView per URL. It uses two indicator
     * drawables and the default page transformer.
     */
    private void initBanner() {
        convenientBanner.setPages(
                new CBViewHolderCreator<GoodsImageHolderView>() {
                    @Override
                    public GoodsImageHolderView createHolder() {
                        return new GoodsImageHolderView();
                    }
                }, bannerList)
                .setPageIndicator(new int[]{R.drawable.white_point, R.drawable.red_point})
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
    }

    @OnClick(R.id.top_collect_iv)
    public void collectClick() {
        // checkLogin gates the request. The add reply comes back as 237 and the cancel reply as
        // 256, and each updates the icon and isCollect.
        if (checkLogin(this)){
            if (isCollect) {
                postCancelMyFavouritesApi(mUser.getmId(), mUser.getmToken(), goods_id, "商品", "");
            } else {
                postAddMyFavouritesApi(mUser.getmId(), mUser.getmToken(), goods_id, "商品");
            }
        }
    }

    @OnClick(R.id.item_add_shop_btn)
    public void addToCarshopClick() {
        if (checkLogin(this)) {
            // The attribute reply (267) opens the add-to-cart popup because buyType is 1 when
            // getResult handles it.
            getGoodAttrInfoApi(mUser.getmId(), mUser.getmToken(), goods_id);
            buyType = 1;
            SharePreferenceUtils.getInstance(this).getAreaLimited();
        }
    }

    @OnClick(R.id.item_bug_right_now_btn)
    public void goToBuyNowClick() {
        if (checkLogin(this)) {
            // Buy-now uses buyType 2, so the same 267 reply opens showAttrSelectDialog2 instead.
            buyType = 2;
            getGoodAttrInfoApi(mUser.getmId(), mUser.getmToken(), goods_id);
        }
    }

    @OnClick(R.id.bottom_buy_tv)
    public void goToBuyClick() {
        if (checkLogin(this)) {
            // The bottom buy button takes the add-to-cart path, not buy-now.
            getGoodAttrInfoApi(mUser.getmId(), mUser.getmToken(), goods_id);
            buyType = 1;//使用通用属性对话框，1=加入购物车,2=现在下单
        }
    }

    /**
     * Reads the current count from the label and lowers it by one, with a floor of 1. For example,
     * "3" becomes 2, while "1" shows the toast and stays 1.
     */
    @OnClick(R.id.item_delete_iv)
    public void countSub() {
        int curCount = Integer.parseInt(item_count_tv.getText().toString().trim());
        Double cur_Price = Double.valueOf(goods_price);
        Double price = 0.0;
        if (curCount > 1) {
            curCount -= 1;
            item_delete_iv.setClickable(true);
        } else {
            ToastUtil.DisplayToast(GoodsDetailActivity.this, "数量为1不能再减少");
            curCount =1;
        }
        price = cur_Price * curCount;
        item_count_tv.setText(curCount + "");
    }

    //加号图标的点击事件
    @OnClick(R.id.item_add_iv)
    public void countAdd() {
        // Raises the count by one unless it would pass curNum. For example, with curNum 5 and "5"
        // shown, 6 exceeds 5, so the toast shows and the label is unchanged.
        int curCount = Integer.parseInt(item_count_tv.getText().toString().trim());
        curCount += 1;
        if (curCount > curNum) {
            ToastUtil.DisplayToast(GoodsDetailActivity.this, "商品剩余不足");
            return;
        }
        Double cur_Price = Double.valueOf(goods_price);
        Double price = 0.0;
        // The product is only logged. For example, goods_price "12.5" with count 2 logs 25.0.
        price = cur_Price * curCount;
        item_count_tv.setText(curCount + "");
        Log.i("TTLS", "购物金额" + price);
    }

    /**
     * Opens a bottom popup 70% of the screen tall and dims the window behind it. It offers an
     * attribute list built from mGoodsAttrsInfoBeen and a spec list built from datas. Choosing
     * every spec triggers a stock query, and confirm posts the selection to the cart. The 238
     * reply dismisses the popup.
     */
    private void showAttrSelectDialog(final Context context, List<AttrSingleBean.DataEntity> datas, final GoodsListDetailBean bean) {
        setBackgroundAlpha(0.7f);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.layout_select_good_attribute, null);
        // For example, a screen height of 1920 gives 1344.0, so the popup is 1344 px tall.
        Double cur_Height = DensityUtil.getScreenHeight(this) * 0.7;
        pop = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, cur_Height.intValue());
        pop.update();
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setTouchable(true);//设置PopupWindow可触摸以便其中控件的功能
        pop.setOutsideTouchable(false);//设置PopupWindow以外部分是否可触摸,false软键盘模式才有效
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//携带自带EEditText,添加该行
        pop.setFocusable(true);
        pop.setAnimationStyle(R.style.toastdig);// 设置进入退出动画；
        pop.setBackgroundDrawable(new BitmapDrawable());//要想点击外部边界消失能用到
        pop.showAtLocation(dialogView, Gravity.BOTTOM, 0, 0);//显示PopupWindow位置
        ImageView attr_pic_iv = (ImageView) dialogView.findViewById(R.id.attr_pic_iv);
        ImageView attr_delete_iv = (ImageView) dialogView.findViewById(R.id.attr_delete_iv);
        final TextView attr_price_tv = (TextView) dialogView.findViewById(R.id.attr_price_tv);
        final TextView attr_stock_tv = (TextView) dialogView.findViewById(R.id.attr_stock_tv);
        final TextView attr_descrip_tv = (TextView) dialogView.findViewById(R.id.attr_descrip_tv);
        final TextView speces_descrip_tv = (TextView) dialogView.findViewById(R.id.speces_descrip_tv);
        TextView attr_other_descrip_tv = (TextView) dialogView.findViewById(R.id.attr_other_descrip_tv);
        TextView attr_sub_tv = (TextView) dialogView.findViewById(R.id.attr_sub_tv);
        final TextView attr_count_tv = (TextView) dialogView.findViewById(R.id.attr_count_tv);
        TextView attr_add_tv = (TextView) dialogView.findViewById(R.id.attr_add_tv);
        ListView speces_lv = (ListView) dialogView.findViewById(R.id.speces_lv);
        ListView attr_lv = (ListView) dialogView.findViewById(R.id.attr_lv);
        Button attr_confirm_btn = (Button) dialogView.findViewById(R.id.attr_confirm_btn);
        // Shows the first URL of the space-separated image string as the popup picture.
        String[] split = bean.getData().getImages().split(" ");
        ImageLoader.getInstance().displayImage(split[0], attr_pic_iv);
        attr_price_tv.setText("\u00A5" + bean.getData().getPrice());//注意使用转义字符才能显示成功
        // The initial stock figure is the first spec's rest_num from result 235, or the value left
        // by the last stock query.
        attr_stock_tv.setText(getString(R.string.goods_reset_number) + Constant.CURRENT_REST_NUM + getString(R.string.goods_piece));
        //对商品属性界面适配
        final List<HashMap<String, Object>> property_lable_list = new ArrayList<>();
        final PropertyAttrsAdapter Attrsadapter = new PropertyAttrsAdapter(this, property_lable_list);
        if (mGoodsAttrsInfoBeen.size() != 0) {
            attr_descrip_tv.setText(R.string.goods_select_attrs);
        }
        for (int i = 0; i < mGoodsAttrsInfoBeen.size(); i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", mGoodsAttrsInfoBeen.get(i).getTitle());
            List<String> labelList = new ArrayList<String>();
            List<String> valuelist = CommonUtils.getListFromString(mGoodsAttrsInfoBeen.get(i).getValue(), ",");
            for (int j = 0; j < valuelist.size(); j++) {
                labelList.add(valuelist.get(j));
            }
            map.put("lable", valuelist);//(标签)的字段的值只能是Stirng,字段值只能是List<String>
            property_lable_list.add(map);
        }
        Attrsadapter.initAttrsSelectProMap(property_lable_list);
        attr_lv.setAdapter(Attrsadapter);
        Attrsadapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemMulViewClick(int parentPos, int pos, int flag) {

            }

            @Override
            public void onItemClick(View view, int pos) {
            }

            @Override
            public void onItemSubViewClick(int mainPos, int pos) {
                // An entry with an empty title counts as unchosen, and its id is listed. The
                // titles of chosen entries are joined with spaces, for example "Red Large ".
                // curSelectAttrs ends up holding that full joined text.
                Boolean mAll_choice_lable = false;
                List<LableBean> curSelect = Attrsadapter.getAttrsSelectProMap();
                String curAll_choose_lable = "";
                String curAll_not_choose_lable = "";
                for (int i = 0; i < curSelect.size(); i++) {
                    if (TextUtils.isEmpty(curSelect.get(i).getTitle())) {
                        curAll_not_choose_lable += curSelect.get(i).getId() + " ";
                    } else {
                        curAll_choose_lable += curSelect.get(i).getTitle() + " ";
                        curSelectAttrs = curAll_choose_lable;//curSelectAttrs是全局变量，最后记录选择的属性
                    }
                }
                // The label shows the chosen text only when no entry is left unchosen. Otherwise
                // it lists the ids still missing.
                if (TextUtils.isEmpty(curAll_not_choose_lable)) {
                    attr_descrip_tv.setText(getString(R.string.goods_already_select_peces) + ":" + curAll_choose_lable);
                    mAll_choice_lable = true;
                } else {
                    attr_descrip_tv.setText(getString(R.string.goods_select_attrs) + curAll_not_choose_lable);
                }
                if (!mAll_choice_lable) {
                    return;
                }
            }
        });

        //对商品标签列表适配,点击规格标签
        final List<HashMap<String, Object>> property_list = new ArrayList<>();
        // There is a single "规格" row whose labels are the spec titles from datas, in the order the
        // attribute reply gave them.
        final PropertyAdapter adapter = new PropertyAdapter(this, property_list);
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "规格");
        List<String> labelList = new ArrayList<String>();
        for (int i = 0; i < datas.size(); i++) {
            labelList.add(datas.get(i).getTitle());
        }
        map.put("lable", labelList);//(标签)的字段的值只能是Stirng,字段值只能是List<String>
        property_list.add(map);
        adapter.initSelectProMap(property_list);
        speces_lv.setAdapter(adapter);
        specesObject = new HashMap<String, Double>();
        for (int i = 0; i < datas.size(); i++) {
            specesObject.put(datas.get(i).getTitle(), datas.get(i).getPrice());//初始化规格对应的价格
        }
        speces_descrip_tv.setText(getString(R.string.goods_select_peces) + "规格");
        adapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemMulViewClick(int parentPos, int pos, int flag) {

            }

            @Override
            public void onItemClick(View view, int pos) {
            }

            @Override
            public void onItemSubViewClick(int mainPos, int pos) {
                // Unlike the attribute listener, this one assigns instead of appending.
                // curSelectSpeces therefore keeps only the last chosen spec title.
                Boolean mAll_choice_lable = false;
                List<LableBean> curSelect = adapter.getSelectProMap();
                String curAll_choose_lable = "";
                String curAll_not_choose_lable = "";
                for (int i = 0; i < curSelect.size(); i++) {
                    if (TextUtils.isEmpty(curSelect.get(i).getTitle())) {
                        curAll_not_choose_lable += curSelect.get(i).getId() + " ";
                    } else {
                        curAll_choose_lable = (String) curSelect.get(i).getTitle() + " ";
                        curSelectSpeces = curAll_choose_lable;//curSelectSpeces是全局变量，最后记录选择的规格
                    }

                    // The price is looked up by each entry's title. A missing or empty title
                    // yields "null", which leaves the price label without an amount. For example,
                    // "Red" mapped to 25.0 gives "25.0".
                    goods_speces_price = String.valueOf(specesObject.get(curSelect.get(i).getTitle()));
                    Log.i("ttll", "goods_speces_price" + goods_speces_price);
                    if ("null".equals(goods_speces_price)) {
                        attr_price_tv.setText(getString(R.string.goods_price2));
                    } else {
                        attr_price_tv.setText(getString(R.string.goods_price2) + goods_speces_price + getString(R.string.goods_price_currency_symbol));
                        Log.i("ttll", "goods_speces_price 不为空" + goods_speces_price);
                    }
                }
                // The stock query below runs only after every spec row has a choice, because the
                // listener returns early otherwise.
                if (TextUtils.isEmpty(curAll_not_choose_lable)) {
                    speces_descrip_tv.setText(getString(R.string.goods_already_select_peces) + curSelectSpeces);
                    mAll_choice_lable = true;
                } else {
                    speces_descrip_tv.setText(getString(R.string.goods_select_peces) + curAll_not_choose_lable);
                }
                if (!mAll_choice_lable) {
                    return;
                }
                AppClient.getInstance();
                // The reply's data text is parsed as the new stock. The count resets to 0 when
                // stock is 0 and to 1 otherwise, so the plus and minus buttons start from a valid
                // value.
                AppClient.postAttrGetRestNum(mUser.getmId(), mUser.getmToken(), goods_id, curSelectSpeces, new GetResultCallBack() {
                    @Override
                    public void getResult(String json, int resultCode) {
                        LogsUtil.normal("result=" + json);
                        Gson gson = new Gson();
                        ReasultBean bean = gson.fromJson(json, ReasultBean.class);
                        Constant.CURRENT_REST_NUM = Integer.parseInt(bean.getData());
                        attr_stock_tv.setText(getResources().getString(R.string.goods_reset_number) + Constant.CURRENT_REST_NUM + getResources().getString(R.string.goods_piece));
                        if (Constant.CURRENT_REST_NUM == 0) {
                            attr_count_tv.setText("0");
                        } else {
                            attr_count_tv.setText("1");
                        }
                    }
                });
            }
        });
        // Restores full window alpha before dismissing. The dismiss listener restores it again for
        // every other way the popup closes.
        attr_delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundAlpha(1f);
                pop.dismiss();
            }
        });
        // Lowers the popup count with a floor of 1. A count of 0, set after a sold-out stock
        // reply, stays 0 and shows the toast.
        attr_sub_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cur_Count = Integer.parseInt(attr_count_tv.getText().toString());
                if (cur_Count > 1) {
                    cur_Count -= 1;
                } else {
                    ToastUtil.DisplayToast(context, "数量不能再减了哦~~");
                }
                attr_count_tv.setText(cur_Count + "");
            }
        });
        // The upper limit is the latest CURRENT_REST_NUM. For example, with stock 3 and "3" shown,
        // 4 exceeds it, so the toast shows and the count is unchanged.
        attr_add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cur_Count = Integer.parseInt(attr_count_tv.getText().toString());
                cur_Count = cur_Count + 1;
                if (cur_Count > Constant.CURRENT_REST_NUM) {
                    ToastUtil.DisplayToast(context, "数量超出范围啦~~");
                    return;
                }
                attr_count_tv.setText(cur_Count + "");
            }
        });
        // If the first spec title is empty, the item is treated as having no spec choice.
        // Otherwise the spec label must contain "已选", so the string resource used for the chosen
        // state must include that text. A stock of 0 then blocks the request.
        attr_confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoodsSpecesInfoBeen.size() != 0) {
                    if (TextUtils.isEmpty(mGoodsSpecesInfoBeen.get(0).getTitle())) {
                        LableBean bean = new LableBean("", "");
                        lastSelect_to_buy.add(bean);
                    } else {
                        if (!speces_descrip_tv.getText().toString().contains("已选")) {
                            ToastUtil.DisplayToast(context, "请先选择商品规格");
                            return;
                        }
                    }
                }
                if (Constant.CURRENT_REST_NUM == 0) {
                    ToastUtil.DisplayToast(context, "抱歉,此组合商品已售罄!请重新商品属性", Toast.LENGTH_LONG);
                    return;
                }
                // CURRENT_REST_NUM keeps the stock; the chosen quantity is sent as the count.
                int buyCount = Integer.parseInt(attr_count_tv.getText().toString());
                adapter.getSelectProMap();
                // The spec price, the count text, and the last spec and attribute texts are sent
                // together. The 238 reply shows its message and closes the popup.
                postAddToCarShopApi(mUser.getmId(), mUser.getmToken(), goods_id, goods_speces_price,buyCount + "", curSelectSpeces, curSelectAttrs);
            }
        });
        // Any dismissal, including outside touches or Back, returns the window to full opacity.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets up the same popup as showAttrSelectDialog. It differs in three ways: hard-coded spec
     * and stock label texts, a different check before updating the price label, and a confirm that
     * opens the order screen instead of posting to the cart.
     */
    private void showAttrSelectDialog2(final Context context, List<AttrSingleBean.DataEntity> datas, final GoodsListDetailBean bean) {
        setBackgroundAlpha(0.7f);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.layout_select_good_attribute, null);
        Double cur_Height = DensityUtil.getScreenHeight(this) * 0.7;
        pop = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, cur_Height.intValue());
        pop.update();
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setTouchable(true);//设置PopupWindow可触摸以便其中控件的功能
        pop.setOutsideTouchable(false);//设置PopupWindow以外部分是否可触摸,false软键盘模式才有效
        pop.setFocusable(true);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//携带自带EEditText,添加该行
        pop.setAnimationStyle(R.style.toastdig);// 设置进入退出动画；
        pop.setBackgroundDrawable(new BitmapDrawable());//要想点击外部边界消失能用到
        pop.showAtLocation(dialogView, Gravity.BOTTOM, 0, 0);//显示PopupWindow位置
        ImageView attr_pic_iv = (ImageView) dialogView.findViewById(R.id.attr_pic_iv);
        ImageView attr_delete_iv = (ImageView) dialogView.findViewById(R.id.attr_delete_iv);
        final TextView attr_price_tv = (TextView) dialogView.findViewById(R.id.attr_price_tv);
        final TextView attr_stock_tv = (TextView) dialogView.findViewById(R.id.attr_stock_tv);
        final TextView attr_descrip_tv = (TextView) dialogView.findViewById(R.id.attr_descrip_tv);
        final TextView speces_descrip_tv = (TextView) dialogView.findViewById(R.id.speces_descrip_tv);
        TextView attr_other_descrip_tv = (TextView) dialogView.findViewById(R.id.attr_other_descrip_tv);
        TextView attr_sub_tv = (TextView) dialogView.findViewById(R.id.attr_sub_tv);
        final TextView attr_count_tv = (TextView) dialogView.findViewById(R.id.attr_count_tv);
        TextView attr_add_tv = (TextView) dialogView.findViewById(R.id.attr_add_tv);
        ListView speces_lv = (ListView) dialogView.findViewById(R.id.speces_lv);
        ListView attr_lv = (ListView) dialogView.findViewById(R.id.attr_lv);
        Button attr_confirm_btn = (Button) dialogView.findViewById(R.id.attr_confirm_btn);
        String[] split = bean.getData().getImages().split(" ");
        ImageLoader.getInstance().displayImage(split[0], attr_pic_iv);
        attr_price_tv.setText("\u00A5" + bean.getData().getPrice());//注意使用转义字符才能显示成功
        attr_stock_tv.setText(getString(R.string.goods_reset_number) + Constant.CURRENT_REST_NUM + getString(R.string.goods_piece));
        //对商品属性界面适配
        final List<HashMap<String, Object>> property_lable_list = new ArrayList<>();
        final PropertyAttrsAdapter Attrsadapter = new PropertyAttrsAdapter(this, property_lable_list);
        if (mGoodsAttrsInfoBeen.size() != 0) {
            attr_descrip_tv.setText(getString(R.string.goods_select_attrs));
        }
        for (int i = 0; i < mGoodsAttrsInfoBeen.size(); i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", mGoodsAttrsInfoBeen.get(i).getTitle());
            List<String> labelList = new ArrayList<String>();
            List<String> valuelist = CommonUtils.getListFromString(mGoodsAttrsInfoBeen.get(i).getValue(), ",");
            for (int j = 0; j < valuelist.size(); j++) {
                labelList.add(valuelist.get(j));
            }
            map.put("lable", valuelist);//(标签)的字段的值只能是Stirng,字段值只能是List<String>
            property_lable_list.add(map);
        }
        Attrsadapter.initAttrsSelectProMap(property_lable_list);
        attr_lv.setAdapter(Attrsadapter);
        Attrsadapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemMulViewClick(int parentPos, int pos, int flag) {

            }

            @Override
            public void onItemClick(View view, int pos) {
            }

            @Override
            public void onItemSubViewClick(int mainPos, int pos) {
                Boolean mAll_choice_lable = false;
                List<LableBean> curSelect = Attrsadapter.getAttrsSelectProMap();
                String curAll_choose_lable = "";
                String curAll_not_choose_lable = "";
                for (int i = 0; i < curSelect.size(); i++) {
                    if (TextUtils.isEmpty(curSelect.get(i).getTitle())) {
                        curAll_not_choose_lable += curSelect.get(i).getId() + " ";
                    } else {
                        curAll_choose_lable += curSelect.get(i).getTitle() + " ";
                        curSelectAttrs = curAll_choose_lable;//curSelectAttrs是全局变量，最后记录选择的属性
                    }
                }
                if (TextUtils.isEmpty(curAll_not_choose_lable)) {
                    attr_descrip_tv.setText(getString(R.string.goods_already_select_peces) + ":" + curAll_choose_lable);
                    mAll_choice_lable = true;
                } else {
                    attr_descrip_tv.setText(getString(R.string.goods_select_attrs) + curAll_not_choose_lable);
                }
                if (!mAll_choice_lable) {
                    return;
                }
            }
        });

        //对商品标签列表适配,点击规格标签
        final List<HashMap<String, Object>> property_list = new ArrayList<>();
        final PropertyAdapter adapter = new PropertyAdapter(this, property_list);
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "规格");
        List<String> labelList = new ArrayList<String>();
        for (int i = 0; i < datas.size(); i++) {
            labelList.add(datas.get(i).getTitle());
        }
        map.put("lable", labelList);//(标签)的字段的值只能是Stirng,字段值只能是List<String>
        property_list.add(map);
        adapter.initSelectProMap(property_list);
        speces_lv.setAdapter(adapter);
        specesObject = new HashMap<String, Double>();
        for (int i = 0; i < datas.size(); i++) {
            specesObject.put(datas.get(i).getTitle(), datas.get(i).getPrice());//初始化规格对应的价格
        }
        speces_descrip_tv.setText(getString(R.string.goods_select_peces) + "规格");
        adapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemMulViewClick(int parentPos, int pos, int flag) {

            }

            @Override
            public void onItemClick(View view, int pos) {
            }

            @Override
            public void onItemSubViewClick(int mainPos, int pos) {
                Boolean mAll_choice_lable = false;
                List<LableBean> curSelect = adapter.getSelectProMap();
                String curAll_choose_lable = "";
                String curAll_not_choose_lable = "";
                for (int i = 0; i < curSelect.size(); i++) {
                    if (TextUtils.isEmpty(curSelect.get(i).getTitle())) {
                        curAll_not_choose_lable += curSelect.get(i).getId() + " ";
                    } else {
                        curAll_choose_lable = (String) curSelect.get(i).getTitle() + " ";
                        curSelectSpeces = curAll_choose_lable;//curSelectSpeces是全局变量，最后记录选择的规格
                    }
                    // The lookup works as in the first popup. The price label is rewritten
                    // whenever the resulting text is non-empty, including the text "null".
                    goods_speces_price = "" + String.valueOf(specesObject.get(curSelect.get(i).getTitle()));
                    if (TextUtils.isEmpty(goods_speces_price)) {
                        goods_speces_price = " ";
                    } else {
                        attr_price_tv.setText(getString(R.string.goods_price2) + goods_speces_price + getString(R.string.goods_price_currency_symbol));
                    }
                }
                if (TextUtils.isEmpty(curAll_not_choose_lable)) {
                    // This literal "已选:" prefix is what the confirm handler checks for before
                    // allowing a purchase.
                    speces_descrip_tv.setText("已选:" + curSelectSpeces);
                    mAll_choice_lable = true;
                } else {
                    speces_descrip_tv.setText("请选择 " + curAll_not_choose_lable);
                }
                if (!mAll_choice_lable) {
                    return;
                }
                AppClient.getInstance();
                AppClient.postAttrGetRestNum(mUser.getmId(), mUser.getmToken(), goods_id, curSelectSpeces, new GetResultCallBack() {
                    @Override
                    public void getResult(String json, int resultCode) {
                        LogsUtil.normal("result=" + json);
                        Gson gson = new Gson();
                        ReasultBean bean = gson.fromJson(json, ReasultBean.class);
                        Constant.CURRENT_REST_NUM = Integer.parseInt(bean.getData());
                        // Same stock handling as the first popup, but the label text here is
                        // hard-coded instead of coming from resources.
                        attr_stock_tv.setText("库存" + Constant.CURRENT_REST_NUM + "件");
                        if (Constant.CURRENT_REST_NUM == 0) {
                            attr_count_tv.setText("0");
                        } else {
                            attr_count_tv.setText("1");
                        }
                    }
                });
            }
        });
        attr_delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundAlpha(1f);
                pop.dismiss();
            }
        });
        attr_sub_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cur_Count = Integer.parseInt(attr_count_tv.getText().toString());
                if (cur_Count > 1) {
                    cur_Count -= 1;
                } else {
                    ToastUtil.DisplayToast(context, "数量不能再减了哦~~");
                }
                attr_count_tv.setText(cur_Count + "");
            }
        });
        attr_add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cur_Count = Integer.parseInt(attr_count_tv.getText().toString());
                cur_Count = cur_Count + 1;
                if (cur_Count > Constant.CURRENT_REST_NUM) {
                    ToastUtil.DisplayToast(context, "数量超出范围啦~~");
                    return;
                }
                attr_count_tv.setText(cur_Count + "");
            }
        });
        attr_confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same spec gate as the first popup. An item whose first spec has no title skips
                // the selection check.
                if (mGoodsSpecesInfoBeen.size() != 0) {
                    LogsUtil.normal("属性" + mGoodsSpecesInfoBeen.get(0).getTitle());
                    if (TextUtils.isEmpty(mGoodsSpecesInfoBeen.get(0).getTitle())) {
                        LableBean bean = new LableBean("", "");
                        lastSelect_to_buy.add(bean);
                    } else {
                        if (!speces_descrip_tv.getText().toString().contains("已选")) {
                            ToastUtil.DisplayToast(context, "请先选择商品规格");
                            return;
                        }
                    }
                }
                // When sold out, only the toast shows and the popup stays open, so the user can
                // pick another combination.
                if (Constant.CURRENT_REST_NUM == 0) {
                    ToastUtil.DisplayToast(context, "抱歉,此组合商品已售罄!请重新商品属性", Toast.LENGTH_LONG);
                } else {
                    int buyCount = Integer.parseInt(attr_count_tv.getText().toString());
                    // Replaces the list with the adapter's selection, which drops any empty
                    // LableBean added just above.
                    lastSelect_to_buy = adapter.getSelectProMap();//选择的规格的数据（集合）
                    //采用bean实体类计算价格时，需注意本界面的价格和属性规格传输时的价格是一致的
                    initData(getData.getData(), buyCount,Double.valueOf(goods_speces_price) );
                    if (pop != null) {
                        pop.dismiss();
                    }
                    for (int i = 0; i < lastSelect_to_buy.size(); i++) {
                        LogsUtil.normal("lastSelect_to_buy" + lastSelect_to_buy.size() + "lastSelect_to_buy.name" + lastSelect_to_buy.get(i).getTitle());
                    }
                    Intent intent = new Intent(GoodsDetailActivity.this, OrderImmediateActivity.class);
                    intent.putExtra(Constant.CONFIG_INENT_ORDER_BEAN_LIST, (Serializable)selectedBeanList);
                    intent.putExtra(Constant.CONFIG_INENT_ORDER_SPECES, (Serializable) lastSelect_to_buy);
                    // The sum-price extra is the entity's price field, which initData set to the
                    // spec unit price.
                    intent.putExtra(Constant.CONFIG_INENT_ORDER_SUM_PRICE, selectedBeanList.get(0).getPrice());
                    intent.putExtra(Constant.CONFIG_INENT_ORDER_ATTRS, curSelectAttrs);
                    intent.putExtra(Constant.CONFIG_INENT_IS_CASH_BACK, true);
                    intent.putExtra(Constant.CONFIG_INENT_IS_BUY_NOW, true);
                    // Opened for a result with request code 133. The order list, spec list,
                    // attributes and two flags travel as extras.
                    startActivityForResult(intent, 133);
                }
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window. The popups use 0.7 while showing and 1
        // when closed.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        this.getWindow().setAttributes(lp);
    }

    //现在聊天的点击事件
    @OnClick(R.id.bottom_chat_tv)
    public void jumpToChat() {
        // mShopId comes from updateView. The 308 reply opens the dial dialog with the returned
        // data.
        getKefuPhoneApi(mShopId);
    }

    private SearchBean bean = null;

    @Override
    public void onResume() {
        super.onResume();
        //开始自动轮播
        convenientBanner.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 停止自动轮播
        convenientBanner.stopTurning();
    }

    /**
     * Each code is tested with its own if, not else-if, so a code matches at most one branch but
     * every branch is checked.
     */
    @Override
    public void getResult(String json, int resultCode) {
        super.getResult(json, resultCode);
        // Replaces empty objects with empty strings, for example {"a":{}} becomes {"a":""}. Only
        // the 235 and 267 branches parse this cleaned text. The others parse the raw json.
        String result = json.replace("{}", "\"\"");
        Gson gson = new Gson();
        // The detail reply stores the spec and attribute lists and sets the stock from the first
        // spec's rest_num. A logged-in user gets a favourite check whose reply (236 or 405) draws
        // the page; otherwise the page is drawn here.
        if (resultCode == 235) {
            try {
                getData = gson.fromJson(result, GoodsListDetailBean.class);
                if (getData != null) {
                    mGoodsAttrsInfoBeen = getData.getData().getGoodsAttrsInfo();
                    mGoodsSpecesInfoBeen = getData.getData().getGoodsSpecesInfo();
                    Constant.CURRENT_REST_NUM = getData.getData().getGoodsSpecesInfo().get(0).getGoodsNum().getRest_num();
                    if (mUser != null) {
                        postIsMyFavouritesApi(mUser.getmId(), mUser.getmToken(), goods_id, "商品");
                    } else {
                        updateView(getData.getData());
                    }
                    goods_price = "" + getData.getData().getPrice();
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (JsonSyntaxException e1) {
                ToastUtil.DisplayToast(this, "错误的返回内容!\n" + e1.getMessage());
                e1.printStackTrace();
            }
        }

        // The page is drawn before the reply is parsed. Any parsed reply marks the item as a
        // favourite and shows the red icon.
        if (resultCode == 236) {
            updateView(getData.getData());
            try {
                ReasultBean bean = gson.fromJson(json, ReasultBean.class);
                if (bean != null) {
                    Log.i("TTLS", "是否收藏" + bean.getData());
                    top_collect_iv.setImageResource(R.drawable.icon_collect_red);
                    isCollect = true;
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
        if (resultCode == 237) {
            try {
                ReasultBean bean = gson.fromJson(json, ReasultBean.class);
                if (bean != null) {
                    ToastUtil.DisplayToast(this, bean.getData());
                    isCollect = true;
                    top_collect_iv.setImageResource(R.drawable.icon_collect_red);
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
        // A parsed cancel reply shows its message, clears isCollect and switches back to the black
        // icon.
        if (resultCode == 256) {
            try {
                ReasultBean bean = gson.fromJson(json, ReasultBean.class);
                if (bean != null) {
                    ToastUtil.DisplayToast(this, bean.getData());
                    isCollect = false;
                    top_collect_iv.setImageResource(R.drawable.icon_collect_black);
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the code "000" re-requests the attribute data, which then arrives as 267. Any other
        // code shows the reply's data text.
        if (resultCode == 259) {

            try {
                ReasultBean bean = gson.fromJson(json, ReasultBean.class);
                if (bean != null && bean.getCode().equals("000")) {
                    getGoodAttrInfoApi(mUser.getmId(), mUser.getmToken(), goods_id);
                } else {
                    ToastUtil.DisplayToast(this, bean.getData());
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
        // Shows the cart reply's message and closes any open popup.
        if (resultCode == 238) {
            try {
                ReasultBean bean = gson.fromJson(json, ReasultBean.class);
                if (bean != null) {
                    ToastUtil.DisplayToast(this, bean.getData());
                    if (pop != null) {
                        pop.dismiss();
                    }
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
        // Code "999" draws the page in its logged-out state, not a favourite. Other codes open a
        // failure dialog with the reply text. It reads getData, which the detail reply sets.
        if (resultCode == 405) {
            try {
                ReasultBean bean = gson.fromJson(json, ReasultBean.class);
                if (bean != null && bean.getCode().equals("999")) {
                    //采用未登录的显示界面
                    updateView(getData.getData());
                    top_collect_iv.setImageResource(R.drawable.icon_collect_black);
                    isCollect = false;
                } else {
                    DialogUtil.showFailureDialog(this, bean.getData(), "EVENT_EMPTY");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Takes rest_num from the first entry and writes it to both the page's count label and the
        // stock label.
        if (resultCode == 266) {
            try {
                GoodsResetNumberBean bean = gson.fromJson(json, GoodsResetNumberBean.class);
                if (bean != null) {
                    int rest_num = bean.getData().get(0).getRest_num();
                    item_count_tv.setText(rest_num + "");
                    detail_stock_tv.setText("库存还剩" + rest_num + "份");
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
        // Parses the cleaned text and hands the attribute list plus the stored detail to the popup
        // that buyType selects. Any buyType other than 1 or 2 opens nothing.
        if (resultCode == 267) {
            try {
                AttrSingleBean bean = gson.fromJson(result, AttrSingleBean.class);
                if (bean != null) {
                    if (buyType == 1) {
                        showAttrSelectDialog(this, bean.getData(), getData);
                    } else if (buyType == 2) {
                        showAttrSelectDialog2(this, bean.getData(), getData);
                    }
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
        if (resultCode == 308) {
            KefuBean bean = gson.fromJson(json, KefuBean.class);
            if (bean != null) {
                DialogUtil.showDialDialog(this, bean.getData());
            }
        }
    }

    @OnClick(R.id.top_back_iv)
    public void jumpToBack() {
        // Back from a filtered list reopens GoodsFiltrationListActivity. Back from search sets
        // CONFIG_PREFERENCE_IS_SEARCH_DIRECT to true before reopening SearchGoodsActivity. Every
        // case finishes this activity.
        if (isBackToList) {
            startActivity(new Intent(GoodsDetailActivity.this, GoodsFiltrationListActivity.class));
            finish();
        } else if (isFromSearch){
            Intent intent=new Intent(this, SearchGoodsActivity.class);
            PreferenceUtil.putBooleanSharePreference(this, Constant.CONFIG_PREFERENCE_IS_SEARCH_DIRECT, true);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the Back key-down is checked here. When either flag is set, the redirect
        // runs and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isBackToList) {
                startActivity(new Intent(GoodsDetailActivity.this, GoodsFiltrationListActivity.class));
                finish();
                return true;
            } else if (isFromSearch){
                Intent intent=new Intent(this, SearchGoodsActivity.class);
                PreferenceUtil.putBooleanSharePreference(this, Constant.CONFIG_PREFERENCE_IS_SEARCH_DIRECT, true);
                startActivity(intent);
                finish();
                return true;
            }
        }
        // Any other key, or Back with neither flag set, goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * EventBus delivers events to this method on the main thread. The three action names are
     * matched independently.
     */
    public void onEventMainThread(EventBean bean) {
        // Re-reads the cached user after a refresh and rechecks the favourite state if someone is
        // logged in. updateView will not redraw because adapter is already set.
        if (bean.getAction().equals("EVENT_REFRESH_UI")) {
            initView();
            if (mUser != null) {
                postIsMyFavouritesApi(mUser.getmId(), mUser.getmToken(), goods_id, "商品");
            }
        }
        if (bean.getAction().equals("EVENT_ENABLE_ROLL")) {
            // Relies on initFragment having set mParams. The flags are written only when they
            // differ, which avoids a needless layout update.
            if (mParams.getScrollFlags() != (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS)) {//5
                mParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            }
        }
        if (bean.getAction().equals("EVENT_ENABLE_DISTANCE")) {
            int[] location = new int[2];
            app_barLayout.getLocationOnScreen(location);
            int m_scrollYHeight = location[1];
            // The upward travel of the bar is divided by the screen width. For example, a baseline
            // of 300, a current Y of -600 and a width of 1080 give 900 / 1080 = 0.833, which
            // exceeds 0.804, so the flags become 9.
            Double distance = (m_firstYHeight - m_scrollYHeight) * 1.0 / (m_screenWight * 1.0);
            if (mParams.getScrollFlags() != 9 && distance > 0.804) {
                mParams.setScrollFlags(9);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in onCreate.
        EventBus.getDefault().unregister(this);
    }

}
