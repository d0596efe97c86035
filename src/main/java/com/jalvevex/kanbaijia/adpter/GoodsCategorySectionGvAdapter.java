/*
 * Feeds a RecyclerView of goods category cells from a GoodsCategoryListBean.DataEntity list. Each
 * cell shows a loaded image and a name, and a tap on a cell is reported to an
 * ItemMultClickListener with its position. The constructor keeps the list it is given by
 * reference. The insert, remove, addAll, clearAll and updata methods edit that list in place, and
 * each sends the matching RecyclerView notification so the view stays in step with the data.
 * Binding reads the entry at the bound position and rebuilds its image options on every call.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.GoodsCategoryListBean;
import com.jalvevex.kanbaijia.util.LogsUtil;

import java.util.List;

/**
 * 商品品列表adapter
 */
public class GoodsCategorySectionGvAdapter extends RecyclerView.Adapter<GoodsCategorySectionGvAdapter.MViewHolder> {

    /**
     * The constructor stores the caller's list itself. Outside changes to it show up here without
     * any notification, and the adapter's own edits change the caller's list.
     */
    private List<GoodsCategoryListBean.DataEntity> listData;
    private Context mContext;
    /**
     * May stay null, in which case clicks are dropped. It is read at click time, so a listener set
     * after binding still receives clicks.
     */
    private ItemMultClickListener mItemClickListener;

    public GoodsCategorySectionGvAdapter(Context context, List<GoodsCategoryListBean.DataEntity> listData) {

        this.mContext = context;
        this.listData = listData;

    }

    public void setItemClickListener(ItemMultClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Needs a non-null list; a null list given to the constructor fails here.
        return listData.size();
    }

    /**
     * The item is always appended to the end of the list; position is not used, and the insertion
     * notification reports the appended index.
     */
    public void insert(GoodsCategoryListBean.DataEntity product, int position) {
        listData.add(product);
        notifyItemInserted(listData.size() - 1);
    }

    /**
     * An index outside 0..size-1 throws before any notification is sent. If this removal empties
     * the list, clearAll runs on the already-empty list and reports a zero-length removed range.
     * notifyDataSetChanged then redraws every row in all cases.
     */
    public void remove(int position) {
        listData.remove(position);
        if (listData.size() == 0) {
            clearAll();
        }
        notifyDataSetChanged();
    }

    public GoodsCategoryListBean.DataEntity getItem(int position) {
        return listData.get(position);
    }


    /**
     * Appends after the existing items rather than replacing them, and sends a full refresh
     * instead of a range insert.
     */
    public void addAll(List<GoodsCategoryListBean.DataEntity> entities) {
        listData.addAll(entities);
        notifyDataSetChanged();
        LogsUtil.normal("notifyDataSetChanged");
    }


    public int getCount() {
        return listData.size();
    }

    public void clearAll() {
        // The size is taken before clearing so the removal notice covers every old row; for
        // example, 5 items give notifyItemRangeRemoved(0, 5).
        int l = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, l);
    }

    /**
     * Replaces the entry at an existing index and redraws only that row; List.set throws for an
     * index outside 0..size-1.
     */
    public void updata(GoodsCategoryListBean.DataEntity bean, int position) {
        listData.set(position, bean);
        notifyItemChanged(position);
    }

    public void updataPic(GoodsCategoryListBean.DataEntity bean, int position, Boolean isUpdataPic) {
        listData.set(position, bean);
        notifyItemChanged(position);
    }

    /**
     * Returns the live backing list, so edits made through it skip the adapter's notifications.
     */
    public List<GoodsCategoryListBean.DataEntity> getStepBean() {
        return listData;
    }

    public GoodsCategoryListBean.DataEntity getCurBean(int position) {
        return listData.get(position);
    }


    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        MViewHolder holder = new MViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_section_goods_category, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MViewHolder holder, final int position) {

        LogsUtil.normal("url111" + listData.get(position).getImg());
        String img = listData.get(position).getImg();

        LogsUtil.normal("url222" + img);

        // A null or empty image string becomes "", which the loader shows as the empty-URI
        // placeholder.
        String url = TextUtils.isEmpty(img) ? "" : img;

        // One drawable covers loading, empty URI and failure. Images are cached in memory and on
        // disc, and a corner radius of 0 keeps square corners. The view is reset before loading so
        // a recycled cell does not briefly show the previous image.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null).
                showImageForEmptyUri(R.drawable.icon_defualt_null).
                showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true).
                cacheOnDisc(true).resetViewBeforeLoading(true).
                displayer(new RoundedBitmapDisplayer(0)).build();
        ImageLoader.getInstance().displayImage(url, holder.product_img, options);

        holder.product_info_tv.setText(listData.get(position).getName());

        LogsUtil.normal("product_info_tv" + listData.get(position).getName());

        // Reattached on every bind so a recycled holder reports its current position, not the one
        // it was first bound to. The name TextView is passed as the clicked view.
        holder.goods_category_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mItemClickListener != null) {

                    mItemClickListener.onItemClick(holder.product_info_tv, position);
                }
            }
        });
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        public TextView product_info_tv;
        public ImageView product_img;
        public ImageView item_video_flag_iv;
        public RelativeLayout goods_category_rl;

        public MViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder, so binding does not repeat findViewById.
            product_img = (ImageView) itemView.findViewById(R.id.index_goods_category_Iv);
            product_info_tv = (TextView) itemView.findViewById(R.id.index_goods_category_Tv);

            item_video_flag_iv = (ImageView) itemView.findViewById(R.id.item_video_flag_iv);
            goods_category_rl = (RelativeLayout) itemView.findViewById(R.id.goods_category_rl);
        }
    }

    private void setPicParams(View view, boolean flag) {

        LinearLayout.LayoutParams layoutParams;
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        if (flag) {
            layoutParams.setMargins(0, 0, (int) mContext.getResources().getDimension(R.dimen.horizontal_spacing), 0);
        }

        view.setLayoutParams(layoutParams);
    }
}
