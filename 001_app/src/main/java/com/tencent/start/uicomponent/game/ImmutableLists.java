/*
 * Copies an array into a new private list and returns a read-only view of it, so later writes to
 * the array do not show in the result.
 */
package com.tencent.start.uicomponent.game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ImmutableLists {

    // Copies the elements into an unmodifiable list, rejecting null elements
    public static List toUnmodifiableList(Object[] elements) {
        List list = new ArrayList(elements.length);
        for (Object element : elements) {
            // An empty array passes straight through and gives an empty list.
            Objects.requireNonNull(element);
            list.add(element);
        }
        return Collections.unmodifiableList(list);
    }
}
