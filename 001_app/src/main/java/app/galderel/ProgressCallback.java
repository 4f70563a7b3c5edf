/*
 * Receives a fractional progress value while a task runs and a final outcome carrying a success
 * flag, an optional item and a non-null result.
 */
package app.galderel;

public interface ProgressCallback {
    void onFinished(boolean success, @org.jetbrains.annotations.Nullable ResourceItem resourceItem, @org.jetbrains.annotations.NotNull TaskResult taskResult);

    void onProgress(float progress);

    /**
     * Static no-op default for onProgress, taking the callback as its first argument.
     */
    final class ProgressCallbackDefaults {
        public static void onProgress2(ProgressCallback progressCallback, float f) {
        }
    }
}
