/*
 * Generic list adapter that shows each element of type T by its toString() text, one TextView per
 * row, and reports taps on that text to an optional ItemMultClickListener. addAll appends to the
 * shared list and clearAll empties it, both calling notifyDataSetChanged so the rows are redrawn.
 * Recycled rows keep their TextView in a ViewHolder tag, and the text and click handler are
 * rebound for the current position.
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

import java.util.ArrayList;
import java.util.List;

public class SelectorLvAdapter<T> extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<T> listData;
	private List<Integer> countList = new ArrayList<Integer>();
	private ItemMultClickListener mItemClickListener;
	private Context mContext;

	public SelectorLvAdapter(Context context, List<T> listData) {
		this.layoutInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.listData = listData;
	}

	public void setItemClickListener(ItemMultClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}

	public void addAll(List<T> listData) {
		this.listData.addAll(listData);
		this.notifyDataSetChanged();
	}

	public void clearAll() {
		this.listData.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listData != null ? listData.size() : 0;
	}

	@Override
	public T getItem(int position) {
		// Typed as T, so callers get the element without a cast; an out-of-range position throws
		// from List.get.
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
			convertView = layoutInflater.inflate(R.layout.item_center_lv, null);
			item.title_tv = (TextView) convertView.findViewById(R.id.item_descrip_tv);
			convertView.setTag(item);
		} else {
			item = (ViewHolder) convertView.getTag();
		}
		// The display text comes only from toString(), so T decides what the row shows; a null
		// element throws here.
		item.title_tv.setText(listData.get(position).toString());
		item.title_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(item.title_tv, position);
				}
			}
		});
		return convertView;
	}

	/**
	 * Returns the position unchanged, so 3 gives 3.
	 */
	public int getCurrentId(int position) {
		int it;
		it = position;
		return it;
	}

	class ViewHolder {
		private TextView title_tv;
	}

}
