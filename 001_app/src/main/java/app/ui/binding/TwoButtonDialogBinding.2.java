/*
 * Plain view binding for the two-button dialog layout, with no observable data or rebinding. The
 * inflate overloads inflate the layout and hand the root to bind, which looks up four required
 * children by id and builds the holder. If any child cannot be found, bind throws a
 * NullPointerException that names the missing id.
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

public final class TwoButtonDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnFirst;

    @NonNull
    public final Button btnSecond;

    @NonNull
    public final TextView dlgTitle;

    @NonNull
    public final View viewBackground;

    public TwoButtonDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFirst,
            @NonNull Button btnSecond, @NonNull TextView dlgTitle, @NonNull View viewBackground) {
        this.rootView = rootView;
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.dlgTitle = dlgTitle;
        this.viewBackground = viewBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoButtonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false gives layout params generated by the parent
        // while adding the view is left to the next step; attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(AppResources.LayoutIds.dialog_two_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoButtonDialogBinding bind(@NonNull View rootView) {
        // Any missing child view leaves the loop with its id set, so the error can name it.
        int id;
        // Each check records its id before the lookup, so breaking out leaves the id of the child
        // that failed.
        missingId: {
            id = AppResources.ViewIds.btn_first;
            Button btnFirst = ViewBindings.findChildViewById(rootView, id);
            if (btnFirst == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btn_second;
            Button btnSecond = ViewBindings.findChildViewById(rootView, id);
            if (btnSecond == null) {
                break missingId;
            }

            id = AppResources.ViewIds.dlg_title;
            TextView dlgTitle = ViewBindings.findChildViewById(rootView, id);
            if (dlgTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.view_background;
            View viewBackground = ViewBindings.findChildViewById(rootView, id);
            if (viewBackground == null) {
                break missingId;
            }

            // The root view must be a ConstraintLayout, or this cast throws a ClassCastException.
            return new TwoButtonDialogBinding((ConstraintLayout) rootView, btnFirst, btnSecond, dlgTitle,
                    viewBackground);
        }
        // Turns the numeric id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
