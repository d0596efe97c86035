/*
 * Backs a favourites list: each row shows a goods item's picture, title, labels, rating and
 * prices, or a delete pane when delete mode is on. A parallel list of 0/1 flags, kept
 * index-for-index with the data list, records which rows are ticked. Callers read the flags
 * through getSelectList. Row clicks open the goods detail screen, the delete icon is reported
 * through ItemMultClickListener, and the confirm-delete pane opens a dialog carrying the item id.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.goods.GoodsDetailActivity;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.MyCollectListBean;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectLvAdapter extends BaseAdapter {
	/**
	 * Held by reference, not copied, so addAll, clearAll and removeItem also change the caller's
	 * list.
	 */
	private List<MyCollectListBean.DataEntity.DatasEntity> listData;
	private LayoutInflater layoutInflater;
	private Context mContext;
	private ItemMultClickListener mItemClickListener;
	/**
	 * When true, getView shows the delete pane instead of the info pane in every row.
	 */
	private Boolean isShowDelete = false;
	/**
	 * One flag per row at the same index as listData: 1 means ticked, 0 means not. Every method
	 * that adds or removes rows must keep both lists the same length, because getView indexes this
	 * list by position.
	 */
	private List<Integer> selectList = new ArrayList<Integer>();// 选择

	public MyCollectLvAdapter(Context context, List<MyCollectListBean.DataEntity.DatasEntity> listData) {
		this.layoutInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.listData = listData;
		// Starts every initial row unticked so the flag count matches the data count.
		initSelect(listData);
	}

	public void addAll(List<MyCollectListBean.DataEntity.DatasEntity> listData) {
		// Appends one 0 per new item, so new rows start unticked; it reads only the incoming list,
		// so it may run before the append.
		initSelect(listData);
		this.listData.addAll(listData);
		this.notifyDataSetChanged();
	}

	public void setItemClickListener(ItemMultClickListener listener) {
		this.mItemClickListener = listener;
	}

	/**
	 * Adds flags rather than replacing them, so it suits only appending to an existing list.
	 */
	private void initSelect(List<MyCollectListBean.DataEntity.DatasEntity> list) {
		for (int i = 0; i < list.size(); i++) {
			selectList.add(0);
		}
	}

	public List<Integer> getSelectList() {
		return selectList;
	}

	public List<MyCollectListBean.DataEntity.DatasEntity> getListData() {
		if (null != listData) {
			return listData;
		}
		return listData;
	}
	
	/**
	 * 全选
	 */
	public void selectAll() {
		LogsUtil.normal("子项selectAll");
		for (int i = 0; i < selectList.size(); i++) {
			selectList.set(i, 1);
		}
		this.notifyDataSetChanged();
	}

	/**
	 * 取消全选
	 */
	public void cancelSelectAll() {
		LogsUtil.normal("cancelSelectAll");
		for (int i = 0; i < selectList.size(); i++) {
			selectList.set(i, 0);
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Rebuilds all flags to the given value, one per current row, without refreshing the list
	 * view. For example, 3 rows and select 1 gives [1, 1, 1].
	 */
	public void initSelect(int select) {
		selectList.clear();
		for (int i = 0; i < listData.size(); i++) {
			selectList.add(select);
		}
	}

	public void clearAll() {
		listData.clear();
		selectList.clear();
		this.notifyDataSetChanged();
	}

	/**
	 * 删除条目
	 */
	public void removeItem(int item) {
		listData.remove(item);
		// Passing a primitive int selects List.remove(int index), so this drops the flag at the
		// same index as the data item rather than searching for a matching value.
		selectList.remove(item);
		this.notifyDataSetChanged();
	}

	/**
	 * 编辑条目
	 */
	public void isShowDelete(Boolean flag) {
		isShowDelete = flag;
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
			convertView = layoutInflater.inflate(R.layout.item_my_collect_list, null);

			holder.item_goods_select_linear = (LinearLayout) convertView.findViewById(R.id.item_goods_select_linear);
			holder.item_goods_select_tv = (TextView) convertView.findViewById(R.id.item_goods_select_tv);

			holder.item_goods_pic_iv = (ImageView) convertView.findViewById(R.id.item_goods_pic_iv);

			holder.item_delete_linear = (LinearLayout) convertView.findViewById(R.id.item_delete_linear);

			holder.item_showinfo_linear = (LinearLayout) convertView.findViewById(R.id.item_showinfo_linear);
			holder.item_goods_name_tv = (TextView) convertView.findViewById(R.id.item_goods_name_tv);
			holder.item_goods_descrip_tv = (TextView) convertView.findViewById(R.id.item_goods_descrip_tv);
			holder.item_goods_ratingbar = (RatingBar) convertView.findViewById(R.id.item_goods_ratingbar);
			holder.item_goods_ratingbar_tv = (TextView) convertView.findViewById(R.id.item_goods_ratingbar_tv);
			holder.item_goods_lable_tv = (TextView) convertView.findViewById(R.id.item_goods_lable_tv);
			holder.item_goods_price_tv = (TextView) convertView.findViewById(R.id.item_goods_price_tv);
			holder.item_goods_overdue_tv = (TextView) convertView.findViewById(R.id.item_goods_overdue_tv);

			holder.item_shop_delete_iv = (ImageView) convertView.findViewById(R.id.item_shop_delete_iv);// 删除按钮

			holder.item_goods_sub_rl = (RelativeLayout) convertView.findViewById(R.id.item_goods_sub_rl);
			holder.item_goods_sum_tv = (TextView) convertView.findViewById(R.id.item_goods_sum_tv);
			holder.item_goods_add_rl = (RelativeLayout) convertView.findViewById(R.id.item_goods_add_rl);

			holder.item_delete_confirm_linear = (LinearLayout) convertView.findViewById(R.id.item_delete_confirm_linear);// 删除
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String uri = listData.get(position).getImg();
		// A null or empty image field becomes "", which the loader treats as an empty URI and
		// answers with the placeholder drawable.
		String imageUrl = TextUtils.isEmpty(uri) ? "" : uri;
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null)
				.showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true)
				.cacheOnDisc(true).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0)).build();
		ImageLoader.getInstance().displayImage(imageUrl, holder.item_goods_pic_iv, options);
		
		// This must run on every bind, because a recycled row still shows the tick icon of the row
		// it last displayed.
		if (selectList.get(position) == 1) {
			holder.item_goods_select_tv.setBackgroundResource(R.drawable.icon_selected_red);
		} else {
			holder.item_goods_select_tv.setBackgroundResource(R.drawable.icon_select_normal);
		}

		// The info fields are filled only outside delete mode; in delete mode the info pane is
		// hidden, so its texts are left as they were.
		if (isShowDelete) {// 是否显示删除钮
			holder.item_delete_linear.setVisibility(View.VISIBLE);
			holder.item_showinfo_linear.setVisibility(View.GONE);

		} else {
			holder.item_delete_linear.setVisibility(View.GONE);
			holder.item_showinfo_linear.setVisibility(View.VISIBLE);
			holder.item_goods_name_tv.setText(listData.get(position).getTitle());
			holder.item_goods_descrip_tv.setText(listData.get(position).getFeature_labels());
			// The mark is turned into text and then parsed, so a mark of 4.5 gives a rating of
			// 4.5f.
			holder.item_goods_ratingbar.setRating(Float.parseFloat("" + listData.get(position).getMark()));
			// Shows the mark followed by the string resource suffix, for example 4.5 plus the
			// suffix.
			holder.item_goods_ratingbar_tv.setText(listData.get(position).getMark() + mContext.getString(R.string.goods_month_mark));
			holder.item_goods_price_tv.setText(listData.get(position).getPrice() + "");
			holder.item_goods_overdue_tv.setText("门市价¥" + listData.get(position).getMarket_price());
		}

		// The anonymous listeners below can only capture a final local, so the holder is copied
		// into one.
		final ViewHolder holder_ = holder;

		// Listeners are set again on every bind, because a recycled row must act on its current
		// position. The toggle flips the flag and changes the icon in place, without
		// notifyDataSetChanged.
		holder.item_goods_select_linear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (selectList.get(position) == 1) {
					selectList.set(position, 0);
					holder_.item_goods_select_tv.setBackgroundResource(R.drawable.icon_select_normal);
				} else {
					selectList.set(position, 1);
					holder_.item_goods_select_tv.setBackgroundResource(R.drawable.icon_selected_red);
				}
			}
		});

		holder.item_goods_sub_rl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Reads the quantity from the row's text, so the count lives only in the view and
				// is never stored in listData.
				int num = Integer.parseInt(holder_.item_goods_sum_tv.getText().toString().trim());
				// Traced steps: 3 becomes 2, and 2 becomes 1. At 1 a toast is shown and the value
				// stays 1. Values below 1 are written back unchanged.
				if (num > 2) {
					num--;

				} else if (num == 2) {
					num = 1;
				} else if (num == 1) {
					ToastUtil.DisplayToast(mContext, "数量不能再少了哦~~");
				}

				holder_.item_goods_sum_tv.setText("" + num);
			}
		});

		holder.item_goods_add_rl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Has no upper bound: each click adds one to whatever number the text shows.
				int num = Integer.parseInt(holder_.item_goods_sum_tv.getText().toString().trim());
				num++;
				holder_.item_goods_sum_tv.setText("" + num);
			}
		});

		holder.item_delete_confirm_linear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Passes the event name and the favourite's id as a string to the delete dialog,
				// which handles the confirmation.
				DialogUtil.showDeleteDialog(mContext, mContext.getString(R.string.dialog_kindly_reminder),
						mContext.getString(R.string.dialog_collect_cancle),
						"EVENT_CONFIRM_DELETE_ORDER", "" + listData.get(position)
								.getId());

			}
		});

		holder.item_shop_delete_iv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					// Code 0 tells the listener that this row's delete icon was tapped.
					mItemClickListener.onItemSubViewClick(0, position);
				}
			}
		});
		
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,GoodsDetailActivity.class);
				// The goods id, not the favourite id, is sent as a string extra under the shared
				// intent key.
				intent.putExtra(Constant.CONFIG_INTENT_ID, listData.get(position).getGoods_id()+"");
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Caches one row's views so a recycled row avoids repeated findViewById calls.
	 */
	public class ViewHolder {

		public LinearLayout item_goods_select_linear;
		public ImageView item_goods_pic_iv;
		public TextView item_goods_select_tv;


		public LinearLayout item_delete_linear;

		public LinearLayout item_showinfo_linear;
		public TextView item_goods_name_tv;
		public TextView item_goods_descrip_tv;
		public RatingBar item_goods_ratingbar;
		public TextView item_goods_ratingbar_tv;
		public TextView item_goods_lable_tv;
		public TextView item_goods_price_tv;
		public TextView item_goods_overdue_tv;
		public ImageView item_shop_delete_iv;

		public RelativeLayout item_goods_sub_rl;
		public TextView item_goods_sum_tv;
		public RelativeLayout item_goods_add_rl;

		public LinearLayout item_delete_confirm_linear;
	}
}
