/*
 * Shows the shopping cart as one row per shop, and each row holds a nested ListView whose
 * ShopCarWithGoodsInfoLvAdapter lists that shop's goods from the matching infoData entry.
 * selectList keeps a 0/1 selected flag per shop at the same index as listData. selectAll and
 * cancelSelectAll set every flag and set isFromMainUI, then rebind. getView then creates a fresh
 * child adapter for each bound row, copies isFromMainUI into its isBeforeSelect and passes the
 * shop's flag down through the child's selectAll or cancelSelectAll, which is how a shop-level
 * choice reaches the goods rows and their events.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.ShopBean;
import com.jalvevex.kanbaijia.bean.ShopCartBean;
import com.jalvevex.kanbaijia.util.ImageLoaderUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopCarLvAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Context mContext;
	private List<ShopBean.DataEntity.DatasEntity> listData;
	/**
	 * Goods lists per shop, where entry i belongs to listData entry i; it must have at least as
	 * many entries as listData or getView fails on infoData.get(position).
	 */
	private List<List<ShopCartBean.DataEntity.DatasEntity>> infoData;
	private ItemMultClickListener mItemClickListener;
	/**
	 * One flag per shop row, 1 for selected and 0 for not; its size follows listData only through
	 * the constructor and addAll.
	 */
	private List<Integer> selectList = new ArrayList<>();
	/**
	 * True only between a selectAll or cancelSelectAll call and the binding of the last row; it
	 * decides whether the child adapters treat their rebinding as a selection coming from the shop
	 * level.
	 */
	private Boolean isFromMainUI = false;

	public ShopCarLvAdapter(Context context, List<ShopBean.DataEntity.DatasEntity> listData, List<List<ShopCartBean.DataEntity.DatasEntity>> infoData) {
		super();
		this.layoutInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.listData = listData;
		this.infoData = infoData;
		initSelect(this.listData);
	}

	public void addAll(List<ShopBean.DataEntity.DatasEntity> list, List<List<ShopCartBean.DataEntity.DatasEntity>> list2) {
		listData.addAll(list);
		infoData.addAll(list2);
		initSelect(list);
		notifyDataSetChanged();
	}

	public void setItemClickListener(ItemMultClickListener listener) {
		this.mItemClickListener = listener;
	}

	/**
	 * Appends one unselected flag per given item without clearing, so addAll passes only the new
	 * items and existing flags are kept; e.g. 3 shops followed by addAll of 2 gives 5 flags, the
	 * last 2 being 0.
	 */
	private void initSelect(List<ShopBean.DataEntity.DatasEntity> list) {
		// 默认选择
		for (int i = 0; i < list.size(); i++) {
			selectList.add(0);
		}
	}

	public void selectAll() {
		for (int i = 0; i < selectList.size(); i++) {
			selectList.set(i, 1);
		}
		isFromMainUI = true;
		notifyDataSetChanged();
	}
	
	public void cancelSelectAll(){
		for (int i = 0; i < selectList.size(); i++) {
			selectList.set(i, 0);
		}
		isFromMainUI = true;
		notifyDataSetChanged();
	}

	/**
	 * Empties the flags together with both data lists, so the next addAll starts again from index
	 * 0.
	 */
	public void clearAll() {
		selectList.clear();
		listData.clear();
		infoData.clear();
		notifyDataSetChanged();
	}

	/**
	 * Returns the adapter's own list object rather than a copy, so changes made through it show up
	 * on the next rebind.
	 */
	public List<List<ShopCartBean.DataEntity.DatasEntity>> getListInfo() {
		LogsUtil.normal("size1=" + infoData.size());
		return infoData;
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
		final ViewHolder holder;
		String image_url = "";
		// A new child adapter is made on every bind, so a row's goods selection and counts do not
		// survive a rebind; they are rebuilt from the goods beans and the shop flag below.
		ShopCarWithGoodsInfoLvAdapter adapter1 = new ShopCarWithGoodsInfoLvAdapter(mContext, infoData.get(position));
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_shopcar_lv, null);
			holder = new ViewHolder();
			holder.item_shop_select_linear = (LinearLayout) convertView.findViewById(R.id.item_shop_select_linear);
			holder.item_shop_select_tv = (TextView) convertView.findViewById(R.id.item_shop_select_tv);
			holder.item_shop_pic_iv = (ImageView) convertView.findViewById(R.id.item_shop_pic_iv);

			holder.item_shop_info_linear = (LinearLayout) convertView.findViewById(R.id.item_shop_info_linear);
			holder.item_shop_name_tv = (TextView) convertView.findViewById(R.id.item_shop_name_tv);
			holder.item_shop_address_tv = (TextView) convertView.findViewById(R.id.item_shop_address_tv);
			holder.item_shop_distance_tv = (TextView) convertView.findViewById(R.id.item_shop_distance_tv);

			holder.item_edit_linear = (LinearLayout) convertView.findViewById(R.id.item_edit_linear);
			holder.item_edit_tv = (TextView) convertView.findViewById(R.id.item_edit_tv);

			holder.item_shop_lv = (ListView) convertView.findViewById(R.id.item_shop_lv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 加载商家图片
		image_url = listData.get(position).getImg();
		// A null URL is turned into an empty string before it goes to the image loader with the
		// shared options.
		if (TextUtils.isEmpty(image_url)) {
			image_url = "";
		}
		ImageLoader.getInstance().displayImage(image_url, holder.item_shop_pic_iv, ImageLoaderUtil.mEmptyIconLoaderOptions);
		holder.item_shop_name_tv.setText(listData.get(position).getShopname());
		holder.item_shop_address_tv.setText(listData.get(position).getAddress());
		holder.item_shop_lv.setAdapter(adapter1);
		// The shop flag is forwarded to all goods rows. The child posts add or sub events only
		// while isBeforeSelect is true, so a plain rebind with isFromMainUI false redraws the
		// ticks without posting.
		if (this.selectList.get(position) == 1) {
			if (isFromMainUI) {
				adapter1.isBeforeSelect = true;
			} else {
				adapter1.isBeforeSelect = false;
			}
			holder.item_shop_select_tv.setBackgroundResource(R.drawable.icon_selected_orange_around);
			adapter1.selectAll();
		} else {
			if (isFromMainUI) {
				adapter1.isBeforeSelect = true;
			} else {
				adapter1.isBeforeSelect = false;
			}
			holder.item_shop_select_tv.setBackgroundResource(R.drawable.icon_select_normal);
			adapter1.cancelSelectAll();
		}
		
		// isFromMainUI is reset once the last row has been bound, so a later rebind, for example
		// on scroll, does not count as a parent action again. selectAll and cancelSelectAll set
		// this field to true.
		if(position==getCount()-1){
			isFromMainUI = false;
		}

		// Toggling a shop always sets isBeforeSelect, so the child posts an event for every goods
		// item of that shop; e.g. a shop at 0 with 2 goods goes to 1 and posts two add events.
		holder.item_shop_select_linear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				adapter1.isBeforeSelect = true;
				if (selectList.get(position) == 1) {
					selectList.set(position, 0);
					holder.item_shop_select_tv.setBackgroundResource(R.drawable.icon_select_normal);
					adapter1.cancelSelectAll();
				} else {
					selectList.set(position, 1);
					holder.item_shop_select_tv.setBackgroundResource(R.drawable.icon_selected_orange_around);
					adapter1.selectAll();
				}
			}
		});
		// 编辑
		holder.item_edit_linear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					// 0 as the first argument reports the edit area, while the shop info area
					// reports its own view through onItemClick.
					mItemClickListener.onItemSubViewClick(0, position);
				}
			}
		});
		holder.item_shop_info_linear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(holder.item_shop_info_linear, position);
				}
			}
		});

		return convertView;
	}

	public static class ViewHolder {

		public ImageView item_shop_pic_iv;
		public TextView item_shop_name_tv;
		public LinearLayout item_shop_info_linear;
		public TextView item_shop_address_tv;
		public TextView item_shop_distance_tv;

		public LinearLayout item_shop_select_linear;
		public TextView item_shop_select_tv;

		public LinearLayout item_edit_linear;
		public TextView item_edit_tv;

		public ListView item_shop_lv;

	}
}
