/*
 * Shows product cards in a RecyclerView from a list held by reference, which insert, remove,
 * addAll, clearAll and updata change in place, each followed by the matching notify call.
 * MViewHolder looks up its views once, and onBindViewHolder fills in the image, title, price,
 * rating and sales for each position. Binding also sets a click on the card that opens
 * GoodsDetailActivity with the item's id as a string extra under Constant.CONFIG_INTENT_ID.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.goods.GoodsDetailActivity;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.GoodsCategoryBean;

import java.util.List;

public class GoodsListShopCategoryAdapter extends RecyclerView.Adapter<GoodsListShopCategoryAdapter.MViewHolder> {

    private ItemMultClickListener mItemClickListener;
    private Context mContext;
    private List<GoodsCategoryBean.DataEntity.DatasEntity> listData;
    private LayoutInflater layoutInflater;

    public GoodsListShopCategoryAdapter(Context mContext, List<GoodsCategoryBean.DataEntity.DatasEntity> listData) {
        this.mContext = mContext;
        // The caller's list is stored as-is; every mutator below edits that same list object.
        this.listData = listData;
    }

    public void setItemClickListener(ItemMultClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        // There is no null check, so a null list throws here.
        return listData.size();
    }

    /**
     * Always appends at the end of the list whatever position is given; notifyItemInserted
     * reports the appended index.
     */
    public void insert(GoodsCategoryBean.DataEntity.DatasEntity data, int position) {
        listData.add(data);
        notifyItemInserted(listData.size() - 1);
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException. Removing the last item calls
     * clearAll on an already empty list, which reports a removed range of 0, and then all rows
     * rebind anyway.
     */
    public void remove(int position) {
        listData.remove(position);
        if (listData.size() == 0) {
            clearAll();
        }
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return listData.get(position);
    }

    public void addAll(List<GoodsCategoryBean.DataEntity.DatasEntity> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public int getCount() {
        return listData.size();
    }

    public void clearAll() {
        // The size is read before clearing so the removal event covers every old row; with 5 items
        // this becomes notifyItemRangeRemoved(0, 5).
        int oldSize = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, oldSize);

    }

    /**
     * Replaces the entry at an index that must already exist and redraws only that row.
     */
    public void updata(GoodsCategoryBean.DataEntity.DatasEntity datasEntity, int position) {
        listData.set(position, datasEntity);
        notifyItemChanged(position);
    }

    public void updataPic(GoodsCategoryBean.DataEntity.DatasEntity datasEntity, int position, Boolean isNetPhoto) {
        listData.set(position, datasEntity);
        notifyItemChanged(position);
    }

    /**
     * Returns the live backing list, so changes made to it skip the notify calls.
     */
    public List<GoodsCategoryBean.DataEntity.DatasEntity> getStepBean() {
        return listData;
    }

    public GoodsCategoryBean.DataEntity.DatasEntity getCurBean(int position) {
        return listData.get(position);
    }
    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false lets the layout's root params
        // resolve without adding the view twice.
        return new MViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_index_new_product, parent, false));
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        String pic = listData.get(position).getImg();
        // A null or empty URL becomes "", which shows the empty-URI drawable.
        if (TextUtils.isEmpty(pic))
            pic = "";
        DisplayImageOptions options;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null)
                .showImageForEmptyUri(R.drawable.icon_defualt_null)
                .showImageOnFail(R.drawable.icon_defualt_null)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(pic, holder.product_img, options);
        holder.product_info_tv.setText(listData.get(position).getTitle());
        holder.product_price_tv.setText(listData.get(position).getPrice() + "");

        // The mark is parsed from its string form, for example 3.5 gives 3.5f; a non-numeric value
        // throws NumberFormatException. The text beside it shows the bare mark.
        holder.item_ratingbar.setRating(Float.parseFloat(listData.get(position).getMark() + ""));
        holder.item_ratingbar_tv.setText(listData.get(position).getMark() + "");
        holder.item_sale_tv.setText(listData.get(position).getMonthly_sales() + "人付款");

        //点击事件
        holder.item_bill_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The id is turned into a string before it is put into the intent.
                intent.putExtra(Constant.CONFIG_INTENT_ID, "" + listData.get(position).getId());
                mContext.startActivity(intent);
            }
        });

    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        public ImageView product_img;
        public TextView product_info_tv;
        public TextView product_price_tv;
        public TextView item_sale_tv;
        public TextView item_ratingbar_tv;
        public LinearLayout item_bill_rl;
        public RatingBar item_ratingbar;

        public MViewHolder(View view) {
            super(view);
            product_img = (ImageView) view.findViewById(R.id.product_img);
            product_info_tv = (TextView) view.findViewById(R.id.product_info_tv);
            product_price_tv = (TextView) view.findViewById(R.id.product_price_tv);
            item_ratingbar =(RatingBar)view.findViewById(R.id.item_ratingbar);
            item_ratingbar_tv =(TextView) view.findViewById(R.id.item_ratingbar_tv);
            item_sale_tv = (TextView) view.findViewById(R.id.item_sale_tv);
            item_bill_rl = (LinearLayout) view.findViewById(R.id.item_bill_rl);
        }
    }

    /**
     * Gives a child wrap-content LinearLayout params and, when flag is true, a right margin of the
     * horizontal_spacing dimension.
     */
    private void setPicParams(View child, boolean flag) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (flag) {
            params.rightMargin = (int) mContext.getResources().getDimension(R.dimen.horizontal_spacing);
        }
        child.setLayoutParams(params);
    }
}
