/*
 * Lists collected or browsed goods and keeps a selection flag for each row in selectList. That
 * list runs parallel to listData: index i holds 0 (not selected) or 1 (selected) for row i. Every
 * method that adds or removes rows changes both lists the same way so the indexes stay aligned,
 * while selectAll, cancelSelectAll and initSelect(int) rewrite only the flags. isShowDelete
 * switches all rows between a delete panel and the goods details. Tapping a row opens the goods
 * detail screen, the delete icon reports to the listener, and the confirm area opens a delete
 * dialog for the item's id.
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
 * 收藏/浏览商品列表适配器
 */

public class MyCollectBrowseLvAdapter extends BaseAdapter {
    
	private LayoutInflater layoutInflater;
	private Context mContext;
	/**
	 * Held by reference, so addAll, removeItem and clearAll also change the caller's list, and
	 * getListData returns this same object.
	 */
	private List<MyCollectListBean.DataEntity.DatasEntity> listData;
	/**
	 * A boxed Boolean that getView unboxes, so it must never be set to null through isShowDelete.
	 */
	private Boolean isShowDelete = false;
	private ItemMultClickListener mItemClickListener;
	/**
	 * Must stay the same size as listData, because getView reads selectList.get(position) for
	 * every row it draws.
	 */
	private List<Integer> selectList = new ArrayList<>();//定义一个适配器的选择列表  用于放置选择状态
	public MyCollectBrowseLvAdapter(Context context,
										List<MyCollectListBean.DataEntity.DatasEntity> list) {
		this.layoutInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.listData = list;
		// Gives each initial item the flag 0.
		initSelect(listData);//初始化每一个子项的选择状态
	}
	public void addAll(List<MyCollectListBean.DataEntity.DatasEntity> list) {
		// Flags and items are both appended at the end, so they stay aligned. Example: 5 items
		// plus 3 added gives 8 flags, and the last 3 are 0.
		initSelect(list);//初始化每一个子项的选择状态
		listData.addAll(list);
		notifyDataSetChanged();
	}

	public void setItemClickListener(ItemMultClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}
	/**
	 * 初始化子项的选择选项  供构造方法和addAll调用
	 */
	private void initSelect(List<MyCollectListBean.DataEntity.DatasEntity> list){
		// Only appends one 0 per given item; existing flags are left as they are.
		for (int i = 0; i < list.size(); i++) {
			selectList.add(0);//添加都为0
		}
	}
	public List<Integer> getSelectList(){
		// Returns the live list, so a caller that changes it changes what getView draws on the
		// next bind.
		return selectList;
	}
	public List<MyCollectListBean.DataEntity.DatasEntity> getListData() {
		return listData;
	}

	/**
	 * 全选
	 */
	public void selectAll(){
		LogsUtil.normal("子项selectAll");
		// Marks every row, including rows scrolled off screen, then redraws.
		for (int i = 0; i < selectList.size(); i++) {
			selectList.set(i, 1);//设置为1
		}
		notifyDataSetChanged();
	}

	/**
	 * 取消全选
	 */
	public void cancelSelectAll(){

		LogsUtil.normal("cancelSelectAll");
		for (int i = 0; i < selectList.size(); i++) {
			selectList.set(i, 0);//设置为0
		}
		notifyDataSetChanged();
	}

	/**
	 * Refills the selection list with num for every row, without notifying the view.
	 */
	public void initSelect(int num){
		// Sizing from listData makes both lists equal in length afterwards; the caller must
		// trigger a redraw to see the result.
		selectList.clear();
		for (int i = 0; i < listData.size(); i++) {
			selectList.add(num);//设置为num
		}
	}
	public void clearAll() {
		listData.clear();
		selectList.clear();
		notifyDataSetChanged();
	}

	/**
	 * 删除位置上的对应项
	 * @param position
     */
	public void removeItem(int position) {
		// Removing the same index from both lists keeps later flags attached to their rows.
		// Example: removing position 1 from flags [0,1,0] leaves [0,0].
		listData.remove(position);
		selectList.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * 是否显示删除界面
	 * @param flag
     */
	public void isShowDelete(Boolean flag) {
		// Redraws because every row's visible panel depends on this flag.
		this.isShowDelete = flag;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null listData reports no rows.
		return listData!=null? listData.size():0;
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
		// The image is loaded on every call, so a recycled row shows the picture of its current row.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.item_my_collect_browse_list, null);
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
			holder.item_shop_delete_iv = (ImageView) convertView.findViewById(R.id.item_shop_delete_iv);
			holder.item_goods_sub_rl = (RelativeLayout) convertView.findViewById(R.id.item_goods_sub_rl);
			holder.item_goods_sum_tv = (TextView) convertView.findViewById(R.id.item_goods_sum_tv);
			holder.item_goods_add_rl = (RelativeLayout) convertView.findViewById(R.id.item_goods_add_rl);
			holder.item_delete_confirm_linear = (LinearLayout) convertView.findViewById(R.id.item_delete_confirm_linear);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
			// An empty or null image becomes "", so the loader takes its empty-URI path and shows
			// the default drawable.
			String img = listData.get(position).getImg();
			if (TextUtils.isEmpty(img)) {
				img = "";
			}
			// 使用DisplayImageOption.Builder()创建DisplayImageOptions
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.icon_defualt_null) // 设置图片下载期间显示的图片
					.showImageForEmptyUri(R.drawable.icon_defualt_null) // 设置图片Uri为空或是错误的时候显示的图片
					.showImageOnFail(R.drawable.icon_defualt_null)// 设置图片下载/解码过程中错误时候显示的图片
					.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
					.cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
					.resetViewBeforeLoading(true)
					.displayer(new RoundedBitmapDisplayer(0))//圆角弧度为0
					.build(); // 构建完成
			// The options are rebuilt on each bind: memory and disk caching are on, the view is
			// reset before loading so the old picture is cleared, and corners are not rounded.
			ImageLoader.getInstance().displayImage(img, holder.item_goods_pic_iv, options);
		/**
		 * 处理选中与取消
		 */
		if (selectList.get(position)==1){
			// A flag of 1 shows the red selected icon; any other value shows the normal icon.
			holder.item_goods_select_tv.setBackgroundResource(R.drawable.icon_selected_red);
		}else{
			holder.item_goods_select_tv.setBackgroundResource(R.drawable.icon_select_normal);
		}

		// In delete mode the detail fields are not rebound. When the mode is switched back, the
		// redraw in isShowDelete rebinds them.
		if (isShowDelete){//true   显示删除界面
			holder.item_delete_linear.setVisibility(View.VISIBLE);
			holder.item_showinfo_linear.setVisibility(View.GONE);
		}else{
			holder.item_delete_linear.setVisibility(View.GONE);
			holder.item_showinfo_linear.setVisibility(View.VISIBLE);
			holder.item_goods_name_tv.setText(listData.get(position).getTitle());
			holder.item_goods_descrip_tv.setText(listData.get(position).getFeature_labels());
			// The mark is turned into a string and then parsed as a float for the rating bar, and
			// the label appends a string resource to the same mark.
			holder.item_goods_ratingbar.setRating(Float.parseFloat("" + listData.get(position).getMark()));
			holder.item_goods_ratingbar_tv.setText(listData.get(position).getMark()+mContext.getString(R.string.goods_month_mark));
			holder.item_goods_price_tv.setText("" + listData.get(position).getPrice());
			holder.item_goods_overdue_tv.setText("门市价¥" + listData.get(position).getMarket_price());
		}

		// Toggles the flag for the position captured at this bind and updates the icon directly,
		// without a full redraw, since only this row changes.
		holder.item_goods_select_linear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (selectList.get(position)==1){//点击后切换背景与状态
					selectList.set(position, 0);
					holder.item_goods_select_tv.setBackgroundResource(R.drawable.icon_select_normal);
				}else{
					selectList.set(position, 1);
					holder.item_goods_select_tv.setBackgroundResource(R.drawable.icon_selected_red);
				}
			}
		});
		holder.item_goods_sub_rl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The quantity lives only in the text view, never in the data. Example: "3"
				// becomes "2", while "1" stays "1" and shows a toast that the amount cannot go
				// lower.
				String s = holder.item_goods_sum_tv.getText().toString();
				int i = Integer.parseInt(s.trim());
				if (i > 1) {
					i--;
				} else if (i == 1) {
					ToastUtil.DisplayToast(mContext, "数量不能再少了哦~~");
				}
				holder.item_goods_sum_tv.setText(i + "");
			}
		});
		holder.item_goods_add_rl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String s = holder.item_goods_sum_tv.getText().toString();
				int i = Integer.parseInt(s.trim());
				// There is no upper limit; each tap adds 1 to the shown number.
				i++;
				holder.item_goods_sum_tv.setText(i + "");
			}
		});
		// Passes the event key and the row's id, as a string, to DialogUtil's delete dialog.
		holder.item_delete_confirm_linear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 弹出确认删除弹窗
				DialogUtil.showDeleteDialog(mContext, mContext.getString(R.string.dialog_kindly_reminder),
						mContext.getString(R.string.dialog_collect_cancle), "EVENT_CONFIRM_DELETE_ORDER",
						"" + listData.get(position).getId());
			}
		});
		holder.item_shop_delete_iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Reports sub-view index 0 with the row position; nothing happens while no
				// listener is set.
				if (mItemClickListener != null)
					mItemClickListener.onItemSubViewClick(0, position);
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Sends the row's goods_id, not its id, as a string under
				// Constant.CONFIG_INTENT_ID.
				Intent intent = new Intent(mContext, GoodsDetailActivity.class);// 跳转到商品详情页面
				intent.putExtra(Constant.CONFIG_INTENT_ID, "" + listData.get(position).getGoods_id());
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * One field for each view found at inflation, reused whenever the row is recycled.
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
