/*
 * Holds typed references to the popup buttons layout: a ConstraintLayout root, its two buttons and
 * its background view. bind looks up the three children by id and stops with an exception as soon
 * as one is absent. The inflate overloads inflate layout_popup_buttons and hand the result to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.start.AppResources;

public final class PopupViewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final View backgroundView;

    public PopupViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFirst, @NonNull Button btnSecond, @NonNull View viewBackground) {
        super();
        this.rootView = rootView;
        this.firstButton = btnFirst;
        this.secondButton = btnSecond;
        this.backgroundView = viewBackground;
    }

    @NonNull
    public static PopupViewBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so the exception below names the first missing
        // child; for example, a missing btn_second ends the chain with id set to btn_second.
        int id = AppResources.ViewIds.btn_first;
        Button btnFirst = ViewBindings.findChildViewById(rootView, id);
        if (btnFirst != null) {
            id = AppResources.ViewIds.btn_second;
            Button btnSecond = ViewBindings.findChildViewById(rootView, id);
            if (btnSecond != null) {
                id = AppResources.ViewIds.view_background;
                View viewBackground = ViewBindings.findChildViewById(rootView, id);
                if (viewBackground != null) {
                    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
                    return new PopupViewBinding(((ConstraintLayout) rootView), btnFirst, btnSecond, viewBackground);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @NonNull
    public static PopupViewBinding inflate(@NonNull LayoutInflater inflater) {
        return PopupViewBinding.inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PopupViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach false lets the parent supply layout params;
        // attaching separately means attachToParent needs a non-null parent.
        View view = inflater.inflate(AppResources.LayoutIds.layout_popup_buttons, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return PopupViewBinding.bind(view);
    }
}
