/*
 * Binds a list of address entries to rows inflated from item_address_manage, reusing rows through
 * a ViewHolder stored as the view's tag. The list is held by reference: addAll and clearAll change
 * it in place and redraw, and getView reads it by position. Each getView sets new click listeners
 * that capture that row's position, so a reused row reports the position it now shows. Clicks are
 * ignored while no listener is set.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.AddressListBean;

import java.util.List;

/**
 * Address list rows: name, phone and address, with set-default, edit and delete actions. A tap on
 * the row goes to onItemClick; the actions go to onItemSubViewClick with type 1 (set default),
 * 2 (edit) or 3 (delete) and the position. The address whose status is "默认" is marked as
 * default.
 */
public class AddManageAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<AddressListBean.DataEntity> listData;
    private ItemMultClickListener mItemClickListener;

    /**
     * getCount tolerates a null list, but addAll, clearAll, getItem and getView need a non-null
     * one.
     */
    public AddManageAdapter(Context context, List<AddressListBean.DataEntity> listData) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
    }

    public void addAll(List<AddressListBean.DataEntity> list) {
        // A null list argument throws here. Items are appended after the existing ones without
        // checking for duplicates.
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
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with false gives the row layout parameters from the list without
            // attaching it. ListView attaches it itself.
            convertView = layoutInflater.inflate(R.layout.item_address_manage, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.item_address_name_tv);
            holder.phone = (TextView) convertView.findViewById(R.id.item_address_phone_tv);
            holder.detail = (TextView) convertView.findViewById(R.id.item_address_detail_tv);
            holder.defaultLl = convertView.findViewById(R.id.item_address_default_ll);
            holder.defaultIv = (ImageView) convertView.findViewById(R.id.item_address_default_iv);
            holder.defaultTv = (TextView) convertView.findViewById(R.id.item_address_default_tv);
            holder.edit = convertView.findViewById(R.id.item_address_edit_tv);
            holder.delete = convertView.findViewById(R.id.item_address_delete_tv);
            convertView.setTag(holder);
        } else {
            // A reused row keeps its holder in the tag, so its child views are not looked up
            // again.
            holder = (ViewHolder) convertView.getTag();
        }
        AddressListBean.DataEntity data = listData.get(position);
        holder.name.setText(data.getName());
        holder.phone.setText(data.getMobile());
        holder.detail.setText(data.getAddress());
        // The status is compared as exact text. Any other value, including null, shows the
        // unselected icon and 设为默认.
        boolean isDefault = "默认".equals(data.getStatus());
        holder.defaultIv.setImageResource(isDefault ? R.drawable.icon_selected_red : R.drawable.icon_select_normal);
        holder.defaultTv.setText(isDefault ? "默认地址" : "设为默认");
        // The listener is replaced on every bind, because a reused row would otherwise report the
        // position it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
        // A new SubClick is made on each bind so that the action reports this row's current
        // position.
        holder.defaultLl.setOnClickListener(new SubClick(1, position));
        holder.edit.setOnClickListener(new SubClick(2, position));
        holder.delete.setOnClickListener(new SubClick(3, position));
        return convertView;
    }

    /**
     * Carries a fixed action type and row position into the shared onItemSubViewClick callback.
     */
    private class SubClick implements View.OnClickListener {
        private final int type;
        private final int position;

        SubClick(int type, int position) {
            this.type = type;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemSubViewClick(type, position);
            }
        }
    }

    /**
     * Holds a row's child views after the first lookup. The default, edit and delete views are
     * typed as View because they only need click listeners.
     */
    static class ViewHolder {
        TextView name;
        TextView phone;
        TextView detail;
        View defaultLl;
        ImageView defaultIv;
        TextView defaultTv;
        View edit;
        View delete;
    }
}
