/*
 * Shows a paged, pull-to-refresh list of goods fetched through AppClient and opens the goods
 * detail screen when an item is tapped. onCreate binds views, registers with EventBus and builds
 * the adapter, then calls refresh, which resets to page 1, clears the adapter and requests data.
 * Pulling up calls loadMore, which asks for the next page only while the adapter holds fewer items
 * than the last reported total. Replies arrive in getResult, which ends the pull indicator, parses
 * the JSON with Gson, stores the total in mTotalRecord and appends the items.
 */
package com.jalvevex.kanbaijia.activity.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.adpter.IndexFavoriteProductGvAdapter;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.GoodsCategoryBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.network.AppClient;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GuessLikeActivity extends BaseActivity {

    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;

    /**
     * Handed to the adapter when it is built; after that, items are added and removed through the
     * adapter's addAll and clearAll.
     */
    List<GoodsCategoryBean.DataEntity.DatasEntity> mGoodsCategoryBean = new ArrayList<>();
    IndexFavoriteProductGvAdapter mIndexFavoriteProductGvAdapter;
    private User mUser = null;
    /**
     * Page numbers start at 1; refresh sets the page back to 1, and loadMore increments it before
     * each request.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Total item count from the last parsed reply. It starts at 0, so a pull-up before any reply
     * shows the no-more-data toast.
     */
    private int mTotalRecord = 0;

    private static final int REQUESTCODE_ADD = 1;
    private static final int REQUESTCODE_CHANGE = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_product_rush);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initBaseView();
        setBaseTitle(getResources().getString(R.string.index_guess_like), 0);
        initBackButton(R.id.top_back_iv);

        setTranslucentStatus(R.color.top_bar_bg);

        initView();
        initLisener();
        // initAdapter must run before refresh, because refresh calls clearAll on the adapter,
        // which is null until initAdapter runs.
        initAdapter();

        refresh();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void initLisener() {
        // BOTH enables the pull-down callback (refresh) and the pull-up callback (loadMore).
        base_lv.setMode(PullToRefreshBase.Mode.BOTH);
        base_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
    }

    private void loadMore() {
        // For example, with a total of 25 and a page size of 10, pages 2 and 3 are requested; once
        // the adapter holds 25 items, the else branch runs.
        if (mIndexFavoriteProductGvAdapter.getCount() < mTotalRecord) {
            mPage += 1;
            AppClient.getGuessLikeList(mPage, mSize, "loadMore", this);
        } else {
            ToastUtil.DisplayToast(GuessLikeActivity.this, "无更多数据!");
            // No request is sent here, so getResult will not end the pull-up indicator; it is
            // ended after a 200 ms delay instead.
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);
        }
    }

    private void refresh() {
        mPage = 1;
        mSize = 10;
        // The list is emptied before the request, so the reply is appended to an empty list; if no
        // reply is parsed, the list stays empty.
        mIndexFavoriteProductGvAdapter.clearAll();
        AppClient.getGuessLikeList(mPage, mSize, "refresh", this);
    }

    @OnClick(R.id.top_right_tv)
    public void rules(){
        startActivity(new Intent(this,NewProductRulesActivity.class));
    }


    private void initAdapter() {
        mIndexFavoriteProductGvAdapter = new IndexFavoriteProductGvAdapter(GuessLikeActivity.this, mGoodsCategoryBean, 1);
        base_lv.setAdapter(mIndexFavoriteProductGvAdapter);

        mIndexFavoriteProductGvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GoodsCategoryBean.DataEntity.DatasEntity goodsList = (GoodsCategoryBean.DataEntity.DatasEntity) mIndexFavoriteProductGvAdapter.getItem(position);
                Intent mIntent = new Intent(GuessLikeActivity.this, GoodsDetailActivity.class);
                // The goods id is passed as a String, built by string concatenation.
                mIntent.putExtra(Constant.CONFIG_INTENT_ID, "" + goodsList.getGoods_id() + "");
                mIntent.putExtra(Constant.CONFIG_INTENT_IMG, goodsList.getImg());
                Log.i("TTLS", "商品ID--goodsLIst" + goodsList.getGoods_id());
                startActivity(mIntent);
            }

            @Override
            public void onItemSubViewClick(int position, int subViewId) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both handled request codes show a success dialog and then reload from page 1.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_ADD:
                    DialogUtil.showSuccessDialog(this, "添加成功!");
                    refresh();
                    break;
                case REQUESTCODE_CHANGE:
                    DialogUtil.showSuccessDialog(this, "修改成功!");
                    refresh();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        // Runs for every reply, whatever the request code, so a pull gesture always finishes.
        base_lv.onRefreshComplete();
        // Empty JSON objects are turned into empty strings before parsing
        String info = result.replace("{}", "\"\"");
        Gson gson = new Gson();
        // Both request codes are handled the same way: parse the reply, update the total, then
        // append the items.
        if (requestCode == 285) {
            try {
                GoodsCategoryBean data = gson.fromJson(info, GoodsCategoryBean.class);
                if (null != data) {
                    mTotalRecord = data.getData().getTotalRecord();
                    mIndexFavoriteProductGvAdapter.addAll(data.getData().getDatas());

                } else {
                    ToastUtil.DisplayToast(GuessLikeActivity.this, "数据解析异常!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 287) {
            try {
                GoodsCategoryBean data = gson.fromJson(info, GoodsCategoryBean.class);
                if (null != data) {
                    mTotalRecord = data.getData().getTotalRecord();
                    mIndexFavoriteProductGvAdapter.addAll(data.getData().getDatas());

                } else {
                    ToastUtil.DisplayToast(GuessLikeActivity.this, "数据解析异常!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



    }

    /**
     * EventBus delivers onEventMainThread on the main thread, so the adapter can be changed here.
     * It reloads the stored user and the list.
     */
    public void onEventMainThread(EventBean eventBean) {
        if (eventBean.getAction().equals("EVENT_REFRESH_UI")) {
            initView();
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that onCreate registered.
        EventBus.getDefault().unregister(this);
    }
}
