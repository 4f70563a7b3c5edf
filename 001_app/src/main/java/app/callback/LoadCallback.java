package app.callback;

/**
 * Notifications for the stages of one load; each method receives a value of type T.
 */
public interface LoadCallback<T>{
    void onStart(T t);

    void onSuccess(T t);

    void onFailure(T t);

    void onCancel(T t);

    void onProgress(T t);

    void onComplete(T t);

    void onRetry(T t);

    void onClose(T t);
}
