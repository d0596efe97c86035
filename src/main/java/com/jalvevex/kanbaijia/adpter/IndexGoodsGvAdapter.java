/*
 * Binds IndexGoodsBean items into grid cells with a product image, title and price, and opens the
 * goods detail screen when a cell is tapped. IndexGoodsGroupingLvAdapter creates one of these for
 * each group row and hands it that group's goods list. This adapter keeps that list and edits it
 * in place through addAll and clearAll. Taps start GoodsDetailActivity straight from the stored
 * Context, passing the goods id as a string extra.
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
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.goods.GoodsDetailActivity;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.IndexGoodsBean;

import java.util.List;

/**
 * 首页通用商品展示GridListViewAdapter
 *
 *
 */
public class IndexGoodsGvAdapter extends BaseAdapter {

    /**
     * The goods of one group when used inside the grouping list; it is the caller's list, not a
     * copy.
     */
    private List<IndexGoodsBean> listData;

    private LayoutInflater layoutInflater;

    private ItemMultClickListener mItemClickListener;

    private Context mContext;

    /**
     * The Context is kept because the tap handler needs it to start the detail activity.
     */
    public IndexGoodsGvAdapter(Context context, List<IndexGoodsBean> listData) {

        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = listData;

    }

    /**
     * Appends to the shared list and redraws; earlier cells keep their positions.
     */
    public void addAll(List<IndexGoodsBean> datas) {
        this.listData.addAll(datas);
        notifyDataSetChanged();
    }


    public void setItemClickListener(ItemMultClickListener mListener){
        this.mItemClickListener = mListener;
    }

    /**
     * Empties the list the caller supplied, which in the grouping adapter is that group's entry in
     * goodsBeanList.
     */
    public void clearAll() {
        this.listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid rather than an exception.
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
        final ViewHolder viewHolder;

        // Only a missing convertView costs an inflate and three lookups; recycled cells reuse the
        // tagged holder.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_index_new_product, null);
            viewHolder.product_img = (ImageView) convertView.findViewById(R.id.product_img);
            viewHolder.product_info_tv = (TextView) convertView.findViewById(R.id.product_info_tv);
            viewHolder.product_price_tv = (TextView) convertView.findViewById(R.id.product_price_tv);
            convertView.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) convertView.getTag();

        }

        // Null and "" both end up as "", so the empty-URI placeholder is drawn instead of a
        // network request.
        String goodsImg = listData.get(position).getImg();
        if(TextUtils.isEmpty(goodsImg)){
            goodsImg = "";
        }

        // Rebuilt each bind. resetViewBeforeLoading blanks a recycled cell's previous product
        // image until the new one arrives or the placeholder shows.
        final DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null) //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.icon_defualt_null) //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.icon_defualt_null) //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true) //设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) //设置下载的图片是否缓存在SD卡中
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0))// 设置成圆角图片
                .build();
        ImageLoader.getInstance().displayImage(goodsImg, viewHolder.product_img , options);
        viewHolder.product_info_tv.setText(listData.get(position).getTitle());
        // The yen sign is prefixed to the raw price text, e.g. 99 becomes "¥99".
        viewHolder.product_price_tv.setText("¥"+listData.get(position).getPrice());

        // Set on every bind so the handler reads the product at this cell's current position.
        convertView.setOnClickListener( new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                // The detail screen is launched from the Context given to the constructor;
                // position comes from the final parameter captured for this bind.
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // Concatenating with "" turns the id into text whatever its type, e.g. 1024
                // becomes "1024", so the detail screen has to read this extra as a String under
                // Constant.CONFIG_INTENT_ID.
                intent.putExtra(Constant.CONFIG_INTENT_ID, ""+listData.get(position).getGoods_id());
                mContext.startActivity(intent);
            }

        });

        return convertView;
    }

    /**
     * Caches one cell's price, title and image views.
     */
    public class ViewHolder {

        public TextView product_price_tv;
        public TextView product_info_tv;
        public ImageView product_img;

    }

}
