/*
 * Builds its value once, on the first get, with double-checked locking over a volatile field;
 * params passed to later calls are ignored.
 */
package sdk.util;

public abstract class LazyValue<T> {
    public volatile T value;

    public abstract T create(Object... params);

    public final T get(Object... params) {
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    // If create returns null, value stays unset, so the next get calls create
                    // again.
                    this.value = create(params);
                }
            }
        }
        return this.value;
    }
}
