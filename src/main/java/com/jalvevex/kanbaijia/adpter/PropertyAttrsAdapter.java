package com.jalvevex.kanbaijia.adpter;

import android.content.Context;

import com.jalvevex.kanbaijia.bean.LableBean;

import java.util.HashMap;
import java.util.List;

/**
 * Goods attribute choice: the same rows and selection as PropertyAdapter, one row per attribute.
 */
public class PropertyAttrsAdapter extends PropertyAdapter {

    /**
     * Keeps the attribute rows as PropertyAdapter's list data; the selection logic is all
     * inherited.
     */
    public PropertyAttrsAdapter(Context context, List<HashMap<String, Object>> listData) {
        super(context, listData);
    }

    /**
     * Only passes the list to initSelectProMap, so the selection rules are PropertyAdapter's own.
     */
    public void initAttrsSelectProMap(List<HashMap<String, Object>> list) {
        initSelectProMap(list);
    }

    /**
     * Returns whatever getSelectProMap returns, unchanged.
     */
    public List<LableBean> getAttrsSelectProMap() {
        return getSelectProMap();
    }
}
