/*
 * Lists sales records in a RecyclerView from a list held by reference, which insert, remove,
 * addAll, clearAll and updata change in place, each paired with the matching notify call. For each
 * record the bind step fills three text views: a masked mobile number, the title and the first ten
 * characters of the creation time.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.GoodsSalesBean;

import java.util.List;

public class GoodsSalesRvAdapter extends RecyclerView.Adapter<GoodsSalesRvAdapter.MViewHolder> {

    private ItemMultClickListener mItemClickListener;
    private Context mContext;
    private List<GoodsSalesBean.DataEntity.DatasEntity> listData;
    private boolean isAdd = false;

    public GoodsSalesRvAdapter(Context mContext, List<GoodsSalesBean.DataEntity.DatasEntity> listData) {
        this.mContext = mContext;
        this.listData = listData;
    }

    public void setItemClickListener(ItemMultClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * The given position is ignored: the item is appended and the last index is reported as
     * inserted.
     */
    public void insert(GoodsSalesBean.DataEntity.DatasEntity data, int position) {
        isAdd = true;
        listData.add(data);
        notifyItemInserted(listData.size() - 1);
    }

    /**
     * Removing the final item triggers clearAll on an empty list, whose range event has size 0,
     * before all rows rebind.
     */
    public void remove(int position) {
        listData.remove(position);
        if (listData.size() == 0) {
            clearAll();
        }
        notifyDataSetChanged();
    }

    public void addAll(List<GoodsSalesBean.DataEntity.DatasEntity> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAll() {
        // The size is captured before clearing so the removed range matches the old rows.
        int oldSize = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, oldSize);

    }

    public void updata(GoodsSalesBean.DataEntity.DatasEntity datasEntity, int position) {
        listData.set(position, datasEntity);
        notifyItemChanged(position);
    }

    public void updataPic(GoodsSalesBean.DataEntity.DatasEntity datasEntity, int position, Boolean isNetPhoto) {
        listData.set(position, datasEntity);
        notifyItemChanged(position);
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<GoodsSalesBean.DataEntity.DatasEntity> getStepBean() {
        return listData;
    }

    public GoodsSalesBean.DataEntity.DatasEntity getCurBean(int position) {
        return listData.get(position);
    }
    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_sales_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        String s1 = listData.get(position).getMobile();
        String s2;
        // Only 11-character numbers are masked: "12345678901" keeps characters 0–2 and 7–10 and
        // becomes "123**8901". Other lengths are shown unchanged, and a null number throws.
        if (s1.length() == 11) {
            s2 = s1.substring(0, 3) + "**" + s1.substring(7, 11);
        }else{
            s2 = s1;
        }
        holder.tv1.setText(s2);
        // The masked text is set, but the view is then hidden, so it takes no space in the row.
        holder.tv1.setVisibility(View.GONE);
        holder.tv2.setText(listData.get(position).getTitle());
        // Keeps the first ten characters, which is the date part of a timestamp in year-month-day
        // order followed by the time. A string shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        s1 = listData.get(position).getCreate_time().substring(0,10);
        holder.tv3.setText(s1);
    }

    /**
     * Gives a child wrap-content LinearLayout params, with a right margin of horizontal_spacing
     * when flag is true.
     */
    private void setPicParams(View child, boolean flag) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (flag) {
            params.rightMargin = (int) mContext.getResources().getDimension(R.dimen.horizontal_spacing);
        }
        child.setLayoutParams(params);
    }

    /**
     * Looks up the three text views once per inflated row, so binding does not search the layout
     * again.
     */
    public class MViewHolder extends RecyclerView.ViewHolder {
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;

        public MViewHolder(View view) {
            super(view);
            tv1 = (TextView) view.findViewById(R.id.item_tv1);
            tv2 = (TextView) view.findViewById(R.id.item_tv2);
            tv3 = (TextView) view.findViewById(R.id.item_tv3);
        }
    }
}
