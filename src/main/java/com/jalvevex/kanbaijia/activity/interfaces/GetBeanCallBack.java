/*
 * Generic callback that delivers a parsed bean of type T together with an int type code.
 */
package com.jalvevex.kanbaijia.activity.interfaces;

public interface GetBeanCallBack<T> {
    void getResult(T bean, int type);
}
