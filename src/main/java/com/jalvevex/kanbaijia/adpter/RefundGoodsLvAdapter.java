/*
 * Lists orders for the refund screen. Each row shows an order's payment status, its goods in a
 * nested list, the item count and total price, and action buttons chosen by the order status.
 * Orders and their goods arrive as two parallel lists read by the same position, and addAll,
 * clearAll and the getters keep and read them in step. Button taps reach an ItemMultClickListener
 * as a numeric code plus the row position, while a tap on the row itself opens the order detail
 * screen.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.activity.my_order.OrderDetailActivity;
import com.jalvevex.kanbaijia.bean.OrderAllBean;
import com.jalvevex.kanbaijia.bean.OrderGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class RefundGoodsLvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * Order headers, one per row; the entry at index i belongs with the goods at index i in
     * infoData.
     */
    private List<OrderAllBean.DataEntity.DatasEntity> listData;
    /**
     * The goods of each order, parallel to listData. Both lists must grow and shrink together, or
     * getView reads another order's goods or runs past the end.
     */
    private List<List<OrderGoodsBean>> infoData;
    private ItemMultClickListener mItemClickListener;
    private List<Integer> selectList = new ArrayList<>();

    public RefundGoodsLvAdapter(Context mContext, List<OrderAllBean.DataEntity.DatasEntity> listData, List<List<OrderGoodsBean>> infoData) {
        this.layoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.listData = listData;
        this.infoData = infoData;
    }

    /**
     * Both lists are appended in one call so their indices stay aligned. datas and datas1 need the
     * same length and the same order.
     */
    public void addAll(List<OrderAllBean.DataEntity.DatasEntity> datas, List<List<OrderGoodsBean>> datas1) {
        listData.addAll(datas);
        infoData.addAll(datas1);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    public void clearAll() {
        listData.clear();
        infoData.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the order header at a row position, the same object getItem gives but already typed;
     * the position must be below getCount.
     */
    public OrderAllBean.DataEntity.DatasEntity getOrerBeans(int postion) {
        return listData.get(postion);
    }

    /**
     * Returns the goods of the order at that position, read from the parallel list.
     */
    public List<OrderGoodsBean> getListData(int postion) {
        return infoData.get(postion);
    }

    @Override
    public int getCount() {
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // A new nested goods adapter is built on every bind, so the inner list shows the goods of
        // the order being bound even when the row view is recycled.
        OrderGoodsLvAdapter adaptertwo = new OrderGoodsLvAdapter(mContext, infoData.get(position));

        ViewHolder holder;
        if (view == null) {


            view = layoutInflater.inflate(R.layout.item_refund_goods_lv, null);
            holder = new ViewHolder();
            holder.item_order_goods_number_tv = (TextView) view.findViewById(R.id.item_order_goods_number_tv);
            holder.item_order_goods_price_tv = (TextView) view.findViewById(R.id.item_order_goods_price_tv);
            holder.order_pay_tv = (TextView) view.findViewById(R.id.order_pay_tv);
            holder.order_cancel_tv = (TextView) view.findViewById(R.id.order_cancel_tv);
            holder.item_confirm_tv = (TextView) view.findViewById(R.id.item_confirm_tv);
            holder.item_buy_tv = (TextView) view.findViewById(R.id.item_buy_tv);
            holder.item_evaluate_tv = (TextView) view.findViewById(R.id.item_evaluate_tv);
            // The evaluate button's layout text and background are captured once, at inflation,
            // before any status branch changes them. The background is kept as its constant state
            // so that each restore can build a new drawable from it.
            holder.evaluateText = holder.item_evaluate_tv.getText();
            holder.evaluateBackground = holder.item_evaluate_tv.getBackground() != null ? holder.item_evaluate_tv.getBackground().getConstantState() : null;
            holder.item_delete_tv = (TextView) view.findViewById(R.id.item_delete_tv);
            holder.item_status_tv = (TextView) view.findViewById(R.id.item_status_tv);
            holder.item_order_forbidlv = (ListView) view.findViewById(R.id.item_order_forbidlv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.item_status_tv.setText(listData.get(position).getPay_status());
        // Adds the count of every goods entry in the order; entries with counts 2 and 3 give
        // "共5件商品".
        for (int i = 0; i < infoData.get(position).size(); i++) {
            List<OrderGoodsBean> mlist = infoData.get(position);
            int countsum = 0;
            for (int k = 0; k < mlist.size(); k++) {
                countsum += mlist.get(k).getCount();
            }
            holder.item_order_goods_number_tv.setText("共" + countsum + "件商品");
        }
        // The total is shown as given, followed by a fixed freight text; for example, 25.5 becomes
        // "25.5元(含运费¥0.00)".
        holder.item_order_goods_price_tv.setText(listData.get(position).getTotal_money() + "元(含运费¥0.00)");
        // Each of the four status branches sets the visibility of all six buttons: pay and cancel
        // for "待付款", confirm and buy for "待收货", and evaluate and delete for "待评价" and "已评价".
        if (listData.get(position).getStatus().equals("待付款")) {
            holder.order_pay_tv.setVisibility(View.VISIBLE);
            holder.order_cancel_tv.setVisibility(View.VISIBLE);
            holder.item_confirm_tv.setVisibility(View.INVISIBLE);
            holder.item_buy_tv.setVisibility(View.INVISIBLE);
            holder.item_evaluate_tv.setVisibility(View.INVISIBLE);
            holder.item_delete_tv.setVisibility(View.INVISIBLE);
        } else if (listData.get(position).getStatus().equals("待收货")) {
            holder.order_pay_tv.setVisibility(View.INVISIBLE);
            holder.order_cancel_tv.setVisibility(View.INVISIBLE);
            holder.item_confirm_tv.setVisibility(View.VISIBLE);
            holder.item_buy_tv.setVisibility(View.VISIBLE);
            holder.item_evaluate_tv.setVisibility(View.INVISIBLE);
            holder.item_delete_tv.setVisibility(View.INVISIBLE);
        } else if (listData.get(position).getStatus().equals("待评价")) {
            holder.order_pay_tv.setVisibility(View.INVISIBLE);
            holder.order_cancel_tv.setVisibility(View.INVISIBLE);
            holder.item_confirm_tv.setVisibility(View.INVISIBLE);
            holder.item_buy_tv.setVisibility(View.INVISIBLE);
            holder.item_evaluate_tv.setVisibility(View.VISIBLE);
            holder.item_evaluate_tv.setText(holder.evaluateText);
            // newDrawable builds a separate drawable from the saved state, so rows do not share
            // one drawable object.
            holder.item_evaluate_tv.setBackgroundDrawable(holder.evaluateBackground != null ? holder.evaluateBackground.newDrawable(mContext.getResources()) : null);
            holder.item_evaluate_tv.setClickable(true);
            holder.item_evaluate_tv.setEnabled(true);
            holder.item_delete_tv.setVisibility(View.VISIBLE);
        } else if (listData.get(position).getStatus().equals("已评价")) {
            holder.order_pay_tv.setVisibility(View.INVISIBLE);
            holder.order_cancel_tv.setVisibility(View.INVISIBLE);
            holder.item_confirm_tv.setVisibility(View.INVISIBLE);
            holder.item_buy_tv.setVisibility(View.INVISIBLE);
            holder.item_evaluate_tv.setVisibility(View.VISIBLE);
            // The branch for this status changes the evaluate button's text, colour and enabled
            // state; the 待评价 branch restores the values captured when the view was inflated.
            holder.item_evaluate_tv.setText("已评价");
            holder.item_evaluate_tv.setBackgroundColor(mContext.getResources().getColor(R.color.text_font_gray));
            holder.item_evaluate_tv.setClickable(false);
            holder.item_evaluate_tv.setEnabled(false);
            holder.item_delete_tv.setVisibility(View.VISIBLE);
        }

        holder.item_order_forbidlv.setAdapter(adaptertwo);
        // Listeners are rebound on every call so that each one captures the position shown now.
        // The codes sent are 1 for order_pay_tv, 2 for order_cancel_tv, 3 for item_confirm_tv, 4
        // for item_buy_tv, 5 for item_evaluate_tv and 6 for item_delete_tv.
        holder.order_pay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSubViewClick(1, position);
                }
            }
        });
        holder.order_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSubViewClick(2, position);
                }
            }
        });
        holder.item_confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSubViewClick(3, position);
                }
            }
        });
        holder.item_buy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSubViewClick(4, position);
                }
            }
        });
        holder.item_evaluate_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSubViewClick(5, position);
                }
            }
        });
        holder.item_delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSubViewClick(6, position);
                }
            }
        });
        // The status label sends code 7 when the payment status is "退款" and code 8 when it is
        // "退货退款"; any other payment status sends nothing.
        holder.item_status_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    if (listData.get(position).getPay_status().equals("退款")) {
                        mItemClickListener.onItemSubViewClick(7, position);
                    } else if (listData.get(position).getPay_status().equals("退货退款")) {
                        mItemClickListener.onItemSubViewClick(8, position);
                    }

                }
            }
        });
        // A tap on the row outside the buttons starts OrderDetailActivity. The order id is turned
        // into a string and passed under Constant.CONFIG_INTENT_ORDER_CODE.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, listData.get(position).getId() + "");
                Log.i("TTLS", "收藏adapter" + listData.get(position).getOrder_code());
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * The holder is static, so it keeps no reference to the adapter. Besides the views, it stores
     * the evaluate button's original text and background state so they can be restored later.
     */
    public static class ViewHolder {
        public ListView item_order_forbidlv;
        public TextView item_order_goods_number_tv;
        public TextView item_order_goods_price_tv;
        public TextView order_pay_tv;
        public TextView order_cancel_tv;
        public TextView item_confirm_tv;
        public TextView item_buy_tv;
        public TextView item_evaluate_tv;
        public CharSequence evaluateText;
        public Drawable.ConstantState evaluateBackground;
        public TextView item_delete_tv;
        private TextView item_status_tv;

    }
}
