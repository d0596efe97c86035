/*
 * Shows product reviews in an adapter-backed list: a masked nickname, the review text and a row of
 * thumbnails built from the review's image string. Rows are reused through a ViewHolder kept in
 * the view tag, and the thumbnail strip is emptied and rebuilt on every bind. Tapping a thumbnail
 * opens PhotoPagerActivity at that image's index with all of the review's image URLs, read-only.
 * addAll and clearAll change the caller's list, which is held by reference.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemClickListener;
import com.jalvevex.kanbaijia.bean.GoodsReviewBean;
import com.jalvevex.kanbaijia.selfview.photepicker.PhotoPagerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoodsReviewAdapter extends BaseAdapter {
    private ItemClickListener mItemClickListener;
    private Context mContext;
    private List<GoodsReviewBean.DataEntity.DatasEntity> listData;
    LayoutInflater layoutInflater;

    public void addAll(List<GoodsReviewBean.DataEntity.DatasEntity> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    public int getCount() {
        return listData.size();
    }

    public Object getItem(int position) {
        return listData.get(position);
    }

    public GoodsReviewAdapter(Context context, List<GoodsReviewBean.DataEntity.DatasEntity> listData) {
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
        // The given list is kept by reference, so the add and clear methods change the caller's
        // list.
        this.listData = listData;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when there is no recycled view; otherwise its holder comes back
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_goods_review_lv, null);
            holder.item_name_tv = (TextView) convertView.findViewById(R.id.item_name_tv);
            holder.item_content_tv = (TextView) convertView.findViewById(R.id.item_content_tv);
            holder.item_container_rl = (RelativeLayout) convertView.findViewById(R.id.item_container_rl);
            holder.item_container_linear = (LinearLayout) convertView.findViewById(R.id.item_container_linear);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String username = listData.get(position).getNickname();
        // Names of three or more characters keep only their first and last characters, so "Alice"
        // becomes "A**e". Shorter names show "匿名", and a null nickname throws.
        if (username.length() >= 3) {
            String name = username.charAt(0) + "**" + username.charAt(username.length() - 1);
            holder.item_name_tv.setText(name);
        } else {
            holder.item_name_tv.setText("匿名");
        }
        holder.item_content_tv.setText(listData.get(position).getContent());

        // Every "[]" is removed before the emptiness test, so an image string of "[]" counts as
        // having no images and hides the container. A null image string throws.
        if (TextUtils.isEmpty(listData.get(position).getImages().replace("[]", ""))) {
            // The strip is cleared even when hidden, so a recycled row does not keep another
            // review's thumbnails.
            holder.item_container_linear.removeAllViews();
            holder.item_container_rl.setVisibility(View.GONE);
        } else {
            holder.item_container_rl.setVisibility(View.VISIBLE);
            holder.item_container_linear.removeAllViews();
            // The image string is split on single spaces, so "a.jpg b.jpg" gives two thumbnails;
            // two spaces in a row produce an empty entry that still gets its own view.
            String[] imgs = listData.get(position).getImages().split(" ");
            final ArrayList<String> photos = new ArrayList<>();
            Collections.addAll(photos, imgs);
            // The counter gives each thumbnail its index, and finalI freezes it per iteration, so
            // tapping the third image opens the pager at 2.
            int postion = 0;
            for (final String pic : photos) {
                final int finalI = postion;
                View v = View.inflate(mContext, R.layout.layout_imageview_review, null);
                ImageView phote_Iv = (ImageView) v.findViewById(R.id.phote_Iv);
                // Glide first shows a preview at 30% of full size, and shows def_photo while
                // loading and on error.
                Glide.with(mContext)
                        .load(pic)
                        .thumbnail(0.3f)
                        .placeholder(R.drawable.def_photo)
                        .error(R.drawable.def_photo)
                        .into(phote_Iv);
                phote_Iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent photoPreview = new Intent(mContext, PhotoPagerActivity.class);
                        photoPreview.putExtra("current_item", finalI);
                        // The whole URL list goes to the pager so it can page through every image
                        // of this review.
                        photoPreview.putExtra("photos", photos);
                        photoPreview.putExtra("editable", false);
                        mContext.startActivity(photoPreview);
                    }
                });
                // Every thumbnail, including the last, gets the right margin.
                setPicParams(v, true);
                holder.item_container_linear.addView(v);
                postion++;
            }
        }

        return convertView;
    }

    private void setPicParams(View child, boolean flag) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (flag) {
            params.rightMargin = (int) mContext.getResources().getDimension(R.dimen.horizontal_spacing);
        }
        child.setLayoutParams(params);
    }

    public class ViewHolder {
        public TextView item_name_tv;
        public TextView item_content_tv;
        public RelativeLayout item_container_rl;
        public LinearLayout item_container_linear;
    }
}
