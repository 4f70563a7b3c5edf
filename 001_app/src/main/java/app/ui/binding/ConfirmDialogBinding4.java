/*
 * Abstract data-binding holder for the confirm_dialog layout: it keeps typed references to two
 * buttons, a constraint layout and two text views, and offers static factories that either inflate
 * that layout or attach to an already inflated view. Each overload without a component argument
 * passes DataBindingUtil's default component to its counterpart that takes one. Only those
 * counterparts call into ViewDataBinding, so the layout id is named in exactly three places.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

/**
 * This class holds all view bindings and bound values from the view module specified in the constructor.
 */
public abstract class ConfirmDialogBinding4 extends ViewDataBinding {
    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    public ConfirmDialogBinding4(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnCancel, Button btnOk, ConstraintLayout clMain, TextView tv1, TextView tv2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.clMain = clMain;
        this.tv1 = tv1;
        this.tv2 = tv2;
    }

    @NonNull
    public static ConfirmDialogBinding4 inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConfirmDialogBinding4 inflateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ConfirmDialogBinding4 inflateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns a plain ViewDataBinding; the cast relies on confirm_dialog being
        // mapped to a binding of this type.
        return (ConfirmDialogBinding4)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.confirm_dialog, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ConfirmDialogBinding4 inflateView(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return (ConfirmDialogBinding4)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.confirm_dialog, null, false, component);
    }

    public static ConfirmDialogBinding4 bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConfirmDialogBinding4 bindView(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an inflated confirm_dialog layout for the cast to
        // hold.
        return (ConfirmDialogBinding4)bind(component, view, AppResources.LayoutIds.confirm_dialog);
    }
}
