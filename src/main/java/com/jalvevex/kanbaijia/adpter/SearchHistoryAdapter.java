/*
 * Shows a list of search-history strings, one label row per entry, and reports taps to an optional
 * ItemClickListener. The list given to the constructor is kept by reference and refilled in place
 * by addAll, which then asks the attached view to redraw. getView recycles rows through a
 * ViewHolder kept in each row's tag.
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

import java.util.List;

/**
 * 搜索历史标签适配器
 * 
 */
public class SearchHistoryAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<String> listData;
	private ItemClickListener mItemClickListener;
	private Context context;;

	public SearchHistoryAdapter(Context context, List<String> listData) {
		this.layoutInflater = LayoutInflater.from(context);
		this.context = context;
		this.listData = listData;
	}

	/**
	 * Replaces rather than appends: the held list is cleared first, so it must be the non-null
	 * list from the constructor, and passing an empty list leaves zero rows.
	 */
	public void addAll(List<String> listData) {
		this.listData.clear();
		this.listData.addAll(listData);
		this.notifyDataSetChanged();
	}

	public void setItemClickListener(ItemClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}

	@Override
	public int getCount() {
		return listData != null ? listData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder item;
		if (convertView == null) {
			item = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.item_lable_left, null);
			item.title = (TextView) convertView.findViewById(R.id.lable_nameTv);
			convertView.setTag(item);
		} else {
			item = (ViewHolder) convertView.getTag();
		}
		item.title.setText(listData.get(position));
		// The listener is set again on every bind because a recycled row may have shown another
		// position, so the captured position is always the one being bound now.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(item.title, position);
				}
			}
		});
		return convertView;
	}

	public class ViewHolder {
		public TextView title;
	}
}
