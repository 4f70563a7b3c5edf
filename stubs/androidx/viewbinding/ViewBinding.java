// Stand-in for the view-binding runtime: a binding of the views of one inflated layout.
package androidx.viewbinding;

import android.view.View;

/** A binding of one layout's views; its root is the layout's top view. */
public interface ViewBinding {
    View getRoot();
}
