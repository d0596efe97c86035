/*
 * Loads images into ImageView widgets through Glide, from remote URLs, app resource IDs or local
 * file paths, optionally cropped to a circle by GlideCircleTransform. Each loader cross-fades the
 * result in and shows R.color.font_black_6 while loading and on error, except loadCircleImage,
 * which uses R.drawable.ic_launcher for both. Resource IDs are first turned into android.resource
 * URIs so Glide loads them like any other URI.
 */
package com.jalvevex.kanbaijia.manager;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.selfview.GlideCircleTransform;

public class ImageManager {
    public static final String ANDROID_RESOURCE = "android.resource://";
    public static final String FOREWARD_SLASH = "/";
    /**
     * Context handed to every Glide.with call, so each load follows that context's lifecycle.
     */
    private Context mContext;
	
	public ImageManager(Context context){
		mContext = context;
	}
	
	public Uri resourceIdToUri(int resourceId) {
		return Uri.parse(ANDROID_RESOURCE + mContext.getPackageName()
				+ FOREWARD_SLASH + resourceId);
	}

	public void loadUrlImage(String url,ImageView imgView) {
        Glide.with(mContext).load(url).placeholder(R.color.font_black_6).error(R.color.font_black_6).crossFade().into(imgView);
	}
	
	public void loadResImage(int resId,ImageView imgView){
        Glide.with(mContext).load(resourceIdToUri(resId)).placeholder(R.color.font_black_6).error(R.color.font_black_6).crossFade().into(imgView);
	}
	
	public void loadLocalImage(String path,ImageView imgView){
        Glide.with(mContext).load("file://"+path).placeholder(R.color.font_black_6).error(R.color.font_black_6).crossFade().into(imgView);

	}
	
	public void loadCircleImage(String url,ImageView imgView){
        Glide.with(mContext).load(url).placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).crossFade()
                .transform(new GlideCircleTransform(mContext)).into(imgView);
	}
	
	public void loadCircleResImage(int resId,ImageView imgView){
        Glide.with(mContext).load(resourceIdToUri(resId)).placeholder(R.color.font_black_6).error(R.color.font_black_6).crossFade().transform(new GlideCircleTransform(mContext)).into(imgView);
	}
	
	public void loadCircleLocalImage(String path,ImageView imgView){
        Glide.with(mContext).load("file://"+path).placeholder(R.color.font_black_6).error(R.color.font_black_6).crossFade().transform(new GlideCircleTransform(mContext)).into(imgView);
	}
}
