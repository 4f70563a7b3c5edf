package app.galderel;

import java.util.Map;

public interface ResultListener {
    void onStatusChanged(int status, int count, float progress);

    void onBatchResult(boolean success,
                       @fw.l_2
                       Map< String, ? extends ResourceItem> resourceInfos,
                       @fw.l_2
                       Map< String, ? extends TaskResult> resultInfos);

    /**
     * Empty body, so calling it does nothing; the listener and all status arguments are ignored.
     */
    final class ResultListenerDefaults {
        public static void onStatusChanged(ResultListener resultListener, int status, int count, float progress) {
        }
    }
}
