// Stand-in for the splash SDK's blocking holder: one item, taken by whoever waits for it.
package com.tencent.ams.fusion.utils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class BlockingItem<T> {
    private final ReentrantLock lock = new ReentrantLock();
    private final Condition present = lock.newCondition();
    private T item;

    /** The item held, or null; it stays held. */
    public T peek() {
        lock.lock();
        try {
            return item;
        } finally {
            lock.unlock();
        }
    }

    /** Holds the item in place of any other, and wakes one taker. */
    public void put(T value) {
        lock.lock();
        try {
            item = value;
            present.signal();
        } finally {
            lock.unlock();
        }
    }

    /** Takes the item, waiting up to the given milliseconds for one; null when none came. */
    public T tryTake(int timeoutMillis) throws InterruptedException {
        lock.lock();
        try {
            long left = TimeUnit.MILLISECONDS.toNanos(Math.max(0, timeoutMillis));
            while (item == null && left > 0) {
                left = present.awaitNanos(left);
            }
            T value = item;
            item = null;
            return value;
        } finally {
            lock.unlock();
        }
    }
}
