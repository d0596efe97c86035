package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the OkHttp helper library's string callback: receives a request's reply body as
 * text. Every method runs on the main thread; id is the id given to the request builder.
 */
public abstract class StringCallback {

    /** Before the request is sent. */
    public void onBefore(Request request, int id) {
    }

    /** After onResponse or onError. */
    public void onAfter(int id) {
    }

    public void inProgress(float progress, long total, int id) {
    }

    /** Whether the reply counts as a success; others go to onError. */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);

    /** Reads the reply body; runs on the network thread. */
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
