package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK's entry object (no QQ app here): a sign-in reports, on the main
 * thread, an error saying QQ is not installed, so nobody is signed in. Only a test may set
 * {@link #testLoginResponse}; a sign-in then completes with it.
 */
public class Tencent {

    /** When set by a test, the sign-in answer handed to onComplete. */
    public static JSONObject testLoginResponse = null;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAccessToken;
    private long mExpiresAt;
    private String mOpenId;

    /**
     * appId and context are ignored here, and each call makes a new instance; the QQ SDK uses the
     * app id to identify the app for sign-in.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject response = testLoginResponse;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (response != null) {
                    listener.onComplete(response);
                } else {
                    listener.onError(new UiError(-1, "QQ is not installed", null));
                }
            }
        });
        return 0;
    }

    /** True while a token is set and not expired. */
    public boolean isSessionValid() {
        return mAccessToken != null && mOpenId != null && System.currentTimeMillis() < mExpiresAt;
    }

    /** expiresIn: seconds from now. */
    public void setAccessToken(String accessToken, String expiresIn) {
        mAccessToken = accessToken;
        mExpiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }
}
