/*
 * Holds direct references to the pendant dialog's root and three required children, found by id
 * either after inflating the dialog layout or from an existing view. bind is the single path that
 * constructs the object, and it fails loudly if any required child is absent.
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

public final class PendantDialogBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout dialogBg;

    @NonNull
    public final TextView wording1;

    @NonNull
    public final TextView wording2;

    public PendantDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout dialogBgV2,
            @NonNull TextView tvWording1,
            @NonNull TextView tvWording2
    ) {
        this.rootView = rootView;
        this.dialogBg = dialogBgV2;
        this.wording1 = tvWording1;
        this.wording2 = tvWording2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PendantDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static PendantDialogBinding inflateWithParent(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The layout is inflated without attaching and only added to the parent afterwards when
        // asked. A null parent with attachToParent set throws at addView.
        View itemView = layoutInflater.inflate(com.tencent.start.AppResources.LayoutIds.pendantDialog, parent, false);

        if (attachToParent) parent.addView(itemView);
        return bind(itemView);
    }

    @NonNull
    public static PendantDialogBinding bind(@NonNull View view) {
        // viewId always holds the id currently being looked up, so when a lookup fails, the
        // exception names the first missing child.
        int viewId = com.tencent.start.AppResources.ViewIds.dialogBgV2;
        ConstraintLayout dialogBg = ViewBindings.findChildViewById(view, viewId);
        if (dialogBg != null) {
            viewId = com.tencent.start.AppResources.ViewIds.tvWording1;
            TextView wording1 = ViewBindings.findChildViewById(view, viewId);
            if (wording1 != null) {
                viewId = com.tencent.start.AppResources.ViewIds.tvWording2;
                TextView wording2 = ViewBindings.findChildViewById(view, viewId);
                if (wording2 != null) {
                    // The view passed in is cast to ConstraintLayout, so a root of any other type
                    // throws ClassCastException here.
                    return new PendantDialogBinding((ConstraintLayout) view, dialogBg, wording1, wording2);
                }
            }
        }
        // The message is built from the resource name of the missing id, looked up through the
        // view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
