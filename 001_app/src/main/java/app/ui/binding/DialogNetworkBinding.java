/*
 * Declares the view references and the bound data for the network dialog layout, plus the static
 * entry points that create them. Every inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or bind with the dialogNetwork layout id. When no data binding
 * component is passed, DataBindingUtil's default is used. The returned object is the concrete
 * class that the layout maps to, cast to this type. Callers then hand a DialogUiState to
 * setDialogData, which the concrete class implements.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.download.DialogUiState;

public abstract class DialogNetworkBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnFirst;

    @NonNull
    public final android.widget.Button btnSecond;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dialogContent;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dialogNetworkSpace;

    @NonNull
    public final android.widget.LinearLayout llBtns;

    @NonNull
    public final android.widget.TextView tvDialogContent;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Public and nullable; getDialogData returns it as it is, which is null while nothing has been
     * assigned.
     */
    @Bindable
    public DialogUiState mDialogData;

    public DialogNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.Button btnFirst, android.widget.Button btnSecond,
        androidx.constraintlayout.widget.ConstraintLayout dialogContent,
        androidx.constraintlayout.widget.ConstraintLayout dialogNetworkSpace,
        android.widget.LinearLayout llBtns, android.widget.TextView tvDialogContent,
        android.widget.TextView tvTitle) {
        // Passes the count of observable slots the concrete class needs; the view fields below are
        // final, so all of them must be supplied here.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.dialogContent = dialogContent;
        this.dialogNetworkSpace = dialogNetworkSpace;
        this.llBtns = llBtns;
        this.tvDialogContent = tvDialogContent;
        this.tvTitle = tvTitle;
    }

    public abstract void setDialogData(@Nullable DialogUiState DialogData);

    @Nullable
    public DialogUiState getDialogData() {
        return mDialogData;
    }

    @NonNull
    public static DialogNetworkBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Shorthand with no parent: the view is inflated detached and uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogNetworkBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogNetworkBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the dialogNetwork layout mapping to a binding class that extends this
        // one; a mismatch fails with ClassCastException.
        return (DialogNetworkBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.dialogNetwork, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogNetworkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false means no parent layout params are applied to the root and the
        // root is not attached.
        return (DialogNetworkBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.dialogNetwork, null, false, component);
    }

    public static DialogNetworkBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogNetworkBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds a view that is already inflated; the layout id tells the binding machinery which
        // binding class to create for it.
        return (DialogNetworkBinding)bind(component, view, com.tencent.start.AppResources.LayoutIds.dialogNetwork);
    }
}
