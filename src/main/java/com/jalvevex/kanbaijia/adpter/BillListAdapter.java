/*
 * Feeds a RecyclerView of bill entries from a list it shares with its caller: the constructor
 * keeps the list reference, and insert, remove, addAll, clearAll and updata edit that same list
 * before sending the matching RecyclerView notification. onCreateViewHolder inflates item_bill_lv
 * into an MViewHolder, whose constructor looks up the row's views once. onBindViewHolder then
 * fills those views from the bean at the bound position. A row click goes to the listener set
 * through setItemClickListener, together with that position.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.BillListBean;
import com.jalvevex.kanbaijia.selfview.GlideCircleTransform;

import java.util.List;

public class BillListAdapter extends RecyclerView.Adapter<BillListAdapter.MViewHolder> {
    private Context mContext;
    private List<BillListBean.DataBean.DatasBean> listData; // 当前数据内容
    private ItemMultClickListener mItemClickListener;
    private boolean isAdd = false;

    public BillListAdapter(Context mContext, List<BillListBean.DataBean.DatasBean> listData) {
        this.mContext = mContext;
        this.listData = listData;
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * The bean is always appended at the end; position is not used, and the insertion
     * notification reports the appended index.
     */
    public void insert(BillListBean.DataBean.DatasBean curBean, int position) {
        isAdd = true;
        listData.add(curBean);
        notifyItemInserted(listData.size() - 1);
    }

    /**
     * Removing rebinds every row through notifyDataSetChanged, which keeps the positions captured
     * by the click listeners current; an index outside the list throws IndexOutOfBoundsException.
     */
    public void remove(int position) {
        listData.remove(position);
        if (listData.size() == 0) {
            clearAll();
        }
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return listData.get(position);
    }

    public void addAll(List<BillListBean.DataBean.DatasBean> mlist) {
        listData.addAll(mlist);
        notifyDataSetChanged();
    }

    public int getCount() {
        return listData.size();
    }

    public void clearAll() {
        // The size is read before clearing so notifyItemRangeRemoved reports how many rows left;
        // with three entries it sends start 0, count 3.
        int size = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void updata(BillListBean.DataBean.DatasBean stepBean, int position) {
        // Replaces the entry in place and rebinds only that row; position must already exist in
        // the list, since set does not grow it.
        listData.set(position, stepBean);
        notifyItemChanged(position);
    }

    public void updataPic(BillListBean.DataBean.DatasBean stepBean, int position, Boolean isUploadSuccess) {
        listData.set(position, stepBean);
        notifyItemChanged(position);
    }

    /**
     * Hands out the live list, so changes made through it skip the adapter's notifications.
     */
    public List<BillListBean.DataBean.DatasBean> getStepBean() {
        return listData;
    }

    public BillListBean.DataBean.DatasBean getCurBean(int position) {
        return listData.get(position);

    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_bill_lv, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MViewHolder mViewHolder,
                                 final int position) {
        // getImg must not return null, since isEmpty is called on it; when it is empty the url
        // stays the empty string.
        String url = "";
        if (!listData.get(position).getImg().isEmpty()) {
            url = listData.get(position).getImg();
        }

        // Requests a thumbnail at 30 percent of full size first, passes the picture through
        // GlideCircleTransform, and falls back to icon_default_avatar when loading fails.
        Glide.with(mContext)
                .load(url)
                .thumbnail(0.3f)
                .error(R.drawable.icon_default_avatar)
                .transform(new GlideCircleTransform(mContext))
                .into(mViewHolder.item_pic_iv);

        mViewHolder.item_title_tv.setText(listData.get(position).getRemark());
        mViewHolder.item_date_tv.setText(listData.get(position).getCreate_time());

        listData.get(position).getType();
        // Amount text is the symbol joined to the money plus the 元 suffix: symbol "-" and money 25
        // give "-25元".
        mViewHolder.item_real_money_tv.setText(listData.get(position).getSymbol()
                + listData.get(position).getMoney() + "元");

        // Only a symbol of exactly "-" switches the amount to the top_bar_bg color; any other
        // symbol, null included, sets black, which also replaces a color left by a recycled row.
        if ("-".equals(listData.get(position).getSymbol()))
            mViewHolder.item_real_money_tv.setTextColor(mContext.getResources().getColor(R.color.top_bar_bg));
        else
            mViewHolder.item_real_money_tv.setTextColor(mContext.getResources().getColor(R.color.black));

        // Balance text goes into item_status_iv; a balance of 100 shows "余额100元".
        mViewHolder.item_status_iv.setText("余额" + listData.get(position).getBalance() + "元");

        // position is fixed at bind time; it stays right because insert only appends at the end
        // and remove rebinds all rows.
        mViewHolder.item_bill_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener
                                .onItemClick(mViewHolder.item_title_tv, position);
                    }
                }
            });
    }

    /**
     * Builds fresh wrap-content LinearLayout params, adding the horizontal_spacing dimension as a
     * right margin only when hasRight is set; the view's parent must be a LinearLayout for these
     * params to apply.
     */
    private void setPicParams(View view, boolean hasRight) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        if (hasRight)
            params.rightMargin = (int) mContext.getResources().getDimension(
                    R.dimen.horizontal_spacing);
        view.setLayoutParams(params);
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        public TextView item_title_tv, item_date_tv, item_real_money_symbol_tv, item_real_money_tv, item_status_tv,item_status_iv;
        public ImageView item_pic_iv;
        public RelativeLayout item_bill_rl;

        public MViewHolder(View view) {
            super(view);
            item_title_tv = (TextView) view.findViewById(R.id.item_title_tv);
            item_date_tv = (TextView) view.findViewById(R.id.item_date_tv);
            item_real_money_tv = (TextView) view.findViewById(R.id.item_real_money_tv);
            item_status_tv = (TextView) view.findViewById(R.id.item_status_tv);
            item_pic_iv = (ImageView) view.findViewById(R.id.item_date_iv);
            item_status_iv = (TextView) view.findViewById(R.id.item_status_tv);
            item_real_money_symbol_tv = (TextView) view.findViewById(R.id.item_real_money_symbol_tv);
            item_bill_rl = (RelativeLayout) view.findViewById(R.id.item_bill_rl);
        }
    }
}
