/*
 * Lists the entries of a recommendation detail, showing for each one a serial number, a code name,
 * a name and a phone number. The adapter holds the caller's list and changes it in place. addAll
 * appends a page and clearAll empties the list, and each is followed by a redraw request. getView
 * also makes a finish-line view visible on the row that shows the last entry.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.RecommendDetailBean;

import java.util.List;

public class RecommendDetailLvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<RecommendDetailBean.DataEntity.DatasEntity> listData;
    private ItemMultClickListener mItemClickListener;

    /**
     * The list is kept by reference rather than copied, so this adapter and the caller see the
     * same entries.
     */
    public RecommendDetailLvAdapter(Context mContext, List<RecommendDetailBean.DataEntity.DatasEntity> listData) {
        this.layoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.listData = listData;

    }

    public void addAll(List<RecommendDetailBean.DataEntity.DatasEntity> datas) {
        listData.addAll(datas);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        // A holder caches the five looked-up views in the row's tag, so a recycled row is rebound
        // without searching its layout again.
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_recommend_detail, null);
            holder.item_serial_number = (TextView) view.findViewById(R.id.item_serial_number);
            holder.item_code_name = (TextView) view.findViewById(R.id.item_code_name);
            holder.item_bill_name = (TextView) view.findViewById(R.id.item_bill_name);
            holder.item_bill_phone = (TextView) view.findViewById(R.id.item_bill_phone);
            holder.finish_line_view = (View) view.findViewById(R.id.finish_line_view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The serial number is a Double, so string concatenation prints it with a decimal part: 3
        // shows as "3.0", and null shows as "null".
        Double serialNumber = listData.get(i).getSerialNumber();
        holder.item_serial_number.setText(serialNumber + "");
        String code_name = listData.get(i).getCode_name();
        holder.item_code_name.setText(code_name);

        holder.item_bill_name.setText(listData.get(i).getName() + "");
        holder.item_bill_phone.setText(listData.get(i).getPhone() + "");
        // The last index is the size minus one; with five entries, only position 4 makes the
        // finish line visible.
        if (i == listData.size() - 1) {
            holder.finish_line_view.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public class ViewHolder {
        public TextView item_serial_number;
        public TextView item_bill_name;

        public TextView item_bill_phone;
        public TextView item_code_name;
        public View finish_line_view;
    }
}
