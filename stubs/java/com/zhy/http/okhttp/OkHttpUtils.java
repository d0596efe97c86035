package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the OkHttp helper library's OkHttpUtils: builds GET and form POST requests
 * (multipart when files are added), sends them with one shared okhttp3 client and hands the
 * outcome to a StringCallback on the main thread.
 */
public class OkHttpUtils {

    /**
     * One fixed client with okhttp3's default settings serves every request here, whereas the
     * library lets the app replace its client through OkHttpUtils.initClient.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** Builder of a GET request. */
    public static class GetBuilder {
        private String url;
        private int id;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        /** The id handed back to each callback method. */
        public GetBuilder id(int id) {
            this.id = id;
            return this;
        }

        /**
         * Only a URL and an id are kept, so a GET here carries no query params or headers, unlike
         * the library's GetBuilder, which appends params to the URL.
         */
        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(url).get().build(), id);
        }
    }

    /** Builder of a form POST; with files it becomes a multipart form. */
    public static class PostFormBuilder {
        private String url;
        private Map<String, String> params;
        private final List<String[]> fileNames = new ArrayList<String[]>();
        private final List<File> files = new ArrayList<File>();

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostFormBuilder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public PostFormBuilder addFile(String name, String filename, File file) {
            fileNames.add(new String[]{name, filename});
            files.add(file);
            return this;
        }

        public RequestCall build() {
            RequestBody body;
            if (files.isEmpty()) {
                FormBody.Builder form = new FormBody.Builder();
                if (params != null) {
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        form.add(e.getKey(), e.getValue());
                    }
                }
                body = form.build();
            } else {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                if (params != null) {
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        multipart.addFormDataPart(e.getKey(), e.getValue());
                    }
                }
                for (int i = 0; i < files.size(); i++) {
                    String filename = fileNames.get(i)[1];
                    String type = URLConnection.getFileNameMap().getContentTypeFor(filename);
                    MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                    // No upload progress is reported here because inProgress is never called,
                    // whereas the library wraps a form POST body so that the callback's inProgress
                    // sees the bytes written.
                    multipart.addFormDataPart(fileNames.get(i)[0], filename, RequestBody.create(mediaType, files.get(i)));
                }
                body = multipart.build();
            }
            // The POST id is always 0 because this builder has no id method, unlike the library's
            // PostFormBuilder, which hands its own id to each callback method.
            return new RequestCall(new Request.Builder().url(url).post(body).build(), 0);
        }
    }

    /** A built request, sent by execute. */
    public static class RequestCall {
        private final Request request;
        private final int id;

        RequestCall(Request request, int id) {
            this.request = request;
            this.id = id;
        }

        /** Sends the request in the background; the callback runs on the main thread. */
        public void execute(final StringCallback callback) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onBefore(request, id);
                }
            });
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    sendError(call, e, callback);
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        if (call.isCanceled()) {
                            sendError(call, new IOException("Canceled!"), callback);
                        } else if (!callback.validateReponse(response, id)) {
                            sendError(call, new IOException("request failed, response code: " + response.code()), callback);
                        } else {
                            final String body = callback.parseNetworkResponse(response, id);
                            MAIN.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResponse(body, id);
                                    callback.onAfter(id);
                                }
                            });
                        }
                    } catch (IOException e) {
                        sendError(call, e, callback);
                    } finally {
                        response.close();
                    }
                }
            });
        }

        private void sendError(final Call call, final Exception e, final StringCallback callback) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(call, e, id);
                    callback.onAfter(id);
                }
            });
        }
    }
}
