/*
 * Binds search results to list rows that show a product picture, name, description, star rating,
 * labels, price, delivery, address, distance and sales, and opens the goods detail screen when a
 * row is tapped. The first bind of a row inflates the layout and caches its child views in a
 * ViewHolder stored as the row's tag, and later binds read them back. addAll appends to the shared
 * list and clearAll empties it, each followed by notifyDataSetChanged so the list view calls
 * getView again.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.goods.GoodsDetailActivity;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.SearchBean;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 商品搜索适配器
 */
public class SearchLvAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<SearchBean> listData;
	private ItemMultClickListener mItemClickListener;
	private Context mContext;

	public SearchLvAdapter(Context context, List<SearchBean> listData) {
		this.layoutInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.listData = listData;
	}


	/**
	 * Appends after the rows already present, so a fresh result set needs clearAll first; the list
	 * from the constructor must be non-null.
	 */
	public void addAll(List<SearchBean> listData) {
		this.listData.addAll(listData);
		this.notifyDataSetChanged();
	}

	public void setItemClickListener(ItemMultClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}

	public void clearAll() {
		listData.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view stays empty instead of failing.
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
			convertView = layoutInflater.inflate(R.layout.item_search_lv, null);
			item.item_pic_iv = (ImageView) convertView.findViewById(R.id.item_date_ll);
			item.item_name_tv = (TextView) convertView.findViewById(R.id.item_name_tv);
			item.item_descrip_tv = (TextView) convertView.findViewById(R.id.item_descrip_tv);
			item.item_ratingbar = (RatingBar) convertView.findViewById(R.id.item_ratingbar);
			item.item_ratingbar_tv = (TextView) convertView.findViewById(R.id.item_ratingbar_tv);
			item.item_lable_tv = (TextView) convertView.findViewById(R.id.item_lable_tv);
			item.item_price_tv = (TextView) convertView.findViewById(R.id.item_price_tv);
			item.item_overdue_tv = (TextView) convertView.findViewById(R.id.item_overdue_tv);
			item.item_lable2_tv = (TextView) convertView.findViewById(R.id.item_lable2_tv);
			item.item_delivery_tv = (TextView) convertView.findViewById(R.id.item_delivery_tv);
			item.item_address_tv = (TextView) convertView.findViewById(R.id.item_address_tv);
			item.item_distance_tv = (TextView) convertView.findViewById(R.id.item_distance_tv);
			item.item_sale_tv = (TextView) convertView.findViewById(R.id.item_sale_tv);
			convertView.setTag(item);
		} else {
			item = (ViewHolder) convertView.getTag();
		}
		String uriPic = listData.get(position).getPic();
		// TextUtils.isEmpty is true for null as well as for empty text, so a missing picture
		// becomes an empty URI, which the loader answers with the showImageForEmptyUri
		// placeholder.
		if (TextUtils.isEmpty(uriPic))
			uriPic = "";
		// Options are rebuilt on every bind. resetViewBeforeLoading clears a recycled ImageView so
		// the previous row's picture is not shown while the new one loads; one placeholder covers
		// loading, empty URI and failure, and the rounded displayer with radius 0 leaves the
		// corners square.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null)
				.showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true)
				.displayer(new RoundedBitmapDisplayer(0)).build();
		ImageLoader.getInstance().displayImage(uriPic, item.item_pic_iv, options);
		item.item_name_tv.setText(listData.get(position).getName());
		item.item_descrip_tv.setText(listData.get(position).getDescrip());
		// The stars value is turned into text and parsed back, so 4.5 gives a rating of 4.5f and
		// the label below reads "4.5分"; text that is not a number throws NumberFormatException
		// during binding.
		item.item_ratingbar.setRating(Float.parseFloat("" + listData.get(position).getStars()));
		item.item_ratingbar_tv.setText(listData.get(position).getStars() + "分");
		item.item_lable_tv.setText(listData.get(position).getLable1());
		item.item_price_tv.setText(listData.get(position).getPrice());
		item.item_overdue_tv.setText(listData.get(position).getOverdue());
		item.item_lable2_tv.setText(listData.get(position).getLable2());
		item.item_delivery_tv.setText(listData.get(position).getDelivery());
		item.item_address_tv.setText(listData.get(position).getAddress());
		item.item_distance_tv.setText(listData.get(position).getDistance());
		item.item_sale_tv.setText(listData.get(position).getSale());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(mContext, GoodsDetailActivity.class);
				// The bean is cast to Serializable to travel as an extra under
				// CONFIG_INTENT_GOODS_INFO_SERIAL. The position is the one captured at bind time,
				// and the listener is replaced each time a recycled row is rebound.
				mIntent.putExtra(Constant.CONFIG_INTENT_GOODS_INFO_SERIAL, (Serializable) listData.get(position));
				mContext.startActivity(mIntent);
			}
		});

		return convertView;
	}

	public class ViewHolder {
		public TextView item_name_tv, item_descrip_tv, item_ratingbar_tv, item_lable_tv, item_overdue_tv, item_lable2_tv, item_delivery_tv, item_price_tv, item_sale_tv, item_address_tv,
				item_distance_tv;
		public RatingBar item_ratingbar;
		public ImageView item_pic_iv;
	}
}
