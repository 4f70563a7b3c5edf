/*
 * Callback interface with onTick and onEnd, each receiving an int.
 */
package app.callback2;

public interface IntCallback {

    void onEnd(int i);

    void onTick(int i);
}
