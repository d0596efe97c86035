package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for the Umeng share SDK's image: a web address or a drawable resource. */
public class UMImage implements UMediaObject {

    private final String url;
    private final int resourceId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resourceId = 0;
    }

    public UMImage(Context context, int resourceId) {
        this.url = null;
        this.resourceId = resourceId;
    }

    @Override
    public String toString() {
        return url != null ? url : "res:0x" + Integer.toHexString(resourceId);
    }
}
