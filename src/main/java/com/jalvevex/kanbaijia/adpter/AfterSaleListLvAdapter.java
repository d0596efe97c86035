/*
 * Binds after-sale records to rows of the item_recharge_history layout, reusing rows through a
 * ViewHolder kept in the view's tag. The list is held by reference: addAll appends and clearAll
 * empties it, each followed by notifyDataSetChanged. getView reads the entry at the row's
 * position. Each bind sets a click listener that captures the current position and does nothing
 * while no listener is set.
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
import com.jalvevex.kanbaijia.bean.AfterSaleBean;

import java.util.List;

/**
 * After-sale records: the request text, its status and its time, in the two-line row of the
 * recharge history. A tap on a row goes to onItemClick with its position.
 */
public class AfterSaleListLvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<AfterSaleBean.DataEntity.DatasEntity> listData;
    private ItemMultClickListener mItemClickListener;

    /**
     * The list must be non-null for addAll, clearAll, getItem and getView. Only getCount checks
     * for null.
     */
    public AfterSaleListLvAdapter(Context context, List<AfterSaleBean.DataEntity.DatasEntity> listData) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
    }

    public void addAll(List<AfterSaleBean.DataEntity.DatasEntity> list) {
        // Appends without removing duplicates; a null argument throws.
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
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
        // All rows share id 0, so ids cannot be used to tell records apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // Inflating with a null root drops the layout parameters set on the item layout's root
            // view.
            view = layoutInflater.inflate(R.layout.item_recharge_history, null);
            holder = new ViewHolder();
            // The record's content goes in the type text view and its status in the money text
            // view of the reused recharge row.
            holder.content_tv = (TextView) view.findViewById(R.id.item_type_tv);
            holder.status_tv = (TextView) view.findViewById(R.id.item_money_tv);
            holder.time_tv = (TextView) view.findViewById(R.id.item_time_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        AfterSaleBean.DataEntity.DatasEntity data = listData.get(position);
        holder.content_tv.setText(data.getContent());
        holder.status_tv.setText(data.getStatus());
        holder.time_tv.setText(data.getCreate_time());
        // The listener is set on every bind so a reused row reports its current position, not the
        // one it showed first.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
        return view;
    }

    /**
     * Caches the row's three text views so that a reused row skips findViewById.
     */
    static class ViewHolder {
        TextView content_tv;
        TextView status_tv;
        TextView time_tv;
    }
}
