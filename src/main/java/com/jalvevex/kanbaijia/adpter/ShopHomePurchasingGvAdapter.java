/*
 * Binds a RecyclerView of a shop's home-page goods, each item showing an image, a title and a
 * price. The caller's list is held directly; addAll and clearAll edit it and then call
 * notifyDataSetChanged, which rebinds every visible item. onCreateViewHolder inflates the item
 * layout, and MViewHolder looks up its views once. onBindViewHolder fills those views and wires a
 * click on the item's inner layout to the listener from setItemClickListener.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.ShopInfoDetailBean;

import java.util.List;

public class ShopHomePurchasingGvAdapter extends RecyclerView.Adapter<ShopHomePurchasingGvAdapter.MViewHolder> {
    private List<ShopInfoDetailBean.DataBean.HomeGoodsBean.DatasBean> listData;
    private int mEvaluate_flag = 0;
    private LayoutInflater layoutInflater;
    private Context mContext;
    private ItemMultClickListener mItemClickListener;

    public ShopHomePurchasingGvAdapter(Context context, List<ShopInfoDetailBean.DataBean.HomeGoodsBean.DatasBean> list, int i) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = list;
        this.mEvaluate_flag = i;
    }

    public void addAll(List<ShopInfoDetailBean.DataBean.HomeGoodsBean.DatasBean> list) {
        this.listData.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener itemMultClickListener) {
        this.mItemClickListener = itemMultClickListener;
    }

    public void clearAll() {
        this.listData.clear();
        notifyDataSetChanged();
    }

    public int getItemCount() {
        // Unlike the list adapters, this has no null check, so the list given to the constructor
        // must not be null.
        return this.listData.size();
    }

    /**
     * getItem and getCount are not RecyclerView callbacks; they give callers list-style access to
     * the same data.
     */
    public Object getItem(int i) {
        return this.listData.get(i);
    }

    public int getCount() {
        return this.listData.size();
    }

    public MViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false applies the item's layout
        // parameters but leaves attaching the view to the RecyclerView.
        return new MViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_shop_home_purchasing, viewGroup, false));
    }

    public void onBindViewHolder(final MViewHolder mViewHolder, final int i) {
        String img = this.listData.get(i).getImg();
        // A null or empty image URL becomes an empty string, which the options below map to the
        // default placeholder.
        if (TextUtils.isEmpty(img)) {
            img = "";
        }
        // resetViewBeforeLoading blanks a reused holder's image before the new one arrives, so an
        // old product picture does not flash in another item.
        DisplayImageOptions build = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null).showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0)).build();
        ImageLoader.getInstance().displayImage(img, mViewHolder.product_img, build);
        mViewHolder.product_info_tv.setText(this.listData.get(i).getTitle());
        // The price is appended to a leading yen sign in its plain string form, with no rounding
        // or formatting.
        mViewHolder.product_price_tv.setText("¥" + this.listData.get(i).getPrice());
        // Only the index_lable1 layout is clickable here. Position i is captured at bind time,
        // which stays correct because every data change in this class goes through
        // notifyDataSetChanged; that rebinds items and replaces the listener.
        mViewHolder.index_lable1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ShopHomePurchasingGvAdapter.this.mItemClickListener != null) {
                    ShopHomePurchasingGvAdapter.this.mItemClickListener.onItemClick(mViewHolder.product_info_tv, i);
                }
            }
        });
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        public ImageView product_img;
        public TextView product_info_tv;
        public TextView product_price_tv;
        public LinearLayout index_lable1;

        public MViewHolder(View view) {
            super(view);
            this.product_img = (ImageView) view.findViewById(R.id.product_img);
            this.product_info_tv = (TextView) view.findViewById(R.id.product_info_tv);
            this.product_price_tv = (TextView) view.findViewById(R.id.product_price_tv);
            this.index_lable1 = (LinearLayout) view.findViewById(R.id.index_lable1);
        }
    }
}
