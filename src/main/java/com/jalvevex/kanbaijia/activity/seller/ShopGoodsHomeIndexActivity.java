/*
 * Shows one shop's page: a header with logo, name and shop ID, a follow toggle, and a two-column
 * grid of the shop's goods that pages ten at a time and can be filtered by a category picked from
 * a side popup. onCreate binds views, reads the shop id from the Intent, requests shop details and
 * the first goods page. Every server reply comes back through getResult, which branches on a
 * numeric type code and updates the header, follow state, popup list or grid. Paging state (mPage,
 * mSize, mTotalRecord, goodsCategoryId) is shared by refresh, loadMore and the category popup, and
 * isRefresh tells getResult which refresh-layout spinner to stop.
 */
package com.jalvevex.kanbaijia.activity.seller;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseFragmentActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.goods.GoodsListActivity;
import com.jalvevex.kanbaijia.activity.goods.GoodsDetailActivity;
import com.jalvevex.kanbaijia.activity.interfaces.ItemClickListener;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.activity.search.SearchGoodsActivity;
import com.jalvevex.kanbaijia.adpter.FruitLableAdapter;
import com.jalvevex.kanbaijia.adpter.GoodsListShopCategoryAdapter;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.GoodsCategoryBean;
import com.jalvevex.kanbaijia.bean.ReasultBean;
import com.jalvevex.kanbaijia.bean.ShopGoodsCategoryListBean;
import com.jalvevex.kanbaijia.bean.ShopIndexInfoDetailBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.DensityUtil;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家精品页
 */
public class ShopGoodsHomeIndexActivity extends BaseFragmentActivity {


    private ArrayList<String> bannerList = new ArrayList<>();


    /**
     * Whether the current user follows this shop; jumpToFollow reads it to choose cancel or add,
     * and the replies of types 236, 237, 256 and 405 set it.
     */
    private boolean isCollect = false;


    private boolean isBackToList = false;//是否从列表跳转过来=true点击返回跳转到列表
    /**
     * Read from the Intent; when true, the back button and back key open SearchGoodsActivity
     * before finishing, but only after isBackToList has been checked and found false.
     */
    private Boolean isFromSearch = false;

    private int curNum = 0;
    /**
     * Parsed shop details from the type 240 reply; the follow-status branches (236, 405) read it
     * to fill the header, so they depend on that reply having arrived first.
     */
    private ShopIndexInfoDetailBean getData = null;
    /**
     * Stored logged-in user, null when nobody is logged in; initView reloads it, and the
     * EVENT_REFRESH_UI handler calls initView again after login.
     */
    private User mUser;

    /**
     * Category popup; showGoodsClassifyDialog creates a new one each time, and the category click
     * handler dismisses it.
     */
    private PopupWindow pop;
    ListView base_plv;
    private int m_firstYHeight = 0;
    private int m_screenWight = 0;

    @BindView(R.id.item_collect_tip)
    TextView item_collect_tip;
    @BindView(R.id.top_follow_tip_iv)
    ImageView top_follow_tip_iv;
    @BindView(R.id.shop_home_store_logo)
    ImageView shop_home_store_logo;
    @BindView(R.id.shop_home_store_name)
    TextView shop_home_store_name;
    @BindView(R.id.shop_home_store_id)
    TextView shop_home_store_id;
    @BindView(R.id.shop_home_follow_rl)
    RelativeLayout shop_home_follow_rl;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    /**
     * Holds the latest reply of any type, not only shop details, after getResult turns each {}
     * into an empty string.
     */
    private String mShopDetailResult;//商店详情数据


    private List<String> TOP_TAB = new ArrayList<>();
    /**
     * Category entries shown in the popup; getResult puts a "全部" entry with id -1 in front of the
     * server's list.
     */
    private List<ShopGoodsCategoryListBean.DataBean.DatasBean> lableBeans = new ArrayList<>();

    /**
     * One-based page number; refresh and the "全部" choice reset it to 1, loadMore increments it.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Total goods count from the latest goods-list reply; loadMore only requests another page
     * while the grid holds fewer items than this.
     */
    private int mTotalRecord = 0;
    private GoodsListShopCategoryAdapter adapter;

    /**
     * Goods shown in the grid, backing adapter.
     */
    private List<GoodsCategoryBean.DataEntity.DatasEntity> goodsCategoryBeans = new ArrayList<>();
    private FruitLableAdapter fruitLableAdapter;

    /**
     * Set to "goodsCategory" by the category button; in getResult any other value also selects the
     * first category and reloads the grid after opening the popup.
     */
    private String mCategoryType;

    /**
     * Empty means all goods; requests then send the literal string "category_id" in its place.
     */
    private String goodsCategoryId;//商店分类的Id
    private String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_goods_detail);
        ButterKnife.bind(this);
        setTranslucentStatus(R.color.main_bg);
        // Registered so onEventMainThread receives events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
        // Sets shopId, so it must run before the goods request below; it also starts the
        // shop-detail request.
        loadIntent();
        // Both adapters must exist before any reply reaches getResult or a refresh calls
        // adapter.clearAll.
        initAdapter();
        initLisener();
        // First page of all goods; "uid" and "token" go out as literal strings here, not as user
        // values.
        getShopCategoryGoodsListApi("uid", "token", "category_id", mPage, mSize, shopId);
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        LogsUtil.normal("mUser=" + mUser);
        // Two columns per row in the goods grid.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRefreshLayout.setEnableHeaderTranslationContent(true);
    }

    /**
     * Reads the shop id and search flag, then asks for the shop details, whose reply arrives in
     * getResult as type 240.
     */
    private void loadIntent() {
        shopId = getIntent().getStringExtra(Constant.CONFIG_INTENT_SHOP_ID);
        isFromSearch = getIntent().getBooleanExtra(Constant.CONFIG_INTENT_IS_FROM_SEARCH, false);
        //初始化界面数据商店信息相关

        getShopDetailInfoApi("", "", shopId);
    }

    /**
     * Does nothing on null data, leaving the header as laid out.
     */
    private void updateView(ShopIndexInfoDetailBean.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        Glide.with(this).load(dataBean.getShop_face_img()).into(shop_home_store_logo);
        shop_home_store_name.setText(dataBean.getShopname());
        shop_home_store_id.setText("店铺ID：" + dataBean.getShop_show_id());
    }


    //关注或取消关注店铺
    @OnClick(R.id.shop_home_follow_rl)
    public void jumpToFollow() {
        // When checkLogin fails nothing is sent; otherwise the reply (256 for cancel, 237 for add)
        // flips isCollect and the button in getResult.
        if (checkLogin(this)) {
            if (isCollect) {//取消关注
                postCancelMyFavouritesApi(mUser.getmId(), mUser.getmToken(), shopId, "线上", "");
            } else {//加关注
                postAddMyFavouritesApi(mUser.getmId(), mUser.getmToken(), shopId, "线上");
            }
        }

    }

    private void initLisener() {
        // Pull-down reloads page 1 of the current category; isRefresh makes getResult stop the
        // refresh spinner.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
                isRefresh = true;
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Cleared before loading so getResult stops the load-more spinner rather than the
                // refresh one.
                isRefresh = false;
                loadMore();
            }
        });
    }

    /**
     * Requests the next page only while items remain. Example with 25 goods and size 10: after
     * pages 1 and 2 the grid holds 20, 20 < 25, so page 3 is requested; then 25 is not below 25
     * and the toast shows.
     */
    private void loadMore() {
        if (adapter.getCount() < mTotalRecord) {
            //加载更多
            mPage++;
            if (TextUtils.isEmpty(goodsCategoryId)) {
                getShopCategoryGoodsListApi("uid", "token", "category_id", mPage, mSize, shopId);
            } else {
                getShopCategoryGoodsListApi("uid", "token", goodsCategoryId, mPage, mSize, shopId);
            }
        } else {

            ToastUtil.DisplayToast(this, "无更多数据!");
            // Stops the load-more spinner after a 2000 ms delay, since no request will finish it.
            mRefreshLayout.finishLoadmore(2000);
        }
    }

    /**
     * Picks which spinner getResult stops; the first request from onCreate runs with it false, so
     * that reply calls finishLoadmore.
     */
    boolean isRefresh = false;

    /**
     * Restarts from page 1 and clears the grid first, so the reply's goods are appended to an
     * empty list; the category sent follows goodsCategoryId.
     */
    private void refresh() {
        mPage = 1;
        mSize = 10;
        isRefresh = true;
        adapter.clearAll();
        if (TextUtils.isEmpty(goodsCategoryId)) {

            getShopCategoryGoodsListApi("uid", "token", "category_id", mPage, mSize, shopId);
        } else {
            getShopCategoryGoodsListApi("uid", "token", goodsCategoryId, mPage, mSize, shopId);
        }
    }

    private void initAdapter() {
        // Starts with position 0, the "全部" entry once loaded, as the selection.
        fruitLableAdapter = new FruitLableAdapter(this, lableBeans, 0);
        fruitLableAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Highlights the tapped category before reloading.
                fruitLableAdapter.setSelection(postion);
                fruitLableAdapter.notifyDataSetChanged();
                ShopGoodsCategoryListBean.DataBean.DatasBean gtype = (ShopGoodsCategoryListBean.DataBean.DatasBean) fruitLableAdapter.getItem(postion);
                goodsCategoryId = gtype.getId() + "";
                // Position 0 is the "全部" entry inserted by getResult, so the id is cleared and
                // later refresh and loadMore calls request all goods.
                if (postion == 0) {
                    goodsCategoryId = "";
                    mPage = 1;
                    //获取商品列表
                    adapter.clearAll();
                    getShopCategoryGoodsListApi("uid", "token", "category_id", mPage, mSize, shopId);
                } else {
                    refresh();
                }
                // Closes the popup that showGoodsClassifyDialog opened, which restores the window
                // alpha through its dismiss listener.
                pop.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int postion) {

            }

            @Override
            public void onItemSubViewClick(View view, int postion) {

            }
        });

        adapter = new GoodsListShopCategoryAdapter(this, goodsCategoryBeans);
        mRecyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Opens the detail screen for the tapped goods, passing its id as a string and its
                // image.
                GoodsCategoryBean.DataEntity.DatasEntity gcbean = (GoodsCategoryBean.DataEntity.DatasEntity) adapter.getItem(postion);
                Intent intent = new Intent(ShopGoodsHomeIndexActivity.this, GoodsDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, gcbean.getId() + "");
                intent.putExtra(Constant.CONFIG_INTENT_IMG, gcbean.getImg());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int postion, int viewId) {

            }
        });
    }

    /**
     * Dims or restores the whole window: 0.5 while the category popup is open, 1 when it closes.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @OnClick(R.id.shop_goods_category_ll)
    public void postCollectInfo() {
        // Marks this as a user-opened category list; the reply's category branch in getResult
        // fills and opens the popup.
        mCategoryType = "goodsCategory";
        getBusinessShopGoodsCategoryListApi("1", "100", "", "1", shopId);

    }

    //右侧弹出商品分类选择框
    private void showGoodsClassifyDialog() {
        setBackgroundAlpha(0.5f);
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_goods_classify, null);
        base_plv = (ListView) view.findViewById(R.id.goods_classify_gv);

        // Reuses the same adapter each time, so the list keeps the selection made last time.
        if (fruitLableAdapter != null) {
            base_plv.setAdapter(fruitLableAdapter);

        }
        int pWidth = DensityUtil.getScreenWidth(this);
        // Popup is 80% of screen width and full height; a 1080 px wide screen gives 864 px.
        pop = new PopupWindow(view, (int) (pWidth * 0.8), ViewGroup.LayoutParams.MATCH_PARENT);
        pop.update();
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setTouchable(true);
        pop.setOutsideTouchable(false);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setFocusable(true);
        pop.setAnimationStyle(R.style.toastdig);
        pop.setBackgroundDrawable(new BitmapDrawable());
        // Anchored to the right edge with a 10 px horizontal offset.
        pop.showAtLocation(view, Gravity.RIGHT, 10, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        LogsUtil.normal("LevelAFragment .Type=" + type + ",Result=" + result);
        // Stops whichever spinner the last request started, for every reply type, before parsing.
        if (isRefresh) {
            mRefreshLayout.finishRefresh(10);
            LogsUtil.normal("刷下结束");
        } else {
            LogsUtil.normal("加载更多结束");
            mRefreshLayout.finishLoadmore(10);
        }
        //空对象替换为空字符串
        mShopDetailResult = result.replace("{}", "\"\"");
        Gson gson = new Gson();

        if (type == 240) {//商店详情
            try {
                getData = gson.fromJson(mShopDetailResult, ShopIndexInfoDetailBean.class);
                if (getData != null) {
                    // With a user, the header is filled later by the follow-status reply (405 or
                    // 236) rather than here.
                    if (mUser != null) {//如果登陆了,则需要继续判断是否关注了该店铺的信息
                        postIsMyFavouritesApi(mUser.getmId(), mUser.getmToken(), shopId, "线上");

                    } else {//如果没有登陆,业务流程停止处理
                        updateView(getData.getData());
                    }
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (JsonSyntaxException e) {
                ToastUtil.DisplayToast(this, "错误的返回内容!\n" + e.getMessage());
                e.printStackTrace();
            }

        }
        if (type == 232) {//商品分类

            ShopGoodsCategoryListBean shopGoodsCategoryListBean = gson.fromJson(mShopDetailResult, ShopGoodsCategoryListBean.class);
            if (shopGoodsCategoryListBean != null) {
                // Inserts the "全部" entry with id -1 at index 0 of the server's list before it goes
                // to the adapter.
                ShopGoodsCategoryListBean.DataBean.DatasBean datasBean = new ShopGoodsCategoryListBean.DataBean.DatasBean(-1, "全部");
                shopGoodsCategoryListBean.getData().getDatas().add(0, datasBean);
                //将数据写入列表
                fruitLableAdapter.addAll(shopGoodsCategoryListBean.getData().getDatas());
                // Both branches open the popup; only the else branch also loads a category.
                if ("goodsCategory".equals(mCategoryType)) {
                    showGoodsClassifyDialog();
                } else {
                    showGoodsClassifyDialog();
                    if (shopGoodsCategoryListBean.getData().getDatas().size() == 0) {
                        ToastUtil.DisplayToast(this, "当前无分类!");
                    } else {
                        //加载第一个分类下的商品
                        goodsCategoryId = shopGoodsCategoryListBean.getData().getDatas().get(0).getId() + "";
                        refresh();
                    }
                }
            }


        }
        //显示分类下的商品列表店铺下的商品信息列表
        if (type == 238) {//商品列表
            LogsUtil.normal("数据返回" + mShopDetailResult);
            GoodsCategoryBean goodsCategoryBean = gson.fromJson(mShopDetailResult, GoodsCategoryBean.class);
            if (goodsCategoryBean != null) {
                // Updated on every page, so loadMore compares against the latest total.
                mTotalRecord = goodsCategoryBean.getData().getTotalRecord();
                if (goodsCategoryBean.getData().getDatas().size() == 0) {
                    ToastUtil.DisplayToast(this, "当前分类为空!");
                } else {
                    // Appends to what the grid already shows; refresh and the "全部" choice clear it
                    // first.
                    adapter.addAll(goodsCategoryBean.getData().getDatas());
                }

            }
        }
        // Fills the header and marks the shop as followed with the red icon and "已关注" label.
        if (type == 236) {//已收藏该店铺
            updateView(getData.getData());
            try {
                ReasultBean reasultBean = gson.fromJson(result, ReasultBean.class);
                if (reasultBean != null) {
                    Log.i("TTLS", "是否收藏" + reasultBean.getData());
                    top_follow_tip_iv.setImageResource(R.drawable.icon_collect_red);
                    isCollect = true;
                    item_collect_tip.setText("已关注");
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }

            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }

        }

        // Follow succeeded: shows the server message and switches the button to the followed look.
        if (type == 237) {//加关注
            try {
                ReasultBean reasultBean = gson.fromJson(result, ReasultBean.class);
                if (reasultBean != null) {
                    ToastUtil.DisplayToast(this, reasultBean.getData());
                    isCollect = true;
                    top_follow_tip_iv.setImageResource(R.drawable.icon_collect_red);
                    item_collect_tip.setText("已关注");
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }

            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }

        }

        // Unfollow succeeded: resets icon, background and label to the unfollowed look.
        if (type == 256) {//取消收藏
            try {
                ReasultBean reasultBean = gson.fromJson(result, ReasultBean.class);
                if (reasultBean != null) {
                    ToastUtil.DisplayToast(this, reasultBean.getData());
                    isCollect = false;
                    top_follow_tip_iv.setImageResource(R.drawable.icon_shop_home_follow);
                    shop_home_follow_rl.setBackground(getResources().getDrawable(R.drawable.shape_stroke_mainbg_solid_mainbg));
                    item_collect_tip.setText("关注");
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Code "999" is handled as not followed and also fills the header; any other code shows a
        // failure dialog with the server data.
        if (type == 405) {//查询商店是否被收藏
            try {

                ReasultBean reasultBean = gson.fromJson(result, ReasultBean.class);
                if (reasultBean != null) {
                    if (reasultBean.getCode().equals("999")) {
                        updateView(getData.getData());
                        isCollect = false;
                        shop_home_follow_rl.setBackground(getResources().getDrawable(R.drawable.shape_stroke_mainbg_solid_mainbg));
                        item_collect_tip.setText("关注");
                    } else {
                        DialogUtil.showFailureDialog(this, reasultBean.getData(), "EVENT_EMPTY");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    //返回
    @OnClick(R.id.shop_home_back_rl)
    public void jumpToBack() {
        // Same order as onKeyDown: list, then search, otherwise just finish.
        if (isBackToList) {
            Intent intent = new Intent(this, GoodsListActivity.class);
            startActivity(intent);
            finish();
        } else if (isFromSearch) {

            Intent intent = new Intent(this, SearchGoodsActivity.class);
            startActivity(intent);
            finish();

        } else finish();

    }

    //绑定了按键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down action is redirected, and only when a flag is set. Otherwise the default
        // key handling runs.
        int action = event.getAction();
        if (keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_DOWN) {
            if (isBackToList) {
                Intent intent = new Intent(this, GoodsListActivity.class);
                startActivity(intent);
                finish();
                return true;
            } else if (isFromSearch) {
                Intent intent = new Intent(this, SearchGoodsActivity.class);
                startActivity(intent);
                finish();

                return true;
            }
        }
        // Other keys, and back when neither flag is set, get the default handling.
        return super.onKeyDown(keyCode, event);

    }


    //------------------------------------------------------------------事件监听----------------------------------------------------------

    //接收相关事件
    public void onEventMainThread(EventBean eventBean) {
        // After login, reloads the user and re-queries whether the shop is followed, so the button
        // state catches up.
        if (eventBean.getAction().equals("EVENT_REFRESH_UI")) {//在登陆后重新刷新界面
            initView();
            if (mUser != null) {
                postIsMyFavouritesApi(mUser.getmId(), mUser.getmToken(), shopId, "线上");
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate so the bus holds no reference after the activity is
        // gone.
        EventBus.getDefault().unregister(this);
    }

}
