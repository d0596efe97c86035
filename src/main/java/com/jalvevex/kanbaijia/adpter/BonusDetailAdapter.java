/*
 * Shows bonus records in a ListView, reusing rows through a ViewHolder kept in each view's tag.
 * updateList swaps in a new list, while addAll and clearAll change the current list in place, and
 * each of the three asks the ListView to redraw.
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
import com.jalvevex.kanbaijia.bean.BonusListBean;

import java.util.List;

public class BonusDetailAdapter extends BaseAdapter {
	private List<BonusListBean.DataEntity.DatasEntity> mList;
	private LayoutInflater layoutInflater;
	private Context mContext;

	public BonusDetailAdapter(Context context, List<BonusListBean.DataEntity.DatasEntity> list) {
		layoutInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.mList = list;
	}

	public void updateList(List<BonusListBean.DataEntity.DatasEntity> lists) {
		// Keeps the new list itself, so later addAll and clearAll act on the caller's list.
		this.mList = lists;
		notifyDataSetChanged();
	}

	public void addAll(List<BonusListBean.DataEntity.DatasEntity> mlist) {
		mList.addAll(mlist);
		notifyDataSetChanged();
	}

	public void clearAll() {
		mList.clear();
		notifyDataSetChanged();
	}

	public int getCount() {
		return mList != null ? mList.size() : 0;
	}

	public Object getItem(int position) {
		// With no list it returns a new Balance instead of null.
		return mList != null ? mList.get(position) : new Balance();
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.item_bonus_lv,null);
			viewHolder.tv1 = (TextView) convertView.findViewById(R.id.item_tv1);
			viewHolder.tv2 = (TextView) convertView.findViewById(R.id.item_tv2);
			viewHolder.tv3 = (TextView) convertView.findViewById(R.id.item_tv3);
			viewHolder.tv4 = (TextView) convertView.findViewById(R.id.item_tv4);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tv1.setText(mList.get(position).getCode());
		viewHolder.tv2.setText(""+mList.get(position).getMoney());
		viewHolder.tv3.setText(""+mList.get(position).getBalance());
		// Splits the creation time on spaces and puts the two parts on separate lines, so a value
		// like "A B" shows as "A" over "B".
		String[] time=mList.get(position).getCreate_time().split(" ");
		// With any other number of parts tv4 is left untouched, so a recycled row keeps its
		// previous text.
		if(time.length==2)
		   viewHolder.tv4.setText(time[0]+"\n"+time[1]);
		return convertView;
    }

    public class ViewHolder {
		public TextView  tv1, tv2, tv3, tv4;

	}
}
