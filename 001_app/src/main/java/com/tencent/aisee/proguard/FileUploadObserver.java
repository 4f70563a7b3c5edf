package com.tencent.aisee.proguard;

/**
 * Hears a file's upload to the feedback service, on the main thread: its progress (percent), then
 * the service's answer or the failure, then onComplete.
 */
public abstract class FileUploadObserver<T> {

    public abstract void onProgress(int progress);

    public abstract void onUploadSuccess(T result);

    public abstract void onUploadFail(Throwable e);

    public void onComplete() {
    }
}
