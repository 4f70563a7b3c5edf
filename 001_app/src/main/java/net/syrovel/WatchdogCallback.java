/*
 * An interface of four callbacks: stop, a thread check that takes a config and a listener, a
 * window adjustment, and a timestamped tick.
 */
package net.syrovel;

import androidx.annotation.NonNull;

import callbacks.ResultListener;

public interface WatchdogCallback {
   void stop();

   boolean checkThread(@NonNull Thread thread, @NonNull ReportConfig config, @NonNull ResultListener listener);

   void adjustWindow(long windowStart, long windowEnd);

   void onTick(long timestamp);
}
