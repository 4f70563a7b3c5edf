/*
 * Plain view binding for the textScene layout with no observable state: inflate builds the view
 * tree, and bind looks up the single TextView child. bind then returns a holder for the root
 * ConstraintLayout and that text view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.start.AppResources.LayoutIds;
import com.tencent.start.AppResources.ViewIds;

public final class TextSceneBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView textScene;

    public TextSceneBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView textScene) {
        this.rootView = rootView;
        this.textScene = textScene;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextSceneBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextSceneBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still uses parent for layout params; the view is then
        // added to parent by hand, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.textScene, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextSceneBinding2 bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup break out to a single error path that reports the
        // missing view's resource name.
        missingId: {
            id = ViewIds.textScene;
            TextView textScene = ViewBindings.findChildViewById(rootView, id);
            if (textScene == null) {
                break missingId;
            }

            // rootView is cast directly, so a root that is not a ConstraintLayout throws
            // ClassCastException.
            return new TextSceneBinding2((ConstraintLayout) rootView, textScene);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
