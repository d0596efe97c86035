package com.samluys.filtertab;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samluys.filtertab.base.BaseFilterBean;
import com.samluys.filtertab.listener.OnSelectFilterNameListener;
import com.samluys.filtertab.listener.OnSelectResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the filter-tab library's FilterTabView: a row of tabs; tapping one opens a
 * dialog with its items (single choice, or multiple choice with a confirm button for popup
 * type 3) and reports the choice to the listeners with the tab's position.
 */
public class FilterTabView extends LinearLayout {

    private static final int POPUP_MULTI = 3;
    private final SparseArray<FilterResultBean> mResults = new SparseArray<FilterResultBean>();
    private OnSelectResultListener mResultListener;
    private OnSelectFilterNameListener mNameListener;

    public FilterTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnSelectResultListener(OnSelectResultListener listener) {
        mResultListener = listener;
    }

    public void setOnSelectFilterNameListener(OnSelectFilterNameListener listener) {
        mNameListener = listener;
    }

    /** Removes all tabs and their choices. */
    public void removeViews() {
        removeAllViews();
        mResults.clear();
    }

    /** Adds a tab; position is the index the listeners get back for it. */
    public void addFilterItem(final String tabName, final List<? extends BaseFilterBean> filterData,
                              final int popupType, final int position) {
        final TextView tab = new TextView(getContext());
        tab.setText(tabName + " ▾");
        tab.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(0, pad, 0, pad);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoices(tab, tabName, filterData, popupType, position);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    private void showChoices(final TextView tab, final String tabName, final List<? extends BaseFilterBean> data,
                             final int popupType, final int position) {
        final int size = data == null ? 0 : data.size();
        String[] names = new String[size];
        final boolean[] checked = new boolean[size];
        int current = -1;
        for (int i = 0; i < size; i++) {
            names[i] = data.get(i).getItemName();
            checked[i] = data.get(i).getSelecteStatus() == 1;
            if (checked[i] && current < 0) {
                current = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle(tabName);
        if (popupType == POPUP_MULTI) {
            builder.setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    checked[which] = isChecked;
                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    List<FilterResultBean.MulTypeBean> selected = new ArrayList<FilterResultBean.MulTypeBean>();
                    for (int i = 0; i < size; i++) {
                        data.get(i).setSelecteStatus(checked[i] ? 1 : 0);
                        if (checked[i]) {
                            selected.add(new FilterResultBean.MulTypeBean(data.get(i).getId()));
                        }
                    }
                    report(tab, tabName, position, new FilterResultBean(popupType, 0, selected));
                }
            }).setNegativeButton("取消", null);
        } else {
            builder.setSingleChoiceItems(names, current, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    for (int i = 0; i < size; i++) {
                        data.get(i).setSelecteStatus(i == which ? 1 : 0);
                    }
                    BaseFilterBean chosen = data.get(which);
                    dialog.dismiss();
                    report(tab, chosen.getItemName(), position, new FilterResultBean(popupType, chosen.getId(), null));
                }
            });
        }
        builder.show();
    }

    private void report(TextView tab, String name, int position, FilterResultBean result) {
        tab.setText(name + " ▾");
        mResults.put(position, result);
        if (mNameListener != null) {
            mNameListener.onSelectFilterName(name, position);
        }
        if (mResultListener != null) {
            mResultListener.onSelectResult(position, result);
            List<FilterResultBean> all = new ArrayList<FilterResultBean>();
            for (int i = 0; i < mResults.size(); i++) {
                all.add(mResults.valueAt(i));
            }
            mResultListener.onSelectResultList(all);
        }
    }
}
