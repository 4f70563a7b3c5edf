/*
 * Single no-argument callback used only to signal that something happened.
 */
package app.callback3;

public interface NotifyCallback {
    void onEvent();
}
