/*
 * Wraps one element in an unmodifiable list; a null element throws NullPointerException.
 */
package com.tencent.start.uicomponent.game;

import java.util.List;

public final class ImmutableListOf1 {

    public static List of(Object param0) {
        return ImmutableLists.toUnmodifiableList(new Object[]{param0});
    }

}
