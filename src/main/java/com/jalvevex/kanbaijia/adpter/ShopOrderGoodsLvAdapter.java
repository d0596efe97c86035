/*
 * Shows the goods of an order in a ListView, each row listing title, quantity, line total,
 * specification text and a picture loaded with Glide. The list from the constructor is used in
 * place, and addAll and clearAll modify it and call notifyDataSetChanged. getView recycles rows
 * and keeps their views in a static ViewHolder stored in the view tag.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.ShopCartBean;
import com.jalvevex.kanbaijia.util.LogsUtil;

import java.util.List;
import java.util.Locale;

public class ShopOrderGoodsLvAdapter extends BaseAdapter {
    private List<ShopCartBean.DataEntity.DatasEntity> listData;
    private LayoutInflater layoutInflater;
    private Context mContext;
    private ItemMultClickListener mItemClickListener;

    public ShopOrderGoodsLvAdapter(Context context, List<ShopCartBean.DataEntity.DatasEntity> list) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = list;
    }

    public void addAll(List<ShopCartBean.DataEntity.DatasEntity> list) {
        this.listData.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener itemMultClickListener) {
        this.mItemClickListener = itemMultClickListener;
    }

    public void clearAll() {
        this.listData.clear();
        notifyDataSetChanged();
    }

    public int getCount() {
        // Returns 0 when the list is null, so an adapter built without data shows nothing.
        return this.listData != null ? this.listData.size() : 0;
    }

    public Object getItem(int i) {
        return this.listData.get(i);
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Rows are inflated only when the ListView has none to recycle; a reused row brings its
        // holder back through getTag.
        if (view == null) {
            view = this.layoutInflater.inflate(R.layout.item_confirm_goods_lv2, null);
            viewHolder = new ViewHolder();
            viewHolder.item_name_tv = (TextView) view.findViewById(R.id.item_name_tv);
            viewHolder.item_number_tv = (TextView) view.findViewById(R.id.item_number_tv);
            viewHolder.item_price_tv = (TextView) view.findViewById(R.id.item_price_tv);
            // The field named for attributes points at the specification TextView, and later it
            // shows getSpeces.
            viewHolder.item_attr_tv = (TextView) view.findViewById(R.id.item_speces_tv);
            viewHolder.item_goods_iv = (ImageView) view.findViewById(R.id.item_goods_iv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.item_name_tv.setText(this.listData.get(i).getTitle());
        // Quantity is shown with an x prefix, so a count of 3 reads "x3".
        viewHolder.item_number_tv.setText("x" + this.listData.get(i).getCount());
        // Line total is unit price times count, e.g. 12.5 * 2 gives "25.00¥", shown with two
        // decimal places.
        viewHolder.item_price_tv.setText(String.format(Locale.US, "%.2f", this.listData.get(i).getPrice() * ((double) this.listData.get(i).getCount())) + "¥");
        viewHolder.item_attr_tv.setText(this.listData.get(i).getSpeces());
        // Passes the image URL to LogsUtil.normal on every bind.
        LogsUtil.normal("商品图片" + this.listData.get(i).getImg());
        // Glide ties the request to the context, and for a reused ImageView it replaces any load
        // still pending for the previous row.
        Glide.with(this.mContext).load(this.listData.get(i).getImg()).into(viewHolder.item_goods_iv);
        return view;
    }

    public static class ViewHolder {
        public TextView item_attr_tv;
        public ImageView item_goods_iv;
        public TextView item_name_tv;
        public TextView item_number_tv;
        public TextView item_price_tv;

        public ViewHolder() {
        }
    }
}
