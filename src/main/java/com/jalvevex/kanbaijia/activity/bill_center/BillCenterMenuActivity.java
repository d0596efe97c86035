/*
 * Shows the balance bill screen as a swipeable pager with a fixed tab strip over two fragments,
 * BillAFrg and BillBFrg. The tab labels come from the bill_center_menu string array. The array and
 * the fragment list are both handed to FragmentAdapter.
 */
package com.jalvevex.kanbaijia.activity.bill_center;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseFragmentActivity;
import com.jalvevex.kanbaijia.adpter.FragmentAdapter;

import java.util.ArrayList;

public class BillCenterMenuActivity extends BaseFragmentActivity
{


    @BindView(R.id.viewpager)
    ViewPager mPager;
    @BindView(R.id.recharge_tablayout)
    TabLayout mTabLayout;
    private String[] title;
    public FragmentAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_menu);
        // Binding must follow setContentView so the pager and tab views exist, and it must precede
        // initFragment, which uses mPager and mTabLayout.
        ButterKnife.bind(this);

        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setBaseTitle(getResources().getString(R.string.balance_bill),0);
        initFragment();
    }


    /**
     * 初始化面板
     */
    private void initFragment()
    {
        title = getResources().getStringArray(R.array.bill_center_menu);
         adapter=new FragmentAdapter(getSupportFragmentManager(),this,getFragments(),title);
        mPager.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps the neighbouring fragment alive, so both pages
        // stay loaded while swiping.
        mPager.setOffscreenPageLimit(1);
        // The tab layout builds its tabs from the pager's adapter, so the adapter must be set
        // first.
        mTabLayout.setupWithViewPager(mPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }


    private ArrayList<Fragment> getFragments()
    {
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new BillAFrg());
        list.add(new BillBFrg());
        return list;
    }
}
