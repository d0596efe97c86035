/*
 * Binds a list of collected shops to rows of item_collect_shop_lv, filling the image, name,
 * rating, sales, hours, address and distance for each position, and passes clicks on to an
 * ItemMultClickListener. Each position's inflated row is cached in lmap and handed back on later
 * calls instead of being recycled through convertView. The list given to the constructor is kept
 * as the backing store, so addAll and clearAll change the caller's list too and then ask the view
 * to redraw. Row clicks and delete-icon clicks report the position that was bound last to that
 * row.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.CollectShopsBean;

import java.util.HashMap;
import java.util.List;

public class CollectShopsLvAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Keys are adapter positions and entries are never removed, so clearAll leaves old rows here
     * and a later item at the same position reuses that view, rebound with the new data.
     */
    private HashMap<Integer, View> lmap = new HashMap<Integer, View>();// 存放新创建布局的集合
    private LayoutInflater layoutInflater;
    private List<CollectShopsBean.DataEntity.DatasEntity> listData;
    private ItemMultClickListener mItemClickListener;

    public CollectShopsLvAdapter(Context context, List<CollectShopsBean.DataEntity.DatasEntity> list) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = list;
    }


    /**
     * Appends after the current rows, so existing positions and their cached views stay the same.
     */
    public void addAll(List<CollectShopsBean.DataEntity.DatasEntity> list) {
        this.listData.addAll(list);
        notifyDataSetChanged();
    }


    public void setItemClickListener(ItemMultClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void clearAll() {
        this.listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Throws for a position outside the list, so callers must stay below getCount.
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @SuppressWarnings("unused")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View viewMain;
        // A position is inflated only the first time it is shown and convertView is ignored, so
        // the adapter keeps one view for each position ever displayed.
        if (lmap.get(position) == null) {
            holder = new ViewHolder();
            viewMain = layoutInflater.inflate(R.layout.item_collect_shop_lv, null);
            holder.item_pic_iv = (ImageView) viewMain.findViewById(R.id.item_date_ll);
            holder.item_name_tv = (TextView) viewMain.findViewById(R.id.item_name_tv);
            holder.item_ratingbar = (RatingBar) viewMain.findViewById(R.id.item_ratingbar);
            holder.item_ratingbar_tv = (TextView) viewMain.findViewById(R.id.item_ratingbar_tv);
            holder.item_sale_tv = (TextView) viewMain.findViewById(R.id.item_sale_tv);
            holder.item_delivery_tv = (TextView) viewMain.findViewById(R.id.item_delivery_tv);
            holder.item_hour_tv = (TextView) viewMain.findViewById(R.id.item_hour_tv);
            holder.item_address_tv = (TextView) viewMain.findViewById(R.id.item_address_tv);
            holder.item_distance_tv = (TextView) viewMain.findViewById(R.id.item_distance_tv);

            holder.item_promotion1_tv = (TextView) viewMain.findViewById(R.id.item_promotion1_tv);
            holder.item_promotion2_tv = (TextView) viewMain.findViewById(R.id.item_promotion2_tv);
            holder.item_shop_delete_iv = (ImageView) viewMain.findViewById(R.id.item_shop_delete_iv);

            lmap.put(position, viewMain);
            viewMain.setTag(holder);
        } else {
            viewMain = lmap.get(position);
            holder = (ViewHolder) viewMain.getTag();
        }
        //店铺图片
        String url = listData.get(position).getService_license();
        // A null or empty URL becomes "", which the options below map to the placeholder drawable.
        String imgUrl = "";
        if (!TextUtils.isEmpty(url)) {
            imgUrl = url;
        }
        // Rebuilt on every bind; one placeholder covers loading, an empty URI and failure, and a
        // corner radius of 0 keeps the corners square.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null)
                .showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null)
                .cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0)).build();
        ImageLoader.getInstance().displayImage(imgUrl, holder.item_pic_iv, options);
        //店铺名字
        holder.item_name_tv.setText(listData.get(position).getShopname());
        //分数显示
        holder.item_ratingbar.setRating(Float.parseFloat("" + listData.get(position).getMark()));
        // The bar set just above parses the mark through a string, so a mark of 4.5 gives a rating
        // of 4.5 and the text "4.5分"; a mark that does not parse as a float throws
        // NumberFormatException.
        holder.item_ratingbar_tv.setText(listData.get(position).getMark() + "分");
        //销量
        holder.item_sale_tv.setText("销量" + listData.get(position).getSell_num());
        //营业时间
        holder.item_hour_tv.setText(listData.get(position).getPs_time());
        //送货地址
        holder.item_delivery_tv.setText(listData.get(position).getAddress() + "");
        //地址
        holder.item_address_tv.setText(listData.get(position).getAddress());
        //距离
        holder.item_distance_tv.setText("距离" + listData.get(position).getDistance());
        //item的点击事件
        final ViewHolder viewHolder=holder;
        // The listener is replaced on every bind, so the captured position matches the data now
        // shown; the delete icon view is passed as the clicked view.
        viewMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(viewHolder.item_shop_delete_iv, position);
                }
            }
        });
        //子视图的点击事件
        holder.item_shop_delete_iv.setOnClickListener(new View.OnClickListener() {//删除
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Reports sub-view index 0 for the delete icon, together with the row
                    // position.
                    mItemClickListener.onItemSubViewClick(0, position);
                }
            }
        });
        return viewMain;
    }

    /**
     * Holds the child views found once per inflated row and is stored as the row's tag, so a
     * cached row is rebound without new lookups; the two promotion views are looked up but not
     * filled here.
     */
    public class ViewHolder {
        public ImageView item_pic_iv;
        public TextView item_name_tv;
        public RatingBar item_ratingbar;
        public TextView item_ratingbar_tv;
        public TextView item_sale_tv;
        public TextView item_delivery_tv;
        public TextView item_hour_tv;
        public TextView item_address_tv;
        public TextView item_distance_tv;       //距离
        public TextView item_promotion1_tv;
        public TextView item_promotion2_tv;
        public ImageView item_shop_delete_iv;
    }
}
