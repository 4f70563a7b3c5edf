/*
 * Adds a step notification to ProgressCallback; the nested helper gives no-op defaults, and its
 * onProgress passes through to the base helper, which also does nothing.
 */
package app.galderel;

public interface ExtendedProgressCallback extends ProgressCallback {
    void onStep(int i);

    final class ExtendedProgressDefaults {
        public static void onProgress(ExtendedProgressCallback extendedProgressCallback, float f) {
            ProgressCallback.ProgressCallbackDefaults.onProgress2(extendedProgressCallback, f);
        }

        public static void onStep(ExtendedProgressCallback extendedProgressCallback, int i) {
        }
    }
}
