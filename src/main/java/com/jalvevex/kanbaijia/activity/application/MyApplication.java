package com.jalvevex.kanbaijia.activity.application;

import android.app.Application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's Application: keeps itself reachable for code without a Context and sets up
 * ImageLoader, which the adapters use, before any screen opens.
 */
public class MyApplication extends Application {

    /** Debug switch; when set, request helpers also log the full request lines. */
    public static boolean isTest = false;

    /**
     * Set in onCreate; null before it runs.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // ImageLoader.getInstance() has to be initialised once before any display call, and doing
        // it here covers every screen.
        initImageLoader();
    }

    private void initImageLoader() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .threadPoolSize(3)
                .build();
        ImageLoader.getInstance().init(config);
    }
}
