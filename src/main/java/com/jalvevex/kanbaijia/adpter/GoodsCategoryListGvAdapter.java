/*
 * Supplies a grid of goods categories, each cell an image above a name, from a list the caller
 * passes in and keeps sharing. addAll appends to that list and clearAll empties it, each followed
 * by notifyDataSetChanged so the grid redraws. getView reuses recycled cells through a ViewHolder
 * tag, loads the category image with Universal Image Loader and forwards cell taps, with the name
 * view and position, to the ItemMultClickListener.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.GoodsCategoryListBean;

import java.util.List;

public class GoodsCategoryListGvAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<GoodsCategoryListBean.DataEntity> listData;
    private Context mContext;
    private ItemMultClickListener mItemClickListener;

    public GoodsCategoryListGvAdapter(Context context, List<GoodsCategoryListBean.DataEntity> list) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        // Kept by reference, so addAll and clearAll change the caller's list too.
        this.listData = list;
    }

    public void addAll(List<GoodsCategoryListBean.DataEntity> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reads as an empty grid.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        // View lookups run once per new cell and are stored in its tag; recycled cells read the
        // holder back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_filtration_goods_category, null);
            viewHolder.index_goods_category_Iv = (ImageView) convertView
                    .findViewById(R.id.index_goods_category_Iv);
            viewHolder.index_goods_category_Tv = (TextView) convertView
                    .findViewById(R.id.index_goods_category_Tv);
            viewHolder.item_video_flag_iv = (ImageView) convertView
                    .findViewById(R.id.item_video_flag_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String thumbUrl = listData.get(position).getImg();
        // A missing URL becomes "", which the options below map to the icon_defualt_null image.
        String url = TextUtils.isEmpty(thumbUrl) ? "" : thumbUrl;
        // Options are built anew on every getView call. The same default icon shows while loading,
        // for an empty URL and on failure. Results are cached in memory and on disk. The view is
        // reset before loading so a recycled cell does not show its previous image. A corner
        // radius of 0 keeps the edges square.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading
                (R.drawable.icon_defualt_null).showImageForEmptyUri(R.drawable.icon_defualt_null)
                .showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true)
                .cacheOnDisc(true).resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0)).build();

        ImageLoader.getInstance().displayImage(url, viewHolder.index_goods_category_Iv, options);

        viewHolder.index_goods_category_Tv.setText(listData.get(position).getName());

        final ViewHolder holder = viewHolder;
        // A new listener on each bind captures this cell's current position.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.index_goods_category_Tv, position);
                }
            }
        });

        return convertView;
    }


    public class ViewHolder {
        public ImageView index_goods_category_Iv;
        public TextView index_goods_category_Tv;
        public ImageView item_video_flag_iv;
    }


}
