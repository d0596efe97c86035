/*
 * Shows inventory query records, binding fourteen text fields of each ComprehensiveInquiryBean to
 * rows of item_comprehensive_inquiry. Rows are recycled through convertView, and the views found
 * once are kept as a ViewHolder in the row's tag, so a recycled row is only rebound. The list
 * given to the constructor is the backing store: addAll and clearAll change it in place and then
 * notify the view.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.ComprehensiveInquiryBean;

import java.util.List;

public class ComprehensiveInquiryGvAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<ComprehensiveInquiryBean> listData;
    private ItemMultClickListener mItemClickListener;

    /**
     * Keeps a reference to the caller's list rather than a copy, and takes the inflater from the
     * context once.
     */
    public ComprehensiveInquiryGvAdapter(Context context, List<ComprehensiveInquiryBean> list) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = list;
    }


    /**
     * Appends after the current rows, so earlier positions keep their data.
     */
    public void addAll(List<ComprehensiveInquiryBean> list) {
        this.listData.addAll(list);
        notifyDataSetChanged();
    }


    public void setItemClickListener(ItemMultClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void clearAll() {
        this.listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Throws for a position outside the list.
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @SuppressWarnings("unused")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View viewMain;
        // A new row is inflated only when nothing is offered for recycling, and all fourteen child
        // views are looked up once, here.
        if (convertView == null) {
            holder = new ViewHolder();
            viewMain = layoutInflater.inflate(R.layout.item_comprehensive_inquiry, null);
            holder.item_serial_number_tv = (TextView) viewMain.findViewById(R.id.item_serial_number_tv);
            holder.item_document_number_tv = (TextView) viewMain.findViewById(R.id.item_document_number_tv);
            holder.item_category_tv = (TextView) viewMain.findViewById(R.id.item_category_tv);
            holder.item_goods_name_tv_tv = (TextView) viewMain.findViewById(R.id.item_goods_name_tv_tv);
            holder.item_standard_tv = (TextView) viewMain.findViewById(R.id.item_standard_tv);
            holder.item_number_tv = (TextView) viewMain.findViewById(R.id.item_number_tv);
            holder.item_units1_tv = (TextView) viewMain.findViewById(R.id.item_units1_tv);
            holder.item_price_tv = (TextView) viewMain.findViewById(R.id.item_price_tv);
            holder.item_units2_tv = (TextView) viewMain.findViewById(R.id.item_units2_tv);
            holder.item_brand_tv = (TextView) viewMain.findViewById(R.id.item_brand_tv);
            holder.item_business_tv = (TextView) viewMain.findViewById(R.id.item_business_tv);
            holder.item_warehouse_tv = (TextView) viewMain.findViewById(R.id.item_warehouse_tv);
            holder.item_operator_tv = (TextView) viewMain.findViewById(R.id.item_operator_tv);
            holder.item_time_tv = (TextView) viewMain.findViewById(R.id.item_time_tv);

            viewMain.setTag(holder);
        } else {
            viewMain = convertView;
            holder = (ViewHolder) viewMain.getTag();
        }
        //赋值
        Log.i("TTLS", "type=" + listData.get(position).getType());
        // Each view gets the getter of the matching name, read afresh from the list for every
        // field, so the row shows the item now at this position.
        holder.item_serial_number_tv.setText(listData.get(position).getSerial_number());
        // The document-number view is filled from getType, the same value logged above.
        holder.item_document_number_tv.setText(listData.get(position).getType());
        holder.item_category_tv.setText(listData.get(position).getCategory());
        holder.item_goods_name_tv_tv.setText(listData.get(position).getGoods_name());
        holder.item_standard_tv.setText(listData.get(position).getStandard());
        holder.item_number_tv.setText(listData.get(position).getNumber());
        holder.item_units1_tv.setText(listData.get(position).getUnits1());
        holder.item_price_tv.setText(listData.get(position).getPrice());
        holder.item_units2_tv.setText(listData.get(position).getUnits2());
        holder.item_brand_tv.setText(listData.get(position).getBrand());
        holder.item_business_tv.setText(listData.get(position).getBusiness());
        holder.item_warehouse_tv.setText(listData.get(position).getWarehouse());
        holder.item_operator_tv.setText(listData.get(position).getOperator());
        holder.item_time_tv.setText(listData.get(position).getTime());
        // The same view comes back whether it was inflated or recycled.
        return viewMain;
    }

    /**
     * Created once per inflated row and kept in its tag; the field comments say what each column
     * shows.
     */
    public class ViewHolder {
        /**
         * 序号
         **/
        public TextView item_serial_number_tv;
        /**
         * 单据编号
         **/
        public TextView item_document_number_tv;
        /**
         * 类别
         **/
        public TextView item_category_tv;
        /**
         * 商品名称
         **/
        public TextView item_goods_name_tv_tv;
        /**
         * 规格
         **/
        public TextView item_standard_tv;
        /**
         * 数量
         **/
        public TextView item_number_tv;
        /**
         * 计量单位
         **/
        public TextView item_units1_tv;
        /**
         * 单价
         **/
        public TextView item_price_tv;
        /**
         * 金额单位
         **/
        public TextView item_units2_tv;
        /**
         * 品牌
         **/
        public TextView item_brand_tv;
        /**
         * 经营方式
         **/
        public TextView item_business_tv;
        /**
         * 仓库
         **/
        public TextView item_warehouse_tv;
        /**
         * 经办人
         **/
        public TextView item_operator_tv;
        /**
         * 时间
         **/
        public TextView item_time_tv;
    }
}
