package app.callback;

/**
 * Notifications for the stages of one ad showing; each method receives the ad.
 */
public interface LoadCallback<T>{
    void onAdExpose(T t);

    void onAdTick(T t);

    void onNoAd(T t);

    void onAdClick(T t);

    void onAdFling(T t);

    void onAdSkip(T t);

    void onAdFetch(T t);

    void onAdDismissed(T t);
}
