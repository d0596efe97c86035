package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's suggestion search (no search service here): answers, on the
 * main thread, with the keyword itself as the one suggestion, in the asked city (else the
 * city of the system property "kanbaijia.location" = "lat,lng,city") at that property's
 * coordinates (default Hefei).
 */
public class SuggestionSearch {

    private static final String DEFAULT_LOCATION = "31.820587,117.227239,合肥市";
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener mListener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        mListener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        String[] parts = System.getProperty("kanbaijia.location", DEFAULT_LOCATION).split(",");
        SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
        info.key = option.keyword;
        info.city = option.city != null ? option.city : (parts.length > 2 ? parts[2].trim() : null);
        info.pt = new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        final SuggestionResult result = new SuggestionResult();
        result.getAllSuggestions().add(info);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }
}
