/*
 * Lists team-member records in a ListView, with four text cells per row: creation date, mobile
 * number, type and money. getView reuses a tagged ViewHolder for recycled rows and formats the
 * fields from the record at the position. updateList swaps in a new list, while addAll and
 * clearAll change the current list; each call then triggers a redraw.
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
import com.jalvevex.kanbaijia.bean.TeamPersonsBean;

import java.util.List;

public class TeamPersonsAdapter extends BaseAdapter {
    private List<TeamPersonsBean.DataBean.BodyBean.DatasBean> mList;
    private LayoutInflater layoutInflater;
    private Context mContext;

    /**
     * Replaces the reference instead of copying items, so later addAll and clearAll calls act on
     * this new list.
     */
    public void updateList(List<TeamPersonsBean.DataBean.BodyBean.DatasBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * This requires a non-null current list, since there is no guard here.
     */
    public void addAll(List<TeamPersonsBean.DataBean.BodyBean.DatasBean> dataList) {
        mList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void clearAll() {
        mList.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public TextView tv1,tv2,tv3,tv4;
    }

    public TeamPersonsAdapter(Context context, List<TeamPersonsBean.DataBean.BodyBean.DatasBean> list) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        mList = list;
    }

    /**
     * A null list, as after updateList(null), gives zero rows.
     */
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    public Object getItem(int position) {
        return mList != null ? mList.get(position) : new Balance();
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View contentView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is passed in.
        if (contentView == null) {
            holder = new ViewHolder();
            contentView = layoutInflater.inflate(R.layout.item_team_persons, null);
            holder.tv1 = (TextView) contentView.findViewById(R.id.item_tv1);
            holder.tv2 = (TextView) contentView.findViewById(R.id.item_tv2);
            holder.tv3 = (TextView) contentView.findViewById(R.id.item_tv3);
            holder.tv4 = (TextView) contentView.findViewById(R.id.item_tv4);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        // The creation time is split on spaces, and tv1 is set only when there are exactly two
        // parts. In that case it shows the part before the space; otherwise tv1 keeps whatever
        // text the layout or a recycled row left there.
        String tiem= mList.get(position).getCreate_time();
        String[] dats=tiem.split(" ");
        if(dats.length==2){
            holder.tv1.setText(dats[0]);
        }
        String phon=mList.get(position).getMobile();
        int legh=phon.length();
        holder.tv2.setText(phon+"");
        holder.tv3.setText(mList.get(position).getType());
        // The money value gets the suffix 元; for example, 50 is shown as "50元".
        holder.tv4.setText(mList.get(position).getMoney() + "元");
        return contentView;
    }
}
