/*
 * Holds a duration that is swapped between two fixed values as ForegroundObserver callbacks
 * arrive. start registers the object with LifecycleRegistry, after which onForeground and
 * onBackground overwrite currentDuration; stop unregisters it.
 */
package timer;

import ve.ForegroundObserver;
import ve.LifecycleRegistry;

public class LifecycleTimer extends ForegroundObserver {

    public final long foregroundDuration;
    public final long backgroundDuration;
    public long currentDuration;

    public LifecycleTimer(long currentDuration,
                          long foregroundDuration, long backgroundDuration) {
        // currentDuration keeps this constructor value until the first callback after start.
        this.currentDuration = currentDuration;
        this.foregroundDuration = foregroundDuration;
        this.backgroundDuration = backgroundDuration;
    }

    public long getCurrentDuration() {
        return currentDuration;
    }

    public void start() {
        LifecycleRegistry.register(this);
    }

    public void stop() {
        LifecycleRegistry.unregister(this);
    }

    @Override
    public void onBackground() {
        currentDuration = backgroundDuration;
    }

    @Override
    public void onForeground() {
        currentDuration = foregroundDuration;
    }

}
