/*
 * Shows goods spec rows and tracks one chosen label per row in selectProMap, which is parallel to
 * the row list by index. initSelectProMap must be called with the same list before the rows are
 * drawn, because getView reads selectProMap.get(position). Each bind rebuilds the row's labels as
 * new views in horizontal lines and colours the chosen one red. A tap replaces that row's
 * LableBean, redraws every row and then notifies the listener.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.kanbaijia.bean.LableBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Goods spec choice: one row per map, titled with its "type" and showing its "lable" list
 * (List&lt;String&gt;) as labels, four to a line. One label per row can be chosen; tapping the
 * chosen label again clears it. The choice of row i is getSelectProMap().get(i): id is the row's
 * type, title the chosen label ("" while none). Each tap calls onItemSubViewClick(row, label).
 */
public class PropertyAdapter extends BaseAdapter {
    /**
     * Each line has a weight sum of 4 and each label a weight of 1, so a label always takes a
     * quarter of the width, even on a short last line.
     */
    private static final int LABLES_PER_LINE = 4;
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<HashMap<String, Object>> listData;
    private ItemMoreClickListener mItemClickListener;
    /**
     * One entry per row, at the same index as the row; its title is "" while nothing is chosen.
     */
    private List<LableBean> selectProMap = new ArrayList<>();

    public PropertyAdapter(Context context, List<HashMap<String, Object>> listData) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = listData;
    }

    /**
     * Starts every row with nothing chosen.
     */
    public void initSelectProMap(List<HashMap<String, Object>> list) {
        // Clears any earlier choices, so calling this again resets every row.
        selectProMap.clear();
        for (HashMap<String, Object> map : list) {
            // The type is cast to String, so a non-String "type" value throws ClassCastException
            // here.
            selectProMap.add(new LableBean((String) map.get("type"), ""));
        }
    }

    public List<LableBean> getSelectProMap() {
        return selectProMap;
    }

    public void setItemClickListener(ItemMoreClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the row container is reused; its label views are removed and built again on each
        // bind.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_property, parent, false);
        }
        final String type = (String) listData.get(position).get("type");
        List<String> lables = (List<String>) listData.get(position).get("lable");
        ((TextView) convertView.findViewById(R.id.property_type_tv)).setText(type);
        LinearLayout lablesLl = (LinearLayout) convertView.findViewById(R.id.property_lables_ll);
        lablesLl.removeAllViews();
        // Read at bind time. The click handlers compare against this value, and
        // notifyDataSetChanged rebinds them after each tap.
        final String chosen = selectProMap.get(position).getTitle();
        // 4 dp converted to pixels; at density 2.0 this is 8 px on each side of a label.
        int margin = (int) (4 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout line = null;
        for (int i = 0; i < lables.size(); i++) {
            // A new line starts at every fourth label; for example, 6 labels give one line of 4
            // and one of 2.
            if (i % LABLES_PER_LINE == 0) {
                line = new LinearLayout(mContext);
                line.setOrientation(LinearLayout.HORIZONTAL);
                line.setWeightSum(LABLES_PER_LINE);
                lablesLl.addView(line);
            }
            final int index = i;
            final String lable = lables.get(i);
            View cell = layoutInflater.inflate(R.layout.item_lable_gv, line, false);
            TextView lableTv = (TextView) cell.findViewById(R.id.lable_tv);
            lableTv.setText(lable);
            lableTv.setTextColor(mContext.getResources().getColor(
                    lable.equals(chosen) ? R.color.category_select_red : R.color.text_font_black));
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggle: with "red" chosen, tapping "red" stores "" and tapping "blue" stores
                    // "blue". A new LableBean replaces the old one instead of changing it.
                    selectProMap.set(position, new LableBean(type, lable.equals(chosen) ? "" : lable));
                    // Redraws all rows, so the new colour shows and the handlers take the new
                    // choice.
                    notifyDataSetChanged();
                    if (mItemClickListener != null) {
                        // The listener gets the label's index in the row, not its text, and is
                        // called after the choice has been stored.
                        mItemClickListener.onItemSubViewClick(position, index);
                    }
                }
            });
            // Width 0 with weight 1 lets the layout split the line's width by weight, not by each
            // label's text length.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(margin, margin, margin, margin);
            line.addView(cell, params);
        }
        return convertView;
    }
}
