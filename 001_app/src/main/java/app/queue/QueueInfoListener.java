/*
 * A callback contract that receives queue data and three counts. A static helper calls the
 * listener after putting 0 in place of any count whose mask bit is set.
 */
package app.queue;

import org.jetbrains.annotations.Nullable;

import app.queue2.QueueData;

public interface QueueInfoListener {
    void onQueryQueueInfo(
        @Nullable QueueData data,
        int queueCount,
        int queueCountHalfHour,
        int waitTime
    );

    final class QueueInfoListenerDefaults {
        // Arguments whose bit is set in bitMask are replaced by their default value 0
        public static void onQueryQueueInfo(
            QueueInfoListener listener,
            QueueData data,
            int queueCount,
            int queueCountHalfHour,
            int waitTime,
            int bitMask,
            Object self
        ) {
            // A null self is the ordinary call path; any other value throws
            // UnsupportedOperationException instead of calling the listener.
            if (self == null) {
                // data is forwarded as given, since mask value 1 is never tested. Example: mask 6
                // sends 0 for both queue counts and keeps the waitTime that was passed.
                listener.onQueryQueueInfo(
                    data,
                    (bitMask & 2) != 0 ? 0 : queueCount,
                    (bitMask & 4) != 0 ? 0 : queueCountHalfHour,
                    (bitMask & 8) != 0 ? 0 : waitTime
                );
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments " +
                    "not supported in this target, function: onQueryQueueInfo");
            }
        }
    }
}
