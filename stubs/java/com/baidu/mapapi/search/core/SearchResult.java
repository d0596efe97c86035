package com.baidu.mapapi.search.core;

/** Stand-in for the Baidu map SDK's search result base: the error state. */
public class SearchResult {

    /** Outcome of a search. */
    public enum ERRORNO {
        /**
         * Only NO_ERROR exists here; the SDK's enum also has failure values.
         */
        NO_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
