/*
 * Builds a new ViewGroup.LayoutParams on each call, filling the parent in both width and height.
 */
package layout;

import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

public final class LayoutUtil {

    @NotNull
    public static final ViewGroup.LayoutParams createMatchParentParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
