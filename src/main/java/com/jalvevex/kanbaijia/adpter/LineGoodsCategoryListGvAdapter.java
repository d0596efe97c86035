/*
 * Binds a caller-supplied list of entries to grid cells. Each cell shows a shop image with rounded
 * corners, the shop name, the mark as stars and as text, the entry name, the city, and the
 * distance in "公里". addAll and clearAll change the supplied list in place and redraw. A cell tap
 * goes to an optional ItemMultClickListener with the name view and the position.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.LineGoodsCategoryListBean;

import java.util.List;

/**
 * 线路
 */

public class LineGoodsCategoryListGvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * Shared with the caller and not copied, so changes made here show in the caller's list.
     */
    private List<LineGoodsCategoryListBean.DataBean.DatasBean> listData;
    private ItemMultClickListener mItemClickListener;

    public LineGoodsCategoryListGvAdapter(Context context, List<LineGoodsCategoryListBean.DataBean.DatasBean> listData) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = listData;
    }

    /**
     * Appends after the current cells and redraws. The list must not be null.
     */
    public void addAll(List<LineGoodsCategoryListBean.DataBean.DatasBean> list) {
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
        // A null list gives an empty grid.
        return listData != null ? listData.size() : 0;
    }


    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every cell reports id 0, so the click callback identifies cells by position.
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // Inflation and view lookup happen once per new cell. Recycled cells bring their holder
        // back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = layoutInflater.inflate(R.layout.grid_item_line_goods_list, null);
            viewHolder.m_pic = (ImageView) convertView.findViewById(R.id.item_date_ll);
            viewHolder.m_name = (TextView) convertView.findViewById(R.id.item_name_tv);
            viewHolder.item_descrip_tv = (TextView) convertView.findViewById(R.id.item_descrip_tv);
            viewHolder.item_ratingbar = (RatingBar) convertView.findViewById(R.id.item_ratingbar);
            viewHolder.item_ratingbar_tv = (TextView) convertView.findViewById(R.id.item_ratingbar_tv);
            viewHolder.item_line_title_tv = (TextView) convertView.findViewById(R.id.item_line_title_tv);
            viewHolder.item_line_region_tv = (TextView) convertView.findViewById(R.id.item_line_region_tv);
            viewHolder.item_line_distance_tv = (TextView) convertView.findViewById(R.id.item_line_distance_tv);
            viewHolder.item_overdue_tv = (TextView) convertView.findViewById(R.id.item_overdue_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String iconUrl = listData.get(i).getShopface();
        // Null or empty images map to "", which shows the empty-URI placeholder.
        if (TextUtils.isEmpty(iconUrl)) {
            iconUrl = "";
        }
        // A RoundedBitmapDisplayer radius of 30 rounds the corners, unlike the square images in
        // the list adapters. Resetting before loading keeps a recycled cell from showing the old
        // image.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null).showImageForEmptyUri(R.drawable.icon_defualt_null)
                .showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(30)).build();
        ImageLoader.getInstance().displayImage(iconUrl, viewHolder.m_pic, options);
        // With the "" + prefix, a null shop name prints as "null" instead of throwing.
        viewHolder.m_name.setText("" + listData.get(i).getShopname());
        // The mark is parsed through its string form, for example 3.5 becomes 3.5f stars. Text
        // that is not numeric, "null" included, throws NumberFormatException.
        viewHolder.item_ratingbar.setRating(Float.parseFloat("" + listData.get(i).getMark()));
        viewHolder.item_ratingbar_tv.setText("" + listData.get(i).getMark());
        viewHolder.item_line_title_tv.setText("" + listData.get(i).getName());
        viewHolder.item_line_region_tv.setText("" + listData.get(i).getCity());
        // Appends the "公里" unit, for example 2.3 becomes "2.3公里".
        viewHolder.item_line_distance_tv.setText(listData.get(i).getDistance() + "公里");


        // Set again on every bind, so the captured position i follows recycling. The name view is
        // passed as the clicked view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mItemClickListener) {
                    mItemClickListener.onItemClick(viewHolder.m_name, i);
                }
            }
        });


        return convertView;
    }


    /**
     * Caches the child views of a cell, once per inflation.
     */
    public class ViewHolder {
        public ImageView m_pic;
        public TextView m_name;
        public RelativeLayout m_full;
        public TextView item_descrip_tv;
        public TextView item_line_distance_tv;
        public TextView item_line_region_tv;
        public TextView item_line_title_tv;
        public TextView item_overdue_tv;
        public RatingBar item_ratingbar;
        public TextView item_ratingbar_tv;
    }
}
