/*
 * Lists up to four activity entries, each with an image and a title, taken from
 * IndexGoodsGroupingBean.DataBean.ActivityBean. getCount caps the visible rows at four even when
 * the shared list holds more, so addAll can grow the data without lengthening the list past four
 * rows. Rows are recycled through a ViewHolder, and images load through Universal Image Loader
 * with a placeholder. A tap passes the title view and position to an optional
 * ItemMultClickListener.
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
import com.jalvevex.kanbaijia.bean.IndexGoodsGroupingBean;

import java.util.List;

public class IndexHotGoodsLvAdapter extends BaseAdapter {


    /**
     * Held by reference from the caller; it may hold more than four entries, but only the first
     * four are shown.
     */
    private List<IndexGoodsGroupingBean.DataBean.ActivityBean> listData;
    private LayoutInflater layoutInflater;

    private ItemMultClickListener mItemClickListener;

    private Context mContext;

    /**
     * No copy is made, so addAll and clearAll act on the caller's list.
     */
    public IndexHotGoodsLvAdapter(Context context, List<IndexGoodsGroupingBean.DataBean.ActivityBean> listData) {

        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = listData;
    }

    /**
     * Appended entries beyond the fourth are stored but not displayed because of the cap in
     * getCount.
     */
    public void addAll(List<IndexGoodsGroupingBean.DataBean.ActivityBean> datas) {
        this.listData.addAll(datas);
        notifyDataSetChanged();
    }


    public void setItemClickListener(ItemMultClickListener mListener){
        this.mItemClickListener = mListener;
    }


    /**
     * Clears the shared list; the next layout pass then reports zero rows.
     */
    public void clearAll() {
        this.listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Caps the rows at four: 6 entries give 4 rows, 3 give 3, and an empty list gives 0.
        int number = listData.size() < 4 ? listData.size() : 4;
        return listData != null ? number : 0;
    }

    @Override
    public Object getItem(int arg0) {
        // Not capped itself, but bound positions come from getCount, so at most indexes 0 to 3 are
        // read through getView.
        return listData.get(arg0);
    }


    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        final ViewHolder holder;
        // New rows inflate the layout and cache the image and title views; recycled rows reuse the
        // tagged holder.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = layoutInflater.inflate(R.layout.item_index_activity_lv, null);
            holder.news_img = (ImageView) convertView.findViewById(R.id.news_img);
            holder.news_title = (TextView) convertView.findViewById(R.id.news_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Null and "" are both mapped to "", so the loader shows the empty-URI placeholder.
        String goodsImg = listData.get(position).getImg();
        if(TextUtils.isEmpty(goodsImg)){
            goodsImg = "";
        }

        // The same placeholder serves loading, empty URI and failure, and the old image is cleared
        // before each load.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null) //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.icon_defualt_null) //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.icon_defualt_null) //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true) //设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) //设置下载的图片是否缓存在SD卡中
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0))// 设置成圆角图片
                .build();
        ImageLoader.getInstance().displayImage(goodsImg, holder.news_img , options);
        // The title is reset on every bind because recycled rows keep the previous entry's text.
        holder.news_title.setText(listData.get(position).getTitle());
        // The click handler is re-attached per bind so it carries this row's current position.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored; otherwise the callback receives the
                // title TextView and the row position, which is below four.
                if(mItemClickListener != null){
                    mItemClickListener.onItemClick(holder.news_title, position);
                }
            }
        });

        return convertView;
    }

    /**
     * Holds the title and image views of one row between binds.
     */
    public class ViewHolder {

        public TextView news_title;
        public ImageView news_img;

    }

}
