/*
 * Feeds a list view with recharge history rows, each showing a record's type, amount and creation
 * time. The adapter holds the caller's list and changes it in place. addAll appends a page and
 * clearAll empties it, and both then ask the list to redraw. getView reuses recycled rows through
 * a holder kept in each row's tag.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemClickListener;
import com.jalvevex.kanbaijia.bean.RechargeHistoryBean;

import java.util.List;

public class RechargHistoryAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<RechargeHistoryBean.DataEntity.DatasEntity> listData;
    private Context mContext;
    private ItemClickListener mItemClickListener;

    class ViewHolder {
        private TextView descrip_tv;
        private TextView money_tv;
        private TextView time_tv;

    }

    /**
     * The list is kept by reference, so addAll and clearAll change the caller's list too. A null
     * list shows no rows through getCount, but addAll and clearAll need a non-null list.
     */
    public RechargHistoryAdapter(Context context, List<RechargeHistoryBean.DataEntity.DatasEntity> listData) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = listData;

    }

    public void addAll(List<RechargeHistoryBean.DataEntity.DatasEntity> datas) {
        listData.addAll(datas);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A row is inflated only when no recycled view is offered. Its three text views are looked
        // up once and cached in the tag, so later binds skip the lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_recharge_history, null);
            holder.descrip_tv = (TextView) view.findViewById(R.id.item_type_tv);
            holder.money_tv = (TextView) view.findViewById(R.id.item_money_tv);
            holder.time_tv = (TextView) view.findViewById(R.id.item_time_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Appending an empty string turns each value into text, so an amount of 50 shows as "50"
        // and a null value shows as "null".
        holder.descrip_tv.setText(listData.get(position).getType() + "");
        holder.money_tv.setText(listData.get(position).getMoney()+"");
        holder.time_tv.setText(listData.get(position).getCreate_time()+"");
        return view;
    }
}
