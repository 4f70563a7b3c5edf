/*
 * Contract for objects that can be initialized and report a non-null string snapshot.
 */
package app.route2;

import androidx.annotation.NonNull;

public interface Snapshottable {

    @NonNull
    String getSnapshot();

    void init();
}
