/*
 * Shows the goods of an order being confirmed as a list, one row per item with image, title, count
 * and price, plus an EditText where the user types a remark for that item. remarkList runs
 * parallel to listData: initRemark fills it with one empty string per item, and each row's
 * TextWatcher writes the typed text back into the entry at that row's position. Callers read the
 * remarks through getRemarkList. The adapter keeps the caller's list object, so addAll and
 * clearAll change that list as well.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.ShopCartBean;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmLvAdapter extends BaseAdapter {

    private List<ShopCartBean.DataEntity.DatasEntity> listData;
    private LayoutInflater layoutInflater;
    private ItemMultClickListener mItemClickListener;
    private Context mContext;
    /**
     * Holds one remark per row at the same index as listData; row views are recycled, so this list
     * is the only place typed remarks are kept.
     */
    private List<String> remarkList = new ArrayList<>();
    /**
     * When true, every row shows a count of x1 instead of the item's own count; it is set only by
     * addAll and stays until the next addAll call.
     */
    private boolean mIsFromCashBackGoodsDetail;

    public OrderConfirmLvAdapter(Context context,
                                 List<ShopCartBean.DataEntity.DatasEntity> listData) {

        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = listData;
        // Sizes remarkList to the first items so the watcher's set(position) has an entry to
        // overwrite.
        initRemark(this.listData);
    }


    public void addAll(List<ShopCartBean.DataEntity.DatasEntity> list, boolean isFromCashBackGoodsDetail) {
        listData.addAll(list);
        // Rebuilds remarkList for the whole list after appending, so every remark, including ones
        // already typed, goes back to empty; e.g. 2 items plus 3 appended gives five empty
        // strings.
        initRemark(listData);
        this.mIsFromCashBackGoodsDetail = isFromCashBackGoodsDetail;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void clearAll() {
        // remarkList keeps its old entries here; getView checks position against its size, and the
        // next addAll resizes it.
        listData.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears, then appends one empty string per item, so remarkList.size() equals list.size()
     * afterwards.
     */
    private void initRemark(List<ShopCartBean.DataEntity.DatasEntity> list) {
        remarkList.clear();
        for (int i = 0; i < list.size(); i++) {
            remarkList.add("");
        }
    }

    /**
     * Returns the live list, not a copy, so its entries change as the user types.
     */
    public List<String> getRemarkList() {
        return remarkList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return listData.get(arg0);
    }

    public ShopCartBean.DataEntity.DatasEntity getCurBean(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        // View holder pattern: the findViewById lookups run once per inflated view, and the holder
        // rides on the view's tag when the view is recycled.
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_order_confirm_goods_lv,
                    null);
            holder.item_favorite_iv = (ImageView) view
                    .findViewById(R.id.item_favorite_iv);
            holder.item_favorite_description_iv = (TextView) view
                    .findViewById(R.id.item_favorite_description_iv);
            holder.order_name_tv = (TextView) view
                    .findViewById(R.id.item_name_tv);
            holder.order_number_tv = (TextView) view
                    .findViewById(R.id.item_count_tv);
            holder.order_price_tv = (TextView) view
                    .findViewById(R.id.item_price_tv);
            holder.item_remark_et = (EditText) view.findViewById(R.id.item_remark_et);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String url = listData.get(position).getImg();
        // A null or empty image URL becomes "", which the loader treats as an empty URI and
        // answers with the default drawable.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        // Resetting the view before loading keeps a recycled row from showing the previous item's
        // picture; RoundedBitmapDisplayer(0) gives square corners.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null)
                .showImageForEmptyUri(R.drawable.icon_defualt_null)
                .showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true).cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();
        ImageLoader.getInstance().displayImage(url, holder.item_favorite_iv, options);
        holder.order_name_tv.setText(listData.get(position).getTitle());
        // E.g. an item with count 3 shows "x3", but "x1" when the cash-back flag is set.
        if (mIsFromCashBackGoodsDetail) {
            holder.order_number_tv.setText("x1");
        } else {
            holder.order_number_tv.setText("x" + listData.get(position).getCount());
        }
        holder.order_price_tv.setText("¥" + listData.get(position).getPrice());

        // A recycled EditText still carries the watcher of the row it showed before; removing it
        // first stops the setText below from writing this row's remark into the old position's
        // slot.
        if (holder.remarkWatcher != null) {
            holder.item_remark_et.removeTextChangedListener(holder.remarkWatcher);
        }
        // Falls back to "" when remarkList is shorter than listData.
        holder.item_remark_et.setText(position < remarkList.size() ? remarkList.get(position) : "");
        holder.remarkWatcher = new TextWatcher() {

            private CharSequence charSequence;

            /**
             * 这个方法是在text发生变化时被调用。s代表最新的text
             *
             * @param s
             * @param start
             * @param before
             * @param count
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            /**
             * 这个方法是在text发生变化之前被调用。s代表变化之前的text
             *
             * @param s
             * @param start
             * @param count
             * @param after
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                charSequence = s;
            }

            /**
             * 这个方法是在text发生变化之后被调用。s代表最新的text
             *
             * @param s
             */
            @Override
            public void afterTextChanged(Editable s) {
                // Writes to the position captured when this watcher was made; the watcher is
                // replaced on every bind, so it matches the row currently shown.
                remarkList.set(position, s.toString());
            }
        };
        // Attached only after setText, so filling in the saved remark is not recorded as a change.
        holder.item_remark_et.addTextChangedListener(holder.remarkWatcher);


        return view;
    }

    public class ViewHolder {
        public ImageView item_favorite_iv; // 图片
        public TextView order_name_tv; // 产品名称
        public TextView order_number_tv; // 产品数量
        public TextView order_price_tv; // 产品价格
        public TextView item_favorite_description_iv;
        public EditText item_remark_et;
        /**
         * Kept on the holder so the next bind of this view can detach it.
         */
        public TextWatcher remarkWatcher;
    }
}
