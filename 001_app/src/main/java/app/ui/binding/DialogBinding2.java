/*
 * Binds the single-button dialog layout to typed fields without using data binding. inflate loads
 * AppResources.LayoutIds.dialog_single_button, then bind looks up the button, title and background
 * children by ID and stores them together with the root. Lookups run in a fixed order, and the
 * first miss ends the search with an exception, so any binding that is returned holds all four
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.start.AppResources;

public final class DialogBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnFirst;

    @NonNull
    public final TextView dlgTitle;

    @NonNull
    public final View viewBackground;

    public DialogBinding2(@NonNull ConstraintLayout rootView, @NonNull Button btnFirst,
        @NonNull TextView dlgTitle, @NonNull View viewBackground) {
        this.rootView = rootView;
        this.btnFirst = btnFirst;
        this.dlgTitle = dlgTitle;
        this.viewBackground = viewBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // The view is inflated with attach set to false and added afterwards, so the parent still
        // supplies its layout params and the layout root is what gets returned. If attachToParent
        // is true, parent must not be null.
        View root = inflater.inflate(AppResources.LayoutIds.dialog_single_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBinding2 bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it still holds the ID that failed.
        // For example, if btnFirst is found but dlgTitle is not, the message names dlgTitle's
        // resource.
        missingId: {
            id = AppResources.ViewIds.btnFirst;
            Button btnFirst = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnFirst == null) {
                break missingId;
            }

            id = AppResources.ViewIds.dlgTitle;
            TextView dlgTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dlgTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.viewBackground;
            View viewBackground = ViewBindings.findChildViewById(rootView, id);
            if (viewBackground == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new DialogBinding2((ConstraintLayout) rootView, btnFirst, dlgTitle,
                    viewBackground);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
