/*
 * Binds a list of order records to rows that show the order status, the total goods count, the
 * total money, a nested goods list and up to four action buttons. getView first turns the order's
 * status string into an integer code through getStatus and sets button visibility, text and
 * background from that code. It then applies the refund-apply or cancel-apply state on top, which
 * can hide, show or relabel the same buttons and show a reason line. Each button click reports the
 * status code, the button number and the row position to the listener set through
 * setItemClickListener. The adapter works on the list object passed to its constructor, so addAll
 * and clearAll change the caller's list and then refresh the view.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.kanbaijia.bean.OrderAllSingleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-order data lives only in listData. statusList is shared by every row and serves as the
 * lookup table for getStatus.
 */
public class OrderLvAdapter extends BaseAdapter {
    private List<Integer> selectList = new ArrayList<>();
    /**
     * Filled inside getView each time a row is inflated, not in the constructor, so it stays empty
     * until the first bind.
     */
    private List<String> statusList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * The same list object the constructor receives. getCount tolerates null, but every other
     * method indexes it directly.
     */
    private List<OrderAllSingleBean.DataEntity.DatasEntity> listData;
    /**
     * Stays null until setItemClickListener is called, and the click handlers check for that, so
     * taps before then do nothing.
     */
    private ItemMoreClickListener mItemClickListener;

    /**
     * Appends to the caller's list, then notifyDataSetChanged makes the ListView re-query getCount
     * and rebind the visible rows.
     */
    public void addAll(List<OrderAllSingleBean.DataEntity.DatasEntity> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMoreClickListener l) {
        mItemClickListener = l;
    }

    /**
     * Empties the caller's list as well, since listData is that same object, then refreshes so the
     * ListView shows no rows.
     */
    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the record at pos, the same object getItem returns but already typed. An
     * out-of-range pos throws IndexOutOfBoundsException.
     */
    public OrderAllSingleBean.DataEntity.DatasEntity getOrerBeans(int pos) {
        return listData.get(pos);
    }

    public OrderLvAdapter(Context context, List<OrderAllSingleBean.DataEntity.DatasEntity> list) {
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
        listData = list;
    }
    /**
     * Returns the goods list of the order at pos. This is the list that getView sums counts over
     * and hands to the nested goods adapter.
     */
    public List<OrderAllSingleBean.DataEntity.DatasEntity.GoodsInfoEntity> getListData(int pos){
        return listData.get(pos).getGoods_info();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView never calls getView against it.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart. The click callbacks pass the
        // position instead.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh goods adapter is built on every bind, recycled rows included. Its last argument
        // is true only when the order status is 已完成 and the order-level getRefund_status, which is
        // separate from getRefund_apply, is anything other than 拒绝退款.
        OrderGoodsSingleLvAdapter lvAdapter = null;
        if ("已完成".equals(listData.get(position).getStatus())) {
            if ("拒绝退款".equals(listData.get(position).getRefund_status())) {//判断已完成状态的退款状态是否是拒绝退款状态
                lvAdapter = new OrderGoodsSingleLvAdapter(mContext, listData.get(position).getGoods_info(),listData.get(position).getId(),false);
            } else {
                lvAdapter = new OrderGoodsSingleLvAdapter(mContext, listData.get(position).getGoods_info(),listData.get(position).getId(),true);
            }
        } else {
             lvAdapter = new OrderGoodsSingleLvAdapter(mContext, listData.get(position).getGoods_info(),listData.get(position).getId(),false);
        }
        ViewHolder holder = null;
        // Only a newly inflated row runs the view lookups. A recycled row gets its cached holder
        // back from the tag, so setTag here must stay paired with getTag below.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_order_lv, null);
            holder = new ViewHolder();
            // Repeated for each inflated row, so the ten labels are appended again every time. A
            // label's code is still its position in this first block, from 0 for 待付款 through 9 for
            // 已拒绝.
            statusList.add("待付款");
            statusList.add("待发货");
            statusList.add("待收货");
            statusList.add("待评价");
            statusList.add("已评价");
            statusList.add("已完成");
            statusList.add("已取消");
            statusList.add("已关闭");
            statusList.add("待接单");
            statusList.add("已拒绝");


            holder.item_btn1_tv = convertView.findViewById(R.id.item_btn1_tv);
            holder.item_btn2_tv = convertView.findViewById(R.id.item_btn2_tv);
            holder.item_btn3_tv = convertView.findViewById(R.id.item_btn3_tv);
            holder.item_btn4_tv = convertView.findViewById(R.id.item_btn4_tv);
            holder.item_type_tv = convertView.findViewById(R.id.item_type_tv);
            holder.order_status_tv = convertView.findViewById(R.id.order_status_tv);
            holder.item_order_goods_number_tv = convertView.findViewById(R.id.item_order_goods_number_tv);
            holder.item_order_goods_price_tv = convertView.findViewById(R.id.item_order_goods_price_tv);
            holder.item_order_refuse_reson_tv = convertView.findViewById(R.id.item_order_refuse_reson_tv);
            holder.item_order_forbidlv = convertView.findViewById(R.id.item_order_forbidlv);
            holder.item_order_forbid_linear = convertView.findViewById(R.id.item_order_forbid_linear);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Computed after the inflate block, so statusList is already filled when the first row is
        // bound. For example, 待收货 gives 2 and 已完成 gives 5. It is final because the four click
        // listeners capture it.
        final int status = getStatus(listData.get(position).getStatus());
        // Adds up the count of every goods entry. Two entries with counts 2 and 3 give 5, shown as
        // the mine_order_all string followed by 5件商品. An empty goods list gives 0.
        int order_goods_number=0;
        for (int i=0;i<listData.get(position).getGoods_info().size();i++){
            order_goods_number+=listData.get(position).getGoods_info().get(i).getCount();
        }
        holder.order_status_tv.setText(listData.get(position).getStatus());
        holder.item_order_goods_number_tv.setText(mContext.getString(R.string.mine_order_all)+order_goods_number+"件商品");
        holder.item_order_goods_price_tv.setText(listData.get(position).getTotal_money());
        // Replaces whatever goods adapter a recycled row held with the one built for this order.
        holder.item_order_forbidlv.setAdapter(lvAdapter);
        // Codes 0 to 6, 8 and 9 have a case; any other code hides all four buttons. A
        // recycled row keeps whatever button text and background these cases do not set.
        switch (status) {
            case 0:
                holder.item_btn1_tv.setVisibility(View.INVISIBLE);
                holder.item_btn2_tv.setVisibility(View.INVISIBLE);
                holder.item_btn3_tv.setVisibility(View.VISIBLE);
                holder.item_btn4_tv.setVisibility(View.VISIBLE);
                holder.item_btn3_tv.setBackgroundResource(R.color.main_bg);
                holder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                holder.item_btn3_tv.setText("去支付");
                holder.item_btn4_tv.setText("取消订单");
                break;
            // Button 1 takes its label from the mine_orders_refund string resource rather than
            // from a literal.
            case 1:
                holder.item_btn1_tv.setVisibility(View.VISIBLE);
                holder.item_btn2_tv.setVisibility(View.INVISIBLE);
                holder.item_btn3_tv.setVisibility(View.INVISIBLE);
                holder.item_btn4_tv.setVisibility(View.VISIBLE);
                holder.item_btn1_tv.setBackgroundResource(R.color.main_bg);
                holder.item_btn1_tv.setText(R.string.mine_orders_refund);
                holder.item_btn4_tv.setText("提醒发货");
                holder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                break;
            case 2:
                holder.item_btn1_tv.setVisibility(View.INVISIBLE);
                holder.item_btn2_tv.setVisibility(View.INVISIBLE);
                holder.item_btn3_tv.setVisibility(View.VISIBLE);
                holder.item_btn4_tv.setVisibility(View.VISIBLE);
                holder.item_btn3_tv.setBackgroundResource(R.color.main_bg);
                holder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                holder.item_btn3_tv.setText("查看物流");
                holder.item_btn4_tv.setText("确认收货");
                break;
            // Button 2 gets text here but stays invisible. Button 3 gets the text_font_gray
            // background, unlike the main_bg used for active buttons elsewhere.
            case 4:
                holder.item_btn1_tv.setVisibility(View.VISIBLE);
                holder.item_btn2_tv.setVisibility(View.INVISIBLE);
                holder.item_btn3_tv.setVisibility(View.VISIBLE);
                holder.item_btn4_tv.setVisibility(View.VISIBLE);
                holder.item_btn1_tv.setText("申请售后");
                holder.item_btn2_tv.setText("退货/退款");
                holder.item_btn3_tv.setBackgroundResource(R.color.text_font_gray);
                holder.item_btn3_tv.setText("已评价");
                holder.item_btn4_tv.setText("删除");
                break;
            case 5://已完成
                // Within 已完成, the review status picks the layout. Exactly 待评价 shows 去评价 on button
                // 4. Any other value, null included, shows 删除 on button 3 and a gray 已评价 on button
                // 4.
                if("待评价".equals(listData.get(position).getReview_status())){
                    //显示评价
                    holder.item_btn1_tv.setVisibility(View.VISIBLE);
                    holder.item_btn2_tv.setVisibility(View.INVISIBLE);
                    holder.item_btn3_tv.setVisibility(View.INVISIBLE);
                    holder.item_btn4_tv.setVisibility(View.VISIBLE);
                    holder.item_btn1_tv.setBackgroundResource(R.color.main_bg);
                    holder.item_btn1_tv.setText("申请售后");
                    holder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                    holder.item_btn4_tv.setText("去评价");
                }else{//已评价状态

                    holder.item_btn1_tv.setVisibility(View.VISIBLE);
                    holder.item_btn2_tv.setVisibility(View.INVISIBLE);
                    holder.item_btn3_tv.setVisibility(View.VISIBLE);
                    holder.item_btn4_tv.setVisibility(View.VISIBLE);
                    holder.item_btn1_tv.setBackgroundResource(R.color.main_bg);
                    holder.item_btn1_tv.setText("申请售后");
                    holder.item_btn3_tv.setBackgroundResource(R.color.main_bg);
                    holder.item_btn3_tv.setText("删除");
                    holder.item_btn4_tv.setBackgroundResource(R.color.text_font_gray);
                    holder.item_btn4_tv.setText("已评价");
                }

                break;
            // Codes 6 and 9 produce the same layout: a single 删除 button in slot 4.
            case 6:
                holder.item_btn1_tv.setVisibility(View.INVISIBLE);
                holder.item_btn2_tv.setVisibility(View.INVISIBLE);
                holder.item_btn3_tv.setVisibility(View.INVISIBLE);
                holder.item_btn4_tv.setVisibility(View.VISIBLE);
                holder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                holder.item_btn4_tv.setText("删除");
                break;
            // All four buttons end up invisible, so the 等待接单 text set on button 4 is not shown.
            case 8:
                holder.item_btn1_tv.setVisibility(View.INVISIBLE);
                holder.item_btn2_tv.setVisibility(View.INVISIBLE);
                holder.item_btn3_tv.setVisibility(View.INVISIBLE);
                holder.item_btn4_tv.setVisibility(View.INVISIBLE);
                holder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                holder.item_btn4_tv.setText("等待接单");
                break;
            case 9:
                holder.item_btn1_tv.setVisibility(View.INVISIBLE);
                holder.item_btn2_tv.setVisibility(View.INVISIBLE);
                holder.item_btn3_tv.setVisibility(View.INVISIBLE);
                holder.item_btn4_tv.setVisibility(View.VISIBLE);
                holder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                holder.item_btn4_tv.setText("删除");
                break;
            // The only code that shows all four buttons at once.
            case 3://待评价
                holder.item_btn1_tv.setVisibility(View.VISIBLE);
                holder.item_btn2_tv.setVisibility(View.VISIBLE);
                holder.item_btn3_tv.setVisibility(View.VISIBLE);
                holder.item_btn4_tv.setVisibility(View.VISIBLE);
                holder.item_btn1_tv.setBackgroundResource(R.color.main_bg);
                holder.item_btn1_tv.setText("申请售后");
                holder.item_btn2_tv.setBackgroundResource(R.color.main_bg);
                holder.item_btn2_tv.setText("退货/退款");
                holder.item_btn3_tv.setBackgroundResource(R.color.main_bg);
                holder.item_btn3_tv.setText("去评价");
                holder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                holder.item_btn4_tv.setText("删除");
                break;
            default:
                holder.item_btn1_tv.setVisibility(View.INVISIBLE);
                holder.item_btn2_tv.setVisibility(View.INVISIBLE);
                holder.item_btn3_tv.setVisibility(View.INVISIBLE);
                holder.item_btn4_tv.setVisibility(View.INVISIBLE);
                break;
        }

        // Both apply objects are dereferenced with no null check, so every record needs a
        // cancel_apply and a refund_apply.
        String cancel_status = listData.get(position).getCancel_apply().getStatus();
        String refund_status = listData.get(position).getRefund_apply().getStatus();
        // Hides the reason line first, so a recycled row does not keep one from its previous
        // order. The branches below show it again when they need it.
        holder.item_order_refuse_reson_tv.setVisibility(View.GONE);

        // The refund-apply state is checked first and wins: when it holds one of these three
        // values, the cancel-apply state is never looked at. When neither matches, the buttons
        // stay as the switch set them.
        if("申请退款".equals(refund_status)||"已退款".equals(refund_status)||"拒绝退款".equals(refund_status)){
            //申请退货退款状态
            String refundStatus = listData.get(position).getRefund_apply().getStatus();
            String refundType = listData.get(position).getRefund_apply().getType();
            // Always non-empty here, since refundStatus equals one of the three values matched
            // just above.
            if(!refundStatus.isEmpty()){
                // A pending request hides buttons 1, 3 and 4 and turns button 2 into a gray label.
                // The label and the reason line read 申请换货中 when the type is 申请换货, otherwise
                // 申请退货退款中.
                if("申请退款".equals(refundStatus)){
                    holder.item_order_refuse_reson_tv.setVisibility(View.VISIBLE);
                    holder.item_btn1_tv.setVisibility(View.GONE);
                    holder.item_btn2_tv.setVisibility(View.VISIBLE);
                    holder.item_btn4_tv.setVisibility(View.INVISIBLE);
                    holder.item_btn3_tv.setVisibility(View.INVISIBLE);
                    if("申请换货".equals(refundType)){
                        holder.item_order_refuse_reson_tv.setText("申请换货中");
                        holder.item_btn2_tv.setText("申请换货中");
                        holder.item_btn2_tv.setBackgroundResource(R.color.text_font_gray);

                    }else{
                        holder.item_order_refuse_reson_tv.setText("申请退货退款中");
                        holder.item_btn2_tv.setText("申请退货退款中");
                        holder.item_btn2_tv.setBackgroundResource(R.color.text_font_gray);
                    }

                }else if("已退款".endsWith(refundStatus)){
                    holder.item_order_refuse_reson_tv.setVisibility(View.VISIBLE);
                    holder.item_order_refuse_reson_tv.setText("已退款");
                    if("申请换货".equals(refundType)){
                        holder.item_order_refuse_reson_tv.setText("同意换货");
                    }else{
                        holder.item_order_refuse_reson_tv.setText("同意退货退款");
                    }
                    holder.item_btn1_tv.setVisibility(View.INVISIBLE);
                    holder.item_btn2_tv.setVisibility(View.INVISIBLE);
                    holder.item_btn3_tv.setVisibility(View.INVISIBLE);
                    holder.item_btn4_tv.setVisibility(View.VISIBLE);
                }else if("拒绝退款".endsWith(refundStatus)){
                    if("已完成".equals( listData.get(position).getStatus())){
                        holder.item_btn1_tv.setVisibility(View.VISIBLE);
                    }else{
                        holder.item_btn1_tv.setVisibility(View.GONE);
                    }
                    holder.item_order_refuse_reson_tv.setVisibility(View.VISIBLE);
                    if("申请换货".equals(refundType)) {
                        holder.item_order_refuse_reson_tv.setText("拒绝换货:"+listData.get(position).getRefund_apply().getRefuse_reason());
                    }else{
                        holder.item_order_refuse_reson_tv.setText("拒绝退货退款:"+listData.get(position).getRefund_apply().getRefuse_reason());
                    }
                }
            }
        }else if ("申请退款".equals(cancel_status)||"已退款".equals(cancel_status)||"拒绝退款".equals(cancel_status)) {
            //取消退款状态
            String cancelStatus =  listData.get(position).getCancel_apply().getStatus();
            if(!cancelStatus.isEmpty()){

                if("申请退款".equals(cancelStatus)){
                    holder.item_order_refuse_reson_tv.setVisibility(View.VISIBLE);
                    holder.item_order_refuse_reson_tv.setText("申请退款中");
                    holder.item_btn1_tv.setVisibility(View.GONE);
                    holder.item_btn2_tv.setVisibility(View.VISIBLE);
                    holder.item_btn4_tv.setVisibility(View.INVISIBLE);
                    holder.item_btn3_tv.setVisibility(View.INVISIBLE);
                    // Button 2 shows the raw status string itself, which in this branch is 申请退款.
                    holder.item_btn2_tv.setText(cancelStatus);
                    holder.item_btn2_tv.setBackgroundResource(R.color.text_font_gray);

                }else if("已退款".endsWith(cancelStatus)){
                    holder.item_order_refuse_reson_tv.setVisibility(View.VISIBLE);
                    holder.item_order_refuse_reson_tv.setText("已退款");
                    holder.item_btn1_tv.setVisibility(View.INVISIBLE);
                    holder.item_btn2_tv.setVisibility(View.INVISIBLE);
                    holder.item_btn3_tv.setVisibility(View.INVISIBLE);
                    holder.item_btn4_tv.setVisibility(View.VISIBLE);
                }else if("拒绝退款".endsWith(cancelStatus)){
                    if("已完成".equals( listData.get(position).getStatus())){
                        holder.item_btn1_tv.setVisibility(View.VISIBLE);
                    }else{
                        holder.item_btn1_tv.setVisibility(View.GONE);
                    }
                    holder.item_order_refuse_reson_tv.setVisibility(View.VISIBLE);
                    holder.item_order_refuse_reson_tv.setText("拒绝退款："+listData.get(position).getCancel_apply().getRefuse_reason());
                }
            }
        }

        // New listeners are set on each bind, so a recycled row reports the status and position of
        // the order it now shows, not those of the order it was created for.
        holder.item_btn1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The status passed is the code from getStatus alone. The refund and cancel
                    // overlays above change what the buttons show but not this value, so the
                    // receiver sees the switch's code.
                    mItemClickListener.onItemMulViewClick(status, 1, position);
                }
            }
        });
        holder.item_btn2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemMulViewClick(status, 2, position);
                }
            }
        });
        holder.item_btn3_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemMulViewClick(status, 3, position);
                }
            }
        });
        holder.item_btn4_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemMulViewClick(status, 4, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Views of one row, looked up once and kept in the row's tag. The class is static, so it holds
     * no reference to the adapter.
     */
    public static class ViewHolder {
        public TextView order_status_tv, item_type_tv, item_btn1_tv, item_btn2_tv, item_btn3_tv, item_btn4_tv, item_order_goods_number_tv, item_order_goods_price_tv, item_order_refuse_reson_tv;
        public ListView item_order_forbidlv;
        public LinearLayout item_order_forbid_linear;
    }

    /**
     * indexOf returns the first match, so labels appended by later inflations never shift a code.
     * A label that is missing, or null, returns 0, which callers cannot tell apart from 待付款.
     */
    private int getStatus(String status) {

        if (statusList.contains(status)) {
            return statusList.indexOf(status);
        } else {
            return 0;
        }
    }
}
