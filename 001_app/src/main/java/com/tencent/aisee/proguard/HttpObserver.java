package com.tencent.aisee.proguard;

import okhttp3.Call;

/**
 * Hears a request to the feedback service, on the main thread: onSubscribed with the request's
 * call (which can cancel it), onStart, then onNext with the answer or onError.
 */
public abstract class HttpObserver<T> {

    public void onSubscribed(Call call) {
    }

    public void onStart() {
    }

    public void onNext(T response) {
    }

    public void onError(Throwable e) {
    }
}
