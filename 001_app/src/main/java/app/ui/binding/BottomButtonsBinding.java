/*
 * Holds typed, final references to four child views of the bottom-buttons layout and to its
 * ConstraintLayout root. inflateFrom inflates the layout and passes the root to bindTo. bindTo
 * looks up each child by id and builds the binding only when all four are found. If one is
 * missing, it throws with the resource name of the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.start.AppResources.LayoutIds;
import com.tencent.start.AppResources.ViewIds;

public final class BottomButtonsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final View backgroundView;

    /**
     * Each reference is stored once here and never reassigned, so the binding stays tied to the
     * one view tree it was built from.
     */
    public BottomButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomBar, @NonNull Button firstButton, @NonNull Button secondButton, @NonNull View backgroundView) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.backgroundView = backgroundView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomButtonsBinding inflateFrom(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes get no parent to resolve against, and
        // nothing is attached.
        return inflateFrom(inflater, null, false);
    }

    @NonNull
    public static BottomButtonsBinding inflateFrom(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. The parent is passed only so layout params can be built,
        // and addView below does the attaching. Passing attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(LayoutIds.LAYOUT_BOTTOM_BUTTONS, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bindTo(root);
    }

    @NonNull
    public static BottomButtonsBinding bindTo(@NonNull View rootView) {
        // Declared outside the labeled block so the throw at the end can report the id of
        // whichever lookup failed.
        int id;
        // Any null lookup falls out of the nested ifs to the break, which jumps past the block to
        // the throw.
        missingId:
        {
            // Lookups run in a fixed order and stop at the first miss. For example, if the bar and
            // first button exist but the second button does not, id holds SECOND_BUTTON when the
            // throw runs.
            id = ViewIds.BOTTOM_BAR;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar != null) {
                id = ViewIds.FIRST_BUTTON;
                Button firstButton = ViewBindings.findChildViewById(rootView, id);
                if (firstButton != null) {
                    id = ViewIds.SECOND_BUTTON;
                    Button secondButton = ViewBindings.findChildViewById(rootView, id);
                    if (secondButton != null) {
                        id = ViewIds.BACKGROUND_VIEW;
                        View backgroundView = ViewBindings.findChildViewById(rootView, id);
                        if (backgroundView != null) {
                            // The root is cast without a check, so a root that is not a
                            // ConstraintLayout ends in ClassCastException rather than the
                            // missing-view message.
                            return new BottomButtonsBinding((ConstraintLayout) rootView, bottomBar, firstButton, secondButton, backgroundView);
                        }
                    }
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
