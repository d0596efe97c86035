package com.tencent.mm.sdk.modelbase;

/** Stand-in for the WeChat SDK's request base: each request kind has a type number. */
public abstract class BaseReq {

    public abstract int getType();
}
