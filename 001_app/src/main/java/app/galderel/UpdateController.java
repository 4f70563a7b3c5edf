package app.galderel;

/**
 * Combines file validity and readiness checks with a callback-driven run.
 */
public interface UpdateController {
    boolean isFileValid(@fw.l_2 String path);

    boolean isReady();

    void runWithCallbacks(@fw.l_2 String path, @fw.l_2 Runnable onSuccess, @fw.l_2 Runnable onFailure);
}
