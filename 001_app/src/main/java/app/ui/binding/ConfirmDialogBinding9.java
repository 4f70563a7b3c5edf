/*
 * Abstract binding for the confirm-dialog layout that exposes its title, positive and negative
 * TextViews and a bindable ViewState2 value named dialog data. Each static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with the layout id CONFIRM_DIALOG.
 * Subclasses supply setDialogData.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import app.obnodex.ui.ViewState2;

public abstract class ConfirmDialogBinding9 extends ViewDataBinding {

    /**
     * Read back by getDialogData; it is null until something assigns it.
     */
    @Bindable
    public ViewState2 mDialogData;

    @NonNull
    public final TextView tvNegative;

    @NonNull
    public final TextView tvPositive;

    @NonNull
    public final TextView tvTitle;

    /**
     * The views arrive already found; _localFieldCount is passed on untouched to ViewDataBinding.
     */
    public ConfirmDialogBinding9(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvNegative, TextView tvPositive, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
        this.tvTitle = tvTitle;
    }

    public abstract void setDialogData(@Nullable ViewState2 dialogData);

    @Nullable
    public ViewState2 getDialogData() {
        return mDialogData;
    }

    @NonNull
    public static ConfirmDialogBinding9 inflate(@NonNull LayoutInflater inflater) {
        // Overloads without a component argument fill it in from
        // DataBindingUtil.getDefaultComponent().
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConfirmDialogBinding9 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ConfirmDialogBinding9 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the new root gets no layout
        // parameters from a parent.
        return ViewDataBinding.<ConfirmDialogBinding9>inflateInternal(inflater, AppResources.LayoutIds.CONFIRM_DIALOG, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ConfirmDialogBinding9 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ConfirmDialogBinding9>inflateInternal(inflater, AppResources.LayoutIds.CONFIRM_DIALOG, root, attachToRoot, component);
    }

    public static ConfirmDialogBinding9 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConfirmDialogBinding9 bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of a CONFIRM_DIALOG layout; a view from a layout
        // whose binding is of another type would fail with ClassCastException.
        return (ConfirmDialogBinding9)bind(component, view, AppResources.LayoutIds.CONFIRM_DIALOG);
    }
}
