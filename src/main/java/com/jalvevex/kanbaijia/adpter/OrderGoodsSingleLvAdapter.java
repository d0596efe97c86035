/*
 * Lists the goods inside one order, one row per GoodsInfoEntity, with image, title, specification
 * text, price and count. Every row belongs to the same order: orderId and isReview are fixed at
 * construction, and tapping any row opens OrderDetailActivity for that order, with the evaluate
 * flag 1 when isReview is true and 0 otherwise. The countdown area is hidden on every bind, and
 * the rating, price label, market price and attribute views are never filled, so they keep what
 * the layout gives them. The adapter holds the caller's list object, so addAll and clearAll change
 * that list as well.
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
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.activity.my_order.OrderDetailActivity;
import com.jalvevex.kanbaijia.bean.OrderAllSingleBean;

import java.util.List;

public class OrderGoodsSingleLvAdapter extends BaseAdapter {
    private int curposition = 0;
    private List<OrderAllSingleBean.DataEntity.DatasEntity.GoodsInfoEntity> listData;
    private LayoutInflater layoutInflater;
    private ItemMultClickListener mItemClickListener;
    private Context mContext;
    /**
     * Order id shared by all rows, sent as a string order code whenever any row is tapped; e.g. 57
     * becomes "57".
     */
    private int orderId = 0 ;
    /**
     * Picks the evaluate flag passed on click, 1 when true and 0 when false; this class sets it
     * only in the constructor.
     */
    boolean isReview ;

    public OrderGoodsSingleLvAdapter(Context context, List<OrderAllSingleBean.DataEntity.DatasEntity.GoodsInfoEntity> listData,int orderId,boolean isReview) {

        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.orderId = orderId ;
        // Stored as given, not copied; the caller and the adapter share one list.
        this.listData = listData;
        this.isReview=isReview;
    }


    /**
     * Appends to the shared list and redraws; duplicates are not filtered, and all rows still
     * point at the same orderId.
     */
    public void addAll(List<OrderAllSingleBean.DataEntity.DatasEntity.GoodsInfoEntity> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Empties the caller's list as well, since the adapter holds the same object.
     */
    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return listData.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        // View holder pattern: the lookups run once per inflated view, and the holder rides on the
        // view's tag when the view is recycled.
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_order_goods_lv,
                    null);
            holder.item_goods_pic_iv = (ImageView) view.findViewById(R.id.item_goods_pic_iv);
            holder.item_delete_linear = (LinearLayout) view.findViewById(R.id.item_delete_linear);
            holder.item_showinfo_linear = (LinearLayout) view.findViewById(R.id.item_showinfo_linear);
            holder.item_goods_name_tv = (TextView) view.findViewById(R.id.item_goods_name_tv);
            holder.item_goods_descrip_tv = (TextView) view.findViewById(R.id.item_goods_descrip_tv);
            holder.item_goods_ratingbar = (RatingBar) view.findViewById(R.id.item_goods_ratingbar);
            holder.item_goods_ratingbar_tv = (TextView) view.findViewById(R.id.item_goods_ratingbar_tv);
            holder.item_goods_lable_tv = (TextView) view.findViewById(R.id.item_goods_lable_tv);
            holder.item_goods_price_tv = (TextView) view.findViewById(R.id.item_goods_price_tv);
            holder.item_goods_overdue_tv = (TextView) view.findViewById(R.id.item_goods_overdue_tv);
            holder.item_goods_number_tv = (TextView) view.findViewById(R.id.item_goods_number_tv);
            holder.item_goods_attr_tv = (TextView) view.findViewById(R.id.item_goods_attr_tv);
            holder.cv_countdownView = (CountdownView) view.findViewById(R.id.cv_countdownView);
            holder.item_goods_sub_rl = (RelativeLayout) view.findViewById(R.id.item_goods_sub_rl);
            holder.item_goods_sum_tv = (TextView) view.findViewById(R.id.item_goods_sum_tv);
            holder.item_goods_add_rl = (RelativeLayout) view.findViewById(R.id.item_goods_add_rl);
            holder.item_delete_confirm_linear = (LinearLayout) view.findViewById(R.id.item_delete_confirm_linear);
            holder.item_countdown_ll = (LinearLayout) view.findViewById(R.id.item_countdown_ll);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String url = listData.get(position).getImg();
        // A null or empty image URL becomes "", which the loader treats as an empty URI and
        // answers with the default drawable.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        // Resetting the view before loading keeps a recycled row from showing the previous item's
        // picture; RoundedBitmapDisplayer(0) gives square corners.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null)
                .showImageForEmptyUri(R.drawable.icon_defualt_null)
                .showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true).cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();
        ImageLoader.getInstance().displayImage(url, holder.item_goods_pic_iv, options);
        // Hidden for every item; INVISIBLE keeps the countdown's space in the row, unlike GONE.
        holder.item_countdown_ll.setVisibility(View.INVISIBLE);
        // Both panels are reset on every bind, so a recycled view always comes back showing item
        // info and never the delete panel.
        holder.item_delete_linear.setVisibility(View.GONE);
        holder.item_showinfo_linear.setVisibility(View.VISIBLE);
        holder.item_goods_name_tv.setText(listData.get(position).getTitle());
        // The specification is prefixed with the 属性 label, e.g. "属性： red" for a speces of "red".
        holder.item_goods_descrip_tv.setText("属性： " + listData.get(position).getSpeces());
        // Appending "" turns the price into text, so the CharSequence overload of setText is used
        // rather than the int one that takes a resource id.
        holder.item_goods_price_tv.setText(listData.get(position).getPrice() + "");
        // E.g. a count of 2 shows as "x2".
        holder.item_goods_number_tv.setText("x" + listData.get(position).getCount());
        // A new listener replaces the one left from the row this view showed before, so each click
        // goes through the current bind.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listData.get(position).getStatus();
                // The branch depends only on the adapter-wide isReview and not on the tapped item,
                // so every row opens the same detail screen with the same flag.
                if(isReview){
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 1);
                    // The order code is the adapter's orderId rather than anything from the tapped
                    // item.
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, orderId+"");
                    mContext.startActivity(intent);
                }else{
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 0);
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, orderId+"");
                    mContext.startActivity(intent);
                }

            }
        });
        return view;
    }

    public class ViewHolder {
        public ImageView item_goods_pic_iv; // 图片
        public LinearLayout item_delete_linear; // 删除
        public LinearLayout item_showinfo_linear; // 显示产品信息
        public LinearLayout item_delete_confirm_linear; // 确定删除
        public TextView item_goods_name_tv; // 产品名称
        public TextView item_goods_descrip_tv; // 产品描述
        public TextView item_goods_ratingbar_tv; // 评分文字
        public RatingBar item_goods_ratingbar; // 评分
        public TextView item_goods_lable_tv; // 产品标签
        public TextView item_goods_price_tv; // 产品价格
        public TextView item_goods_overdue_tv; // 门市价
        public TextView item_goods_number_tv; // 数量
        public TextView item_goods_attr_tv; // 属性
        public CountdownView cv_countdownView;
        public RelativeLayout item_goods_sub_rl;
        public TextView item_goods_sum_tv;
        public RelativeLayout item_goods_add_rl;
        public LinearLayout item_countdown_ll;
    }
}
