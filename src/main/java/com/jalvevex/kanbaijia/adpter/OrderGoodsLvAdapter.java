/*
 * Lists the goods of a user's orders, one row per OrderGoodsBean, showing image, title, feature
 * labels, rating, price label, price, market price, count and attributes. Tapping a row opens
 * OrderDetailActivity for that item's id; items whose status is 待评价 or 已评价 open it with the
 * evaluate flag set to 1, all others with 0. The countdown area of each row ends up invisible on
 * every bind. The adapter keeps the caller's list object, so addAll and clearAll change that list
 * as well.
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
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.OrderGoodsBean;
import com.jalvevex.kanbaijia.util.LogsUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class OrderGoodsLvAdapter extends BaseAdapter {
    private int curposition = 0;
    private List<OrderGoodsBean> listData;
    private LayoutInflater layoutInflater;

    private ItemMultClickListener mItemClickListener;

    private Context mContext;

    public OrderGoodsLvAdapter(Context context, List<OrderGoodsBean> listData) {

        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        // Stored as given, not copied; the caller and the adapter share one list.
        this.listData = listData;
    }


    /**
     * Appends to the shared list and redraws; duplicates are not filtered.
     */
    public void addAll(List<OrderGoodsBean> list) {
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
        final String status =  listData.get(position).getStatus();
        listData.get(position).getOver_time();
        if ((("待付款").equals(status))&position==curposition&(0.0 != 0.0)){

            holder.item_countdown_ll.setVisibility(View.INVISIBLE);
            String over_time2 = "0.0";
            String  [] aa =over_time2.split("\\.");
            if (aa.length>=1){
                long num2 = Long.parseLong(aa[0]);
                LogsUtil.normal("over_time2=" + aa[0]+","+aa[1]+","+num2);
                holder.cv_countdownView.start(num2*1000); // 毫秒
                holder.cv_countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        LogsUtil.normal("倒计时结束");
                        EventBus.getDefault().post(new EventBean("EVENT_REFRESH_ORDER_LIST"));
                    }
                });

    }
        }
        else {
            // INVISIBLE hides the countdown area but keeps its space in the row, unlike GONE.
            holder.item_countdown_ll.setVisibility(View.INVISIBLE);
        }

        // Both panels are reset on every bind, so a recycled view always comes back showing item
        // info and never the delete panel.
        holder.item_delete_linear.setVisibility(View.GONE);
        holder.item_showinfo_linear.setVisibility(View.VISIBLE);
        holder.item_goods_name_tv.setText(listData.get(position).getTitle());
        holder.item_goods_descrip_tv.setText(listData.get(position).getFeature_labels());
        // The mark goes through a string and parseFloat, so a mark of 4.5 gives 4.5 stars; text
        // that does not parse as a float makes parseFloat throw NumberFormatException.
        holder.item_goods_ratingbar.setRating(Float.parseFloat("" + listData.get(position).getMark()));
        // E.g. a mark of 4.5 shows as "4.5分".
        holder.item_goods_ratingbar_tv.setText(listData.get(position).getMark() + "分");
        holder.item_goods_lable_tv.setText(listData.get(position).getPrice_label());
        // Appending "" turns the price into text, so the CharSequence overload of setText is used
        // rather than the int one that takes a resource id.
        holder.item_goods_price_tv.setText(listData.get(position).getPrice() + "");
        // E.g. a market price of 99 shows as "门市价¥99".
        holder.item_goods_overdue_tv.setText("门市价¥" + listData.get(position).getMarket_price());
        // E.g. a count of 3 shows as "x3".
        holder.item_goods_number_tv.setText("x" + listData.get(position).getCount());
        holder.item_goods_attr_tv.setText(listData.get(position).getAttrs());
        // A new listener replaces the one left from the row this view showed before; it reads the
        // item through the captured position when the click happens, not when the view is bound.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is read again at click time and must be non-null, since equals is called
                // on it; 待评价 and 已评价 both lead to evaluate flag 1.
                String status = listData.get(position).getStatus();
                if (status.equals("待评价") || status.equals("已评价")) {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 1);
                    // The order code extra is the item id as a string, e.g. id 1024 gives "1024".
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, listData.get(position).getId() + "");
                    mContext.startActivity(intent);

                } else {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    // Any other status, including one not covered above, opens the detail screen
                    // with evaluate flag 0.
                    intent.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 0);
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, listData.get(position).getId() + "");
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
        /**
         * Container of the countdown view; getView sets it invisible on every bind.
         */
        public LinearLayout item_countdown_ll;
    }
}
