/*
 * Binds a caller-supplied list of goods entries to recycled list rows. Each row shows an image
 * loaded through Universal Image Loader, the title, the feature labels, the mark as text and as a
 * rating, the price, the monthly sales and the address. addAll and clearAll change that same list
 * in place and then call notifyDataSetChanged so the list redraws. Taps on a row and on its shop
 * button go to an optional ItemMultClickListener, together with the row position.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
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
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.GoodsCategoryBean;

import java.util.List;

public class IndexNewGoodsListLvAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * Held by reference and not copied, so the caller's list and this adapter always show the same
     * contents, and changes made through addAll or clearAll are visible to the caller.
     */
    private List<GoodsCategoryBean.DataEntity.DatasEntity> listData;
    private ItemMultClickListener mItemClickListener;

    private int mEvaluate_flag = 0;

    public IndexNewGoodsListLvAdapter(Context context, List<GoodsCategoryBean.DataEntity.DatasEntity> listData, int flag) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = listData;
        this.mEvaluate_flag = flag;
    }

    /**
     * Appends to the end of the shared list, so earlier rows keep their positions, as paging
     * needs. The backing list must not be null here, although getCount accepts null.
     */
    public void addAll(List<GoodsCategoryBean.DataEntity.DatasEntity> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null backing list counts as zero rows, so the list shows as empty instead of failing.
        return listData != null ? listData.size() : 0;
    }


    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so the click callbacks identify rows by position.
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        final ViewHolder viewHolder;

        // A row is inflated and its child views looked up only when no recycled view is offered.
        // Otherwise the holder stored in the view's tag is reused, which skips the findViewById
        // calls.
        if (view == null) {

            viewHolder = new ViewHolder();

            view = layoutInflater.inflate(R.layout.item_new_product_rush, null);
            viewHolder.item_favorite_iv = (ImageView) view.findViewById(R.id.item_favorite_iv);
            viewHolder.item_favorite_title_iv = (TextView) view.findViewById(R.id.item_favorite_title_iv);
            viewHolder.item_favorite_description_iv = (TextView) view.findViewById(R.id.item_favorite_description_iv);
            viewHolder.item_favorite_integral_iv = (TextView) view.findViewById(R.id.item_favorite_integral_iv);
            viewHolder.item_sale_tv = (TextView) view.findViewById(R.id.item_sale_tv);
            viewHolder.item_ratingbar = (RatingBar) view.findViewById(R.id.item_ratingbar);
            viewHolder.item_ratingbar_tv = (TextView) view.findViewById(R.id.item_ratingbar_tv);
            viewHolder.item_goods_price_tv = (TextView) view.findViewById(R.id.item_goods_price_tv);
            viewHolder.item_market_price_tv = (TextView) view.findViewById(R.id.item_market_price_tv);
            viewHolder.item_favorite_distance_iv = (TextView) view.findViewById(R.id.item_favorite_distance_iv);
            viewHolder.goto_shop_tv = (TextView) view.findViewById(R.id.goto_shop_tv);

            view.setTag(viewHolder);


        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        String iconUrl = listData.get(i).getImg();
        // TextUtils.isEmpty also catches null, so both null and "" reach the loader as "", and the
        // loader then shows the showImageForEmptyUri placeholder.
        if (TextUtils.isEmpty(iconUrl)) {
            iconUrl = "";
        }
        // resetViewBeforeLoading clears a recycled ImageView, so a row does not show the previous
        // row's picture while its own image loads. A RoundedBitmapDisplayer radius of 0 gives
        // square corners.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null).showImageForEmptyUri(R.drawable.icon_defualt_null)

                .showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true)

                .displayer(new RoundedBitmapDisplayer(0)).build();

        ImageLoader.getInstance().displayImage(iconUrl, viewHolder.item_favorite_iv, options);
        viewHolder.item_favorite_title_iv.setText(listData.get(i).getTitle());
        viewHolder.item_favorite_description_iv.setText(listData.get(i).getFeature_labels());
        // The distance view shows the mark. The "" + concatenation turns any type into text, for
        // example 4.5 becomes "4.5".
        viewHolder.item_favorite_distance_iv.setText("" + listData.get(i).getMark());
        viewHolder.item_goods_price_tv.setText("" + listData.get(i).getPrice());
        // Appends the "人付款" suffix and trailing spaces to the sales count, for example 12 becomes
        // "12人付款    ".
        viewHolder.item_sale_tv.setText(listData.get(i).getMonthly_sales() + "人付款    ");
        // The market price view shows the address, not a price.
        viewHolder.item_market_price_tv.setText("" + listData.get(i).getAddress());
        // The mark goes through a string into a float, for example 4 becomes "4" and then 4.0f
        // stars. A mark whose text is not numeric, null included, throws NumberFormatException.
        viewHolder.item_ratingbar.setRating(Float.parseFloat("" + listData.get(i).getMark()));
        viewHolder.item_ratingbar_tv.setText(listData.get(i).getMark() + "分");

        // The listeners are set again on every bind, so the captured position i follows the row
        // after recycling. A listener kept from the first bind would report a stale position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mItemClickListener) {
                    mItemClickListener.onItemClick(viewHolder.item_sale_tv, i);
                }
            }
        });
        viewHolder.goto_shop_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mItemClickListener) {
                    // The shop button reports sub-view index 0 with the row position, which lets
                    // the listener tell it apart from a tap on the whole row.
                    mItemClickListener.onItemSubViewClick(0, i);
                }
            }
        });


        return view;
    }

    /**
     * Caches the child views of one inflated row. It lives in the row's tag for as long as the row
     * is recycled.
     */
    public class ViewHolder {
        public ImageView item_favorite_iv;
        public TextView item_favorite_title_iv;
        public TextView item_favorite_description_iv;
        public TextView item_favorite_integral_iv;
        public TextView item_sale_tv;
        public RatingBar item_ratingbar;
        public TextView item_ratingbar_tv;
        public TextView item_goods_price_tv;
        public TextView goto_shop_tv;
        public TextView item_market_price_tv;
        public TextView item_favorite_distance_iv;

    }


}
