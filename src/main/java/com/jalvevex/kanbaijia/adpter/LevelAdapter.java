/*
 * Lists reward-detail entries in four columns: the type, a fixed "已完成" status, the money amount,
 * and the date part of the creation time. The backing list can be swapped with updateList, or
 * changed in place with addAll and clearAll. Each of these is followed by notifyDataSetChanged.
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
import com.jalvevex.kanbaijia.bean.RecommendAwardsDetailBean;

import java.util.List;

public class LevelAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<RecommendAwardsDetailBean.DataEntity.BodyEntity.DatasEntity> mList;

    public LevelAdapter(Context context, List<RecommendAwardsDetailBean.DataEntity.BodyEntity.DatasEntity> mList) {
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.mList = mList;
    }

    /**
     * Replaces the reference, so later addAll and clearAll calls act on this new list. A null list
     * then shows zero rows, but addAll and clearAll would throw.
     */
    public void updateList(List<RecommendAwardsDetailBean.DataEntity.BodyEntity.DatasEntity> dataList) {
        this.mList = dataList;
        notifyDataSetChanged();
    }


    public void addAll(List<RecommendAwardsDetailBean.DataEntity.BodyEntity.DatasEntity> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    //清除列表
    public void clearAll() {
        // Empties the list object the adapter currently holds, which may be the caller's.
        mList.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // When the list is null, a fresh Balance object is returned instead of null.
        return mList != null ? mList.get(position) : new Balance();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // Inflate and look up views only for a new row. A recycled row brings back its holder from
        // the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_level_list, null);

            viewHolder.tv1 = (TextView) convertView.findViewById(R.id.item_tv1);
            viewHolder.tv2 = (TextView) convertView.findViewById(R.id.item_tv2);
            viewHolder.tv3 = (TextView) convertView.findViewById(R.id.item_tv3);
            viewHolder.tv4 = (TextView) convertView.findViewById(R.id.item_tv4);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv1.setText(mList.get(position).getType());
        // The status column always shows the same text, whatever the entry holds.
        viewHolder.tv2.setText("已完成");
        // The "" + concatenation turns the money value into text, for example 12.5 becomes "12.5".
        viewHolder.tv3.setText("" + mList.get(position).getMoney());
        String receiveTime = mList.get(position).getCreate_time();
        // Keeps the first 10 characters, so a 19-character "yyyy-MM-dd HH:mm:ss" value becomes
        // "yyyy-MM-dd". Shorter strings stay whole, and a null creation time throws.
        if (receiveTime.length() > 10) {
            receiveTime = receiveTime.substring(0, 10);
        }
        viewHolder.tv4.setText(receiveTime);
        return convertView;
    }


    public class ViewHolder {
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
    }

}
