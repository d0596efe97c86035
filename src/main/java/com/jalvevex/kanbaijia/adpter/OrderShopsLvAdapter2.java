/*
 * Feeds a ListView of order-confirmation rows, one per shop, each showing the shop name, a nested
 * goods list, a coupon line, a remark box and a freight line taken from frightShow. listData,
 * infoData, frightShow, selectList and remarkList are parallel lists read at the same position.
 * The constructor, addAll and clearAll are the only code shown that changes their sizes, and they
 * keep them matched. Remark edits flow back into remarkList for getRemarkList. A coupon-line click
 * reports the row position to the listener, and updateVoucher chooses which row shows the coupon
 * text.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.ShopBean;
import com.jalvevex.kanbaijia.bean.ShopCartBean;

import java.util.ArrayList;
import java.util.List;

public class OrderShopsLvAdapter2 extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<ShopBean.DataEntity.DatasEntity> listData;
    private List<List<ShopCartBean.DataEntity.DatasEntity>> infoData;
    private Context mContext;
    private ItemMultClickListener mItemClickListener;
    private List<Integer> selectList = new ArrayList<>();
    private List<String> remarkList = new ArrayList<>();
    //优惠券是否被选择，
    private Boolean m_isSelectVoucher = false;
    private int m_voucherPosition = 00;
    private String m_voucherContent = "";
    /**
     * One display string per shop, kept at the same index as listData and read in getView, so it
     * must grow and shrink along with the shops.
     */
    private List<String> frightShow;

    /**
     * The three lists are stored by reference, and fright needs one entry per shop in data, in the
     * same order.
     */
    public OrderShopsLvAdapter2(Context mCon, List<ShopBean.DataEntity.DatasEntity> data, List<List<ShopCartBean.DataEntity.DatasEntity>> info, List<String> fright) {
        layoutInflater = LayoutInflater.from(mCon);
        mContext = mCon;
        listData = data;
        infoData = info;
        frightShow = fright;
        initSelect(listData);
        initRemark(listData);
    }

    /**
     * The new batch gets empty selections and remarks appended, so remarkList keeps the
     * combined count.
     */
    public void addAll(List<ShopBean.DataEntity.DatasEntity> data, List<List<ShopCartBean.DataEntity.DatasEntity>> info, List<String> fright) {
        listData.addAll(data);
        infoData.addAll(info);
        // fright must hold as many entries as data, or the freight text of later rows is read from
        // the wrong positions.
        frightShow.addAll(fright);
        for (int i = 0; i < data.size(); i++) {
            selectList.add(0);
            remarkList.add("");
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener listener) {
        mItemClickListener = listener;
    }

    private void initSelect(List<ShopBean.DataEntity.DatasEntity> data) {
        selectList.clear();
        for (int i = 0; i < data.size(); i++) {
            selectList.add(0);
        }
    }

    private void initRemark(List<ShopBean.DataEntity.DatasEntity> data) {
        remarkList.clear();
        for (int i = 0; i < data.size(); i++) {
            remarkList.add("");
        }
    }

    /**
     * Sets every flag to 1; shops added afterwards by addAll start unselected.
     */
    public void selectAll() {
        for (int i = 0; i < selectList.size(); i++) {
            selectList.set(i, 1);
        }
        notifyDataSetChanged();
    }

    /**
     * Resets every flag to 0 without changing the number of entries.
     */
    public void cancelSelectAll() {
        for (int i = 0; i < selectList.size(); i++) {
            selectList.set(i, 0);
        }
        notifyDataSetChanged();
    }

    public void updateItem() {

    }

    /**
     * frightShow, selections and remarks are cleared with the shops, so a later addAll stays
     * aligned.
     */
    public void clearAll() {
        listData.clear();
        infoData.clear();
        frightShow.clear();
        selectList.clear();
        remarkList.clear();
        notifyDataSetChanged();
    }

    public List<String> getRemarkList() {
        return remarkList;
    }

    @Override
    public int getCount() {
        // A null listData gives an empty list.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the id 0.
        return 0;
    }

    /**
     * 选择之后的更新操作
     *
     * @param m_isSelectVoucher 是否选择店家优惠券
     */
    public void updateVoucher(Boolean m_isSelectVoucher, int m_voucherPosition, String m_voucherContent) {
        // The refresh rebinds all visible rows, so only the row at m_voucherPosition shows the
        // content, and only while m_isSelectVoucher is true.
        this.m_isSelectVoucher = m_isSelectVoucher;
        this.m_voucherPosition = m_voucherPosition;
        this.m_voucherContent = m_voucherContent;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // The goods adapter is rebuilt from infoData on every bind, so a reused view shows the
        // goods of its new position.
        ShopOrderGoodsLvAdapter adapter = new ShopOrderGoodsLvAdapter(mContext, infoData.get(position));
        if (view == null) {
            // Uses the item_order_confirm2 layout, which must contain item_shop_fright_type in
            // addition to the views the other order-confirmation layout has.
            view = layoutInflater.inflate(R.layout.item_order_confirm2, null);
            holder = new ViewHolder();
            holder.item_shop_name_tv = (TextView) view.findViewById(R.id.item_shop_name_tv);
            holder.item_use_coupon_rl = (RelativeLayout) view.findViewById(R.id.item_use_coupon_rl);
            holder.item_goods_lv = (ListView) view.findViewById(R.id.item_goods_lv);
            holder.item_remark_et = (EditText) view.findViewById(R.id.item_remark_et);
            holder.item_select_tv = (TextView) view.findViewById(R.id.item_select_tv);
            holder.item_shop_fright_type = (TextView) view.findViewById(R.id.item_shop_fright_type);
            // Captured at inflation, before any coupon text is set, so these stay the layout's own
            // defaults for this view.
            holder.selectDefaultText = holder.item_select_tv.getText();
            holder.selectDefaultColors = holder.item_select_tv.getTextColors();

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Other rows get back the text and colour the view had when inflated.
        if (m_isSelectVoucher && m_voucherPosition == position) {
            holder.item_select_tv.setText(m_voucherContent);
            holder.item_select_tv.setTextColor(mContext.getResources().getColor(R.color.text_font_black));
        } else {
            holder.item_select_tv.setText(holder.selectDefaultText);
            holder.item_select_tv.setTextColor(holder.selectDefaultColors);
        }

        holder.item_shop_name_tv.setText(listData.get(position).getShopname());
        holder.item_goods_lv.setAdapter(adapter);
        // The previous watcher is removed from a reused view, and each writes remarkList at the
        // position it was created for.
        if (holder.item_remark_et.getTag() instanceof TextWatcher) {
            holder.item_remark_et.removeTextChangedListener((TextWatcher) holder.item_remark_et.getTag());
        }
        // No watcher is attached when the saved remark is set, so showing row 0's remark on a view
        // reused from row 3 leaves row 3's entry unchanged.
        holder.item_remark_et.setText(remarkList.get(position));
        TextWatcher remarkWatcher = new TextWatcher() {
            private CharSequence charSequence;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                this.charSequence = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Writes to the position captured when this row was bound, not the position of any
                // later reuse.
                remarkList.set(position, editable.toString());
            }
        };
        holder.item_remark_et.addTextChangedListener(remarkWatcher);
        // The watcher is kept in the EditText's tag, so the next bind of this view can find it and
        // remove it.
        holder.item_remark_et.setTag(remarkWatcher);
        // The freight string is taken from the same position as the shop.
        holder.item_shop_fright_type.setText("" + frightShow.get(position).toString());
        // A new listener replaces the one from the view's previous row; a click is ignored while
        // no listener is set.
        holder.item_use_coupon_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.item_use_coupon_rl, position);
                }
            }
        });
        return view;
    }

    public static class ViewHolder {
        public TextView item_shop_name_tv, item_select_tv, item_shop_fright_type;
        public RelativeLayout item_use_coupon_rl;
        public ListView item_goods_lv;
        public EditText item_remark_et;
        public CharSequence selectDefaultText;
        public ColorStateList selectDefaultColors;
    }
}
