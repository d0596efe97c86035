/*
 * Adapts SupportContentBean rows into recycled ListView items that show the price, person count,
 * description, delivery info, picture and day count. getView reuses the ViewHolder stored on a
 * recycled row, fills it from the bean at the position, and hands the image URL to the shared
 * ImageLoader. Taps on a row or on its support text reach an optional ItemMultClickListener with
 * the position. addAll and clearAll change the shared list and then notify the ListView.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.SupportContentBean;
import com.jalvevex.kanbaijia.util.ToastUtil;

import java.util.List;

public class SupportOrchardLvAdapter extends BaseAdapter {
	/**
	 * This is the caller's list instance, so changes made through addAll or clearAll show up in
	 * the caller's list too.
	 */
	private List<SupportContentBean> listData;
	private LayoutInflater layoutInflater;
	private Context mContext;
	private ItemMultClickListener mItemClickListener;

	public class ViewHolder {
		public TextView item_price_tv,item_support_number_tv,item_descrip_tv;
		public TextView item_deliver_tv;
		public ImageView  item_pic_iv;
		public TextView item_days_tv,item_support_tv;
	}

	public SupportOrchardLvAdapter(Context context, List<SupportContentBean> dataList) {
		layoutInflater = LayoutInflater.from(context);
		this.mContext = context;
		listData = dataList;
	}

	/**
	 * There is no null check here, so a null list passed to the constructor would make this throw.
	 */
	public void addAll(List<SupportContentBean> dataList) {
		listData.addAll(dataList);
		notifyDataSetChanged();
	}

	public void setItemClickListener(ItemMultClickListener itemlistener) {
		mItemClickListener = itemlistener;
	}

	public void clearAll() {
		listData.clear();
		notifyDataSetChanged();
	}

	/**
	 * A null list is reported as zero rows.
	 */
	public int getCount() {
		return listData != null ? listData.size() : 0;
	}

	public Object getItem(int position) {
		return listData.get(position);
	}

	/**
	 * Every row returns id 0, so the callbacks rely on the position instead.
	 */
	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View contentView, ViewGroup parent) {
		final ViewHolder holder;
		// A row is only inflated and searched when no recycled view is offered; every other call
		// reuses the holder from the tag.
		if (contentView == null) {
			holder = new ViewHolder();
			contentView = layoutInflater.inflate(R.layout.item_support_content_orchard, null);
			holder.item_price_tv = (TextView) contentView.findViewById(R.id.item_price_tv);
			holder.item_support_number_tv = (TextView) contentView.findViewById(R.id.item_support_number_tv);
			holder.item_descrip_tv = (TextView) contentView.findViewById(R.id.item_descrip_tv);
			holder.item_deliver_tv = (TextView) contentView.findViewById(R.id.item_deliver_tv);
			holder.item_pic_iv = (ImageView) contentView.findViewById(R.id.item_date_ll);
			holder.item_days_tv = (TextView) contentView.findViewById(R.id.item_days_tv);
			holder.item_support_tv = (TextView) contentView.findViewById(R.id.item_support_tv);
			// This tag is what lets the else branch find the cached children again.
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}
		// Every field is rewritten on each bind, so a recycled row never keeps text from the bean
		// it showed before.
		holder.item_price_tv.setText(listData.get(position).getPrice());
		holder.item_support_number_tv.setText(listData.get(position).getPerson());
		holder.item_descrip_tv.setText(listData.get(position).getDescrip());
		holder.item_deliver_tv.setText(listData.get(position).getDeliver());
		String imageurl=listData.get(position).getPic();
		// An empty URI makes ImageLoader show the empty-URI placeholder instead of a stale or
		// broken image.
		if(TextUtils.isEmpty(imageurl))imageurl="";
		// resetViewBeforeLoading blanks the recycled ImageView before loading. The same drawable
		// is used for the loading, empty and failed states, and a radius of 0 gives square
		// corners.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_defualt_null)
				.showImageForEmptyUri(R.drawable.icon_defualt_null)
				.showImageOnFail(R.drawable.icon_defualt_null)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.resetViewBeforeLoading(true)
				.displayer(new RoundedBitmapDisplayer(0))
				.build();
		ImageLoader.getInstance().displayImage(imageurl, holder.item_pic_iv,options);
		// The day value is joined with a suffix, so 7 becomes "7天".
		holder.item_days_tv.setText(listData.get(position).getDay()+"天");
		// Rebinding the listener here keeps the captured position current for recycled rows.
		contentView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(holder.item_days_tv, position);
				}
			}
		});
		// The toast always appears, even when no listener is set. The callback reports code 1 with
		// the position.
		holder.item_support_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ToastUtil.DisplayToast(mContext,"我要订制...");
				if (mItemClickListener != null) {
					mItemClickListener.onItemSubViewClick(1, position);
				}
			}
		});
		return contentView;
	}


}
