/*
 * Binds a list of shop orders to ListView rows, each row holding a nested goods list fed by its
 * own ShopGoodItemLvAdapter. getView inflates or recycles a row, shows the order's creation time,
 * styles two action buttons from the order's status string and attaches click handlers. Button
 * taps go to the ItemMoreClickListener set through setItemClickListener as (status value, action
 * code, row position), and tapping a goods item opens OrderDetailActivity for that order. addAll
 * and clearAll change the constructor's list in place and refresh the view. Until a listener is
 * set, no tap in a row does anything.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.activity.my_order.OrderDetailActivity;
import com.jalvevex.kanbaijia.bean.ShopOrderListBean;
import com.jalvevex.kanbaijia.util.LogsUtil;

import java.util.List;

public class ShopOrderLvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * Holds the caller's list by reference rather than a copy, so addAll and clearAll also change
     * the list the caller passed in.
     */
    private List<ShopOrderListBean.DataEntity.DatasEntity> listData;
    /**
     * Status value passed unchanged as the first argument of every onItemMulViewClick call; it is
     * replaced on each addAll.
     */
    private int mCurStatus=0;
    /**
     * Gates all three click handlers in a row, including the goods-item tap that opens the detail
     * screen, so rows stay inert while it is null.
     */
    private ItemMoreClickListener mItemClickListener;


    /**
     * The inflater is built once from the context here and reused for every new row in getView.
     */
    public ShopOrderLvAdapter(Context context, List<ShopOrderListBean.DataEntity.DatasEntity> listData, int curStatus) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = listData;
        this.mCurStatus = curStatus;
    }

    /**
     * Appends rather than replaces, so paging can grow the list; the new curStatus applies to rows
     * bound after the refresh, including rows already in the list.
     */
    public void addAll(List<ShopOrderListBean.DataEntity.DatasEntity> list, int curStatus) {
        listData.addAll(list);
        mCurStatus = curStatus;
        notifyDataSetChanged();
    }
    public void setItemClickListener(ItemMoreClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Empties the shared list in place and refreshes, leaving getCount at zero.
     */
    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list counts as empty, giving zero rows.
        return ((listData != null) ? listData.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh goods adapter is built on every bind, even when the row view is recycled, so the
        // nested list always shows this order's goods_info.
        ShopGoodItemLvAdapter lvGoodAdapter = new ShopGoodItemLvAdapter(mContext, listData.get(position).getGoods_info());
        if (convertView == null) {
            // Inflated with no parent, so layout params from a parent are not applied to the root.
            convertView = layoutInflater.inflate(R.layout.item_order_pending_lv, null);
            holder = new ViewHolder();
            holder.item_goods_lv = (ListView) convertView.findViewById(R.id.item_goods_lv);
            holder.item_goods_linear = (RelativeLayout) convertView.findViewById(R.id.item_goods_linear);

            holder.item_code_tv = (TextView) convertView.findViewById(R.id.item_code_tv);
            holder.item_number_tv = (TextView) convertView.findViewById(R.id.item_number_tv);
            holder.item_price_tv = (TextView) convertView.findViewById(R.id.item_price_tv);
            holder.item_remark_tv = (TextView) convertView.findViewById(R.id.item_remark_tv);
            holder.item_date_tv = (TextView) convertView.findViewById(R.id.item_date_tv);
            holder.item_button1_tv = (TextView) convertView.findViewById(R.id.item_button1_tv);
            holder.item_button2_tv = (TextView) convertView.findViewById(R.id.item_button2_tv);

            holder.item_name_tv = (TextView) convertView.findViewById(R.id.item_name_tv);
            holder.item_phone_tv = (TextView) convertView.findViewById(R.id.item_phone_tv);
            holder.item_address_tv = (TextView) convertView.findViewById(R.id.item_address_tv);
            holder.item_phone_iv = (ImageView) convertView.findViewById(R.id.item_phone_iv);
            holder.item_delete_iv = (ImageView) convertView.findViewById(R.id.item_delete_iv);

            // Stores the holder on the row so a recycled view skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            // A recycled view already carries its holder; the code below rebinds every value it
            // sets, because the view may still show an earlier order.
            holder = (ViewHolder) convertView.getTag();
        }

        LogsUtil.normal("position2=" + position);


        holder.item_date_tv.setText(listData.get(position).getCreate_time());
        // Reassigned on every bind, so a recycled row's nested list drops the previous order's
        // adapter.
        holder.item_goods_lv.setAdapter(lvGoodAdapter);

        // Captured at bind time, so a click reports the status value that was current when the row
        // was drawn, even if addAll changed it later.
        final int type= mCurStatus ;
        //按订单状态设置按钮样式和文字
        switch (listData.get(position).getStatus()){
            // Button 1 gets only a background and text colour here, while button 2 gets its label
            // and, in some cases, its own styling. For example, a "待收货" row gets a green-bordered
            // button 1 and the label "已发货" on button 2.
            case "待接单":
                holder.item_button1_tv.setBackgroundResource(R. drawable.shape_stroke_gray_solid_white);
                holder.item_button1_tv .setTextColor(mContext.getResources().getColor(R.color.text_font_gray));
                holder.item_button2_tv.setText("  接单  " );
                break;
            case "待发货" :
                holder.item_button1_tv.setBackgroundResource(R. drawable.shape_stroke_gray_solid_white);
                holder.item_button1_tv .setTextColor(mContext.getResources().getColor(R.color.text_font_gray));
                holder.item_button2_tv.setText("去发货" );
                break;
            case "待收货":
                holder.item_button1_tv.setBackgroundResource(R.drawable. shape_stroke_green_solid_white);
                holder.item_button1_tv .setTextColor(mContext.getResources().getColor(R.color.text_font_green));
                holder.item_button2_tv.setText("已发货" );
                break;

            case "待付款":
                holder.item_button1_tv.setBackgroundResource(R. drawable.shape_stroke_gray_solid_white);
                holder.item_button1_tv .setTextColor(mContext.getResources().getColor(R.color.text_font_gray));
                holder.item_button2_tv.setText("待付款" );
                break;
            case "待评价":
                holder.item_button1_tv.setBackgroundResource(R. drawable.shape_stroke_green_solid_white);
                holder.item_button1_tv .setTextColor(mContext.getResources().getColor(R.color.text_font_green));
                holder.item_button2_tv.setText("尚未评论");
                holder.item_button2_tv.setBackgroundResource(R. drawable.shape_stroke_gray_solid_white);
                holder.item_button2_tv .setTextColor(mContext.getResources().getColor(R.color.text_font_gray));
                break;
            case "已完成":
                // Splits finished orders by review state: "已评价" gets a pink-bordered, red "评论查看"
                // button 2, and anything else looks like a "待评价" row.
                if(listData.get(position).getReview_status().equals("已评价")){
                    holder.item_button1_tv.setBackgroundResource(R. drawable.shape_stroke_green_solid_white);
                    holder.item_button1_tv .setTextColor(mContext.getResources().getColor(R.color.text_font_green));
                    holder.item_button2_tv.setText("评论查看");
                    holder.item_button2_tv.setBackgroundResource(R. drawable.shape_stroke_pink_solid_white);
                    holder.item_button2_tv .setTextColor(mContext.getResources().getColor(R.color.red));
                }else{
                    holder.item_button1_tv.setBackgroundResource(R. drawable.shape_stroke_green_solid_white);
                    holder.item_button1_tv .setTextColor(mContext.getResources().getColor(R.color.text_font_green));
                    holder.item_button2_tv.setText("尚未评论");
                    holder.item_button2_tv.setBackgroundResource(R. drawable.shape_stroke_gray_solid_white);
                    holder.item_button2_tv .setTextColor(mContext.getResources().getColor(R.color.text_font_gray));
                }
                break;
        }



        // Set after the goods adapter is attached; it uses the outer position, not childPosition,
        // so every goods item in a row opens the same order.
        lvGoodAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View v, int childPosition) {
                if (mItemClickListener != null) {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    // The order id is turned into a string by concatenating it with an empty
                    // string before it is put in the intent.
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, "" + listData.get(position).getId());
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onItemSubViewClick(int parentPosition, int position) {
             }
        });
        // Listeners are replaced on every bind, so a recycled button reports this row's position
        // and not an earlier one.
        holder.item_button1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {

                    // Status is read again at click time, not bind time. Button 1 sends code 0 for
                    // "待接单" and "待发货" and 1 for "待收货"; "待付款" and "待评价" match no case, so tapping
                    // sends nothing.
                    switch (listData.get(position).getStatus()) {
                        case "待接单":
                            mItemClickListener.onItemMulViewClick(type, 0, position);
                            break;
                        case "待发货":
                            mItemClickListener.onItemMulViewClick(type, 0, position);
                            break;
                        case "待收货":
                            mItemClickListener.onItemMulViewClick(type, 1, position);
                            break;
                        case "已完成":
                            // Finished orders send 5 when marked "已评价" and 4 otherwise, so the
                            // listener can tell the two states apart from button 1 alone.
                            if(listData.get(position).getReview_status().equals("已评价")){
                                mItemClickListener.onItemMulViewClick(type,5 , position);
                            }else{
                                mItemClickListener.onItemMulViewClick(type, 4, position);
                            }
                            break;
                    }
                }
            }
        });
        // The right button reports action codes by status: "待接单" sends 8, "待发货" sends 2, "待收货"
        // sends 3, and "待评价" sends 6. "已完成" sends 7 when reviewed and 6 otherwise. A "待评价" row is
        // styled like an unreviewed "已完成" row, which also sends 6 here.
        holder.item_button2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {

                    switch (listData.get(position).getStatus()) {
                        case "待接单":
                            mItemClickListener.onItemMulViewClick(type, 8, position);
                            break;
                        case "待发货":
                            mItemClickListener.onItemMulViewClick(type, 2, position);
                            break;
                        case "待收货":
                            mItemClickListener.onItemMulViewClick(type, 3, position);
                            break;
                        case "待评价":
                            mItemClickListener.onItemMulViewClick(type, 6, position);
                            break;
                        case "已完成":
                            if(listData.get(position).getReview_status().equals("已评价")){
                                mItemClickListener.onItemMulViewClick(type, 7, position);
                            }else{
                                mItemClickListener.onItemMulViewClick(type, 6, position);
                            }

                            break;
                    }
                }
            }
        });


        return convertView;
    }

    /**
     * Caches the row's child views so binding avoids repeated lookups; getView sets only the date,
     * goods list and two buttons on it.
     */
    public static class ViewHolder {
        public RelativeLayout item_goods_linear;

        public TextView item_price_tv;
        public TextView item_number_tv;
        public TextView item_remark_tv;

        public TextView item_date_tv;
        public ListView item_goods_lv;
        public TextView item_code_tv;
        public TextView item_button1_tv;
        public TextView item_button2_tv;
        public TextView item_name_tv;
        public TextView item_phone_tv;
        public TextView item_address_tv;
        public ImageView item_phone_iv;
        public ImageView item_delete_iv;
    }
}
