/*
 * Turns OkHttp callbacks into one typed resultDTO call. The response body is parsed as JSON into
 * the class given at construction and handed to the subclass, normally on the Android main thread.
 * Network failures and unparsable bodies both arrive as null, and isOk tells a usable result from
 * an error by its code.
 */
package com.jalvevex.kanbaijia.findbook.callback;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.jalvevex.kanbaijia.findbook.dto.ICode;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class DTOCallback<T extends  ICode> implements Callback {


    /**
     * The target class for parsing is kept here because T is erased at runtime.
     */
    private Class<T> cla;

    public DTOCallback(Class<T> cla){
        this.cla = cla;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A failure carries no body, so the subclass gets null on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                resultDTO(null);
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A body that is not valid JSON for cla reaches resultDTO as a null result.
        T parsed;
        try {
            parsed = JSON.parseObject(response.body().string(),cla);
        } catch (RuntimeException e) {
            parsed = null;
        }
        final T obj = parsed;
        // deliver the result on the main thread, falling back to the calling thread
        try {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    resultDTO(obj);
                }
            });
        }catch (Exception e){
            resultDTO(obj);
        }
    }

    public boolean isOk(T obj){
        // A null result counts as not ok, so subclasses can check this before reading fields.
        return obj != null && "000".equals(obj.getCode());
    }

    public abstract void resultDTO(T obj);

}
