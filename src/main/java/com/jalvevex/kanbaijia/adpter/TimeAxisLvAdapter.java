/*
 * Shows an order's logistics entries as a vertical timeline in a ListView, one row per entry.
 * getView reuses inflated rows through a ViewHolder kept in the view's tag. It picks the row text
 * by matching the entry's status against statusArray and formatting the description template at
 * the same index. It then styles the dot, connector views and text colours by whether the row is
 * the first, the last or the only one. addAll appends entries and refreshes; clearAll only empties
 * the list.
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
import com.jalvevex.kanbaijia.bean.OrderDetailBean;
import com.jalvevex.kanbaijia.util.LogsUtil;

import java.util.List;

public class TimeAxisLvAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	/**
	 * The caller's list, held by reference: addAll and clearAll change it in place, so the caller
	 * sees every change.
	 */
	private List<OrderDetailBean.DataEntity.LogisticsEntity> listData;
	private Context mContext;
	private ItemMultClickListener mItemClickListener;

	public TimeAxisLvAdapter(Context context,
							 List<OrderDetailBean.DataEntity.LogisticsEntity> data) {
		super();
		this.layoutInflater = LayoutInflater.from(context);
		mContext = context;
		listData = data;
	}

	public void addAll(List<OrderDetailBean.DataEntity.LogisticsEntity> data) {
		listData.addAll(data);
		notifyDataSetChanged();
	}

	public void setItemClickListener(ItemMultClickListener itemClickListener) {
		mItemClickListener = itemClickListener;
	}

	/**
	 * Does not call notifyDataSetChanged, so the visible rows stay as they were until a later
	 * refresh, such as the one addAll makes.
	 */
	public void clearAll(){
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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = layoutInflater.inflate(R.layout.item_time_axis, null);
			// 内容，日期，圆点
			holder.descrip_tv = (TextView) view
					.findViewById(R.id.axis_descrip_tv);
			holder.time_tv = (TextView) view.findViewById(R.id.axis_time_tv);
			holder.point_tv = (TextView) view
					.findViewById(R.id.axis_left_point_tv);

			holder.point_top_view = view.findViewById(R.id.axis_left_top_view);
			holder.point_bottom_view = view
					.findViewById(R.id.axis_left_bottom_view);
			holder.bottom_view = view.findViewById(R.id.axis_bottom_view);
			// Stores the holder on the row so a recycled view skips the findViewById lookups in
			// the else branch.
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		LogsUtil.error("position="+position +",status="+listData.get(position).getStatus());

		String statue = listData.get(position).getStatus();
		// The status at index i of statusArray selects template i of descripArray, with the
		// entry's name and mobile as %1$s and %2$s. For example, "PICKUP" is index 3 and gives
		// "小区管家%1$s已取件", which uses only the name. Templates without placeholders, such as index
		// 1, ignore both arguments. getStatus() must not be null, or equals throws. A status that
		// matches nothing leaves the text a recycled row already had.
		if (statue.equals(statusArray[0])) {
			holder.descrip_tv.setText(String.format(descripArray[0],listData.get(position).getName(),listData.get(position).getMobile()));
		}else if (statue.equals(statusArray[1])) {
			holder.descrip_tv.setText(String.format(descripArray[1],listData.get(position).getName(),listData.get(position).getMobile()));
		}else if (statue.equals(statusArray[2])) {
			holder.descrip_tv.setText(String.format(descripArray[2],listData.get(position).getName(),listData.get(position).getMobile()));
		}else if (statue.equals(statusArray[3])) {
			holder.descrip_tv.setText(String.format(descripArray[3],listData.get(position).getName(),listData.get(position).getMobile()));
		}else if (statue.equals(statusArray[4])) {
			holder.descrip_tv.setText(String.format(descripArray[4],listData.get(position).getName(),listData.get(position).getMobile()));
		}else if (statue.equals(statusArray[5])) {
			holder.descrip_tv.setText(String.format(descripArray[5],listData.get(position).getName(),listData.get(position).getMobile()));
		}else if (statue.equals(statusArray[6])) {
			holder.descrip_tv.setText(String.format(descripArray[6],listData.get(position).getName(),listData.get(position).getMobile()));
		}else if (statue.equals(statusArray[7])) {
			holder.descrip_tv.setText(String.format(descripArray[7],listData.get(position).getName(),listData.get(position).getMobile()));
		}else if (statue.equals(statusArray[8])) {
			// For FINISHED, the name and mobile come from the first entry in the list, not from
			// this row.
			holder.descrip_tv.setText(String.format(descripArray[8],listData.get(0).getName(),listData.get(0).getMobile()));
		}

		holder.time_tv.setText(listData.get(position).getTime());

		// 只有一条记录
		if (listData.size() == 1) {
			holder.descrip_tv.setTextColor(mContext.getResources().getColor(
					R.color.main_bg));
			holder.time_tv.setTextColor(mContext.getResources().getColor(
					R.color.main_bg));
			holder.point_tv
					.setBackgroundResource(R.drawable.shape_stroke_circle_orange_point);
			holder.point_top_view.setVisibility(View.INVISIBLE);
			holder.bottom_view.setVisibility(View.INVISIBLE);
		} else {

			// 第一条状态
			if (position == 0) {
				LogsUtil.normal("position...3="+position);
				holder.descrip_tv.setTextColor(mContext.getResources()
						.getColor(R.color.text_font_gray_light));
				holder.time_tv.setTextColor(mContext.getResources().getColor(
						R.color.text_font_gray_light));
				holder.point_tv
						.setBackgroundResource(R.drawable.shape_stroke_circle_gray_point);
				holder.point_top_view.setVisibility(View.INVISIBLE);
				holder.point_bottom_view.setVisibility(View.VISIBLE);
				holder.bottom_view.setVisibility(View.VISIBLE);
			}else {
				// Middle rows set only connector visibility. Their text colours and dot background
				// come from the layout or from the row this view showed last.
				LogsUtil.normal("position...4="+position);
				holder.point_top_view.setVisibility(View.VISIBLE);
				holder.point_bottom_view.setVisibility(View.VISIBLE);
				holder.bottom_view.setVisibility(View.VISIBLE);
			}

			// Checked after the first/middle branch so that it overrides it. For example, with 3
			// entries, position 2 hides its lines below and gets the orange dot and main_bg
			// colours.
			if (position == listData.size() - 1) {
				LogsUtil.normal("position...5="+position);
				holder.point_bottom_view.setVisibility(View.INVISIBLE);
				holder.bottom_view.setVisibility(View.INVISIBLE);
				holder.point_tv
						.setBackgroundResource(R.drawable.shape_stroke_circle_orange_point);
				holder.descrip_tv.setTextColor(mContext.getResources().getColor(
						R.color.main_bg));
				holder.time_tv.setTextColor(mContext.getResources().getColor(
						R.color.main_bg));
			}

		}

		return view;
	}

	public class ViewHolder {

		public TextView descrip_tv, time_tv, point_tv;
		public View point_top_view, point_bottom_view, bottom_view;
	}

	// 订单状态
	private String[] statusArray = {"RESERVED", "DISTRIBUTING", "ACCEPTED",
			"PICKUP", "ARRIVE_FC", "ARRIVE_GC", "RETURN_FC", "RETURN_POSTMAN","FINISHED"};

	/**
	 * 与statusArray一一对应的描述, %1$s为姓名, %2$s为电话
	 */
	private String[] descripArray={"小区管家%1$s(%2$s)已接单","系统正在分配物流",
			"小区管家%1$s(%2$s)已接单",
			"小区管家%1$s已取件",
			"衣物已送达分仓人员%1$s(%2$s)",
			"物流人员已将衣物送达%1$s(%2$s)",
			"衣物已洗好送回分仓人员%1$s(%2$s)",
			"衣物已洗好送回小区管家%1$s(%2$s)",
			"小区管家%1$s(%2$s)已送回衣物"
	};

}
