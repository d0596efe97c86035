package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Umeng share SDK's share service (no share platforms here): keeps the share
 * text, image and per-platform contents; openShare shows a panel of the configured platforms
 * that have a handler, and sharing to one writes what was shared to the log (tag "UMShare").
 */
public class UMSocialService {

    private static final String TAG = "UMShare";
    private final String mDescriptor;
    private final Map<SHARE_MEDIA, BaseShareContent> mContents = new EnumMap<SHARE_MEDIA, BaseShareContent>(SHARE_MEDIA.class);
    private String mShareContent;
    private UMImage mShareImage;

    UMSocialService(String descriptor) {
        mDescriptor = descriptor;
    }

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    /** The text for platforms without their own content. */
    public void setShareContent(String content) {
        mShareContent = content;
    }

    /** An image for all platforms, or one platform's own content. */
    public void setShareMedia(UMediaObject media) {
        if (media instanceof BaseShareContent) {
            mContents.put(((BaseShareContent) media).getTargetPlatform(), (BaseShareContent) media);
        } else if (media instanceof UMImage) {
            mShareImage = (UMImage) media;
        }
    }

    /** Shows the share panel; choosing a platform shares to it. */
    public void openShare(Activity activity, boolean forceLogin) {
        final List<SHARE_MEDIA> platforms = getConfig().getUsablePlatforms();
        String[] names = new String[platforms.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = platforms.get(i).toString();
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(platforms.get(which));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void share(SHARE_MEDIA platform) {
        BaseShareContent content = mContents.get(platform);
        String shared = content != null ? content.toString() : "text=" + mShareContent + ", image=" + mShareImage;
        Log.i(TAG, mDescriptor + " shared to " + platform.name() + ": " + shared);
    }
}
