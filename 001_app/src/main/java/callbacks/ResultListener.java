/*
 * Callback that receives one MonitorResult, which may be null.
 */
package callbacks;

import org.jetbrains.annotations.Nullable;

import looper.MonitorResult;

public interface ResultListener {

    void onResult(@Nullable MonitorResult data);
}
