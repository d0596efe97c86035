/*
 * Binds product entries to rows of an adapter-backed list or grid: each row's views are inflated
 * once, kept in a ViewHolder stored as the row's tag, and refilled on every getView call. Each row
 * gets an image loaded by Universal Image Loader, the title, the price, a rating from the mark and
 * a monthly-sales line. The list given to the constructor is held by reference, so addAll and
 * clearAll change the caller's list in place before asking the view to redraw. A tap on a row goes
 * to the optional ItemMultClickListener together with that row's position.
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
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.GoodsCategoryBean;

import java.util.List;

public class GoodsListIndexFavoriteGvAdapter2 extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<GoodsCategoryBean.DataEntity.DatasEntity> listData;
    private ItemMultClickListener mItemClickListener;
    private Boolean isShowEvaluate = false;
    private int mEvaluate_flag = 0;

    public GoodsListIndexFavoriteGvAdapter2(Context context, List<GoodsCategoryBean.DataEntity.DatasEntity> listData, int evaluate_flag) {
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.listData = listData;
        mEvaluate_flag = evaluate_flag;
    }

    /**
     * Appends to the shared list and then redraws every visible row through notifyDataSetChanged.
     */
    public void addAll(List<GoodsCategoryBean.DataEntity.DatasEntity> list) {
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
        // Only the count guards against a null list; getItem and getView index into it directly
        // and would throw on null.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when the view has no recycled row to offer; recycled rows get
        // their holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_index_favorite_product2, null);
            holder.item_favorite_iv = (ImageView) convertView.findViewById(R.id.item_favorite_iv);
            holder.item_favorite_title_iv = (TextView) convertView.findViewById(R.id.item_favorite_title_iv);
            holder.product_price_tv = (TextView) convertView.findViewById(R.id.product_price_tv);
            holder.item_sale_tv = (TextView) convertView.findViewById(R.id.item_sale_tv);
            holder.item_ratingbar = (RatingBar) convertView.findViewById(R.id.item_ratingbar);
            holder.item_ratingbar_tv = (TextView) convertView.findViewById(R.id.item_ratingbar_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null or empty image URL is turned into "", so the loader shows the
        // showImageForEmptyUri drawable instead of failing.
        String pic = listData.get(position).getImg();
        if (TextUtils.isEmpty(pic))
            pic = "";

        DisplayImageOptions options;
        // The options are rebuilt on each bind. resetViewBeforeLoading clears a recycled row's old
        // picture, and RoundedBitmapDisplayer(0) uses a corner radius of 0, which leaves the
        // corners square.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null)
                .showImageForEmptyUri(R.drawable.icon_defualt_null)
                .showImageOnFail(R.drawable.icon_defualt_null)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(pic, holder.item_favorite_iv, options);

        holder.item_favorite_title_iv.setText(listData.get(position).getTitle());
        // The monthly sales count gets the "人付款" suffix, so 25 is shown as "25人付款".
        holder.item_sale_tv.setText(listData.get(position).getMonthly_sales() + "人付款");
        holder.product_price_tv.setText(listData.get(position).getPrice() + "");

        // The mark goes through a string and is parsed, so 4.5 becomes "4.5" and then 4.5f. A mark
        // that is not numeric, such as "null", throws NumberFormatException.
        holder.item_ratingbar.setRating(Float.parseFloat(listData.get(position).getMark() + ""));
        holder.item_ratingbar_tv.setText(listData.get(position).getMark() + "分");

        // The click listener is replaced on every bind, so it captures this bind's position; the
        // final copy is needed to use the holder inside the anonymous class.
        final ViewHolder finalHolder = holder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The listener receives the title view rather than the whole row.
                    mItemClickListener.onItemClick(finalHolder.item_favorite_title_iv, position);
                }

            }
        });
        return convertView;
    }

    public class ViewHolder {
        public ImageView item_favorite_iv;

        public TextView item_favorite_title_iv;
        public TextView item_favorite_distance_iv;
        public TextView item_ratingbar_tv;
        public TextView product_price_tv;
        public TextView item_sale_tv;
        public RatingBar item_ratingbar;
    }
}
