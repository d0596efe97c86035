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


    private Class<T> cla;

    public DTOCallback(Class<T> cla){
        this.cla = cla;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Network failures reach subclasses as a null result, so resultDTO must accept null.
        resultDTO(null);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A body that is not valid JSON for cla throws here, before anything reaches resultDTO.
        final T obj = JSON.parseObject(response.body().string(),cla);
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
        // Throws if obj is null or has no code, so check for null before calling this on a failure
        // result.
        if(obj.getCode().equals("000")){
            return true;
        }else{
            return false;
        }
    }

    public abstract void resultDTO(T obj);

}
