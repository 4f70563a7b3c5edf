package app.components;

import h8.m0_2;

/**
 * Mutable count starting at 0, with no bounds and no change notification.
 */
public final class CounterState extends m0_2 {
    public int count;

    public final int getCount() {
        return count;
    }

    public final void setCount(int i) {
        this.count = i;
    }
}
