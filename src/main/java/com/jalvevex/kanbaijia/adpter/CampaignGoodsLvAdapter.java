/*
 * Fills a ListView with campaign goods from SearchBean entries, holding the caller's list so
 * addAll and clearAll change it directly before notifying. getView reuses rows through a
 * ViewHolder kept in the view tag, loads the picture with Universal Image Loader, copies the
 * bean's text fields into the row and binds two click handlers. Tapping a row opens
 * GoodsDetailActivity with the bean as a serializable extra; tapping the go-shop text opens
 * OrderImmediateActivity.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.content.Intent;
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
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.goods.GoodsDetailActivity;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.activity.order.OrderImmediateActivity;
import com.jalvevex.kanbaijia.bean.SearchBean;

import java.io.Serializable;
import java.util.List;

public class CampaignGoodsLvAdapter extends BaseAdapter {
    private List<SearchBean> listData;
    private LayoutInflater layoutInflater;
    private Context mContext;
    private ItemMultClickListener mItemClickListener;

    public CampaignGoodsLvAdapter(Context context, List<SearchBean> data) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = data;
    }

    /**
     * The new items are appended to the caller's list and the ListView is asked to redraw.
     */
    public void addAll(List<SearchBean> mlist) {
        listData.addAll(mlist);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    public int getCount() {
        return listData != null ? listData.size() : 0;
    }

    public Object getItem(int position) {
        return listData.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A new row inflates item_campaign_lv and looks up every child once; recycled rows get the
        // same ViewHolder back from the tag.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_campaign_lv,null);

            viewHolder.item_pic_iv = (ImageView) convertView
                    .findViewById(R.id.item_date_ll);
            viewHolder.item_name_tv = (TextView) convertView
                    .findViewById(R.id.item_name_tv);
            viewHolder.item_descrip_tv =(TextView)convertView.
                    findViewById(R.id.item_descrip_tv);
            viewHolder.item_ratingbar = (RatingBar)convertView.
                    findViewById(R.id.item_ratingbar);
            viewHolder.item_ratingbar_tv =(TextView)convertView.
                    findViewById(R.id.item_ratingbar_tv);
            viewHolder.item_lable_tv = (TextView)convertView.
                    findViewById(R.id.item_lable_tv);
            viewHolder.item_price_tv = (TextView)convertView.
                    findViewById(R.id.item_price_tv);
            viewHolder.item_overdue_tv = (TextView)convertView.
                    findViewById(R.id.item_overdue_tv);
            viewHolder.item_lable2_tv = (TextView)convertView.
                    findViewById(R.id.item_lable2_tv);
            viewHolder.item_sale_tv =(TextView)convertView.
                    findViewById(R.id.item_sale_tv);
            viewHolder.item_address_tv = (TextView)convertView.
                    findViewById(R.id.item_address_tv);
            viewHolder.item_distance_tv = (TextView)convertView.
                    findViewById(R.id.item_distance_tv);
            viewHolder.item_goshop_tv = (TextView)convertView.
                    findViewById(R.id.item_goshop_tv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String uri = listData.get(position).getPic();
        // TextUtils.isEmpty treats null as empty, so a missing picture becomes the empty string
        // and the loader shows icon_defualt_null for it.
        uri = TextUtils.isEmpty(uri) ? "" : uri;
        // Options are built on every call: one placeholder covers loading, empty uri and failure,
        // and images are cached in memory and on disk. resetViewBeforeLoading clears a recycled
        // row's old picture before the new one arrives, and RoundedBitmapDisplayer with radius 0
        // rounds no corners.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null).showImageForEmptyUri(R.drawable.icon_defualt_null)
                .showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true).cacheOnDisc(true)
                .resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0)).build();// 设置图片Uri为空或是错误的时候显示的图片
        ImageLoader.getInstance().displayImage(uri, viewHolder.item_pic_iv, options);

        viewHolder.item_name_tv.setText(listData.get(position).getName());
        viewHolder.item_descrip_tv.setText(listData.get(position).getDescrip());
        // Stars go through a string before Float.parseFloat, so any value whose text is a number
        // works: 4.5 gives a rating of 4.5 and the label "4.5分". Text that is not a number throws
        // NumberFormatException.
        viewHolder.item_ratingbar.setRating(Float.parseFloat(""+listData.get(position).getStars()));
        viewHolder.item_ratingbar_tv.setText(listData.get(position).getStars()+"分");
        viewHolder.item_lable_tv.setText(listData.get(position).getLable1());
        viewHolder.item_price_tv.setText(listData.get(position).getPrice());
        viewHolder.item_overdue_tv.setText(listData.get(position).getOverdue());
        viewHolder.item_lable2_tv.setText(listData.get(position).getLable2());

        viewHolder.item_address_tv.setText(listData.get(position).getAddress());
        viewHolder.item_distance_tv.setText(listData.get(position).getDistance());
        viewHolder.item_sale_tv.setText(listData.get(position).getSale());

        // The listeners are set again on each call, so a recycled row always acts on its current
        // position, not the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(mContext,GoodsDetailActivity.class);
                // The cast needs SearchBean to implement Serializable, or a tap throws
                // ClassCastException.
                it.putExtra(Constant.CONFIG_INTENT_GOODS_INFO_SERIAL, (Serializable) listData.get(position));
                // mContext should be an Activity; starting an activity from another Context
                // without FLAG_ACTIVITY_NEW_TASK fails.
                mContext.startActivity(it);
            }
        });

        viewHolder.item_goshop_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order screen is opened with no extras, so it learns nothing about the tapped
                // item from here.
                Intent it = new Intent(mContext,OrderImmediateActivity.class);
                mContext.startActivity(it);
            }
        });
        return convertView;
    }


    public class ViewHolder {
        public TextView item_name_tv, item_descrip_tv, item_ratingbar_tv, item_lable_tv, item_price_tv, item_overdue_tv,
                item_lable2_tv, item_sale_tv, item_address_tv, item_distance_tv,item_goshop_tv;
        public ImageView item_pic_iv;
       public RatingBar item_ratingbar;
    }
}
