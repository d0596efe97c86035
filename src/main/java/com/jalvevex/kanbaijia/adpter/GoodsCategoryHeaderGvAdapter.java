/*
 * Feeds goods category tiles through BaseQuickAdapter, which owns the item list and calls convert
 * once for each bound item. Both constructors point listData at that owned list through getData,
 * so the first constructor's items are added into it and later insert, remove and updata edit the
 * same list the base adapter draws. convert sets the tile's name and loads its image with Glide; a
 * tap on the image passes the item's id and name to the ItemCategoryClickListener.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemCategoryClickListener;
import com.jalvevex.kanbaijia.bean.GoodsCategoryListBean;
import com.jalvevex.kanbaijia.util.LogsUtil;

import java.util.List;

//泛型填上我们的bean
public class GoodsCategoryHeaderGvAdapter extends BaseQuickAdapter<GoodsCategoryListBean.DataEntity,
        BaseViewHolder> {
    /**
     * This list is the same one the base adapter renders; insert, remove and
     * updata change it directly.
     */
    private Context mContext;
    private List<GoodsCategoryListBean.DataEntity> listData;
    private LayoutInflater layoutInflater;
    /**
     * Null until setItemClickListener is called; taps are ignored while it is null.
     */
    private ItemCategoryClickListener mItemClickListener;

    public GoodsCategoryHeaderGvAdapter(Context mContext, List<GoodsCategoryListBean.DataEntity> listData) {
        super(R.layout.item_filtration_goods_category);
        this.mContext = mContext;
        // Must come before the addAll: the items go into the base adapter's own list rather than
        // the caller's list being kept.
        this.listData = getData();
        this.listData.addAll(listData);
    }

    public void setItemClickListener(ItemCategoryClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * add at index listData.size() puts the item at the end and lets the base adapter notify the
     * insertion.
     */
    public void insert(GoodsCategoryListBean.DataEntity dataEntity, int postion) {
        add(listData.size(), dataEntity);
    }

    @Override
    public void remove(int postion) {
        listData.remove(postion);
        if (listData.size() == 0)
            clearAll();
        notifyDataSetChanged();
    }

    public void clearAll() {
    }

    /**
     * Counts the items in the local list.
     */
    public int getCount() {
        return listData.size();
    }

    /**
     * Replaces the item in place and redraws only that position.
     */
    public void updata(GoodsCategoryListBean.DataEntity dataEntity, int position) {
        listData.set(position, dataEntity);
        notifyItemChanged(position);
    }

    public GoodsCategoryListBean.DataEntity getCurBean(int position) {
        return listData.get(position);
    }

    /**
     * This constructor leaves mContext null; convert then gives Glide the item view's context.
     */
    public GoodsCategoryHeaderGvAdapter() {
        super(R.layout.item_filtration_goods_category);
        this.listData = getData();
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsCategoryListBean.DataEntity item) {
        // Logs each bound name through LogsUtil.
        LogsUtil.normal("item.name"+item.getName());
        helper.setText(R.id.index_goods_category_Tv, item.getName());
        // Uses the constructor's context when one was given, otherwise the item view's.
        Glide.with(mContext != null ? mContext : helper.itemView.getContext()).load(item.getImg()).into((ImageView) helper.getView(R.id.index_goods_category_Iv));
        helper.getView(R.id.index_goods_category_Iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(item.getId(),item.getName());
                }
            }
        });
    }
}
