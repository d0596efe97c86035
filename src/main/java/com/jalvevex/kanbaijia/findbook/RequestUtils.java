/*
 * Sends form POST requests with OkHttp and turns query objects into fields by serializing them to
 * JSON with fastjson. Each top-level key becomes one field name. Both senders enqueue the call and
 * return at once, and the response or failure reaches the given Callback on an OkHttp worker
 * thread.
 */
package com.jalvevex.kanbaijia.findbook;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvevex.kanbaijia.findbook.query.op.IFileQuery;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RequestUtils {




    public static void fileRequest(String url, IFileQuery query, Callback callback) {
        MultipartBody.Builder multipartBuilder= new MultipartBody.Builder().setType(MediaType.parse("multipart/form-data"));
        // The file part always goes out with media type image/png, under the key and filename the
        // query supplies.
        multipartBuilder.addFormDataPart(query.getFileKey(),query.getFileName(),RequestBody.create(MediaType.parse("image/png"),query.getFile()));
        // Getters marked serialize=false, as in FileUpQuery, are left out here, so the file fields
        // are not repeated as text parts.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(query));
        for(String key:jsonObject.keySet()){
            multipartBuilder.addFormDataPart(key,jsonObject.getString(key));
        }
        Request request = new Request.Builder()
                .url(url)
                .post(multipartBuilder.build())
                .build();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }

    public static void queryRequest(String url, Object obj, Callback callback){
        FormBody formBody = fastConvertFormBody(obj);
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(callback);

    }

    private static FormBody fastConvertFormBody(Object obj){
        // Nested objects come out as their JSON text through getString.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(obj));
        FormBody.Builder builder = new FormBody.Builder();
        for(String key : jsonObject.keySet()){
            builder.add(key,jsonObject.getString(key));
        }
        return builder.build();
    }

    /**
     * Builds the same key-to-string mapping but returns it as a map. For example, a BaseQuery with
     * id "7" and no token gives {lt-id=7}, because fastjson drops null fields by default.
     */
    public static HashMap<String,String> fastHash(Object obj){
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(obj));
        HashMap<String,String> map = new HashMap<>();
        for(String key:jsonObject.keySet()){
            map.put(key,jsonObject.getString(key));
        }
        return map;
    }
}
