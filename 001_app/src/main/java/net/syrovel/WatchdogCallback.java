package net.syrovel;

import annotation.NonNull2;

import callbacks.ResultListener;

public interface WatchdogCallback {
   void stop();

   /**
    * All three arguments are annotated non-null.
    */
   boolean checkThread(@NonNull2 Thread thread, @NonNull2 ReportConfig config, @NonNull2 ResultListener listener);

   void adjustWindow(long windowStart, long windowEnd);

   void onTick(long timestamp);
}
