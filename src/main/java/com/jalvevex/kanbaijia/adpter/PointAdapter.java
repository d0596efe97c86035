/*
 * Lists point-record entries, each row showing four texts: the type, the amount, the full creation
 * time and the date part of that time. The list can be replaced with updateList, extended with
 * addAll or emptied with clearAll, and each of these then refreshes the view. Because the list is
 * held by reference, addAll and clearAll also change the list that was passed in.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.bean.Balance;
import com.jalvevex.kanbaijia.bean.PointRecordDetailBean;

import java.util.List;

public class PointAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<PointRecordDetailBean.DataEntity.ListEntity.DatasEntity> mList;

    public PointAdapter(Context context, List<PointRecordDetailBean.DataEntity.ListEntity.DatasEntity> list) {
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
        mList = list;
    }

    public void updateList(List<PointRecordDetailBean.DataEntity.ListEntity.DatasEntity> list) {
        // Swaps the reference instead of copying, so later addAll and clearAll act on this new
        // list.
        mList = list;
        notifyDataSetChanged();
    }

    public void addAll(List<PointRecordDetailBean.DataEntity.ListEntity.DatasEntity> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAll() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // When there is no list, a new Balance is returned in place of a record.
        return mList != null ? mList.get(position) : new Balance();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are built from item_level_list, and the holder caches the four text views so a
        // reused row skips the findViewById lookups.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_level_list, null);
            holder.tv1 = (TextView) convertView.findViewById(R.id.item_tv1);
            holder.tv2 = (TextView) convertView.findViewById(R.id.item_tv2);
            holder.tv3 = (TextView) convertView.findViewById(R.id.item_tv3);
            holder.tv4 = (TextView) convertView.findViewById(R.id.item_tv4);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv1.setText(mList.get(position).getType());
        // Appending "" turns the amount into text before it is shown.
        holder.tv2.setText(mList.get(position).getMoney() + "");
        holder.tv3.setText(mList.get(position).getCreate_time() + "");
        // 只显示日期部分
        String timetime = mList.get(position).getCreate_time();
        // Keeps only the first 10 characters. A 19-character time string is cut to its first 10,
        // and a string of 10 or fewer characters is shown whole.
        if (timetime.length() > 10) {
            timetime = timetime.substring(0, 10);
        }
        holder.tv4.setText(timetime);
        return convertView;
    }

    public class ViewHolder {
        public TextView tv1, tv2, tv3, tv4;
    }
}
