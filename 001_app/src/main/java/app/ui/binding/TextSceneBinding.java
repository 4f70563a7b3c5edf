/*
 * Holds the text_scene layout's root ConstraintLayout and its one TextView. The binding is built
 * either by inflating the layout or by binding a view that is already inflated, and both inflate
 * paths end in bind.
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

import com.tencent.start.AppResources;

public final class TextSceneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView sceneText;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public TextSceneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textScene) {
        this.rootLayout = rootView;
        this.sceneText = textScene;
    }

    @NonNull
    public static TextSceneBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the root's layout parameters are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextSceneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached, and addView attaches it when asked. This way the
        // inflated root, not the parent, is what bind receives.
        View view = inflater.inflate(AppResources.LayoutIds.text_scene, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TextSceneBinding bind(@NonNull View rootView) {
        int i = AppResources.ViewIds.text_scene;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        // A missing child fails at once with the id's resource name, so sceneText is never null.
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }
        // rootView must itself be a ConstraintLayout, or this cast throws.
        return new TextSceneBinding((ConstraintLayout) rootView, textView);
    }
}
