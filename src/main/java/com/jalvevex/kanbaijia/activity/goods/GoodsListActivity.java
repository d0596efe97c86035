/*
 * Shows the goods of one category as four swipeable tabs titled from TOP_TAB. onCreate binds the
 * views, registers with EventBus and reads the category name and id from the intent. It then
 * builds the pager, whose adapter creates the fragments and hands each one the category id in its
 * arguments. The tab layout takes its titles from the pager. An EventBean with action
 * EVENT_JUMP_TO_SHOPCART closes the screen.
 */
package com.jalvevex.kanbaijia.activity.goods;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseFragmentActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.goods.index_menu.Fragment_a;
import com.jalvevex.kanbaijia.activity.goods.index_menu.Fragment_b;
import com.jalvevex.kanbaijia.activity.goods.index_menu.Fragment_c;
import com.jalvevex.kanbaijia.activity.goods.index_menu.Fragment_d;
import com.jalvevex.kanbaijia.adpter.FragmentAdapter;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.LableBean;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class GoodsListActivity extends BaseFragmentActivity {

    @BindView(R.id.viewpager)
    ViewPager mPager;
    @BindView(R.id.recharge_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    private String[] title;

    private int mMposition = 0;
    private int mPage = 1;
    private int mSize = 10;
    private int mTotalRecord = 0;

    public FragmentAdapter adapter;
    /**
     * Tab titles; the array's length also sets the page count, so each title needs a matching
     * fragment in getFragments.
     */
    private String TOP_TAB[] = {"全部", "销量", "评分", "价格"};
    String category_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        // loadIntent sets category_id, which getFragments later puts into every fragment's
        // arguments.
        loadIntent();

        initFragment();

    }

    private void loadIntent() {

        initBaseView();
        initBackButton(R.id.top_back_iv);
        String categoryName = getIntent().getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME);
        // Appending "" makes a missing name show as the text null in the base title.
        setBaseTitle(categoryName + "", 0);
        top_title_tv.setText(categoryName);
        // Its callers put the id as a string; it is handed to the first fragment as a string.
        category_id = getIntent().getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID);



    }


    public void onEventMainThread(EventBean bean) {
        if (bean.getAction().equals("EVENT_JUMP_TO_SHOPCART")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initFragment() {
        title = getResources().getStringArray(R.array.testArray);
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Builds a new list of four fragments on each call and returns the one at
                // position; each of them gets the category id.
                return getFragments().get(position);
            }

            @Override
            public int getCount() {
                return TOP_TAB.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TOP_TAB[position];
            }
        });
        // Keeps up to three pages on each side of the current one alive, so with four pages all of
        // them stay in memory once created.
        mPager.setOffscreenPageLimit(3);
        // Builds one tab per page and takes each tab's text from getPageTitle.
        mTabLayout.setupWithViewPager(mPager);
        // MODE_FIXED spreads the tabs across the full width with no scrolling.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    private ArrayList<Fragment> getFragments() {

        ArrayList<Fragment> fragments = new ArrayList<>();

        Fragment_a fragment_a = new Fragment_a();
        Bundle mBun = new Bundle();
        // Appending "" stores the text null when the intent had no id.
        mBun.putString(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, category_id + "");

        fragments.add(fragment_a);
        fragments.add(new Fragment_b());
        fragments.add(new Fragment_c());
        fragments.add(new Fragment_d());
        // All four fragments share this single Bundle object, so every one reads the same category
        // id under the same key.
        for (Fragment fragment : fragments) {
            fragment.setArguments(mBun);
        }

        return fragments;
    }

    @Override
    public void getResult(String result, int callFuncName) {
        super.getResult(result, callFuncName);

        // Turns every {} into "" before parsing, so an empty object field arrives as an empty
        // string.
        result = result.replace("{}", "\"\"");
        Gson gson = new Gson();
        // Only responses with code 232 are parsed; any other code gets nothing beyond the super
        // call.
        if (callFuncName == 232) {
            try {
                // Malformed JSON throws JsonSyntaxException, which ends in the debug toast below;
                // a null result from Gson goes to the else branch.
                LableBean lablesBean = gson.fromJson(result, LableBean.class);
                if (lablesBean != null) {
                    if (lablesBean == null) {
                        ToastUtil.DisplayToast(this, "数据解析异常!");
                    }
                } else {
                    ToastUtil.DisplayToastDebug(this, "数据解析异常!");
                }
            } catch (JsonSyntaxException e) {
                ToastUtil.DisplayToastDebug(this, "错误的返回内容!\n" + e.getMessage());
                e.printStackTrace();
            }
        }

    }

}
