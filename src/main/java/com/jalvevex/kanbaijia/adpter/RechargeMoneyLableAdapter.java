/*
 * Shows recharge amounts as selectable tiles, each with a label and a price, and highlights one of
 * them. The highlighted index lives in clickTemp and is set through setSelection. getView paints
 * that row with the highlighted background and white text, and every other row in the plain style.
 * Tapping a row forwards its label view and position to the registered listener, if there is one.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemClickListener;
import com.jalvevex.kanbaijia.bean.RechargeFlowCheckBean;

import java.util.List;

public class RechargeMoneyLableAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    private List<RechargeFlowCheckBean.DataBean.FlowsBean> listData;
    String rechargeType;

    /**
     * Index of the highlighted tile. The starting value -1 matches no position, so no tile is
     * highlighted until setSelection is called.
     */
    public int clickTemp = -1;

    private ItemClickListener mItemClickListener;

    public RechargeMoneyLableAdapter(Context context, List<RechargeFlowCheckBean.DataBean.FlowsBean> listData, String rechargeType) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.rechargeType = rechargeType;
        this.listData = listData;

    }


    /**
     * This replaces the content rather than appending: the old flows are cleared first, so
     * afterwards the list holds only the new ones. The held list is the caller's own, so it
     * changes as well.
     */
    public void addAll(List<RechargeFlowCheckBean.DataBean.FlowsBean> datas) {
        listData.clear();
        listData.addAll(datas);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_recharge_money_lable, null);
            holder.title = (TextView) view.findViewById(R.id.lable_nameTv);
            holder.real_money = (TextView) view.findViewById(R.id.lable_real_money_Tv);
            holder.recharge_mobile_ll = (LinearLayout) view.findViewById(R.id.recharge_mobile_ll);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.title.setText(listData.get(position).getP());
        // An inprice of 9.8 shows as "售价9.8" for the "话费" type and as "9.8元" for any other type.
        // equals is called on the constant, so a null type falls to the second form.
        if ("话费".equals(rechargeType)) {
            holder.real_money.setText("售价" + listData.get(position).getInprice());
        } else {
            holder.real_money.setText(listData.get(position).getInprice() + "元");
        }
        // Both branches set the background and both text colours, so a recycled tile that was
        // highlighted before is reset when it now shows an unselected row.
        if (clickTemp == position) {
            holder.recharge_mobile_ll.setBackground(context.getResources().getDrawable(R.drawable.shape_stroke_mainbg_solid_mainbg));
            holder.title.setTextColor(context.getResources().getColor(R.color.white));
            holder.real_money.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.recharge_mobile_ll.setBackground(context.getResources().getDrawable(R.drawable.shape_stroke_black_solid_empty));
            holder.title.setTextColor(context.getResources().getColor(R.color.text_font_black_light));
            holder.real_money.setTextColor(context.getResources().getColor(R.color.text_font_black_light));
        }
        // The listener is set again on every bind, so a recycled view reports the position it
        // shows now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.title, position);
                }
            }
        });
        return view;
    }

    public class ViewHolder {
        public TextView title;
        public TextView real_money;
        public LinearLayout recharge_mobile_ll;
    }

    /**
     * This only stores the index and does not call notifyDataSetChanged, so rows repaint with the
     * new highlight on the next redraw of the list.
     */
    public void setSelection(int position) {
        this.clickTemp = position;
    }
}
