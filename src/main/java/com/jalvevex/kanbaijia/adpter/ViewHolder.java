/*
 * A general-purpose row holder for list adapters. The constructor inflates the row layout and
 * stores itself as the root view's tag. getHolder either builds a new holder or takes the one
 * already tagged on a recycled view. Callers then fill child views by id with the setters, which
 * return this so calls can be chained.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.kanbaijia.util.ImageLoaderUtil;

/**
 * 通用ViewHolder
 *
 */
public class ViewHolder {

    private SparseArray<View> mViews;
    /**
     * Set only in the constructor. A holder reused through getHolder keeps the position it was
     * first built for.
     */
    private int mPosition;
    private View mConvertView;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mPosition = position;
        this.mViews = new SparseArray<View>();
        // 为convertview设置布局
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // 为convertView设置Tag
        mConvertView.setTag(this);

    }

    /**
     * 取得ViewHolder实例
     */
    public static ViewHolder getHolder(View convertView, Context context,
                                       ViewGroup parent, int layoutId, int position) {
        // A non-null convertView must have been made by this class; any other tag makes the cast
        // throw ClassCastException.
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        } else {
            return (ViewHolder) convertView.getTag();
        }
    }

    /**
     * 根据资源id获取item中不同的控件
     */
    public <T extends View> T getView(int viewId) {
        // Searches the row's view tree on every call. The unchecked cast means a wrong T fails
        // with ClassCastException where the result is assigned.
        View view = mConvertView.findViewById(viewId);
        if (view == null) {
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 根据资源id获取ViewGroup
     */
    public <T extends ViewGroup> T getGroup(int layoutId) {
        ViewGroup viewGroup = (ViewGroup) mConvertView.findViewById(layoutId);
        if (null == viewGroup) {
            mViews.put(layoutId, viewGroup);
        }
        return (T) viewGroup;
    }

    public ViewHolder setText(int viewid, String text) {
        // viewid must name a TextView, or the assignment fails on the cast.
        TextView view = getView(viewid);
        view.setText(text);
        return this;
    }

    public ViewHolder setRating(int viewid, float start) {
        RatingBar bar = getView(viewid);
        bar.setRating(start);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    /**
     * The url comes first, unlike the (int, int) overload, which keeps the two signatures
     * distinct. The image loads through Universal Image Loader with the shared
     * mHallIconLoaderOptions.
     */
    public ViewHolder setImageResource(String url, int viewId) {
        ImageView view = getView(viewId);
        ImageLoader.getInstance().displayImage(url,view, ImageLoaderUtil.mHallIconLoaderOptions);
        return this;
    }

    public int getPosition() {
        return mPosition;
    }

    public View getConvertView() {
        return mConvertView;
    }
}
