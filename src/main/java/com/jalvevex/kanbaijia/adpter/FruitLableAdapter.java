/*
 * Feeds a grid of shop goods category names, one row layout per item, with at most one item
 * highlighted. The adapter holds the caller's list itself, so addOne and addAll both empty that
 * same list, copy in the new entries and refresh. The highlight lives in clickTemp: setSelection
 * only stores the index, so a redraw such as notifyDataSetChanged must follow for getView to
 * repaint the old and new rows. Taps are forwarded, with the row's title view and position, to the
 * ItemClickListener given to setItemClickListener.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemClickListener;
import com.jalvevex.kanbaijia.bean.ShopGoodsCategoryListBean;

import java.util.List;

/**
 * Gridview分类适配器
 */
public class FruitLableAdapter extends BaseAdapter {
    int type;

    private LayoutInflater layoutInflater;
    private List<ShopGoodsCategoryListBean.DataBean.DatasBean> listData;
    private ItemClickListener mItemClickListener;
    private Context context;

    public FruitLableAdapter(Context context, List<ShopGoodsCategoryListBean.DataBean.DatasBean> listData, int type) {
        layoutInflater = LayoutInflater.from(context);
        this.context=context;
        this.listData = listData;
        this.type = type;
    }

    /**
     * Replaces rather than appends: after the clear, the shown items are exactly those in list.
     */
    public void addOne(List<ShopGoodsCategoryListBean.DataBean.DatasBean> list) {
        listData.clear();
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(List<ShopGoodsCategoryListBean.DataBean.DatasBean> list) {
        listData.clear();
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows.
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

    /**
     * Index of the highlighted row; -1 matches no position, so nothing is highlighted.
     */
    public int clickTemp = -1;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        // Inflates and stores the view lookups in a ViewHolder tag only when the grid has no
        // recycled row; a reused row reads its holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_shop_goods_category_center, null);
            viewHolder.title = (TextView) convertView
                    .findViewById(R.id.lable_nameTv);
            viewHolder.shop_goods_category_ll = (RelativeLayout) convertView
                    .findViewById(R.id.shop_goods_category_ll);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.title.setText(listData.get(position).getName());

        // Both branches set the text color and the background, so a recycled row that was
        // highlighted is reset. E.g. with clickTemp 2, only position 2 gets white text on the main
        // background; every other row gets black text on white.
        if (clickTemp == position) {
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.shop_goods_category_ll
                    .setBackgroundResource(R.drawable.shape_stroke_mainbg_solid_mainbg);
        } else {
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.text_font_black));
            viewHolder.shop_goods_category_ll
                    .setBackgroundResource(R.drawable.shape_stroke_white_solid_white);
        }
        final ViewHolder holder = viewHolder;
        // A fresh listener on each bind captures this row's position, so a recycled view reports
        // its current index.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.title, position);
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public TextView title;
        public RelativeLayout shop_goods_category_ll;
    }

    /**
     * Only stores the index; see clickTemp for the redraw it needs.
     */
    public void setSelection(int clickTemp2) {
        clickTemp = clickTemp2;
    }
}
