/*
 * Fills a ListView with the goods lines of an order detail, showing only each line's title in a
 * recycled item_goods_lv row. The list given to the constructor is used by reference. addAll
 * appends to it, clearAll empties it, and both ask the list to redraw.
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
import com.jalvevex.kanbaijia.bean.OrderDetailBean2;

import java.util.List;

public class GoodsItemLvAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<OrderDetailBean2.DataEntity.GoodsInfoEntity> listData;
    private ItemMultClickListener mItemClickListener;

    public GoodsItemLvAdapter(Context context, List<OrderDetailBean2.DataEntity.GoodsInfoEntity> localGoodsCategoryProductBeen) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = localGoodsCategoryProductBeen;
    }


    public void addAll(List<OrderDetailBean2.DataEntity.GoodsInfoEntity> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        // A fresh row is inflated only when the ListView has none to recycle. The holder is stored
        // as the row's tag so recycled rows skip the view lookups.
        if (convertView == null) {

            holder = new ViewHolder();

            view = layoutInflater.inflate(R.layout.item_goods_lv, null);

            holder.name_tv = (TextView) view.findViewById(R.id.item_name_tv);
            holder.color_tv = (TextView) view.findViewById(R.id.item_color_tv);
            holder.other_tv = (TextView) view.findViewById(R.id.item_other_tv);

            view.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // Set on every call, recycled or not, so a reused row never keeps the previous line's
        // title.
        holder.name_tv.setText(listData.get(position).getTitle());
        return view;
    }

    public class ViewHolder {
        public TextView name_tv;
        public TextView color_tv;
        public TextView other_tv;

    }

}
