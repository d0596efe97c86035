/*
 * Shows goods groups as list rows, each with a header image, a group title and a nested grid of
 * that group's goods. Two parallel lists are kept: listData holds the groups, and goodsBeanList
 * holds, at the same index, the goods for each group, so the two must stay aligned. For every row,
 * getView builds a new IndexGoodsGvAdapter over goodsBeanList.get(position) and sets it on the
 * row's GridView, which then handles its own cells and taps. addAll and clearAll change both lists
 * together before refreshing.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.IndexGoodsBean;
import com.jalvevex.kanbaijia.bean.IndexGroupBean;

import java.util.List;

/**
 * 商品分组ListViewAdapter
 *
 *
 */
public class IndexGoodsGroupingLvAdapter extends BaseAdapter {


    /**
     * Group headers, one per row; its size alone decides the row count.
     */
    private List<IndexGroupBean> listData;

    /**
     * Entry i holds the goods of group i in listData. getView reads it by the same position, so it
     * needs at least as many entries as listData, or binding throws IndexOutOfBoundsException.
     */
    private List<List<IndexGoodsBean>> goodsBeanList;

    private LayoutInflater layoutInflater;

    private ItemMultClickListener mItemClickListener;

    private Context mContext;

    /**
     * Both lists are kept by reference, so the caller's lists are the ones shown and edited.
     */
    public IndexGoodsGroupingLvAdapter(Context context, List<IndexGroupBean> listData, List<List<IndexGoodsBean>> goodsBeanList) {

        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = listData;
        this.goodsBeanList =goodsBeanList;
    }

    /**
     * Groups and their goods lists are appended in one call so the indexes keep lining up. Passing
     * lists of different sizes shifts the pairing for every later row.
     */
    public void addAll(List<IndexGroupBean> datas,List<List<IndexGoodsBean>> goodsList) {
        this.listData.addAll(datas);
        this.goodsBeanList.addAll(goodsList);
        notifyDataSetChanged();
    }


    public void setItemClickListener(ItemMultClickListener mListener){
        this.mItemClickListener = mListener;
    }


    /**
     * Both lists are cleared together so no stale goods list stays paired with a future group.
     */
    public void clearAll() {
        this.listData.clear();
        this.goodsBeanList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Counts groups only; goodsBeanList is not consulted here.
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

        // A fresh inner adapter is made on every bind, before the recycle check. This way a
        // recycled row's grid switches to the current group's goods instead of keeping the
        // previous group's.
        final IndexGoodsGvAdapter mIndexGoodsGvAdapter = new IndexGoodsGvAdapter(mContext,goodsBeanList.get(position));

        // Only new rows inflate the layout and look up the header image, title and GridView;
        // recycled rows take them from the tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = layoutInflater.inflate(R.layout.item_index_goods_grouping, null);
            holder.item_goods_grouping_tv = (TextView) convertView.findViewById(R.id.item_goods_grouping_tv);
            holder.item_goods_grouping_img = (ImageView) convertView.findViewById(R.id.item_goods_grouping_img);
            holder.item_goods_grouping_gv = (GridView) convertView.findViewById(R.id.item_goods_grouping_gv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty or null header image becomes "", which the loader answers with the placeholder
        // drawable.
        String goodsImg = listData.get(position).getImg();
        if(TextUtils.isEmpty(goodsImg)){
            goodsImg = "";
        }


        // The same placeholder covers loading, empty URI and failure. Resetting first clears the
        // image a recycled row showed for another group.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null) //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.icon_defualt_null) //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.icon_defualt_null) //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true) //设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) //设置下载的图片是否缓存在SD卡中
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0))// 设置成圆角图片
                .build();
        ImageLoader.getInstance().displayImage(goodsImg, holder.item_goods_grouping_img , options);
        holder.item_goods_grouping_tv.setText(listData.get(position).getGroup_title());
        // Swapping the adapter makes the nested GridView rebuild its cells from this group's goods
        // list.
        holder.item_goods_grouping_gv.setAdapter(mIndexGoodsGvAdapter);

        return convertView;
    }

    /**
     * Caches a row's header image, title and nested GridView between binds.
     */
    public class ViewHolder {

        public ImageView item_goods_grouping_img;
        public TextView item_goods_grouping_tv;
        public GridView item_goods_grouping_gv;

    }

}
