/*
 * Shows a vertical logistics timeline in a ListView. Each entry's text and time go into a recycled
 * row, and the row's position in the list picks its connector lines, point drawable and text
 * colours. The adapter works directly on the caller's list: addAll appends into that same list
 * object and asks the view to redraw, while clearAll empties it without asking for a redraw.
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
import com.jalvevex.kanbaijia.bean.LogisticsDetailBean2;
import com.jalvevex.kanbaijia.util.LogsUtil;

import java.util.List;

public class LogisticsInfoLvAdapter extends BaseAdapter {
    
	private LayoutInflater layoutInflater;
	private Context mContext;
	/**
	 * The caller's list, held by reference; getCount, getItem and getView all index straight into
	 * it.
	 */
	private List<LogisticsDetailBean2.DataBean.InfosBean> listData;
	private ItemMultClickListener mItemClickListener;


	public LogisticsInfoLvAdapter(Context context, List<LogisticsDetailBean2.DataBean.InfosBean> list) {
		this.layoutInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.listData = list;
	}
	public void addAll(List<LogisticsDetailBean2.DataBean.InfosBean> list) {
		listData.addAll(list);
		notifyDataSetChanged();
	}

	public void setItemClickListener(ItemMultClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}

	public void clearAll() {
		listData.clear();
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The row layout is inflated only when no recycled view is offered, and the looked-up
		// child views are cached in the tag, so recycled rows skip findViewById.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.item_time_axis, null);
			holder.descrip_tv = (TextView) convertView.findViewById(R.id.axis_descrip_tv);
			holder.time_tv = (TextView) convertView.findViewById(R.id.axis_time_tv);
			holder.point_tv = (TextView) convertView.findViewById(R.id.axis_left_point_tv);
			holder.point_top_view = convertView.findViewById(R.id.axis_left_top_view);
			holder.point_bottom_view = convertView.findViewById(R.id.axis_left_bottom_view);
			holder.bottom_view = convertView.findViewById(R.id.axis_bottom_view);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.descrip_tv.setText(listData.get(position).getContext());
		holder.time_tv.setText(listData.get(position).getTime());
		// This single-entry case must be tested before position 0, because with one entry position
		// 0 is also the last. It takes the first-entry look: highlighted text, orange point and no
		// line above the point.
		if(listData.size() == 1){//只有一条数据的时候 第一条，也是最后一条
			holder.descrip_tv.setTextColor(mContext.getResources().getColor(R.color.main_bg));
			holder.time_tv.setTextColor(mContext.getResources().getColor(R.color.main_bg));
			holder.point_tv.setBackgroundResource(R.drawable.shape_stroke_circle_orange_point);
			holder.point_top_view.setVisibility(View.INVISIBLE);
			holder.bottom_view.setVisibility(View.VISIBLE);
		}else if(position == 0){//第一条数据
			// The first entry of several has no connector above its point but keeps the one below,
			// in the highlighted colour.
			holder.point_top_view.setVisibility(View.INVISIBLE);
			holder.point_bottom_view.setVisibility(View.VISIBLE);
			holder.bottom_view.setVisibility(View.VISIBLE);
			holder.point_tv.setBackgroundResource(R.drawable.shape_stroke_circle_orange_point);
			holder.descrip_tv.setTextColor(mContext.getResources().getColor(R.color.main_bg));
			holder.time_tv.setTextColor(mContext.getResources().getColor(R.color.main_bg));
		}else if(position == listData.size() -1){//最后一条数据
			// The last entry keeps the connector above, hides the bottom divider and is drawn
			// gray. Example: with 3 entries, position 0 takes the first-entry branch, 1 the middle
			// branch and 2 this one.
			LogsUtil.normal("position...5="+position);
			holder.point_top_view.setVisibility(View.VISIBLE);
			holder.point_bottom_view.setVisibility(View.VISIBLE);
			holder.bottom_view.setVisibility(View.INVISIBLE);
			holder.point_tv.setBackgroundResource(R.drawable.shape_stroke_circle_gray_point);
			holder.descrip_tv.setTextColor(mContext.getResources().getColor(R.color.text_font_gray_light));
			holder.time_tv.setTextColor(mContext.getResources().getColor(R.color.text_font_gray_light));
		}else{
			// Middle entries show both connectors so the line runs through the point. Each branch
			// sets visibility explicitly because a recycled row may still carry the state of a
			// first or last row.
			LogsUtil.normal("position...4="+position);
			holder.point_top_view.setVisibility(View.VISIBLE);
			holder.point_bottom_view.setVisibility(View.VISIBLE);
			holder.bottom_view.setVisibility(View.VISIBLE);
			holder.point_tv.setBackgroundResource(R.drawable.shape_stroke_circle_gray_point);
			holder.descrip_tv.setTextColor(mContext.getResources().getColor(R.color.text_font_gray_light));
			holder.time_tv.setTextColor(mContext.getResources().getColor(R.color.text_font_gray_light));
		}
		return convertView;
	}

	/**
	 * Holds the six views found at inflation, so each rebind reuses them.
	 */
	public class ViewHolder {
		public TextView descrip_tv;
		public TextView time_tv;
		public TextView point_tv;
		public View point_top_view;
		public View point_bottom_view;
		public View bottom_view;
	}
}
