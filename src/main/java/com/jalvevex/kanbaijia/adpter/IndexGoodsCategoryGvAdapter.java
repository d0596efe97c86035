/*
 * Fills a grid of home-page categories, each cell being an image plus the category name from
 * IndexGoodsCategoryBean.DataEntity. The list passed to the constructor is both displayed and
 * changed: addAll appends to it and clearAll empties it, each followed by notifyDataSetChanged.
 * getView reuses cells via a ViewHolder stored in the tag and loads the icon through Universal
 * Image Loader with a shared placeholder. Taps are forwarded to an optional ItemMultClickListener
 * together with the name view and position.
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
import com.jalvevex.kanbaijia.bean.IndexGoodsCategoryBean;

import java.util.List;

/**
 * 首页商品分类展示GridViewAdapter
 *
 *
 */
public class IndexGoodsCategoryGvAdapter extends BaseAdapter {

    /**
     * Held by reference from the constructor; it must be non-null before getItem, getView, addAll
     * or clearAll run.
     */
    private List<IndexGoodsCategoryBean.DataEntity> listData;

    private LayoutInflater layoutInflater;

    private ItemMultClickListener mItemClickListener;

    private Context mContext;

    private Boolean isShowEvaluate = false;

    /**
     * No copy is made, so the adapter and its caller share one list.
     */
    public IndexGoodsCategoryGvAdapter(Context context, List<IndexGoodsCategoryBean.DataEntity> listData) {

        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = listData;

    }

    /**
     * New categories go after the existing ones, so earlier cells keep their positions.
     */
    public void addAll(List<IndexGoodsCategoryBean.DataEntity> datas) {
        IndexGoodsCategoryBean.DataEntity entity = new IndexGoodsCategoryBean.DataEntity();

        this.listData.addAll(datas);
        notifyDataSetChanged();
    }


    public void setItemClickListener(ItemMultClickListener mListener){
        this.mItemClickListener = mListener;
    }

    /**
     * Clears the shared list itself, then redraws an empty grid.
     */
    public void clearAll() {
        this.listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list instead of throwing.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return listData.get(arg0);
    }


    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        final ViewHolder holder;
        // Inflation and view lookup happen only for new cells; recycled ones reuse the holder from
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = layoutInflater.inflate(R.layout.item_index_goods_category, null);
            holder.index_goods_category_Iv = (ImageView) convertView.findViewById(R.id.index_goods_category_Iv);
            holder.index_goods_category_Tv = (TextView) convertView.findViewById(R.id.index_goods_category_Tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // TextUtils.isEmpty covers both null and "", so the loader receives a non-null empty
        // string and shows the empty-URI placeholder.
        String goodsImg = listData.get(position).getImg();
        if(TextUtils.isEmpty(goodsImg)){
            goodsImg = "";
        }

        // Built per bind with a single placeholder for all three cases. Resetting before load
        // stops a recycled cell from briefly showing another category's icon.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null) //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.icon_defualt_null) //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.icon_defualt_null) //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true) //设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) //设置下载的图片是否缓存在SD卡中
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0))// 设置成圆角图片
                .build();
        ImageLoader.getInstance().displayImage(goodsImg, holder.index_goods_category_Iv , options);
        // The name is set on every bind because a recycled cell still carries the previous
        // category's text.
        holder.index_goods_category_Tv.setText(listData.get(position).getName());

        // Re-attached each bind so the captured position matches the category now shown.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null listener simply ignores taps; otherwise the name TextView and the grid
                // position are passed on.
                if(mItemClickListener != null){
                    mItemClickListener.onItemClick(holder.index_goods_category_Tv, position);
                }
            }
        });

        return convertView;
    }

    /**
     * Holds the icon and name views of one cell so rebinding avoids repeated findViewById calls.
     */
    public class ViewHolder {

        public ImageView index_goods_category_Iv;
        public TextView index_goods_category_Tv;

    }

}
