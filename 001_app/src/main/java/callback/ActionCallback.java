/*
 * Single-method callback that reports success together with an optional result or error.
 */
package callback;

import org.jetbrains.annotations.Nullable;

public interface ActionCallback {

    void onResult(boolean isSuccess, @Nullable ShiplyResResult result, @Nullable ShiplyResError error);
}
