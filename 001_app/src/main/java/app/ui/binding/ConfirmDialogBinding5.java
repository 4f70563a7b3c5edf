/*
 * Holds the five views of the confirm_dialog layout, plus a bindable SolutionAdminViewModel that
 * serves as the dialog's data. The views are cancel and OK buttons, the main container, a title
 * and a message. A subclass implements setDialogInfo, and getDialogInfo reads mDialogInfo back.
 * The static inflate and bind overloads create or wrap the layout, and the short forms pass
 * DataBindingUtil's default component to the deprecated forms that take one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.obnodex.home.SolutionAdminViewModel;

public abstract class ConfirmDialogBinding5 extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button btnCancel;
    @NonNull
    public final android.widget.Button btnOk;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMain;
    @NonNull
    public final android.widget.TextView tvMessage;
    @NonNull
    public final android.widget.TextView tvTitle;
    // variables
    @Bindable
    public SolutionAdminViewModel mDialogInfo;

    public ConfirmDialogBinding5(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Button btnCancel, android.widget.Button btnOk,
            androidx.constraintlayout.widget.ConstraintLayout clMain, android.widget.TextView tv1,
            android.widget.TextView tv2) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.clMain = clMain;
        // The fourth and fifth view arguments map to title and then message, so two TextViews
        // passed in the other order would compile and show each text in the wrong place.
        this.tvTitle = tv1;
        this.tvMessage = tv2;
    }

    public abstract void setDialogInfo(@Nullable SolutionAdminViewModel DialogInfo);

    @Nullable
    public SolutionAdminViewModel getDialogInfo() {
        return mDialogInfo;
    }

    @NonNull
    public static ConfirmDialogBinding5 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ConfirmDialogBinding5 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and attachToRoot false, the returned binding's root is detached and the
        // caller must attach it.
        return (ConfirmDialogBinding5) ViewDataBinding.inflateInternal(inflater,
                com.tencent.start.R.layout.confirm_dialog, null, false, component);
    }

    @NonNull
    public static ConfirmDialogBinding5 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ConfirmDialogBinding5 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When root is given, the inflater uses it for layout parameters, and attachToRoot decides
        // whether the inflated view is added to it right away.
        return (ConfirmDialogBinding5) ViewDataBinding.inflateInternal(inflater,
                com.tencent.start.R.layout.confirm_dialog, root, attachToRoot, component);
    }

    public static ConfirmDialogBinding5 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConfirmDialogBinding5 bind(@NonNull View view,
            @Nullable Object component) {
        // The cast requires the binding made for confirm_dialog to be a ConfirmDialogBinding5, so
        // this works only on a view inflated from that layout.
        return (ConfirmDialogBinding5) bind(component, view, com.tencent.start.R.layout.confirm_dialog);
    }
}
