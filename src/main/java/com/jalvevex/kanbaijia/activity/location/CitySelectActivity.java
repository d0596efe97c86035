/*
 * Loads the city list from the reply to request 205 into two parallel lists. mCities keeps the
 * server entries, and mSortList holds one adapter row model per city in the same order. A row tap
 * looks up mCities by row position, so both lists are cleared and refilled together on each reply
 * to stay index-aligned. Choosing a city saves it to preferences as an Area before the screen
 * returns.
 */
package com.jalvevex.kanbaijia.activity.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.IntentBundleKey;
import com.jalvevex.kanbaijia.adpter.CitySortAdapter;
import com.jalvevex.kanbaijia.bean.Area;
import com.jalvevex.kanbaijia.bean.CityBean;
import com.jalvevex.kanbaijia.bean.SortModel;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择: lists the open cities (request 205). Tapping one stores it as the current area and
 * returns RESULT_OK with the city name under IntentBundleKey.LOCCITY.
 */
public class CitySelectActivity extends BaseActivity {
    private CitySortAdapter mAdapter;
    private List<SortModel> mSortList = new ArrayList<>();
    private List<CityBean.DataEntity> mCities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        setBaseTitle("选择城市", 0);
        ListView city_lv = (ListView) findViewById(R.id.simple_lv);
        mAdapter = new CitySortAdapter(this, mSortList);
        city_lv.setAdapter(mAdapter);
        city_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This relies on the adapter listing rows in the order mSortList was filled.
                selectCity(mCities.get(position));
            }
        });
        showProcessDialog();
        getCitysListApi();
    }

    private void selectCity(CityBean.DataEntity city) {
        // The id is stored as text, alongside the name.
        SharePreferenceUtils.getInstance(this).saveArea(new Area(city.getId() + "", city.getName()));
        Intent intent = new Intent();
        intent.putExtra(IntentBundleKey.LOCCITY, city.getName());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /** The adapter groups rows by their upper-case first letter; names not starting with A-Z go under "#". */
    private String sortLetter(String name) {
        // "Beijing" gives "B". "上海" gives "上", which fails [A-Z] and becomes "#". A null or empty
        // name gives "#" without calling substring.
        String first = name == null || name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase();
        return first.matches("[A-Z]") ? first : "#";
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        // Closed for every reply, including codes this screen ignores.
        closeProcessDialog();
        if (requestCode == 205) {
            try {
                CityBean cityBean = new Gson().fromJson(result, CityBean.class);
                if (cityBean != null && cityBean.getData() != null) {
                    mCities.clear();
                    mSortList.clear();
                    for (CityBean.DataEntity city : cityBean.getData()) {
                        SortModel model = new SortModel();
                        model.setName(city.getName());
                        model.setSortLetters(sortLetter(city.getName()));
                        mCities.add(city);
                        mSortList.add(model);
                    }
                    mAdapter.updateListView(mSortList);
                    TextView empty_tv = (TextView) findViewById(R.id.simple_empty_tv);
                    empty_tv.setText("暂无开通城市");
                    // Shown only when the reply parsed to zero cities; a parse failure shows a
                    // toast instead.
                    empty_tv.setVisibility(mSortList.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
    }
}
