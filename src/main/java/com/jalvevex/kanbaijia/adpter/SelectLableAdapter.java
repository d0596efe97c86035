/*
 * Shows the names of category entries as a list of tappable labels and forwards a tap on a label's
 * text to an optional ItemClickListener, together with the label view and its position. Rows are
 * recycled through a ViewHolder kept in the row tag, and the text and listener are rebound on
 * every call.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemClickListener;
import com.jalvevex.kanbaijia.bean.CategoryBean;

import java.util.List;

/**
 * 标签适配器
 * 
 */
public class SelectLableAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<CategoryBean.DataEntity> listData;
	private ItemClickListener mItemClickListener;
	private Context mContext;

	public SelectLableAdapter(Context context, List<CategoryBean.DataEntity> listData) {
		this.layoutInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.listData = listData;
	}

	@Override
	public int getCount() {
		// There is no null check here, so the list given to the constructor must be non-null.
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		// Always returns null, so a listener must look up the entry by the position it receives.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setItemClickListener(ItemClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder item;
		if (convertView == null) {
			item = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.item_lable_lv, null);

			item.m_name = (TextView) convertView.findViewById(R.id.item_time2_tv);
			convertView.setTag(item);
		} else {
			item = (ViewHolder) convertView.getTag();
		}
		item.m_name.setText(listData.get(position).getName());
		// The listener sits on the TextView, not on the whole row, so only taps on the text are
		// reported.
		item.m_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(item.m_name, position);
				}
			}
		});
		return convertView;
	}

	public class ViewHolder {
		public TextView m_name;
	}

}
