/*
 * Builds an unmodifiable two-element list in argument order; a null argument throws
 * NullPointerException.
 */
package com.tencent.start.uicomponent.game;

import java.util.List;

public final class ImmutableListOf2 {

    public static List of(Object param0, Object param1) {
        return ImmutableLists.toUnmodifiableList(new Object[]{param0, param1});
    }

}
