/*
 * Two callbacks, for the host being resumed and being paused.
 */
package render;

public interface LifecycleListener {
    void onResume();

    void onPause();
}
