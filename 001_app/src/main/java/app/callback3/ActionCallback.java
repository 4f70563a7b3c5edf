/*
 * Single no-argument callback, invoked to signal that an event happened.
 */
package app.callback3;

public interface ActionCallback {
    void onEvent();
}
