/*
 * Receives status updates with a count and a progress value, and a batch outcome with per-key item
 * and result maps.
 */
package app.galderel;

import java.util.Map;

public interface ResultListener {
    void onStatusChanged(int status, int count, float progress);

    void onBatchResult(boolean success,
                       @org.jetbrains.annotations.NotNull
                       Map< String, ? extends ResourceItem> resourceInfos,
                       @org.jetbrains.annotations.NotNull
                       Map< String, ? extends TaskResult> resultInfos);

    /**
     * Static helper holding a no-op onStatusChanged that takes the listener as its first argument;
     * implementers can delegate to it.
     */
    final class ResultListenerDefaults {
        public static void onStatusChanged(ResultListener resultListener, int status, int count, float progress) {
        }
    }
}
