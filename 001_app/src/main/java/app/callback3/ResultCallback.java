/*
 * Reports plain success, or a failure with an integer code and a message.
 */
package app.callback3;

import androidx.annotation.NonNull;

public interface ResultCallback {
    void onSuccess();
    void onFail(int code, @NonNull String msg);
}
