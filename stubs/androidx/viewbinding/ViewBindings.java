// Stand-in for the view-binding runtime: the lookup that view bindings make their views with.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Finds views under a binding's root. */
public class ViewBindings {
    private ViewBindings() {
    }

    /** The first view with this id among the children of rootView and their descendants. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup rootViewGroup = (ViewGroup) rootView;
        final int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
