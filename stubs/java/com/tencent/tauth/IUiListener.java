package com.tencent.tauth;

/** Stand-in for the QQ SDK's callback of a sign-in or other request. */
public interface IUiListener {

    /** Success; for a sign-in the response is a JSONObject with the token and open id. */
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
