/*
 * Backs an order list. Each row shows an order's code and creation date, plus the goods name and
 * description taken from a second list matched by position. Action buttons appear or hide
 * according to the order's status text. The row, close, pay and confirm taps all go to one
 * ItemMultClickListener, with a code telling the sub-view taps apart.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.MyOrderBean;
import com.jalvevex.kanbaijia.bean.OrderPartNameBean;

import java.util.List;

/**
 * 我的订单
 */
public class MyOrderLvAdapter extends BaseAdapter {
	private List<MyOrderBean.DataEntity.DatasEntity> listData;
	/**
	 * Parallel to listData: the entry at each position holds the goods name for the order at that
	 * position. getCount uses only listData, so this list needs at least as many entries.
	 */
	private List<OrderPartNameBean.DataEntity> infoData;
	private LayoutInflater layoutInflater;
	private Context mContext;
	private ItemMultClickListener mItemClickListener;
    private int[] colorArray={R.color.main_bg,R.color.black,R.color.text_font_green,R.color.main_gray};
    private String[] statusArray={"未发布","询价中","已报价","已过期"};
    public MyOrderLvAdapter(Context context,List<OrderPartNameBean.DataEntity> infoData, List<MyOrderBean.DataEntity.DatasEntity> listData) {
		this.layoutInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.infoData = infoData;
		this.listData = listData;
	}

	/**
	 * Both lists are appended together so their positions stay paired.
	 */
	public void addAll(List<OrderPartNameBean.DataEntity> infoData, List<MyOrderBean.DataEntity.DatasEntity> listData) {
		this.infoData.addAll(infoData);
		this.listData.addAll(listData);
		this.notifyDataSetChanged();
	}

	public void setItemClickListener(ItemMultClickListener listener) {
		this.mItemClickListener = listener;
	}

	public List<MyOrderBean.DataEntity.DatasEntity> getListData() {
		if (null != listData) {
			return listData;
		}
		return listData;
	}

	public void clearAll() {
		listData.clear();
		infoData.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (listData != null)
			return listData.size();
		return 0;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// Inflates and looks up the row's views only for a fresh row; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.item_order_list_lv, null);

			holder.item_number_tv = (TextView) convertView.findViewById(R.id.item_number_tv);
			holder.item_date_tv = (TextView) convertView.findViewById(R.id.item_date_tv);
			
			holder.item_name_tv = (TextView) convertView.findViewById(R.id.item_name_tv);

			holder.item_descrip_tv = (TextView) convertView.findViewById(R.id.item_descrip_tv);
			
			holder.item_close_tv = (TextView) convertView.findViewById(R.id.item_close_tv);

			holder.item_pay_tv = (TextView) convertView.findViewById(R.id.item_pay_tv);

			holder.item_confirm_tv = (TextView) convertView.findViewById(R.id.item_confirm_tv);
			
			holder.item_state_tv = (TextView) convertView.findViewById(R.id.item_state_tv);
			
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.item_number_tv.setText(listData.get(position).getCode());
		
		// Keeps only the text before the first space of the creation time. split never returns an
		// empty array for a non-empty string, so infos[0] exists.
		String[] infos=listData.get(position).getCreate_time().split(" ");
		if(infos.length>0){
		holder.item_date_tv.setText(infos[0]);
		}
		
		// All words but the last become the name, each followed by a space, and the last word
		// becomes the description. For example, "A B C" gives the name "A B " and the description
		// "C". A single word gives an empty name.
		String[] infoNames=infoData.get(position).getGoodsName().split(" ");
		if(infoNames.length>0){
		String name="";
		for(int i=0;i<infoNames.length-1;i++){
			name+=infoNames[i]+" ";
		}
		holder.item_name_tv.setText(name);
		holder.item_descrip_tv.setText(infoNames[infoNames.length-1]);
		}
		
		// Shows the close and pay buttons for awaiting payment, the confirm button for awaiting
		// delivery, and only the status label for completed or closed. Each branch sets all four
		// views, because recycled rows keep the last visibility.
		if(listData.get(position).getStatus().equals("待付款")){
			holder.item_close_tv.setVisibility(View.VISIBLE);
			holder.item_pay_tv.setVisibility(View.VISIBLE);
			holder.item_confirm_tv.setVisibility(View.INVISIBLE);
			holder.item_state_tv .setVisibility(View.INVISIBLE);
		}else if(listData.get(position).getStatus().equals("待收货")){
			holder.item_confirm_tv.setVisibility(View.VISIBLE);
			holder.item_close_tv.setVisibility(View.INVISIBLE);
			holder.item_pay_tv.setVisibility(View.INVISIBLE);
			holder.item_state_tv .setVisibility(View.INVISIBLE);
		}else if(listData.get(position).getStatus().equals("已完成")){
			holder.item_state_tv .setVisibility(View.VISIBLE);
			holder.item_state_tv .setText("已完成");
			holder.item_close_tv.setVisibility(View.INVISIBLE);
			holder.item_pay_tv.setVisibility(View.INVISIBLE);
			holder.item_confirm_tv.setVisibility(View.INVISIBLE);
		}else if(listData.get(position).getStatus().equals("已关闭")){
			holder.item_state_tv .setVisibility(View.VISIBLE);
			holder.item_state_tv .setText("已关闭");
			holder.item_close_tv.setVisibility(View.INVISIBLE);
			holder.item_pay_tv.setVisibility(View.INVISIBLE);
			holder.item_confirm_tv.setVisibility(View.INVISIBLE);
		}
		
		// The anonymous listeners can capture only a final local, so the holder is copied into
		// one.
		final ViewHolder holder_=holder;
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mItemClickListener != null) {
					// A tap on the whole row passes the name view and the position; the listener
					// decides what to open.
					mItemClickListener.onItemClick(holder_.item_name_tv, position);
				}
			}
		});
		
		holder.item_close_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					// Code 0 means close, 1 means pay and 2 means confirm receipt, always with the
					// row's position.
					mItemClickListener.onItemSubViewClick(0, position);
				}
			}
		});

		holder.item_pay_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemSubViewClick(1, position);
				}
			}
		});
		
		holder.item_confirm_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemSubViewClick(2, position);
				}
			}
		});
		return convertView;
	}

	/**
	 * Caches one row's views so a recycled row avoids repeated findViewById calls.
	 */
	public class ViewHolder {
		public TextView item_number_tv;
		public TextView item_date_tv;
		public TextView item_name_tv;
		public TextView item_descrip_tv;
		public TextView item_close_tv;
		public TextView item_pay_tv;
		public TextView item_confirm_tv;
		public TextView item_state_tv;
	}
}
