package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Stand-in for the Umeng share SDK's content base: what one platform shares. */
public abstract class BaseShareContent implements UMediaObject {

    private String shareContent;
    private String title;
    private UMImage shareImage;
    private String targetUrl;

    public abstract SHARE_MEDIA getTargetPlatform();

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareImage(UMImage shareImage) {
        this.shareImage = shareImage;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    @Override
    public String toString() {
        return "title=" + title + ", text=" + shareContent + ", url=" + targetUrl + ", image=" + shareImage;
    }
}
