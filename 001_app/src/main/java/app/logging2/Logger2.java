/*
 * Declares a logger that takes a tag and logs varargs messages per LogLevel.
 */
package app.logging2;

import androidx.annotation.NonNull;

public interface Logger2 {

    void setTag(@NonNull String tag);

    void log(@NonNull LogLevel logLevel, @NonNull String... messages);
}
