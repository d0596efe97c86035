/*
 * Binds each goods entry of the held list to a recycled row view. The row's child views are cached
 * in a ViewHolder stored as the view's tag, so findViewById runs only when a row is first
 * inflated. The list is kept by reference, so a caller who changes it must call
 * notifyDataSetChanged for the rows to follow. The click listener is read at tap time, so it may
 * be set before or after the list is shown.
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
import com.jalvevex.kanbaijia.bean.OrderAllSingleBean;

import java.util.List;

/**
 * The goods of one shop order: picture, name, spec, unit price and quantity, in the same row
 * layout as ShopOrderGoodsLvAdapter. A tap on a row goes to onItemClick with its position.
 */
public class ShopGoodItemLvAdapter extends BaseAdapter {
    private List<OrderAllSingleBean.DataEntity.DatasEntity.GoodsInfoEntity> listData;
    private LayoutInflater layoutInflater;
    private Context mContext;
    private ItemMultClickListener mItemClickListener;

    public ShopGoodItemLvAdapter(Context context, List<OrderAllSingleBean.DataEntity.DatasEntity.GoodsInfoEntity> list) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = list;
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing instead of failing here.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_confirm_goods_lv2, null);
            holder = new ViewHolder();
            holder.item_name_tv = (TextView) view.findViewById(R.id.item_name_tv);
            holder.item_number_tv = (TextView) view.findViewById(R.id.item_number_tv);
            holder.item_price_tv = (TextView) view.findViewById(R.id.item_price_tv);
            holder.item_speces_tv = (TextView) view.findViewById(R.id.item_speces_tv);
            holder.item_goods_iv = (ImageView) view.findViewById(R.id.item_goods_iv);
            view.setTag(holder);
        } else {
            // A recycled row already carries its holder from its first inflate, so only the texts
            // and the image are rebound below.
            holder = (ViewHolder) view.getTag();
        }
        OrderAllSingleBean.DataEntity.DatasEntity.GoodsInfoEntity goods = listData.get(position);
        holder.item_name_tv.setText(goods.getTitle());
        // The quantity gets an x in front, so a count of 3 shows as x3.
        holder.item_number_tv.setText("x" + goods.getCount());
        holder.item_price_tv.setText(goods.getPrice() + "¥");
        holder.item_speces_tv.setText(goods.getSpeces());
        // The same default drawable shows while the picture loads and when loading fails, so a
        // recycled row does not keep showing the previous goods' picture.
        Glide.with(mContext).load(goods.getImg()).placeholder(R.drawable.icon_defualt_null)
                .error(R.drawable.icon_defualt_null).into(holder.item_goods_iv);
        // A new listener is set on every bind because it captures this call's position, so a
        // reused row reports the position it now shows.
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

    static class ViewHolder {
        TextView item_name_tv;
        TextView item_number_tv;
        TextView item_price_tv;
        TextView item_speces_tv;
        ImageView item_goods_iv;
    }
}
