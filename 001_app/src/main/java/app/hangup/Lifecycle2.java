/*
 * Declares three lifecycle hooks for implementers: start, stop and release.
 */
package app.hangup;

public interface Lifecycle2 {
    void onStart();
    void onStop();
    void onRelease();
}
