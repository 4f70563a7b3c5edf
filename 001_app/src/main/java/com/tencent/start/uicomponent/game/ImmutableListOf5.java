/*
 * Builds an unmodifiable five-element list in argument order through ImmutableLists, so any null
 * argument throws NullPointerException.
 */
package com.tencent.start.uicomponent.game;

import java.util.List;

public final class ImmutableListOf5 {

    public static List of(Object param0, Object param1, Object param2, Object param3, Object param4) {
        return ImmutableLists.toUnmodifiableList(new Object[]{param0, param1, param2, param3, param4});
    }

}
