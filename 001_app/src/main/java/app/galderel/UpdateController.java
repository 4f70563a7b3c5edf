/*
 * Checks readiness and file validity by path, and runs work for a path with separate success and
 * failure callbacks.
 */
package app.galderel;

public interface UpdateController {
    boolean isFileValid(@org.jetbrains.annotations.NotNull String path);

    boolean isReady();

    void runWithCallbacks(@org.jetbrains.annotations.NotNull String path, @org.jetbrains.annotations.NotNull Runnable onSuccess, @org.jetbrains.annotations.NotNull Runnable onFailure);
}
