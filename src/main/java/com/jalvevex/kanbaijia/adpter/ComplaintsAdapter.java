/*
 * Lists complaint reasons as text rows with a checkbox and keeps each row's checked state in a
 * static map from position to Boolean. The state lives outside the checkbox views, so after
 * binding, a recycled row is set from the map and shows the flag for its own position. Clicking a
 * checkbox flips that position's flag, and callers read the choices through getIsSelected.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemClickListener;

import java.util.HashMap;
import java.util.List;

public class ComplaintsAdapter extends BaseAdapter {

    private List<String> listData;

    /**
     * Static, so every instance shares one map, and constructing a new adapter resets the entries
     * for its own positions.
     */
    private static HashMap<Integer, Boolean> isSelected;

    private LayoutInflater layoutInflater;

    private Context mContext;

    private ItemClickListener mItemClickListener;


    public ComplaintsAdapter(Context context, List<String> list) {
        this.layoutInflater = LayoutInflater.from(context);
        // The map is created once and then shared; later adapters reuse it and only reset the
        // positions their own list covers.
        if (isSelected == null) {
            isSelected = new HashMap<Integer, Boolean>();
        }
        this.mContext = context;
        this.listData = list;
        initDate();
    }

    /**
     * 初始化isSelected的数据
     */
    private void initDate() {
        for (int i = 0; i < listData.size(); i++) {
            // With 3 items this puts false at 0, 1 and 2; entries for higher positions left by an
            // earlier, longer list stay as they were.
            getIsSelected().put(i, false);
        }
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        // Returns the live map, so changes made by a caller show up in the checkboxes on the next
        // bind.
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        ComplaintsAdapter.isSelected = isSelected;
    }


    /**
     * Only indices from the old size upward get default entries; flags below the old size are kept.
     */
    public void addAll(List<String> list) {
        int start = this.listData.size();
        this.listData.addAll(list);
        // 新增条目默认未选中
        for (int i = start; i < this.listData.size(); i++) {
            // Resets flags left at these positions, for example ones left over after clearAll.
            getIsSelected().put(i, false);
        }
        notifyDataSetChanged();
    }


    public void setItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Clears the data but keeps the selection map; addAll resets the flags of rows added again.
     */
    public void clearAll() {
        this.listData.clear();
        notifyDataSetChanged();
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

        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_complaints, null);
            holder.mComplaintsName = (TextView) convertView.findViewById(R.id.item_complaints_tv);
            holder.mComplaintsSelect = (CheckBox) convertView.findViewById(R.id.item_complaints_chb);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mComplaintsName.setText("" + listData.get(position));

        // A new listener is set on each bind, so a recycled checkbox toggles the flag of the
        // position it now shows.
        holder.mComplaintsSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unboxes the stored Boolean, so every shown position needs an entry; initDate and
                // addAll put one in for each index.
                if (isSelected.get(position)) {
                    isSelected.put(position, false);
                    // Stores the same map back into the static field; the flag has already been
                    // changed by the put above.
                    setIsSelected(isSelected);
                    Log.i("TTLS", "取消选择" + isSelected.get(position));
                } else {
                    isSelected.put(position, true);
                    setIsSelected(isSelected);
                    Log.i("TTLS", "确认选择" + isSelected.get(position));
                }
            }
        });

        // 根据isSelected来设置checkbox的选中状况
        holder.mComplaintsSelect.setChecked(getIsSelected().get(position));

        return convertView;
    }

    class ViewHolder {
        private CheckBox mComplaintsSelect;

        private TextView mComplaintsName;
    }
}
