package com.umeng.socialize.media;

/** Stand-in for the Umeng share SDK's shareable media: an image or a platform's content. */
public interface UMediaObject {
}
