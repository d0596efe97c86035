/*
 * Lists membership rights. The user level passed at construction and each row's title together
 * choose the row's icon, lock badge and title colour, so the same right shows as locked at a lower
 * level and unlocked at a higher one. Rows are recycled through a view holder. A tap on a row goes
 * to the listener set by setItemClickListener, together with the title view and the position.
 * addAll and clearAll change the caller's list in place and redraw.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.MemberRightBean;

import java.util.List;

public class MembershipUpgradeLvAdapter extends BaseAdapter {
    
	private LayoutInflater layoutInflater;
	private Context mContext;
	private List<MemberRightBean.DataBean> listData;
	private ItemMultClickListener mItemClickListener;
	/**
	 * Fixed at construction and compared with the three level names in getView; any other value
	 * falls back to a plain unlocked row for every title.
	 */
	private String mMUser_level;

	public MembershipUpgradeLvAdapter(Context context, List<MemberRightBean.DataBean> list,String UserLevel) {
		this.layoutInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.listData = list;
		this.mMUser_level = UserLevel;
	}
	public void addAll(List<MemberRightBean.DataBean> list) {
		listData.addAll(list);
		notifyDataSetChanged();
	}

	public void setItemClickListener(ItemMultClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}

	public void clearAll() {
		listData.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list is shown as an empty list instead of failing.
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
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.item_membership_upgrade, null);
			holder.item_membership_upgrade_img = (ImageView) convertView.findViewById(R.id.item_membership_upgrade_img);
			holder.item_membership_upgrade_title = (TextView) convertView.findViewById(R.id.item_membership_upgrade_title);
			holder.item_membership_upgrade_time = (TextView) convertView.findViewById(R.id.item_membership_upgrade_description);
			holder.item_number_lock_img = (ImageView) convertView.findViewById(R.id.item_number_lock_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The title drives the lookup below. imgRes, colorRes and locks are assigned in every
		// branch, which Java requires before they are read.
		String title = listData.get(position).getTitle();
		int imgRes;
		int colorRes;
		int locks;

		// Ordinary level: daily cashback and phone credit are unlocked, while the other four named
		// rights get lock icons, locks 1 and the lighter text colour.
		if ("普通会员".equals(mMUser_level)){//如果是普通会员 就显示锁定的icon
			if ("每日返现".equals(title)){
				imgRes = R.drawable.icon_member_cashback;
				locks = 0;
				colorRes = R.color.black;

			}else if ("话费额度".equals(title)){
				imgRes = R.drawable.icon_member_phone;
				locks = 0;
				colorRes = R.color.black;


			}else if ("油卡额度".equals(title)){
				imgRes = R.drawable.icon_member_oil_lock;
				locks = 1;
				colorRes = R.color.text_font_black_light;


			}else if ("推荐奖励".equals(title)){
				imgRes = R.drawable.icon_member_recommend_lock;
				locks = 1;
				colorRes = R.color.text_font_black_light;

			}else if ("申请商户".equals(title)){
				imgRes = R.drawable.icon_member_business_lock;
				locks = 1;
				colorRes = R.color.text_font_black_light;

			}else if ("申请团队长".equals(title)){
				imgRes = R.drawable.icon_member_leader_lock;
				locks = 1;
				colorRes = R.color.text_font_black_light;

			}else{
				// A title outside the six names gets a fallback icon, unlocked, in black.
				imgRes = R.drawable.icon_recharge_dianxin;
				locks = 0;
				colorRes = R.color.black;

			}
		}else if ("VIP会员".equals(mMUser_level)){//如果是VIP会员 就显示锁定的icon
			// VIP level unlocks the first four rights, and only the merchant and team-leader
			// applications stay locked. Example: title 油卡额度 gives icon_member_oil, locks 0 and
			// black here, but the lock icon, locks 1 and light text at the ordinary level.
			if ("每日返现".equals(title)){
				imgRes = R.drawable.icon_member_cashback;
				locks = 0;
				colorRes = R.color.black;

			}else if ("话费额度".equals(title)){
				imgRes = R.drawable.icon_member_phone;
				locks = 0;
				colorRes = R.color.black;


			}else if ("油卡额度".equals(title)){
				imgRes = R.drawable.icon_member_oil;
				locks = 0;
				colorRes = R.color.black;


			}else if ("推荐奖励".equals(title)){
				imgRes = R.drawable.icon_member_recommend;
				locks = 0;
				colorRes = R.color.black;

			}else if ("申请商户".equals(title)){
				imgRes = R.drawable.icon_member_business_lock;
				locks = 1;
				colorRes = R.color.text_font_black_light;


			}else if ("申请团队长".equals(title)){
				imgRes = R.drawable.icon_member_leader_lock;
				locks = 1;
				colorRes = R.color.text_font_black_light;


			}else{
				imgRes = R.drawable.icon_recharge_dianxin;
				locks = 0;
				colorRes = R.color.black;

			}
		}else if ("金钻会员".equals(mMUser_level)){
			if ("每日返现".equals(title)){
				imgRes = R.drawable.icon_member_cashback;
				locks = 0;
				colorRes = R.color.black;

			}else if ("话费额度".equals(title)){
				imgRes = R.drawable.icon_member_phone;
				locks = 0;
				colorRes = R.color.black;

			}else if ("油卡额度".equals(title)){
				imgRes = R.drawable.icon_member_oil;
				locks = 0;
				colorRes = R.color.black;

			}else if ("推荐奖励".equals(title)){
				imgRes = R.drawable.icon_member_recommend;
				locks = 0;
				colorRes = R.color.black;

			}else if ("申请商户".equals(title)){
				imgRes = R.drawable.icon_member_business;
				locks = 0;
				colorRes = R.color.black;

			}else if ("申请团队长".equals(title)){
				imgRes = R.drawable.icon_member_leader;
				locks = 0;
				colorRes = R.color.black;


			}else{
				imgRes = R.drawable.icon_recharge_dianxin;
				locks = 0;
				colorRes = R.color.black;

			}
		}else{
			// For an unrecognised level every row shows the cashback icon, unlocked, whatever its
			// title.
			imgRes = R.drawable.icon_member_cashback;
			locks = 0;
			colorRes = R.color.black;
		}

		// Glide loads the local drawable id, and the avatar drawable is shown while loading and if
		// loading fails.
		Glide.with(mContext).load(imgRes)
				.placeholder(R.drawable.icon_default_avatar)
				.error(R.drawable.icon_default_avatar)
				.into(holder.item_membership_upgrade_img);
		// This compares locks as text, which is the same as locks == 0. A value of 0 hides the
		// badge (INVISIBLE keeps its space) and 1 shows it.
		if ("0".equals(""+locks)){
			holder.item_number_lock_img.setVisibility(View.INVISIBLE);
		}else {
			holder.item_number_lock_img.setVisibility(View.VISIBLE);
		}
		holder.item_membership_upgrade_title.setTextColor(mContext.getResources().getColor(colorRes));
		// The title and colour are set on every bind so a recycled row never keeps the previous
		// row's look.
		holder.item_membership_upgrade_title.setText(listData.get(position).getTitle());
		// The holder field named time points at the description view and receives the description.
		holder.item_membership_upgrade_time.setText(listData.get(position).getDescription());

		// A new listener is attached on each bind so the captured position and holder match the
		// row now shown; a tap does nothing while no listener is set.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null)
					mItemClickListener.onItemClick(holder.item_membership_upgrade_title, position);
			}
		});
		return convertView;
	}

	public class ViewHolder {
		public ImageView item_membership_upgrade_img;
		public TextView item_membership_upgrade_title;
		public TextView item_membership_upgrade_time;
		public ImageView item_number_lock_img;
	}
}
