/*
 * Holds one static method, tagged with MethodMarker, whose body does nothing.
 */
package app.support2;

import hints.MethodMarker;

public final class StubHolder {

    @MethodMarker
    public static void placeholder() {
        // do nothing
    }
}
