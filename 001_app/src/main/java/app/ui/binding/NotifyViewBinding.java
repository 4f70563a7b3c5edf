/*
 * Wraps the notifyView layout in a view binding whose FrameLayout root is also exposed as
 * layoutRoot, alongside its text view. inflate builds the view tree and then calls bind, which
 * looks up the child by id and throws at once if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotifyViewBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout layoutRoot;

    @NonNull
    public final TextView textNotify;

    public NotifyViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutRoot,
            @NonNull TextView textNotify) {
        this.rootView = rootView;
        this.layoutRoot = layoutRoot;
        this.textNotify = textNotify;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotifyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotifyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds to parent afterwards, so parent supplies layout params;
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        View root = inflater.inflate(com.tencent.start.AppResources.LayoutIds.notifyView, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotifyViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump to one shared error path that reports the
        // missing id by its resource name.
        missingId: {
            // The root itself serves as layoutRoot, so the cast throws ClassCastException if the
            // root is not a FrameLayout.
            FrameLayout layoutRoot = (FrameLayout) rootView;

            id = com.tencent.start.AppResources.ViewIds.textNotify;
            TextView textNotify = ViewBindings.findChildViewById(rootView, id);
            if (textNotify == null) {
                break missingId;
            }

            return new NotifyViewBinding((FrameLayout) rootView, layoutRoot, textNotify);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
