/*
 * Fills a grid from GoodsCategoryBean.DataEntity.DatasEntity entries. Each cell shows a rounded
 * image, title, feature labels, rating as stars and as a number, price, market price and monthly
 * sales. A tap on a cell goes to an ItemClickListener with the title view and the position. addAll
 * swaps the whole contents for the new items. Both addAll and clearAll edit the list passed to the
 * constructor and then ask the grid to redraw.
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
import com.jalvevex.kanbaijia.activity.interfaces.ItemClickListener;
import com.jalvevex.kanbaijia.bean.GoodsCategoryBean;

import java.util.List;

public class GoodsListGvAdapter extends BaseAdapter {
    private ItemClickListener mItemClickListener;

    LayoutInflater layoutInflater;
    private Context mContext;
    private List<GoodsCategoryBean.DataEntity.DatasEntity> listData;

    public GoodsListGvAdapter(Context context, List<GoodsCategoryBean.DataEntity.DatasEntity> list) {

        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = list;
    }

    /**
     * Clears first, so this sets the contents rather than adding to them. Passing the adapter's
     * own list would empty it before the copy and leave the grid blank.
     */
    public void addAll(List<GoodsCategoryBean.DataEntity.DatasEntity> items) {
        listData.clear();
        listData.addAll(items);
        notifyDataSetChanged();
    }

    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Needs a non-null list; a null list from the constructor fails here.
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    public void setItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view = null;
        // A new cell is inflated only when the grid has none to recycle. The holder saved as the
        // tag avoids repeating the view lookups.
        if (convertView == null) {

            holder = new ViewHolder();

            view = layoutInflater.inflate(R.layout.grid_item_goods_category, null);

            holder.m_pic = (ImageView) view.findViewById(R.id.item_date_ll);

            holder.m_name = (TextView) view.findViewById(R.id.item_name_tv);
            holder.item_descrip_tv = (TextView) view.findViewById(R.id.item_descrip_tv);
            holder.item_ratingbar = (RatingBar) view.findViewById(R.id.item_ratingbar);
            holder.item_ratingbar_tv = (TextView) view.findViewById(R.id.item_ratingbar_tv);
            holder.item_lable_tv = (TextView) view.findViewById(R.id.item_lable_tv);
            holder.item_price_tv = (TextView) view.findViewById(R.id.item_price_tv);
            holder.item_overdue_tv = (TextView) view.findViewById(R.id.item_overdue_tv);
            holder.item_sale_tv = (TextView) view.findViewById(R.id.item_sale_tv);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }


        String img = listData.get(position).getImg();

        // A null or empty image string becomes "", which the loader shows as the empty-URI
        // placeholder.
        String url = TextUtils.isEmpty(img) ? "" : img;

        // Uses a corner radius of 30 pixels to round the image. Images are cached in memory and on
        // disc, and the view is reset so a recycled cell drops its old picture.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null).
                showImageForEmptyUri(R.drawable.icon_defualt_null).
                showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true).
                cacheOnDisc(true).resetViewBeforeLoading(true).
                displayer(new RoundedBitmapDisplayer(30)).build();
        ImageLoader.getInstance().displayImage(url, holder.m_pic, options);

        // Prefixing "" turns each value into text, so a null title or label shows as "null"
        // instead of failing.
        holder.m_name.setText("" + listData.get(position).getTitle());
        holder.item_descrip_tv.setText("" + listData.get(position).getFeature_labels());


        //评分
        holder.item_ratingbar.setRating(Float.parseFloat("" + listData.get(position).getMark()));
        // Shows as text the same mark that the line above parsed into the star rating. A mark that
        // does not parse as a float throws NumberFormatException before this line runs, including
        // a null mark, which becomes "null".
        holder.item_ratingbar_tv.setText("" + listData.get(position).getMark());

        holder.item_price_tv.setText("" + listData.get(position).getPrice());
        // Each label is a string resource with the value appended. The sales line places the count
        // between two resources.
        holder.item_overdue_tv.setText(mContext.getString(R.string.goods_market_price) + listData.get(position).getMarket_price());
        holder.item_sale_tv.setText(mContext.getString(R.string.goods_month_sales) + listData.get(position).getMonthly_sales() + mContext.getString(R.string.goods_month_sales_bill));

        // Set on the whole cell on every call so a recycled cell reports its current position. The
        // holder is final so the listener can pass its title view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mItemClickListener != null) {

                    mItemClickListener.onItemClick(holder.m_name, position);
                }
            }
        });

        return view;
    }


    public class ViewHolder {
        public ImageView m_pic;
        public RelativeLayout m_full;
        public TextView m_name;

        public TextView item_descrip_tv;
        public RatingBar item_ratingbar;
        public TextView item_ratingbar_tv;
        public TextView item_lable_tv;
        public TextView item_price_tv;
        public TextView item_overdue_tv;
        public TextView item_sale_tv;

    }

}
