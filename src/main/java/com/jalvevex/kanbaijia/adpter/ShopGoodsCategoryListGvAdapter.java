/*
 * Feeds an AdapterView with goods categories, each row showing an image and a name, from a list
 * the caller passes in and keeps sharing. addAll and clearAll change that same list and then call
 * notifyDataSetChanged, so the view asks getCount and getView again. getView reuses rows through a
 * ViewHolder kept in the view tag and loads the picture with Universal Image Loader. It also
 * installs a click handler that passes the name TextView and the row position to the listener set
 * through setItemClickListener.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.GoodsCategoryListBean;

import java.util.List;

public class ShopGoodsCategoryListGvAdapter extends BaseAdapter {
    private List<GoodsCategoryListBean.DataEntity> listData;
    private LayoutInflater layoutInflater;
    private Context mContext;
    private ItemMultClickListener mItemClickListener;

    public ShopGoodsCategoryListGvAdapter(Context context, List<GoodsCategoryListBean.DataEntity> list) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = list;
    }

    public void addAll(List<GoodsCategoryListBean.DataEntity> list) {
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

    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing here.
        return this.listData != null ? this.listData.size() : 0;
    }

    public Object getItem(int i) {
        return this.listData.get(i);
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no recycled view to reuse; the holder saved in
        // the tag saves calling findViewById again on later binds.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = this.layoutInflater.inflate(R.layout.item_shop_goods_category, null);
            viewHolder.index_goods_category_Iv = (ImageView) view.findViewById(R.id.index_goods_category_Iv);
            viewHolder.index_goods_category_Tv = (TextView) view.findViewById(R.id.index_goods_category_Tv);
            viewHolder.item_video_flag_iv = (ImageView) view.findViewById(R.id.item_video_flag_iv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        String img = this.listData.get(i).getImg();
        // TextUtils.isEmpty is also true for null, so a missing image becomes an empty URI, and
        // the options below show the default placeholder for it.
        if (TextUtils.isEmpty(img)) {
            img = "";
        }
        // resetViewBeforeLoading clears a recycled ImageView so it does not show the previous
        // row's picture while this one loads, and a corner radius of 0 keeps the corners square.
        DisplayImageOptions build = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null).showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0)).build();
        ImageLoader.getInstance().displayImage(img, viewHolder.index_goods_category_Iv, build);
        viewHolder.index_goods_category_Tv.setText(this.listData.get(i).getName());
        final ViewHolder viewHolder2 = viewHolder;
        // The listener is replaced on every bind, so the captured position matches the row now
        // shown. The listener field is read only at click time, so a listener set after binding
        // still takes effect.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ShopGoodsCategoryListGvAdapter.this.mItemClickListener != null) {
                    ShopGoodsCategoryListGvAdapter.this.mItemClickListener.onItemClick(viewHolder2.index_goods_category_Tv, i);
                }
            }
        });
        return view;
    }

    public class ViewHolder {
        public ImageView index_goods_category_Iv;
        public TextView index_goods_category_Tv;
        public ImageView item_video_flag_iv;

        public ViewHolder() {
        }
    }
}
