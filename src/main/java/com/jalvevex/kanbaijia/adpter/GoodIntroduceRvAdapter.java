/*
 * Lists the pictures of a goods introduction in a RecyclerView over a StepBean list the caller
 * owns, each row with a picture and a delete icon whose taps reach the ItemMultClickListener as
 * codes 0 and 1 with the position. addAll sets isModify so every row draws from getUrl; insert and
 * updata clear it, so rows with a local getPic path draw that file instead. The delete icon's
 * visibility is never changed here, so it stays as the layout sets it.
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

public class GoodIntroduceRvAdapter extends RecyclerView.Adapter<GoodIntroduceRvAdapter.MViewHolder> {

    private Context mContext;
    private List<StepBean> listData;
    private ItemMultClickListener mItemClickListener;
    /**
     * True after addAll and false after insert or updata; it applies to every row, not only the
     * changed one.
     */
    private Boolean isModify = false;

    public GoodIntroduceRvAdapter(Context context, List<StepBean> listData) {
        this.mContext = context;
        this.listData = listData;
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Appends at the end; the insertion animation is reported at postion.
     */
    public void insert(StepBean dataEntity, int postion) {
        isModify = false;
        listData.add(dataEntity);
        notifyItemInserted(postion);
    }

    /**
     * Emptying the list runs clearAll, whose range notice covers zero rows since the list is
     * already empty; notifyDataSetChanged then rebinds everything.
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
     * The size is taken before the clear so the removal notice spans the rows that were on screen.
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
     * Changes one row without touching isModify.
     */
    public void updataPic(StepBean stepBean, int position, Boolean isModify) {
        listData.set(position, stepBean);
        notifyItemChanged(position);
    }

    /**
     * The live list, shared with the caller.
     */
    public List<StepBean> getStepBean() {
        return listData;
    }

    public StepBean getCurBean(int position) {
        return listData.get(position);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MViewHolder mViewHolder = new MViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_release_banner_rv, parent, false));

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, final int postion) {
        // The URL branch needs a non-empty URL when there is no local path. E.g. with pic "" and
        // url "", the row falls to the else branch, where the empty-path check skips loading, so
        // no image call is made for it.
        if (isModify || (TextUtils.isEmpty(listData.get(postion).getPic())
                && !TextUtils.isEmpty(listData.get(postion).getUrl()))) {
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

        // Listeners rebuilt on each bind capture the bound position; 0 marks the picture and 1 the
        // delete icon.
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
            m_picIv = view.findViewById(R.id.item_date_ll);
            m_delIv =  view.findViewById(R.id.item_del_iv);
        }
    }
}
