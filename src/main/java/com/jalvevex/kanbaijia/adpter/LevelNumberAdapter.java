/*
 * Lists entries in three columns: nickname, mobile number and the date part of the creation time.
 * As in the other detail list, updateList swaps the backing list, while addAll and clearAll change
 * it in place. Each call ends with a redraw.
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
import com.jalvevex.kanbaijia.bean.RecommendNumberDetailBean;

import java.util.List;

public class LevelNumberAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<RecommendNumberDetailBean.DataEntity.BodyEntity> mList;

    public LevelNumberAdapter(Context context, List<RecommendNumberDetailBean.DataEntity.BodyEntity> mList) {
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.mList = mList;
    }

    /**
     * Swaps the list the adapter reads from. Later addAll and clearAll calls then change this new
     * list, so it must be non-null for them.
     */
    public void updateList(List<RecommendNumberDetailBean.DataEntity.BodyEntity> dataList) {
        this.mList = dataList;
        notifyDataSetChanged();
    }


    public void addAll(List<RecommendNumberDetailBean.DataEntity.BodyEntity> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    //清除列表
    public void clearAll() {
        mList.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // When the list is null, a new Balance object comes back instead of null.
        return mList != null ? mList.get(position) : new Balance();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A new row is inflated and its views cached only when nothing is recycled.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_number_level_list, null);
            viewHolder.tv1 = (TextView) convertView.findViewById(R.id.item_tv1);
            viewHolder.tv2 = (TextView) convertView.findViewById(R.id.item_tv2);
            viewHolder.tv3 = (TextView) convertView.findViewById(R.id.item_tv3);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The tv2 column shows the mobile number and the tv1 column shows the nickname.
        viewHolder.tv2.setText(mList.get(position).getMobile());
        viewHolder.tv1.setText(mList.get(position).getNickname());
        String receiveTime = mList.get(position).getCreate_time();
        // Cut to 10 characters, for example "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd". A null
        // value throws here.
        if (receiveTime.length() > 10) {
            receiveTime = receiveTime.substring(0, 10);
        }
        viewHolder.tv3.setText(receiveTime);
        return convertView;
    }


    public class ViewHolder {
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
    }

}
