package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Umeng share SDK's configuration: the platforms offered in the share panel
 * and the platforms whose handler was added to the SDK.
 */
public class SocializeConfig {

    private static final SocializeConfig sConfig = new SocializeConfig();
    private final List<SHARE_MEDIA> mPlatforms = new ArrayList<SHARE_MEDIA>();
    private final List<SHARE_MEDIA> mHandled = new ArrayList<SHARE_MEDIA>();

    public static SocializeConfig getSocializeConfig() {
        return sConfig;
    }

    /** The platforms of the share panel, in this order. */
    public void setPlatforms(SHARE_MEDIA... platforms) {
        mPlatforms.clear();
        mPlatforms.addAll(Arrays.asList(platforms));
    }

    public void setSsoHandler(UMSsoHandler handler) {
        if (!mHandled.contains(handler.getPlatform())) {
            mHandled.add(handler.getPlatform());
        }
    }

    /** Panel platforms that have a handler. */
    public List<SHARE_MEDIA> getUsablePlatforms() {
        List<SHARE_MEDIA> usable = new ArrayList<SHARE_MEDIA>();
        for (SHARE_MEDIA platform : mPlatforms) {
            if (mHandled.contains(platform)) {
                usable.add(platform);
            }
        }
        return usable;
    }
}
