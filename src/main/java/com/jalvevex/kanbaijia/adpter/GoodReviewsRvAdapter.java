/*
 * Lists goods reviews in a RecyclerView, each row showing the reviewer's nickname, the review text
 * and a horizontal strip of photo thumbnails. The photo field is one space-separated string;
 * onBindViewHolder splits it, inflates one thumbnail view per entry into the row's linear
 * container and wires each thumbnail to open PhotoPagerActivity at that photo, with the whole set
 * and editing off. The list belongs to the caller and is changed in place by insert, remove,
 * addAll, updata and updataPic, each followed by a notify call.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.GoodsReviewBean;
import com.jalvevex.kanbaijia.selfview.photepicker.PhotoPagerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoodReviewsRvAdapter extends RecyclerView.Adapter<GoodReviewsRvAdapter.MViewHolder> {

    private Context mContext;
    private List<GoodsReviewBean.DataEntity.DatasEntity> listData;
    private ItemMultClickListener mItemClickListener;
    private boolean isAdd = false;

    public GoodReviewsRvAdapter(Context context, List<GoodsReviewBean.DataEntity.DatasEntity> listData) {
        this.mContext = context;
        this.listData = listData;
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Appends at the end and reports the insertion at postion.
     */
    public void insert(GoodsReviewBean.DataEntity.DatasEntity dataEntity, int postion) {
        isAdd = true;
        listData.add(dataEntity);
        notifyItemInserted(postion);
    }

    /**
     * Clearing an emptied list sends a zero-size range notice; the notifyDataSetChanged that
     * follows rebinds every row.
     */
    public void remove(int postion) {
        listData.remove(postion);
        if (listData.size() == 0)
            clearAll();
        notifyDataSetChanged();
    }

    public void addAll(List<GoodsReviewBean.DataEntity.DatasEntity> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Reads the size before the clear so the removal notice spans the rows that were shown.
     */
    public void clearAll() {
        int size = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void updata(GoodsReviewBean.DataEntity.DatasEntity dataEntity, int position) {
        listData.set(position, dataEntity);
        notifyItemChanged(position);
    }

    public void updataPic(GoodsReviewBean.DataEntity.DatasEntity dataEntity, int position, Boolean isModify) {
        listData.set(position, dataEntity);
        notifyItemChanged(position);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<GoodsReviewBean.DataEntity.DatasEntity> getStepBean() {
        return listData;
    }

    public GoodsReviewBean.DataEntity.DatasEntity getCurBean(int position) {
        return listData.get(position);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MViewHolder mViewHolder = new MViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_review_rv, parent, false));
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, final int position) {
        // Nicknames of 11 or more characters are masked to first character, two stars and last
        // character: "abcdefghijk" becomes "a**k". Shorter names show in full. A null nickname
        // leaves the text view as it was, which on a recycled holder is the previous row's name.
        String name = listData.get(position).getNickname();
        if (name != null) {
            if (name.length() >= 11) {
                holder.item_name_tv.setText(name.charAt(0) + "" + "**" + name.charAt(name.length() - 1));
            } else holder.item_name_tv.setText(name);
        }
        // Concatenating with "" hands setText a String; a null content shows as the word null.
        holder.item_content_tv.setText(listData.get(position).getContent() + "");
        //处理图片
        String imageUrls = listData.get(position).getImages();
        // A null image field hides the photo row and returns early.
        if (imageUrls == null) {
            // Removing the views keeps a recycled holder from showing another review's thumbnails.
            holder.item_container_linear.removeAllViews();
            holder.item_container_rl.setVisibility(View.GONE);
            return;
        }
        // "[]" is stripped before the empty check, so a field of "" or "[]" hides the photo area.
        // E.g. "[]" becomes "" and the container goes.
        if (TextUtils.isEmpty(imageUrls.replace("[]", ""))) {
            holder.item_container_linear.removeAllViews();
            holder.item_container_rl.setVisibility(View.GONE);
        } else {
            holder.item_container_rl.setVisibility(View.VISIBLE);
            holder.item_container_linear.removeAllViews();
            // Entries are split on single spaces; "a.jpg b.jpg" yields two thumbnails at indexes 0
            // and 1.
            String[] arr = listData.get(position).getImages().split(" ");
            final ArrayList<String> picList = new ArrayList<>();
            Collections.addAll(picList, arr);
            for (int i = 0; i < picList.size(); i++) {
                // Final locals let each click listener capture its own thumbnail's index and URL.
                final int finalI = i;
                final String url = picList.get(i);
                View layoutImageView = View.inflate(mContext, R.layout.layout_imageview_review, null);
                ImageView item_phote_iv = layoutImageView.findViewById(R.id.phote_Iv);
                // Glide first shows a copy at 0.3 of full size, with def_photo while loading and
                // on failure.
                Glide.with(mContext)
                        .load(url)
                        .thumbnail(0.3f)
                        .placeholder(R.drawable.def_photo)
                        .error(R.drawable.def_photo)
                        .into(item_phote_iv);
                item_phote_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the pager at finalI over the full picList, with editing turned
                        // off.
                        Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                        // 当前选择的照片位置
                        intent.putExtra("current_item", finalI);
                        // 照片数据
                        intent.putExtra("photos", picList);
                        intent.putExtra("editable", false);
                        mContext.startActivity(intent);
                    }
                });

                // Each thumbnail gets wrap-content size and a right margin that spaces it from the
                // next.
                setPicParams(layoutImageView, true);
                holder.item_container_linear.addView(layoutImageView);
            }
        }
    }

    /**
     * Builds new LinearLayout params on each call; the horizontal_spacing dimension is cast to
     * int, which truncates it to whole pixels.
     */
    private void setPicParams(View view, boolean isRightMargin) {
        LinearLayout.LayoutParams params;
        params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isRightMargin) {
            params.rightMargin = (int) mContext.getResources()
                    .getDimension(R.dimen.horizontal_spacing);
        }
        view.setLayoutParams(params);
    }


    public class MViewHolder extends RecyclerView.ViewHolder {
        public TextView item_name_tv, item_content_tv;
        public RelativeLayout item_container_rl;
        public LinearLayout item_container_linear;

        public MViewHolder(View view) {
            super(view);
            item_name_tv = view.findViewById(R.id.item_name_tv);
            item_content_tv = view.findViewById(R.id.item_content_tv);
            item_container_rl = view.findViewById(R.id.item_container_rl);
            item_container_linear = view.findViewById(R.id.item_container_linear);
        }
    }
}
