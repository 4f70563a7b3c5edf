package app.galderel;

public interface ProgressCallback {
    void onFinished(boolean success, @fw.m_2 ResourceItem resourceItem, @fw.l_2 TaskResult taskResult);

    void onProgress(float progress);

    final class ProgressCallbackDefaults {
        /**
         * Empty default: both the callback and the progress value are ignored.
         */
        public static void onProgress2(ProgressCallback progressCallback, float f) {
        }
    }
}
