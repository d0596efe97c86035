/*
 * Lists one shop's cart goods inside a shop row and turns selection and quantity changes into
 * EventBus events. Three parallel lists must stay the same length and index-aligned: listData,
 * countList holding quantities, and selectList holding 0/1 flags. addAll, removeItem and clearAll
 * keep them that way. Selection events are posted from getView, not from the click handlers: a
 * click, or a parent selectAll or cancelSelectAll, only changes flags and marks what to post, then
 * the rebind posts per matching row and the last row clears the marks. The quantity buttons post
 * directly, and isShowDelete switches rows between the delete layout and the info layout.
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
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.CountBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.ShopCartBean;
import com.jalvevex.kanbaijia.util.DialogUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShopCarWithGoodsInfoLvAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Context mContext;
	private List<ShopCartBean.DataEntity.DatasEntity> listData;
	private ItemMultClickListener mItemClickListener;
	// 用于编辑
	private Boolean isShowDelete = false;
	// 用于结算
	private List<Integer> countList = new ArrayList<>();
	/**
	 * Selection flag per goods row, 1 for selected and 0 for not; every flag starts at 0.
	 */
	private List<Integer> selectList = new ArrayList<>();
	// 标记上一层是否是确认选框
	public Boolean isBeforeSelect = false;
	// 标记是否从上层执行选择
	private Boolean isPostMsg = false;

	/**
	 * Index of the row just clicked, or -1 when no single-row click is waiting to be posted; -1 is
	 * also required for the bulk case in getView to post.
	 */
	private int selectPosition = -1;

	public ShopCarWithGoodsInfoLvAdapter(Context context, List<ShopCartBean.DataEntity.DatasEntity> listData) {
		super();
		this.layoutInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.listData = listData;
		initCountList(listData);
		initSelect(listData);
	}

	/**
	 * Clears first, so a second call rebuilds the counts from the beans instead of appending; each
	 * count is read from the bean's getCount.
	 */
	private void initCountList(List<ShopCartBean.DataEntity.DatasEntity> listData) {
		countList.clear();
		for (int i = 0; i < listData.size(); i++) {
			countList.add(listData.get(i).getCount());
		}
	}

	/**
	 * Only the new items get a count and a select flag, so the lists keep covering listData and
	 * existing counts and selections are kept.
	 */
	public void addAll(List<ShopCartBean.DataEntity.DatasEntity> list) {
		for (ShopCartBean.DataEntity.DatasEntity item : list) {
			countList.add(item.getCount());
			selectList.add(0);
		}
		listData.addAll(list);
		notifyDataSetChanged();
	}

	public void setItemClickListener(ItemMultClickListener listener) {
		this.mItemClickListener = listener;
	}

	private void initSelect(List<ShopCartBean.DataEntity.DatasEntity> listData) {
		selectList.clear();
		// 默认选择
		for (int i = 0; i < listData.size(); i++) {
			selectList.add(0);
		}
	}

	public void selectAll() {
		isPostMsg = true;
		for (int i = 0; i < selectList.size(); i++) {
			selectList.set(i, 1);
		}
		notifyDataSetChanged();
	}

	public void cancelSelectAll() {
		isPostMsg = true;
		for (int i = 0; i < selectList.size(); i++) {
			selectList.set(i, 0);
		}
		notifyDataSetChanged();
	}

	/**
	 * Sets every flag to value but neither rebinds nor sets isPostMsg, so the icons change only on
	 * the next rebind and no selection events are posted for it.
	 */
	public void initSelect(int value) {
		for (int i = 0; i < selectList.size(); i++) {
			selectList.set(i, value);
		}
	}

	/**
	 * Empties all three parallel lists together, so their lengths stay equal at zero.
	 */
	public void clearAll() {
		listData.clear();
		countList.clear();
		selectList.clear();
		notifyDataSetChanged();
	}

	/**
	 * All three parallel lists drop the entry at the same index, so later rows stay matched.
	 */
	public void removeItem(int position) {
		listData.remove(position);
		countList.remove(position);
		selectList.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * Switching modes rebinds all rows; in edit mode getView skips the selection block, so no
	 * selection events are posted and select icons are not refreshed while editing.
	 */
	public void isShowDelete(Boolean isEdit) {
		isShowDelete = isEdit;
		notifyDataSetChanged();
	}

	public class ViewHolder {

		public LinearLayout item_goods_select_linear;
		public TextView item_goods_select_tv;
		public ImageView item_goods_pic_iv;

		public LinearLayout item_delete_linear;
		public LinearLayout item_delete_confirm_linear;

		// 显示信息正文
		public LinearLayout item_showinfo_linear;
		public TextView item_goods_name_tv;
		public TextView item_goods_descrip_tv;

		public RatingBar item_goods_ratingbar;
		public TextView item_goods_ratingbar_tv;

		public TextView item_goods_lable_tv;
		public TextView item_goods_price_tv;
		public TextView item_goods_attr_tv;
		public RelativeLayout item_goods_sub_rl;
		public TextView item_goods_sum_tv;
		public RelativeLayout item_goods_add_rl;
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
		String image_url;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_shopcar_goods, null);
			holder = new ViewHolder();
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
			holder.item_goods_attr_tv = (TextView) convertView.findViewById(R.id.item_goods_attr_tv);
			holder.item_goods_sub_rl = (RelativeLayout) convertView.findViewById(R.id.item_goods_sub_rl);
			holder.item_goods_sum_tv = (TextView) convertView.findViewById(R.id.item_goods_sum_tv);
			holder.item_goods_add_rl = (RelativeLayout) convertView.findViewById(R.id.item_goods_add_rl);

			holder.item_delete_confirm_linear = (LinearLayout) convertView.findViewById(R.id.item_delete_confirm_linear);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

			// 加载商品图片
			image_url = listData.get(position).getImg();
			if (TextUtils.isEmpty(image_url)) {
				image_url = "";
			}
			Log.i("url", "url=" + image_url);

			// The options are rebuilt on each bind. resetViewBeforeLoading clears a recycled
			// view's old picture, and one placeholder drawable serves for loading, an empty URI
			// and failure.
			DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null).showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true).cacheOnDisc(true)
					.resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0)).build();
			ImageLoader.getInstance().displayImage(image_url, holder.item_goods_pic_iv, options);
		if (isShowDelete) {
			holder.item_delete_linear.setVisibility(View.VISIBLE);
			holder.item_showinfo_linear.setVisibility(View.GONE);

			// Edit mode refreshes only the quantity text from countList, and leaves name, rating,
			// price and the select icon as they were.
			holder.item_goods_sum_tv.setText("" + String.valueOf(countList.get(position)));
		} else {
			holder.item_delete_linear.setVisibility(View.GONE);
			holder.item_showinfo_linear.setVisibility(View.VISIBLE);
			holder.item_goods_name_tv.setText(listData.get(position).getTitle());

			// The mark is turned into text and parsed, so it must print as a number such as 4.5;
			// the same value is shown with a suffix beside the bar.
			holder.item_goods_ratingbar.setRating(Float.parseFloat(listData.get(position).getMark() + ""));
			holder.item_goods_ratingbar_tv.setText(listData.get(position).getMark() + "分");
			holder.item_goods_sum_tv.setText("" + String.valueOf(countList.get(position)));

			holder.item_goods_price_tv.setText("" + listData.get(position).getPrice());
			holder.item_goods_attr_tv.setText("" + listData.get(position).getSpeces());
			// 从上层选择
			if (selectList.get(position) == 1) {
				// Bulk case: a parent selectAll or cancelSelectAll set isBeforeSelect and
				// isPostMsg with no click pending, so each bound row posts. Click case: only the
				// clicked row posts. E.g. clicking row 1 of 3 posts one add for row 1, because
				// rows 0 and 2 fail both tests.
				if (isBeforeSelect && isPostMsg && selectPosition == -1) {

					LogsUtil.error("EVENT_GOODS_BEAN_ADD..1=" + listData.get(position).getId());
					EventBus.getDefault().post(new EventBean("EVENT_GOODS_BEAN_ADD", listData.get(position)));
				} else if (position == selectPosition) {

					LogsUtil.error("EVENT_GOODS_BEAN_ADD..2=" + listData.get(position).getId());
					EventBus.getDefault().post(new EventBean("EVENT_GOODS_BEAN_ADD", listData.get(position)));
				}
				holder.item_goods_select_tv.setBackgroundResource(R.drawable.icon_selected_orange);
			} else {
				// Mirror of the selected branch: the same two cases post a sub event for rows that
				// are now unselected.
				if (isBeforeSelect && isPostMsg && selectPosition == -1) {

					LogsUtil.error("EVENT_GOODS_BEAN_SUB..1=" + listData.get(position).getId());
					EventBus.getDefault().post(new EventBean("EVENT_GOODS_BEAN_SUB", listData.get(position)));
				} else if (position == selectPosition) {

					LogsUtil.error("EVENT_GOODS_BEAN_SUB..2=" + listData.get(position).getId());
					EventBus.getDefault().post(new EventBean("EVENT_GOODS_BEAN_SUB", listData.get(position)));
				}
				holder.item_goods_select_tv.setBackgroundResource(R.drawable.icon_select_normal);
			}
		}

		// Once the last row is bound the marks are cleared, so a later rebind, such as on scroll,
		// posts nothing.
		if (position == getCount() - 1) {
			isPostMsg = false;
			selectPosition = -1;
		}
		// The click changes the flag and the icon and rebinds, which posts the event through
		// selectPosition.
		holder.item_goods_select_linear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isPostMsg = true;
				selectPosition = position;

				if (selectList.get(position) == 1) {
					selectList.set(position, 0);
					holder.item_goods_select_tv.setBackgroundResource(R.drawable.icon_select_normal);
				} else {
					selectList.set(position, 1);
					holder.item_goods_select_tv.setBackgroundResource(R.drawable.icon_selected_orange);
				}
				notifyDataSetChanged();
			}
		});
		//减少数量
		holder.item_goods_sub_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The quantity is parsed back from the displayed text, which getView and these
				// handlers always set to a plain integer.
				int count = Integer.parseInt(holder.item_goods_sum_tv.getText().toString().trim());
				// The floor is 1: 5 becomes 4, 2 becomes 1, and 1 stays 1 with a toast; a value
				// below 1 is left unchanged because no branch matches.
				if (count > 2) {
					count = count - 1;
				} else if (count == 2) {
					count = 1;
				} else if (count == 1) {
					ToastUtil.DisplayToast(mContext, "数量不能再少了哦~~");
					count = 1;
				}
				// The new count is written to countList, the text and the bean so all three agree,
				// and the event is posted even when a count of 1 did not change.
				countList.set(position, count);
				holder.item_goods_sum_tv.setText(count + "");
				listData.get(position).setCount(count);
				EventBus.getDefault().post(new EventBean("EVENT_GOODS_NUM_SUB", new CountBean(listData.get(position).getId(), count)));
			}
		});
		// 增加数量
		holder.item_goods_add_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int count = Integer.parseInt(holder.item_goods_sum_tv.getText().toString().trim());
				// No upper limit is applied; e.g. 3 becomes 4, and EVENT_GOODS_NUM_ADD carries the
				// goods id with 4.
				count = count + 1;
				countList.set(position, count);
				holder.item_goods_sum_tv.setText(count + "");
				listData.get(position).setCount(count);
				EventBus.getDefault().post(new EventBean("EVENT_GOODS_NUM_ADD", new CountBean(listData.get(position).getId(), count)));
			}
		});
		// 删除订单
		holder.item_delete_confirm_linear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only a confirmation dialog is shown, carrying the event key and the goods id as
				// text; this handler does not remove the row, and removeItem does that by index.
				DialogUtil.showDeleteDialog(mContext, "温馨提示", "确认删除该商品?", "EVENT_CONFIRM_DELETE_ORDER", listData.get(position).getId() + "");
			}
		});

		return convertView;
	}
}
