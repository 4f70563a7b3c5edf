package app.route2;

import app.annotation.NonNull2;

public interface Snapshottable {

    /**
     * Implementations must return a non-null string, even when empty.
     */
    @NonNull2
    String getSnapshot();

    void init();
}
