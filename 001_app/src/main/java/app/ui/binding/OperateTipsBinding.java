/*
 * View binding for the operate_tips layout. Both inflate methods inflate the layout and pass the
 * root to bind. bind looks up ten required child views by ID in a fixed order and stores them in
 * final fields. It either returns a complete binding or throws a NullPointerException naming the
 * first ID it could not find, so no partial binding is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.start.AppResources;
import com.tencent.start.business.view.OperateTipsView;

public final class OperateTipsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View div1;

    @NonNull
    public final View div2;

    @NonNull
    public final View div3;

    @NonNull
    public final OperateTipsView markFirst;

    @NonNull
    public final OperateTipsView markSecond;

    @NonNull
    public final Button notifyClose;

    @NonNull
    public final Button notifyFirst;

    @NonNull
    public final ImageView notifyIcon;

    @NonNull
    public final Button notifySecond;

    @NonNull
    public final TextView notifyText;

    public OperateTipsBinding(@NonNull ConstraintLayout rootView, @NonNull View div1,
            @NonNull View div2, @NonNull View div3, @NonNull OperateTipsView markFirst,
            @NonNull OperateTipsView markSecond, @NonNull Button notifyClose,
            @NonNull Button notifyFirst, @NonNull ImageView notifyIcon,
            @NonNull Button notifySecond, @NonNull TextView notifyText) {
        this.rootView = rootView;
        this.div1 = div1;
        this.div2 = div2;
        this.div3 = div3;
        this.markFirst = markFirst;
        this.markSecond = markSecond;
        this.notifyClose = notifyClose;
        this.notifyFirst = notifyFirst;
        this.notifyIcon = notifyIcon;
        this.notifySecond = notifySecond;
        this.notifyText = notifyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OperateTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OperateTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This always inflates with attach set to false and attaches by hand below, so parent only
        // supplies layout parameters. A true attachToParent with a null parent fails at addView
        // with a NullPointerException.
        View root = inflater.inflate(AppResources.LayoutIds.operate_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OperateTipsBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when the block is left early it still holds the ID
        // that was missing.
        int id;
        // Every failed lookup breaks out of this labeled block to the error path; only the return
        // inside it ends the method normally.
        missingId: {
            id = AppResources.ViewIds.div1;
            View div1 = ViewBindings.findChildViewById(rootView, id);
            if (div1 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.div2;
            View div2 = ViewBindings.findChildViewById(rootView, id);
            if (div2 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.div3;
            View div3 = ViewBindings.findChildViewById(rootView, id);
            if (div3 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.mark_first;
            // findChildViewById is generic, so its result is cast at this assignment; a view with
            // this ID but of another class fails with ClassCastException.
            OperateTipsView markFirst = ViewBindings.findChildViewById(rootView, id);
            if (markFirst == null) {
                break missingId;
            }

            id = AppResources.ViewIds.mark_second;
            OperateTipsView markSecond = ViewBindings.findChildViewById(rootView, id);
            if (markSecond == null) {
                break missingId;
            }

            id = AppResources.ViewIds.notify_close;
            Button notifyClose = ViewBindings.findChildViewById(rootView, id);
            if (notifyClose == null) {
                break missingId;
            }

            id = AppResources.ViewIds.notify_first;
            Button notifyFirst = ViewBindings.findChildViewById(rootView, id);
            if (notifyFirst == null) {
                break missingId;
            }

            id = AppResources.ViewIds.notify_icon;
            ImageView notifyIcon = ViewBindings.findChildViewById(rootView, id);
            if (notifyIcon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.notify_second;
            Button notifySecond = ViewBindings.findChildViewById(rootView, id);
            if (notifySecond == null) {
                break missingId;
            }

            id = AppResources.ViewIds.notify_text;
            TextView notifyText = ViewBindings.findChildViewById(rootView, id);
            if (notifyText == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new OperateTipsBinding((ConstraintLayout) rootView, div1, div2, div3, markFirst,
                    markSecond, notifyClose, notifyFirst, notifyIcon, notifySecond, notifyText);
        }
        // Example: if div1 through mark_second are found but notify_close is not, id holds
        // notify_close and the message ends with the full resource name getResourceName gives for
        // it. Later IDs are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
