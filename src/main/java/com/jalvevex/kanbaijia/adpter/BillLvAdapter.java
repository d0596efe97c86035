/*
 * Supplies a ListView with bill rows from a list it shares with the caller, since addAll and
 * clearAll edit the same list object passed to the constructor before notifying. getView inflates
 * item_bill for new rows and caches their four TextViews in a ViewHolder stored as the view's tag.
 * It then fills type, time, balance and a signed amount for the position.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.BillBean;

import java.util.List;

public class BillLvAdapter extends BaseAdapter {
	private List<BillBean.DataEntity.DatasEntity> listData; // 当前数据内容
    private LayoutInflater layoutInflater;
    private Context mContext;
    private ItemMultClickListener mItemClickListener;

    public BillLvAdapter(Context context, List<BillBean.DataEntity.DatasEntity> data) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = data;
    }

    public void addAll(List<BillBean.DataEntity.DatasEntity> mlist) {
        listData.addAll(mlist);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    public int getCount() {
        // A null list is reported as zero rows, so getView is not asked for any.
        return listData != null ? listData.size() : 0;
    }

    public Object getItem(int position) {
        return listData.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // Only a fresh row inflates the layout and looks up its views; a recycled convertView
        // brings its ViewHolder back through getTag.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_bill,null);

            viewHolder.item_bill_type = (TextView) convertView
                    .findViewById(R.id.item_bill_type);
            viewHolder.item_bill_time = (TextView) convertView
                    .findViewById(R.id.item_bill_time);
            viewHolder.item_bill_balance = (TextView) convertView
                    .findViewById(R.id.item_bill_balance);
            viewHolder.item_bill_reduce =(TextView)convertView.
                    findViewById(R.id.item_bill_reduce);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String balance_type = listData.get(position).getType();
        viewHolder.item_bill_type.setText(balance_type);

        String balance_time = listData.get(position).getCreate_time();
        viewHolder.item_bill_time.setText(balance_time);



        // Joining with the empty string makes a String whatever type getBalance returns, so
        // setText gets text and never treats an int as a resource id.
        viewHolder.item_bill_balance.setText(""+listData.get(position).getBalance());

        // The sign is chosen from the type text: the four listed types get a minus and every other
        // type, null included, gets a plus, so money 30 shows "-30" or "+30".
        if("提现".equals(balance_type) ||"转账".equals(balance_type) ||"消费".equals(balance_type) ||"众筹支持".equals(balance_type))
            viewHolder.item_bill_reduce.setText("-"+listData.get(position).
                    getMoney());
        else
            viewHolder.item_bill_reduce.setText("+"+listData.get(position).
                    getMoney());

        return convertView;
    }

    public class ViewHolder {
        public TextView item_bill_type,item_bill_time,item_bill_balance,item_bill_reduce;
    }
}
