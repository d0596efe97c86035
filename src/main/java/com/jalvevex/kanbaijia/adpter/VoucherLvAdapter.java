/*
 * Lists vouchers, with each row showing its spending condition and its value. Rows reuse a
 * ViewHolder kept in the view's tag. Each bind attaches a click handler that reports the row's
 * position to the optional ItemClickListener. addAll and clearAll both change the caller's list
 * and refresh the view.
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
import com.jalvevex.kanbaijia.bean.VoucherBean;

import java.util.List;

public class VoucherLvAdapter extends BaseAdapter {
    private Context mContext;
    private List<VoucherBean.DataEntity> mList;
    private ItemClickListener mItemClickListener;

    public VoucherLvAdapter(Context context, List<VoucherBean.DataEntity> list) {
        mContext = context;
        mList = list;
    }

    public void addAll(List<VoucherBean.DataEntity> list) {
        mList.addAll(list);
        this.notifyDataSetChanged();
    }

    public void clearAll() {
        mList.clear();
        this.notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // Treats a null list as empty. getItem, getView, addAll and clearAll assume it is
        // non-null.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ViewHolder {
        private TextView mNeed;
        private TextView mPrice;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_voucher, null);
            holder.mNeed = (TextView) convertView.findViewById(R.id.ivoucher_text);
            holder.mPrice = (TextView) convertView.findViewById(R.id.ivoucher_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Fills the voucher_text5 string resource with the voucher's need amount.
        holder.mNeed.setText(mContext.getString(R.string.voucher_text5,mList.get(position).getNeed()));
        // Appending "" turns the value into text, so setText shows it as a string.
        holder.mPrice.setText(mList.get(position).getValue() + "");
        // A new listener is set on each bind, so a recycled row reports the position it shows now,
        // not the one it was built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Passes the price TextView as the clicked view, not the whole row.
                    mItemClickListener.onItemClick(holder.mPrice, position);
                }
            }
        });
        return convertView;
    }
}
