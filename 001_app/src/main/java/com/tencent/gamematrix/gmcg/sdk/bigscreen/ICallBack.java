/*
 * Asynchronous result callback whose onError does nothing unless overridden.
 */
package com.tencent.gamematrix.gmcg.sdk.bigscreen;

public interface ICallBack<T> {
    void onSuccess(T t);

    default void onError(Error error){}
}
