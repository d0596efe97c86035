/*
 * Shows bill type names in a grid, one text cell per entry, reusing cells through a ViewHolder in
 * the tag. The selected index in clickTemp decides, on each bind, which cell gets the red text
 * colour; every other cell is drawn black. setSelection only changes that index, so the selection
 * shows after the next redraw. Taps are forwarded with the cell's title view and position.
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
import com.jalvevex.kanbaijia.bean.BillLableBean;

import java.util.List;

/**
 * Grid of bill type filters; the cell whose index equals clickTemp is drawn in the selected text
 * colour. A tap passes the cell's text view and position to the listener.
 */
public class BillLableAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<BillLableBean.DataEntity> listData;
    private ItemClickListener mItemClickListener;
    /**
     * -1 means no filter is selected.
     */
    private int clickTemp = -1;

    public BillLableAdapter(Context context, List<BillLableBean.DataEntity> listData) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = listData;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Only stores the index; the caller calls notifyDataSetChanged to redraw.
     */
    public void setSelection(int position) {
        clickTemp = position;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid. getItem and getView still need a non-null list.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null root ignores the cell root's own layout parameters.
            convertView = layoutInflater.inflate(R.layout.item_lable_gv, null);
            holder.title = (TextView) convertView.findViewById(R.id.lable_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(listData.get(position).getName());
        // Both colours are set on every bind, so a reused cell never keeps the colour of the cell
        // it showed before.
        holder.title.setTextColor(mContext.getResources().getColor(
                clickTemp == position ? R.color.category_select_red : R.color.text_font_black));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Passes the title TextView, not the clicked cell, together with the position
                    // captured at this bind.
                    mItemClickListener.onItemClick(holder.title, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the cell's only text view so that a reused cell skips the lookup.
     */
    class ViewHolder {
        TextView title;
    }
}
