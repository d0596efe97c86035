/*
 * Shows a list of time labels in a grid and highlights one chosen cell. clickTemp holds the
 * selected position, and getView compares each position with it to pick the text colour. Empty
 * labels keep their cell but are hidden. setSelection only records the index, so the caller
 * redraws the grid.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemClickListener;

import java.util.List;

public class TimeSelectGvAdapter extends BaseAdapter {
	LayoutInflater layoutInflater;
	public List<String> listData;
	public Context mContext;
	public ItemClickListener mItemClickListener;
	/**
	 * -1 means no cell is selected, since no position equals it.
	 */
	public int clickTemp = -1;

	public TimeSelectGvAdapter(Context context, List<String> data) {
		super();
		this.layoutInflater = LayoutInflater.from(context);
		mContext = context;
		listData = data;
	}

	public void addAll(List<String> data) {
		listData.addAll(data);
		notifyDataSetChanged();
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
		// Returns null for every position; the label is read through getSelectedItem instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setItemClickListener(ItemClickListener itemClickListener) {
		mItemClickListener = itemClickListener;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = layoutInflater.inflate(R.layout.item_lable_gv, null);
			holder.m_time = (TextView) view.findViewById(R.id.lable_tv);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.m_time.setText(listData.get(position));
		// A null or empty label is made INVISIBLE rather than GONE, so it still takes up its grid
		// cell.
		if (TextUtils.isEmpty(listData.get(position))) {
			holder.m_time.setVisibility(View.INVISIBLE);
		} else {
			holder.m_time.setVisibility(View.VISIBLE);
		}

		// Both branches set the same background, so the selected cell differs only by its white
		// text.
		if (clickTemp == position) {
			holder.m_time.setTextColor(mContext.getResources().getColor(R.color.white));
			holder.m_time.setBackgroundResource(R.drawable.shape_stroke_mainbg_solid_white);
		} else {
			holder.m_time.setTextColor(mContext.getResources().getColor(R.color.text_font_black));
			holder.m_time
					.setBackgroundResource(R.drawable.shape_stroke_mainbg_solid_white);
		}

		return view;
	}

	public class ViewHolder {
		public TextView m_time;
	}

	/**
	 * No notifyDataSetChanged here; the highlight moves only after the caller refreshes the
	 * adapter.
	 */
	public void setSelection(int position) {
		clickTemp = position;
	}

	/**
	 * Returns the label at the position given, not at clickTemp.
	 */
	public String getSelectedItem(int position) {
		return listData.get(position);
	}

}
