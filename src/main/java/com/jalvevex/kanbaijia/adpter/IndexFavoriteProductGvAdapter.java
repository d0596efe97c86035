/*
 * Binds a list of GoodsCategoryBean product entries into grid cells that show an image, title,
 * feature labels, price, monthly sales and a mark score. The adapter reads the caller's list
 * directly, so addAll and clearAll change that same list and then call notifyDataSetChanged to
 * redraw. getView recycles cells through a ViewHolder kept in the view tag. It loads the image
 * with Universal Image Loader and wires a tap that reports the title view and position to an
 * optional ItemMultClickListener.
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
import com.jalvevex.kanbaijia.bean.GoodsCategoryBean;

import java.util.List;

/**
 * 首页通用商品展示GridListViewAdapter
 *
 *
 */
public class IndexFavoriteProductGvAdapter extends BaseAdapter {

    /**
     * The caller's list, held by reference. getCount treats null as empty, but every other method
     * indexes it directly, so it must be non-null before items are bound or changed.
     */
    private List<GoodsCategoryBean.DataEntity.DatasEntity> listData;

    private LayoutInflater layoutInflater;

    private ItemMultClickListener mItemClickListener;

    private Context mContext;

    private Boolean isShowEvaluate = false;

    private int mEvaluate_flag = 0;

    /**
     * Keeps the passed list itself, so later changes by the caller appear after the next
     * notifyDataSetChanged. recommend_flag is only stored in mEvaluate_flag here.
     */
    public IndexFavoriteProductGvAdapter(Context context, List<GoodsCategoryBean.DataEntity.DatasEntity> listData,
                                         int recommend_flag) {

        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = listData;
        this.mEvaluate_flag = recommend_flag;

    }

    /**
     * Appends after the existing entries and refreshes. Nothing is deduplicated, so adding the
     * same page twice shows those products twice.
     */
    public void addAll(List<GoodsCategoryBean.DataEntity.DatasEntity> datas) {
        this.listData.addAll(datas);
        notifyDataSetChanged();
    }


    public void setItemClickListener(ItemMultClickListener mListener){
        this.mItemClickListener = mListener;
    }


    /**
     * Empties the very list the caller passed in, so the caller's reference becomes empty too.
     */
    public void clearAll() {
        this.listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero cells instead of throwing.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return listData.get(arg0);
    }


    @Override
    public long getItemId(int arg0) {
        // Every cell reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        final ViewHolder holder;
        // A cell is inflated only when there is no recycled view to reuse. Otherwise the holder
        // saved in the tag supplies the child views without another findViewById pass.
        if (convertView == null) {
            holder = new ViewHolder();

            // No parent is passed, so the inflated root is not attached here; the grid adds it
            // after getView returns.
            convertView = layoutInflater.inflate(R.layout.item_index_favorite_product, null);
            holder.item_favorite_iv = (ImageView) convertView.findViewById(R.id.item_favorite_iv);
            holder.item_favorite_title_iv = (TextView) convertView.findViewById(R.id.item_favorite_title_iv);
            holder.item_favorite_description_iv = (TextView) convertView.findViewById(R.id.item_favorite_description_iv);
            holder.item_favorite_integral_iv = (TextView) convertView.findViewById(R.id.item_favorite_integral_iv);
            holder.item_sale_tv = (TextView) convertView.findViewById(R.id.item_sale_tv);
            holder.item_favorite_distance_iv = (TextView) convertView.findViewById(R.id.item_favorite_distance_iv);
            // Saving the holder in the tag is what lets the else branch recover it from a recycled
            // cell.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null or empty URL is normalised to an empty string, which the loader treats as an
        // empty URI and answers with the placeholder drawable.
        String goodsImg = listData.get(position).getImg();
        if(TextUtils.isEmpty(goodsImg)){
            goodsImg = "";
        }

        // The options are rebuilt on every bind, with one placeholder for loading, empty URI and
        // failure. resetViewBeforeLoading clears a recycled cell's old picture first, and a corner
        // radius of 0 leaves the bitmap's corners square.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null) //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.icon_defualt_null) //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.icon_defualt_null) //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true) //设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) //设置下载的图片是否缓存在SD卡中
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0))// 设置成圆角图片
                .build();
        // Loads asynchronously into the holder's ImageView, which may belong to a recycled cell.
        ImageLoader.getInstance().displayImage(goodsImg, holder.item_favorite_iv , options);
        holder.item_favorite_title_iv.setText(listData.get(position).getTitle());
        holder.item_favorite_description_iv.setText(listData.get(position).getFeature_labels());
        // The price follows a yen sign exactly as getPrice returns it, e.g. 12.5 shows as "¥12.5".
        holder.item_favorite_integral_iv.setText("¥" +listData.get(position).getPrice());
        holder.item_sale_tv.setText("月售"+listData.get(position).getMonthly_sales());
        // "分" is appended to the mark, so a mark of 4.8 displays as "4.8分".
        holder.item_favorite_distance_iv.setText(listData.get(position).getMark()+"分");

        // The listener is replaced on every bind, so a recycled cell reports its current position
        // rather than the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener registered, taps do nothing. With one, the callback gets the
                // title TextView and the position, which indexes listData.
                if(mItemClickListener != null){
                    mItemClickListener.onItemClick(holder.item_favorite_title_iv, position);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the six child views of one cell. As a non-static inner class, each instance also
     * holds a reference to the adapter.
     */
    public class ViewHolder {

        public TextView item_favorite_title_iv;
        public TextView item_favorite_description_iv;
        public TextView item_favorite_integral_iv;
        public ImageView item_favorite_iv;
        public TextView item_sale_tv;
        public TextView item_favorite_distance_iv;

    }

}
