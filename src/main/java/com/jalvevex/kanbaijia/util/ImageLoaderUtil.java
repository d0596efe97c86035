package com.jalvevex.kanbaijia.util;

import com.jalvevex.kanbaijia.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Display options for ImageLoader, one per kind of picture.
 */
public class ImageLoaderUtil {

    /** Round user avatars, with the default avatar while loading or when there is none. */
    public static DisplayImageOptions mAvatorIconLoaderOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.icon_default_avatar)
            .showImageForEmptyUri(R.drawable.icon_default_avatar)
            .showImageOnFail(R.drawable.icon_default_avatar)
            .cacheInMemory(true).cacheOnDisk(true)
            .displayer(new RoundedBitmapDisplayer(100))
            .build();

    /** Goods pictures, with the empty placeholder. */
    public static DisplayImageOptions mEmptyIconLoaderOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.icon_defualt_null)
            .showImageForEmptyUri(R.drawable.icon_defualt_null)
            .showImageOnFail(R.drawable.icon_defualt_null)
            .cacheInMemory(true).cacheOnDisk(true)
            .build();

    /** Pictures of list items built through adpter/ViewHolder. */
    public static DisplayImageOptions mHallIconLoaderOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.def_photo)
            .showImageForEmptyUri(R.drawable.def_photo)
            .showImageOnFail(R.drawable.def_photo)
            .cacheInMemory(true).cacheOnDisk(true)
            .build();
}
