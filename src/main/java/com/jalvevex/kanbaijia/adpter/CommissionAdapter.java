/*
 * Shows commission records in rows of item_commission_list, with four text fields per record:
 * inviter phone, order status, reward money and order date. Rows are recycled through convertView,
 * with a ViewHolder kept in each row's tag. updateList swaps the backing list, while addAll and
 * clearAll change the current list in place, so they act on whichever list was passed last.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.bean.Balance;
import com.jalvevex.kanbaijia.bean.RewardDetailBean;

import java.util.List;

public class CommissionAdapter extends BaseAdapter {


    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    private Context mContext;

    public CommissionAdapter(Context mContext, List<RewardDetailBean.DataEntity.DatasEntity> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void updateList(List<RewardDetailBean.DataEntity.DatasEntity> mList) {
        // Replaces the reference, not the contents, so later addAll or clearAll calls change this
        // new list.
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void addAll(List<RewardDetailBean.DataEntity.DatasEntity> mList) {
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    public void clearAll() {
        this.mList.clear();
        notifyDataSetChanged();
    }

    private List<RewardDetailBean.DataEntity.DatasEntity> mList;//佣金列表数据

    @Override
    public Object getItem(int position) {
        // With no list, a fresh Balance is returned instead of a record, so a caller that casts to
        // the record type must handle that case.
        return mList != null ? mList.get(position) : new Balance();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public class ViewHolder {
        public TextView tv1, tv2, tv3, tv4;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a null convertView inflates a new row; a recycled row is rebound through the holder
        // in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_commission_list, null);

            holder.tv1 = (TextView) convertView.findViewById(R.id.item_tv1);
            holder.tv2 = (TextView) convertView.findViewById(R.id.item_tv2);
            holder.tv3 = (TextView) convertView.findViewById(R.id.item_tv3);
            holder.tv4 = (TextView) convertView.findViewById(R.id.item_tv4);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //邀请人
        mList.get(i).getInviterPhone();
        holder.tv1.setText(mList.get(i).getInviterPhone());
        //订单状态
        holder.tv2.setText(mList.get(i).getOrderStatus());
        //佣金
        holder.tv3.setText(mList.get(i).getRewardMoney());
        //订单日期
        holder.tv4.setText(mList.get(i).getOrderDate());

        return convertView;
    }
}
