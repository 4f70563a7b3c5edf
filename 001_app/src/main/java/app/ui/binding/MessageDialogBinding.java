/*
 * Wraps an inflated message-dialog layout by finding its two buttons and three text views by id.
 * When a view is absent it fails at once with that view's resource name; otherwise it returns a
 * holder whose fields and getRoot give direct access to the views. inflate creates the view tree
 * and delegates to bind, which does the lookups.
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

public final class MessageDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnFirst;

    @NonNull
    public final Button btnSecond;

    @NonNull
    public final TextView dlgMessage;

    @NonNull
    public final TextView dlgSubMessage;

    @NonNull
    public final TextView dlgTitle;

    public MessageDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFirst,
            @NonNull Button btnSecond, @NonNull TextView dlgMessage,
            @NonNull TextView dlgSubMessage, @NonNull TextView dlgTitle) {
        this.rootView = rootView;
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.dlgMessage = dlgMessage;
        this.dlgSubMessage = dlgSubMessage;
        this.dlgTitle = dlgTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is inflated without layout parameters from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. The parent still supplies layout parameters
        // during inflation, and attaching, when requested, is done afterwards with addView.
        View root = inflater.inflate(AppResources.LayoutIds.message_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failing one can be named in the exception.
        int id;
        // The labeled block lets any failed lookup jump past the constructor to the error path.
        // Lookups run in a fixed order, so only the first missing view is reported.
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

            id = AppResources.ViewIds.dlg_message;
            TextView dlgMessage = ViewBindings.findChildViewById(rootView, id);
            if (dlgMessage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.dlg_sub_message;
            TextView dlgSubMessage = ViewBindings.findChildViewById(rootView, id);
            if (dlgSubMessage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.dlg_title;
            TextView dlgTitle = ViewBindings.findChildViewById(rootView, id);
            if (dlgTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; the cast fails for any other root type.
            return new MessageDialogBinding((ConstraintLayout) rootView, btnFirst, btnSecond,
                    dlgMessage, dlgSubMessage, dlgTitle);
        }
        // The numeric id is turned into its resource name so the exception message identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
