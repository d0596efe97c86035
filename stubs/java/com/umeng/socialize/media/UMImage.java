package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for the Umeng share SDK's image: a picture at a web address. */
public class UMImage implements UMediaObject {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
