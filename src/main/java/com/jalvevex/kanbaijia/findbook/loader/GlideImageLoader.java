/*
 * Gives the image picker library a loader backed by Glide. Thumbnail display and preview display
 * load the path the same way. They show a default icon while the image loads and when it fails,
 * and they cache both the original and the transformed images on disk.
 */
package com.jalvevex.kanbaijia.findbook.loader;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.jalvevex.kanbaijia.R;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        System.out.println("path:"+path);
        // Binding to the activity lets Glide pause and clear this load along with the activity's
        // lifecycle.
        Glide.with(activity)
                .load(path)
                .error(R.mipmap.icon_defualt_null)
                .placeholder(R.mipmap.icon_defualt_null)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        System.out.println("path:"+path);
        Glide.with(activity)
                .load(path)
                .error(R.mipmap.icon_defualt_null)
                .placeholder(R.mipmap.icon_defualt_null)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {

    }
}
