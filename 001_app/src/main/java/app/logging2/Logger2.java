package app.logging2;

import fw.NonNull2;

public interface Logger2 {

    void setTag(@NonNull2 String tag);

    /**
     * Takes one or more message parts, all logged at a single level.
     */
    void log(@NonNull2 LogLevel logLevel, @NonNull2 String... messages);
}
