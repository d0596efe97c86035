/*
 * Fills a ListView with the goods lines of an order. Each row shows an image, title, price,
 * specification, attributes and quantity, plus an optional bottom bar with a review button and an
 * after-sale button. The isShowEvaluate value given at construction decides whether that bar
 * appears; when it does, each line's status picks the review button's text and colour. Button taps
 * go to an ItemMultClickListener as onItemSubViewClick, with code 0 for after-sale or 1 for
 * review, and the row position. The list is held by reference and changed in place by addAll and
 * clearAll.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.OrderDetailBean2;

import java.util.List;

public class GoodsItemLvAdapter2 extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<OrderDetailBean2.DataEntity.GoodsInfoEntity> listData;
    private ItemMultClickListener mItemClickListener;
    /**
     * getView unboxes this Boolean, so the constructor needs a non-null value.
     */
    private Boolean isShowEvaluate = false;
    private int mEvaluate_flag = 0;

    public GoodsItemLvAdapter2(Context context, List<OrderDetailBean2.DataEntity.GoodsInfoEntity> listData, int evaluate_flag, Boolean isShowEvaluate) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = listData;
        this.mEvaluate_flag = evaluate_flag;
        this.isShowEvaluate = isShowEvaluate;
    }


    public void addAll(List<OrderDetailBean2.DataEntity.GoodsInfoEntity> list) {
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
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Final so the click listeners below can read the holder's current button text at tap
        // time.
        final ViewHolder holder;
        View view = null;
        // Inflates only when there is no row to recycle. The holder saved as the tag spares later
        // calls the fourteen lookups.
        if (convertView == null) {

            holder = new ViewHolder();

            view = layoutInflater.inflate(R.layout.item_goods_lv2, null);

            holder.item_pic_iv = (ImageView) view.findViewById(R.id.item_date_ll);

            holder.item_name_tv = (TextView) view.findViewById(R.id.item_name_tv);
            holder.item_descrip_tv = (TextView) view.findViewById(R.id.item_descrip_tv);
            holder.item_ratingbar = (RatingBar) view.findViewById(R.id.item_ratingbar);
            holder.item_ratingbar_tv = (TextView) view.findViewById(R.id.item_ratingbar_tv);
            holder.item_lable_tv = (TextView) view.findViewById(R.id.item_lable_tv);
            holder.item_price_tv = (TextView) view.findViewById(R.id.item_price_tv);
            holder.item_overdue_tv = (TextView) view.findViewById(R.id.item_overdue_tv);
            holder.item_sum_tv = (TextView) view.findViewById(R.id.item_sum_tv);

            holder.item_speces_tv = (TextView) view.findViewById(R.id.item_speces_tv);
            holder.item_goods_attr_tv = (TextView) view.findViewById(R.id.item_goods_attrs_tv);

            holder.order_comment_tv = (TextView) view.findViewById(R.id.order_comment_tv);
            holder.order_sale_apply_tv = (TextView) view.findViewById(R.id.order_sale_apply_tv);
            holder.order_bottom_rl = (RelativeLayout) view.findViewById(R.id.order_bottom_rl);

            view.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }


        String img = listData.get(position).getImg();

        // A null or empty image string becomes "", which the loader shows as the empty-URI
        // placeholder.
        String url = TextUtils.isEmpty(img) ? "" : img;

        // One placeholder covers loading, empty URI and failure. A radius of 0 keeps square
        // corners, and resetting before loading stops a recycled row from showing its old picture.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null).
                showImageForEmptyUri(R.drawable.icon_defualt_null).
                showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true).
                cacheOnDisc(true).resetViewBeforeLoading(true).
                displayer(new RoundedBitmapDisplayer(0)).build();
        ImageLoader.getInstance().displayImage(url, holder.item_pic_iv, options);

        holder.item_name_tv.setText(listData.get(position).getTitle());
        // The fixed prefixes are joined by string concatenation, so a null price shows as "¥null";
        // the specification and count lines behave the same way.
        holder.item_price_tv.setText("¥" + listData.get(position).getPrice());

        holder.item_speces_tv.setText("属性" + listData.get(position).getSpeces());
        holder.item_goods_attr_tv.setText(listData.get(position).getAttrs());
        holder.item_sum_tv.setText("x" + listData.get(position).getCount());

        // With the bar GONE, the buttons' listeners are still attached below but the buttons
        // cannot be tapped.
        if (isShowEvaluate) {
            holder.order_bottom_rl.setVisibility(View.VISIBLE);
            // Only the exact status "未评价" offers "去评价" on an orange background. Any other status
            // shows "已评价" on gray.
            if (listData.get(position).getStatus().equals("未评价")) {
                holder.order_comment_tv.setText("去评价");
                holder.order_comment_tv.setBackgroundColor(mContext.getResources().getColor(R.color.dark_orange));
            } else {
                holder.order_comment_tv.setText("已评价");
                holder.order_comment_tv.setBackgroundColor(mContext.getResources().getColor(R.color.text_font_gray));
            }

        } else {
            holder.order_bottom_rl.setVisibility(View.GONE);

        }

        // Re-set on each getView so a recycled row reports its current position. Code 0 marks the
        // after-sale button.
        holder.order_sale_apply_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mItemClickListener != null) {
                    mItemClickListener.onItemSubViewClick(0, position);
                }
            }
        });

        holder.order_comment_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {

                    // The label set during binding gates the callback. A line already shown as
                    // "已评价" ignores taps, and only "去评价" sends code 1.
                    if (holder.order_comment_tv.getText().toString().equals("去评价")) {
                        mItemClickListener.onItemSubViewClick(1, position);

                    }
                }
            }
        });
        return view;
    }

    public class ViewHolder {
        public ImageView item_pic_iv;
        public TextView item_name_tv;
        public TextView item_descrip_tv;
        public RatingBar item_ratingbar;
        public TextView item_ratingbar_tv;
        public TextView item_lable_tv;
        public TextView item_price_tv;
        public TextView item_overdue_tv;
        public TextView item_sum_tv;

        public TextView item_speces_tv;
        public TextView item_goods_attr_tv;
        public TextView order_comment_tv;
        public TextView order_sale_apply_tv;
        public RelativeLayout order_bottom_rl;
    }

}
