/*
 * Shows the picked images of a find-book request as grid cells and forwards taps to one listener.
 * The adapter owns a copy of the image list: setImages replaces that copy and redraws every cell,
 * and getImages hands out the copy itself. Cell count and cell type both come from comparing
 * mData.size() with maxImgCount, so the add cell exists only while the list is short. What a tap
 * means is decided when the tap happens, from the holder's position at that moment.
 */
package com.jalvevex.kanbaijia.findbook.adpter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.findbook.FindApplyActivity;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picked images followed by an "add" cell while fewer than maxImgCount are picked. A
 * tap on an image reports its position; a tap on the add cell reports
 * FindApplyActivity.IMAGE_ITEM_ADD.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;
    private final Activity mContext;
    private final int maxImgCount;
    private List<ImageItem> mData;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Activity context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        // Goes through setImages so the constructor also works on a copy of the caller's list.
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows a copy of the given list.
     */
    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list: changing it changes what is shown, but nothing is redrawn
     * until notifyDataSetChanged is called.
     */
    public List<ImageItem> getImages() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // With maxImgCount 3, two images give 3 cells, the last being the add cell; three images
        // also give 3 cells, with no add cell.
        return mData.size() < maxImgCount ? mData.size() + 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the single trailing cell allowed by getItemCount can lie past the last image, so
        // that cell is the add cell.
        return position < mData.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_IMAGE ? R.layout.layout_imageview : R.layout.layout_default_imageview;
        return new SelectedPicViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final SelectedPicViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_IMAGE) {
            Glide.with(mContext).load(mData.get(position).path)
                    .placeholder(R.drawable.def_photo).error(R.drawable.def_photo).into(holder.iv_img);
        }
        // The listener is set again on every bind because holders are reused for other positions.
        // It reads the holder's position and mData at tap time, so a tap after the list has
        // changed still reports the current index.
        holder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int pos = holder.getAdapterPosition();
                    listener.onItemClick(v, pos < mData.size() ? pos : FindApplyActivity.IMAGE_ITEM_ADD);
                }
            }
        });
    }

    static class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        final ImageView iv_img;

        SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.phote_Iv);
            // Removing goes through the preview screen, so the delete mark of the photo tile
            // stays hidden.
            View delete = itemView.findViewById(R.id.delete_Iv);
            if (delete != null) {
                delete.setVisibility(View.GONE);
            }
        }
    }
}
