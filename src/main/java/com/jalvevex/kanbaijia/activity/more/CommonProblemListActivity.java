/*
 * Shows common problems as an expandable list. Each entry in a type-203 result becomes a top-level
 * item holding its title and description, with one child that repeats the description. The adapter
 * and a three-column grid manager are created only when that result arrives, so the RecyclerView
 * has no adapter before then. The span lookup gives rows of view type 1 one column and every other
 * type the full row.
 */
package com.jalvevex.kanbaijia.activity.more;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.adpter.ExpandableItemAdapter;
import com.jalvevex.kanbaijia.bean.CommonProblemBean;
import com.jalvevex.kanbaijia.bean.Level0Item;
import com.jalvevex.kanbaijia.bean.Level1Item;
import com.jalvevex.kanbaijia.util.ToastUtil;

import java.util.ArrayList;

/**
 * desp:常见问题
 */
public class CommonProblemListActivity extends BaseActivity {

    RecyclerView mRecyclerView;
    ExpandableItemAdapter adapter;

    ArrayList<MultiItemEntity> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_problem_list);
        ButterKnife.bind(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        setBaseTitle("" + getResources().getText(R.string.common_problem).toString(), 0);
        initBackButton(R.id.top_back_iv);
        // Looked up by id here; this field has no ButterKnife binding annotation.
        mRecyclerView = (RecyclerView) findViewById(R.id.rv);
        loadData();


    }


    public void initAdapter() {
        // Needs adapter, which stays null until a type-203 result has been handled.
        adapter.expandAll();
    }

    private void loadData() {
        showProcessDialog();
        getCommonProblemInfoAPI();
    }

    @Override
    public void getResult(String data, int requestType) {
        // The progress dialog closes for every result type, before the type check.
        closeProcessDialog();
        super.getResult(data, requestType);
        if (requestType == 203) {
            if (data != null) {
                Gson gson = new Gson();
                try {
                    CommonProblemBean commonProblem = gson.fromJson(data, CommonProblemBean.class);
                    //生成数据
                    ArrayList<MultiItemEntity> list = new ArrayList<>();

                    // Example: a response with 4 entries gives 4 top-level items, each with
                    // exactly one child.
                    for (int i = 0; i < commonProblem.getData().size(); i++) {
                        Level0Item item1 = new Level0Item(commonProblem.getData().get(i).getTitle(), commonProblem.getData().get(i).getDescription());
                        // Every top-level item gets one child holding its own entry's
                        // description.
                        Level1Item level1 = new Level1Item(commonProblem.getData().get(i).getDescription(), "(no animation)");
                        item1.addSubItem(level1);

                        list.add(item1);
                    }
                    adapter = new ExpandableItemAdapter(list);
                    // Span count 3 is also the full-width span returned for rows that are not type
                    // 1.
                    final GridLayoutManager manager = new GridLayoutManager(this, 3);
                    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            int type = adapter.getItemViewType(position);
                            // Type 1 rows take one of the 3 columns, so three consecutive type-1
                            // rows share one line; any other type fills the line alone.
                            if (type == 1) {
                                return 1;
                            }
                            return manager.getSpanCount();
                        }
                    });
                    mRecyclerView.setAdapter(adapter);
                    // The adapter and manager are set together, each time a type-203 result
                    // arrives.
                    mRecyclerView.setLayoutManager(manager);


                } catch (Exception e) {
                    // A parse failure or missing data object is only printed, so the list stays
                    // empty and no toast is shown.
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(CommonProblemListActivity.this, "数据解析异常!");
            }
        }

    }

    private ArrayList<MultiItemEntity> generateData() {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        return res;
    }


}
