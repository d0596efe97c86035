/*
 * Fills a grid with sample inquiry rows under the balance-bill title. onCreate sets the layout and
 * the title, loads the stored user, then calls initAdapter. initAdapter sizes the GridView from
 * the row count and the screen density, then attaches ComprehensiveInquiryGvAdapter. getData
 * builds twenty fixed entries each time it is called.
 */
package com.jalvevex.kanbaijia.activity.recharge;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.adpter.ComprehensiveInquiryGvAdapter;
import com.jalvevex.kanbaijia.bean.ComprehensiveInquiryBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合查询
 */
public class ComprehensiveListActivity extends BaseActivity {
    private User mUser;
    private int mPage = 1;
    private int mSize = 10;
    private int mTotalRecord = 0;
    private List<ComprehensiveInquiryBean> dataEntities = new ArrayList<>();


    @BindView(R.id.grid)
    GridView gridView;

    ComprehensiveInquiryGvAdapter mComprehensiveInquiryGvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive_inquiry);

        ButterKnife.bind(this);
        setTranslucentStatus(R.color.main_bg);
        initBaseView();
        setBaseTitle("" + getResources().getText(R.string.balance_bill).toString(), 0);
        setTranslucentStatus(R.color.main_bg);
        initView();
        initAdapter();

    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void initAdapter() {
        //列数  
        int columnNumber = getData().size();
        // 获取屏幕密度（方法2）  
        DisplayMetrics dm2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm2);
        // The density factor turns the dp-style constants below into pixels.
        float density2 = dm2.density;

        View view = getLayoutInflater().inflate(R.layout.activity_comprehensive_inquiry, null);
        LinearLayout abLayout = (LinearLayout) view.findViewById(R.id.main_fragment_public1);
        //  宽度测量规则  
        abLayout.measure(0, 0);
        int w = abLayout.getMeasuredWidth();
        int h = abLayout.getMeasuredHeight();


        // The grid width is 105 per column times the column count times the density. For example,
        // 20 columns at density 2.0 give 4200 px, which is wider than the screen, so the grid's
        // parent decides whether it can be scrolled to.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (105 * columnNumber * density2), LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        // Each column is 100 units wide, 200 px at density 2.0. This leaves 5 units per column of
        // the reserved width for spacing.
        gridView.setColumnWidth((int) (100 * density2));
        gridView.setHorizontalSpacing(5);
        // NO_STRETCH keeps the columns at the fixed width instead of spreading them over the
        // grid's width.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(columnNumber); // 设置列数量=列表集合数  
        // getData is called again here, so the adapter gets a new list of the same 20 entries
        // rather than the one that was counted.
        mComprehensiveInquiryGvAdapter = new ComprehensiveInquiryGvAdapter(ComprehensiveListActivity.this, getData());

        gridView.setAdapter(mComprehensiveInquiryGvAdapter);
    }

    //======================================模拟
    public List<ComprehensiveInquiryBean> getData() {
        List<ComprehensiveInquiryBean> comprehensiveInquiryBeenList = new ArrayList<>();
        // Each of the 20 entries has the index i appended to several fields, so the rows can be
        // told apart.
        for (int i = 0; i < 20; i++) {
            ComprehensiveInquiryBean bean = new ComprehensiveInquiryBean("1-" + i, "restb143-" + i, "拌車配件器"
                    , "传动油" + i, "1*200" + i, "3" + i, "升", "200" + i, "500", "华凌", "上海清洁","李四车队","张三","2016-2"+i);
            comprehensiveInquiryBeenList.add(bean);
        }
        return comprehensiveInquiryBeenList;
    }

}
