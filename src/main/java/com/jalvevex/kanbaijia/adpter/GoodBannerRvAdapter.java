/*
 * Shows the pictures of a goods banner editor in a RecyclerView, each row with a picture and a
 * delete icon. Rows come from a StepBean list the caller passes in and getStepBean hands back, so
 * the caller and the adapter edit the same list. Each row draws either a remote URL or a local
 * file path, chosen through the isModify flag that addAll, insert and updata set. Taps on the
 * picture or the delete icon reach the ItemMultClickListener as sub-view code 0 or 1 with the
 * row's position, and the caller decides what follows, for example calling remove.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.StepBean;
import com.jalvevex.kanbaijia.util.ImageLoaderUtil;

import java.util.List;

public class GoodBannerRvAdapter extends RecyclerView.Adapter<GoodBannerRvAdapter.MViewHolder> {

    private Context mContext;
    private List<StepBean> listData;
    private ItemMultClickListener mItemClickListener;
    /**
     * True after addAll, so every row is drawn from getUrl; insert and updata set it back to
     * false, switching every row that has a getPic path, old ones included, to getPic.
     */
    private Boolean isModify = false;
    /**
     * Set once from the constructor; when true, every row's delete icon is hidden.
     */
    private boolean isModifyHideDelete = false;

    public GoodBannerRvAdapter(Context context, List<StepBean> listData, boolean isModify) {
        this.mContext = context;
        this.listData = listData;
        this.isModifyHideDelete = isModify;
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Always appends at the end of the list; the insertion animation is reported at postion.
     */
    public void insert(StepBean dataEntity, int postion) {
        isModify = false;
        listData.add(dataEntity);
        notifyItemInserted(postion);
    }

    /**
     * When the last row goes, clearAll runs on an already empty list, so its range notice covers
     * zero rows; the notifyDataSetChanged that follows rebinds every row and refreshes the
     * positions the click listeners captured.
     */
    public void remove(int postion) {
        listData.remove(postion);
        if (listData.size() == 0)
            clearAll();
        notifyDataSetChanged();
    }

    public void addAll(List<StepBean> list) {
        isModify = true;
        listData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The size is read before the clear because notifyItemRangeRemoved needs the count of rows
     * that were shown.
     */
    public void clearAll() {
        int size = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void updata(StepBean stepBean, int position) {
        isModify = false;
        listData.set(position, stepBean);
        notifyItemChanged(position);
    }

    /**
     * Replaces one row without touching isModify, so the row keeps the source mode already in
     * force.
     */
    public void updataPic(StepBean stepBean, int position, Boolean isModify) {
        listData.set(position, stepBean);
        notifyItemChanged(position);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<StepBean> getStepBean() {
        return listData;
    }

    public StepBean getCurBean(int position) {
        return listData.get(position);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MViewHolder mViewHolder = new MViewHolder(LayoutInflater.from(mContext).inflate(R.layout
                .item_release_goods_banner_rv, parent, false));

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, final int postion) {

        if (isModify || TextUtils.isEmpty(listData.get(postion).getPic())) {
            holder.m_picIv.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.getInstance().displayImage(listData.get(postion).getUrl(), holder
                    .m_picIv, ImageLoaderUtil.mEmptyIconLoaderOptions);
        } else {
            holder.m_picIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (!TextUtils.isEmpty(listData.get(postion).getPic())) {
                ImageLoader.getInstance().displayImage("file://" + listData.get
                        (postion).getPic(), holder.m_picIv);
            }
        }
        // Visibility is set in both branches because a recycled holder may carry either state.
        if (isModifyHideDelete) {
            holder.m_delIv.setVisibility(View.GONE);
        } else {
            holder.m_delIv.setVisibility(View.VISIBLE);
        }
        // Listeners are set again on every bind; postion is the index at bind time, and codes 0
        // and 1 tell the picture from the delete icon.
        holder.m_picIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSubViewClick(0, postion);
                }
            }
        });
        holder.m_delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSubViewClick(1, postion);
                }
            }
        });
    }

    public class MViewHolder extends RecyclerView.ViewHolder {

        public ImageView m_picIv;
        public ImageView m_delIv;

        public MViewHolder(View view) {
            super(view);
            m_picIv = view.findViewById(R.id.item_pic_iv);
            m_delIv =  view.findViewById(R.id.item_del_iv);
        }
    }
}
