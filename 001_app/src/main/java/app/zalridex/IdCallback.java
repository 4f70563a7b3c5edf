/*
 * Callback used by IdPollTask and ZalriDexManager to report failure or a boolean result.
 */
package app.zalridex;

public interface IdCallback {
    void onFail();

    void onResult(boolean isSucc);
}
