/*
 * Backs a shopping-cart list, keeping per-row quantities and 0/1 selection flags in two integer
 * lists indexed in step with the goods list. getView binds each row from those lists and attaches
 * click handlers. Those handlers change the quantities and selection, write the new count back
 * into the goods bean, and post EventBus events so other screens can update order totals and cart
 * counts. Callers switch the rows between a detail layout and a delete layout, select or clear
 * every row, and add, remove or clear items. Each of these triggers a redraw.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.goods.GoodsDetailActivity;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.CountBean;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.ShopCartBean;
import com.jalvevex.kanbaijia.util.CommonUtils;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are identified only by position, so every structural change must touch listData, countList
 * and selectList at the same index.
 */
public class ShopCarGoodsLvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<ShopCartBean.DataEntity.DatasEntity> listData;
    private ItemMultClickListener mItemClickListener;
    private int mRest_num;
    /**
     * When true, getView shows the delete panel and hides the detail panel for every row.
     */
    private Boolean isShowDelete = false;
    /**
     * Quantity per row, seeded from each bean's count. It is what getView displays, while clicks
     * keep both this list and the bean in step.
     */
    private List<Integer> countList = new ArrayList<>();
    /**
     * Selection flag per row: 1 means selected, 0 means not. getSelectList hands the same list out
     * to callers.
     */
    private List<Integer> selectList = new ArrayList<>();
    /**
     * Requests a one-step decrement of the row at curPosition on the next bind. getView clears it
     * once it has been applied or the last row is bound.
     */
    private Boolean isAddGoodsNumber = false;
    private Boolean isAddOrSub = false;
    /**
     * Position of the row whose plus or minus was last clicked. It stays -1 until a click happens.
     */
    private int curPosition = -1;

    /**
     * Holds the child views found once per inflated row, so recycled rows skip findViewById.
     */
    public class ViewHolder {
        public LinearLayout item_goods_select_linear;
        public TextView item_goods_select_tv;
        public ImageView item_goods_pic_iv;
        public TextView item_goods_name_tv;
        public TextView item_goods_descrip_tv;
        public RatingBar item_goods_ratingbar;
        public TextView item_goods_ratingbar_tv;
        public TextView item_goods_lable_tv;
        public TextView item_goods_price_tv;
        public TextView item_goods_overdue_tv;
        public TextView item_goods_attr_tv;
        public RelativeLayout item_goods_sub_rl;
        public TextView item_goods_sum_tv;
        public RelativeLayout item_goods_add_rl;
        public LinearLayout item_delete_linear;
        public LinearLayout item_showinfo_linear;
        public LinearLayout item_delete_confirm_linear;
        public LinearLayout item_showgoods_info_linear;
        public LinearLayout item_countdown_ll;
        public CountdownView cv_countdownView;

    }


    /**
     * The caller's list object is kept by reference, so later addAll, removeItem and clearAll
     * calls also change the list the caller holds.
     */
    public ShopCarGoodsLvAdapter(Context context, List<ShopCartBean.DataEntity.DatasEntity> goods_list) {
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.listData = goods_list;
        initCountList(goods_list);
        initSelect(goods_list);
    }

    public void setItemClickListener(ItemMultClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * A flag of 1 arms the decrement that getView applies to the row at curPosition, and any other
     * value disarms it. The list then redraws so the change shows.
     */
    public void isAddGoodsNumberMethod(int flag) {
        if (flag == 1) {
            isAddGoodsNumber = true;
        } else {
            isAddGoodsNumber = false;
        }
        selectList.add(0);
        notifyDataSetChanged();
    }

    /**
     * Counts and selection entries are appended before the goods themselves. All three lists grow
     * by the same length, so new row i lines up across them.
     */
    public void addAll(List<ShopCartBean.DataEntity.DatasEntity> list) {
        initCountList(list);
        initSelect(list);
        listData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so calling this on a non-empty list extends the existing
     * quantities.
     */
    private void initCountList(List<ShopCartBean.DataEntity.DatasEntity> goods_list) {
        for (int i = 0; i < goods_list.size(); i++) {
            countList.add(goods_list.get(i).getCount());
        }
    }

    /**
     * Each new row starts unselected (0).
     */
    private void initSelect(List<ShopCartBean.DataEntity.DatasEntity> goods_list) {
        for (int i = 0; i < goods_list.size(); i++) {
            selectList.add(0);
            Log.i("TTLS", "" + goods_list.size());
        }
    }

    /**
     * Returns the live list, so writes by the caller change what getView draws on its next pass.
     */
    public List<Integer> getSelectList() {
        return selectList;
    }


    /**
     * Sets every flag to 1 without posting EVENT_ADD_ORDER, so any order totals must be updated by
     * the caller.
     */
    public void selectAll() {
        LogsUtil.normal("子项selectAll");
        for (int i = 0; i < selectList.size(); i++) {
            selectList.set(i, 1);
        }
        notifyDataSetChanged();
    }

    public void cancelSelectAll() {
        LogsUtil.normal("cancelSelectAll");
        for (int i = 0; i < selectList.size(); i++) {
            selectList.set(i, 0);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties all three lists together, including the caller's goods list shared through the
     * constructor.
     */
    public void clearAll() {
        selectList.clear();
        countList.clear();
        listData.clear();
        notifyDataSetChanged();
    }

    /**
     * All three parallel lists drop the entry at the same index, so later rows stay matched.
     */
    public void removeItem(int index) {
        listData.remove(index);
        countList.remove(index);
        selectList.remove(index);
        notifyDataSetChanged();
    }

    /**
     * A count change selects its row: the icon is redrawn and, if the row was not selected yet,
     * EVENT_ADD_ORDER adds it to the order as a tap on the icon does.
     */
    private void selectRow(int position, ViewHolder holder) {
        if (selectList.get(position) == 0) {
            EventBus.getDefault().post(new EventBean("EVENT_ADD_ORDER", listData.get(position)));
        }
        selectList.set(position, 1);
        holder.item_goods_select_tv.setBackgroundResource(R.drawable.icon_selected_red);
    }

    /**
     * Only switches the panels on redraw. Counts and selection are kept.
     */
    public void isShowDelete(Boolean isShow) {
        this.isShowDelete = isShow;
        notifyDataSetChanged();
    }

    /**
     * Returns the same live list object as getListInfo.
     */
    public List<ShopCartBean.DataEntity.DatasEntity> getListData() {
        return listData;
    }

    public List<ShopCartBean.DataEntity.DatasEntity> getListInfo() {
        return listData;
    }

    @Override
    public int getCount() {
        // A null goods list shows as zero rows instead of throwing.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return listData.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_shopcar_goods, null);
            holder.item_goods_select_linear = (LinearLayout) convertView.findViewById(R.id.item_goods_select_linear);
            holder.item_goods_select_tv = (TextView) convertView.findViewById(R.id.item_goods_select_tv);
            holder.item_goods_pic_iv = (ImageView) convertView.findViewById(R.id.item_goods_pic_iv);
            holder.cv_countdownView = (CountdownView)convertView.findViewById(R.id.cv_countdownView);
            holder.item_delete_linear = (LinearLayout) convertView.findViewById(R.id.item_delete_linear);
            holder.item_showinfo_linear = (LinearLayout) convertView.findViewById(R.id.item_showinfo_linear);
            holder.item_countdown_ll = (LinearLayout) convertView.findViewById(R.id.item_countdown_ll);
            holder.item_goods_name_tv = (TextView) convertView.findViewById(R.id.item_goods_name_tv);
            holder.item_goods_descrip_tv = (TextView) convertView.findViewById(R.id.item_goods_descrip_tv);
            holder.item_goods_ratingbar = (RatingBar) convertView.findViewById(R.id.item_goods_ratingbar);
            holder.item_goods_ratingbar_tv = (TextView) convertView.findViewById(R.id.item_goods_ratingbar_tv);
            holder.item_goods_lable_tv = (TextView) convertView.findViewById(R.id.item_goods_lable_tv);
            holder.item_goods_price_tv = (TextView) convertView.findViewById(R.id.item_goods_price_tv);
            holder.item_goods_overdue_tv = (TextView) convertView.findViewById(R.id.item_goods_overdue_tv);
            holder.item_goods_attr_tv = (TextView) convertView.findViewById(R.id.item_goods_attr_tv);
            holder.item_goods_sub_rl = (RelativeLayout) convertView.findViewById(R.id.item_goods_sub_rl);
            holder.item_goods_sum_tv = (TextView) convertView.findViewById(R.id.item_goods_sum_tv);
            holder.item_goods_add_rl = (RelativeLayout) convertView.findViewById(R.id.item_goods_add_rl);
            holder.item_delete_confirm_linear = (LinearLayout) convertView.findViewById(R.id.item_delete_confirm_linear);
            holder.item_showgoods_info_linear = (LinearLayout) convertView.findViewById(R.id.item_showgoods_info_linear);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        /**
         * 商品图片
         */
        String goods_img_url = listData.get(position).getImg();
        // A null URL becomes the empty string, which the loader treats as an empty URI and answers
        // with the default icon.
        if (TextUtils.isEmpty(goods_img_url)) {
            goods_img_url = "";
        }
        // resetViewBeforeLoading clears a recycled row's old picture while the new one loads. A
        // corner radius of 0 keeps the bitmap square.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null)
                .showImageForEmptyUri(R.drawable.icon_defualt_null)
                .showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true).cacheOnDisc(true)
                .resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0)).build();
        ImageLoader.getInstance().displayImage(goods_img_url, holder.item_goods_pic_iv, options);
        /**
         * 剩余时间（倒计时目前不显示）
         */
        String over_time = listData.get(position).getOver_time();
        // The value is overwritten with the empty string, so the equals test below always holds
        // and the countdown strip is hidden on every row.
        over_time = "";
        LogsUtil.normal("over_time1=" + over_time);
        if ("".equals(over_time)) {
            holder.item_countdown_ll.setVisibility(View.INVISIBLE);
        } else {
            holder.item_countdown_ll.setVisibility(View.VISIBLE);

            String time = "";
            String[] over_time_split = time.split("\\.");
            if (over_time_split.length >= 1) {
                long times = Long.parseLong(over_time_split[0]);
                LogsUtil.normal("over_time2="+over_time_split[0]+","+over_time_split[1]+","+times);
                holder.cv_countdownView.start(times * 1000);
                holder.cv_countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        LogsUtil.normal("倒计时结束");
                    }
                });
            }
        }

        LogsUtil.normal(position + "=是否选中=>" + selectList.get(position)+",isAddGoodsNumber="+isAddGoodsNumber);
        // The select icon is redrawn from selectList on every bind so recycled views show this
        // row's state.
        if (selectList.get(position) == 1) {
            holder.item_goods_select_tv.setBackgroundResource(R.drawable.icon_selected_red);
        } else {
            holder.item_goods_select_tv.setBackgroundResource(R.drawable.icon_select_normal);
        }
        // In delete mode only the quantity text is refreshed. Title, labels, rating and price are
        // set only in the detail layout.
        if (isShowDelete) {
            holder.item_delete_linear.setVisibility(View.VISIBLE);
            holder.item_showinfo_linear.setVisibility(View.GONE);
            holder.item_goods_sum_tv.setText(countList.get(position) + "");
        } else {
            holder.item_delete_linear.setVisibility(View.GONE);
            holder.item_showinfo_linear.setVisibility(View.VISIBLE);
            holder.item_goods_name_tv.setText(listData.get(position).getTitle());
            holder.item_goods_descrip_tv.setText(listData.get(position).getFeature_labels());

            /**
             * 评分
             */
            holder.item_goods_ratingbar.setRating(Float.parseFloat(listData.get(position).getMark() + ""));
            holder.item_goods_ratingbar_tv.setText(listData.get(position).getMark() + "分");

            holder.item_goods_sum_tv.setText(countList.get(position) + "");
            holder.item_goods_price_tv.setText(listData.get(position).getPrice() + "");
        }
        /**
         * isAddGoodsNumber 时当前项数量减一
         */
        if (isAddGoodsNumber && curPosition == position) {
            int count = Integer.parseInt(holder.item_goods_sum_tv.getText().toString().trim());
            holder.item_goods_sum_tv.setText((count - 1) + "");//减少
            countList.set(position, count - 1);
            listData.get(position).setCount(count - 1);
            isAddGoodsNumber = false;
        }
        // The flags are reset when the last row is bound; isAddGoodsNumber is also cleared once the
        // current row has been decremented. On an empty list this line is never reached.
        if (position == listData.size() - 1) {
            isAddOrSub = false;
            isAddGoodsNumber = false;
        }

        // The listeners below need a final reference to this bind's holder.
        final ViewHolder finalHolder = holder;
        // A tap toggles the row and posts the bean with EVENT_SUB_ORDER when deselecting, or
        // EVENT_ADD_ORDER when selecting. The icon is updated directly, without a full redraw.
        holder.item_goods_select_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectList.get(position) == 1) {
                    selectList.set(position, 0);
                    finalHolder.item_goods_select_tv.setBackgroundResource(R.drawable.icon_select_normal);
                    EventBus.getDefault().post(new EventBean("EVENT_SUB_ORDER", listData.get(position)));
                } else {
                    selectList.set(position, 1);
                    finalHolder.item_goods_select_tv.setBackgroundResource(R.drawable.icon_selected_red);
                    EventBus.getDefault().post(new EventBean("EVENT_ADD_ORDER", listData.get(position)));
                }
            }
        });

        // The current quantity is read back from the row's text, so the shown number is the
        // starting point.
        holder.item_goods_sub_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogsUtil.normal("减少事件");
                isAddOrSub = true;
                curPosition = position;
                int count = Integer.parseInt(finalHolder.item_goods_sum_tv.getText().toString().trim());
                // With 3 shown, the count drops to 2. With 2 shown, it drops to 1. In both cases
                // the row becomes selected through selectRow.
                if (count > 2) {
                    count--;
                    selectRow(position, finalHolder);
                } else if (count == 2) {
                    count--;
                    selectRow(position, finalHolder);
                } else if (count == 1) {
                    ToastUtil.DisplayToast(mContext, "数量不能再少了哦~~");
                }
                // These writes and the event run on every branch, so EVENT_GOODS_SUB is posted
                // even when the count did not change.
                countList.set(position, count);
                listData.get(position).setCount(count);

                // The event carries the cart entry's id, not goods_id, along with the new count.
                EventBus.getDefault().post(new EventBean("EVENT_GOODS_SUB", new CountBean(listData.get(position).getId(), count)));
                finalHolder.item_goods_sum_tv.setText(count + "");

            }
        });

        mRest_num = listData.get(position).getRest_num();
        // A second tap that CommonUtils.isFastDoubleClick reports as too quick is ignored.
        // Otherwise the quantity goes up by one with no upper check here: a shown 4 becomes 5.
        holder.item_goods_add_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                LogsUtil.normal("增加事件");

                isAddOrSub = true;
                curPosition = position;
                int count = Integer.parseInt(finalHolder.item_goods_sum_tv.getText().toString().trim());

                count += 1;

                // Raising the count also selects the row, posting EVENT_ADD_ORDER only if it was
                // not already selected.
                selectRow(position, finalHolder);
                countList.set(position, count);
                listData.get(position).setCount(count);

                finalHolder.item_goods_sum_tv.setText(count + "");
                // Posted after the text, countList and bean already hold the new count.
                EventBus.getDefault().post(new EventBean("EVENT_GOODS_ADD", new CountBean(listData.get(position).getId(), count)));
            }
        });

        holder.item_delete_confirm_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Both the info area and the picture open the goods detail screen. They pass goods_id as a
        // string and the image URL under the Constant keys.
        holder.item_showgoods_info_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, listData.get(position).getGoods_id() + "");
                intent.putExtra(Constant.CONFIG_INTENT_IMG, listData.get(position).getImg());
                mContext.startActivity(intent);
            }
        });

        holder.item_goods_pic_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, listData.get(position).getGoods_id() + "");
                intent.putExtra(Constant.CONFIG_INTENT_IMG, listData.get(position).getImg());
                mContext.startActivity(intent);
            }
        });

        // The spec text is shown after a prefix taken from the goods_peces string resource.
        holder.item_goods_attr_tv.setText(mContext.getString(R.string.goods_peces) + listData.get(position).getSpeces());

        return convertView;
    }

}
